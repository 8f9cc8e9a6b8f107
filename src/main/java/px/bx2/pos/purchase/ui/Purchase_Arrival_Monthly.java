/*
 * Lists the period's purchases for arrival checking. A helper sets up the table, fills the rows
 * and the six total labels, sorts by invoice number or by date, prints and exports. The frame only
 * builds the buttons and labels and passes them over. The LOAD button and loadData both end in the
 * helper's LoadDatewise.
 */
package px.bx2.pos.purchase.ui;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;
import px.bx2.pos.purchase.utils.Utils__Purchase_Arrival_Detail;

/**
 * One row per purchase of the period, its permit quantity and BL less what was lost in transit.
 */
public class Purchase_Arrival_Monthly extends ListFrame {

    public Purchase_Arrival_Monthly() {
        super("PURCHASE | MONTHLY ARRIVAL SUMMARY", "ID", "LEDGER ID", "LEDGER NAME", "PERMIT NO", "PERMIT DATE",
                "TYPE", "QNTY", "BL IN PERMIT", "BL RECEIVED", "BL LOST", "ARRIVAL DATE", "LONGDATE");
        addPeriod();
        // initComponents runs before the helper is given the labels, because it creates them. The
        // button lambdas read util only when clicked, so util may be assigned afterwards.
        initComponents();
        util = new Utils__Purchase_Arrival_Detail(this);
        util.setupTable(table);
        // the raw millis column is only the date sort key
        tStyle.HideColumn(11);
        util.setupUI(pkrFrom, pkrTo, 0, 0);
        util.setUI(L_Invoice, L_Permit, L_InQnty, L_InBL, L_LostBL, L_ReceivedBL);
        util.LoadDatewise();
        util.setActions();
    }

    private void initComponents() {
        addButton("LOAD", this::loadData);
        addButton("BY INV NO", () -> util.orderByInvNo());
        addButton("BY DATE", () -> util.orderByDate());
        addButton("PRINT", () -> util.print());
        addButton("EXPORT", () -> util.exportToXls());

        L_Invoice = addTotal("INVOICES");
        L_Permit = addTotal("PERMITS");
        L_InQnty = addTotal("QNTY");
        L_InBL = addTotal("BL IN PERMIT");
        L_LostBL = addTotal("BL LOST");
        L_ReceivedBL = addTotal("BL RECEIVED");
    }

    @Override
    public void loadData() {
        util.LoadDatewise();
    }

    Utils__Purchase_Arrival_Detail util;
    JLabel L_Invoice, L_Permit, L_InQnty, L_InBL, L_LostBL, L_ReceivedBL;
}
