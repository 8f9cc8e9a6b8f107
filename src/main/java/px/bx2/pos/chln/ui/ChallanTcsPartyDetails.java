package px.bx2.pos.chln.ui;

import javax.swing.JLabel;

import px.bx2.pos.chln.utils.Utils_ChallanTcsPartyDetails;
import px.bx2.pos.lists.ListFrame;

/**
 * One party's challans of the period with their TCS.
 */
public class ChallanTcsPartyDetails extends ListFrame {

    public ChallanTcsPartyDetails(long ledgerId, String ledgerName) {
        super("CHALLAN | TCS | " + ledgerName, "SL", "ID", "VCH TYPE", "CHALLAN NO", "DATE", "QNTY", "TCS");
        initComponents();
        utils = new Utils_ChallanTcsPartyDetails(this, ledgerId);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.setTable(table);
        utils.setUI(L_TotalParty, L_TotalInvoice, L_TotalTcs);
        utils.loadData();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", () -> utils.loadData());
        // The helper never writes the party count, so it is not shown.
        L_TotalParty = new JLabel();
        L_TotalInvoice = addTotal("CHALLANS");
        L_TotalTcs = addTotal("TCS");
    }

    Utils_ChallanTcsPartyDetails utils;
    JLabel L_TotalParty, L_TotalInvoice, L_TotalTcs;
}
