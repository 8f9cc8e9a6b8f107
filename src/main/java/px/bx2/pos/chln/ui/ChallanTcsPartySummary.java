/*
 * Lists the TCS on challans of a period, one row per party, with party, challan and TCS totals. A
 * helper gets the pickers, the table and the three labels, then loads; SHOW reloads.
 */
package px.bx2.pos.chln.ui;

import javax.swing.JLabel;

import px.bx2.pos.chln.utils.Utils_ChallanTcsPartySummary;
import px.bx2.pos.lists.ListFrame;

/**
 * The TCS on challans of the period, one row per party.
 */
public class ChallanTcsPartySummary extends ListFrame {

    public ChallanTcsPartySummary() {
        super("CHALLAN | TCS PARTY SUMMARY", "SL", "LEDGER ID", "PARTY NAME", "CHALLANS", "TCS");
        initComponents();
        utils = new Utils_ChallanTcsPartySummary(this);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.setTable(table);
        // Passed in the helper's order: parties, challans, TCS.
        utils.setUI(L_TotalParty, L_TotalInvoice, L_TotalTcs);
        utils.loadData();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", () -> utils.loadData());
        L_TotalParty = addTotal("PARTIES");
        L_TotalInvoice = addTotal("CHALLANS");
        L_TotalTcs = addTotal("TCS");
    }

    Utils_ChallanTcsPartySummary utils;
    JLabel L_TotalParty, L_TotalInvoice, L_TotalTcs;
}
