/*
 * Lists one party's challans over a period, with counts and duty, fee and tax totals along the
 * bottom. A helper bound to the ledger id and name gets the table, pickers and labels. It then
 * sets the headline, loads the period and only then attaches its actions. SHOW reloads, PRINT
 * prints and EXPORT writes the list out.
 */
package px.bx2.pos.chln.ui;

import javax.swing.JLabel;

import px.bx2.pos.chln.utils.Utils_ChallanPatryDetails;
import px.bx2.pos.lists.ListFrame;

/**
 * The challans of one party over the app-wide period.
 */
public class ChallanPartyDetails extends ListFrame {

    public ChallanPartyDetails(long ledger_id, String ledger_name) {
        super("CHALLAN | BY PARTY | " + ledger_name, "ID", "DATE", "CHALLAN NO", "PARTY NAME", "INVOICE NO",
                "INVOICE DATE", "QNTY", "ITEM TOTAL", "IPF", "LIT FEE", "EX. DUTY", "VAT", "RLF", "TCS", "TOTAL");
        initComponents();
        utils = new Utils_ChallanPatryDetails(this, ledger_id, ledger_name);
        utils.setTable(table);
        utils.setDatePkr(pkrFrom, pkrTo);
        // The labels follow the helper's parameter order, not their place on screen.
        utils.setLabel(L_Headline, L_ItemTotal, L_ExsiceDuty, L_Ip_TpFees, L_Lf, L_Rlf, L_Vat, L_Tcs, L_InvoiceCount,
                L_TotalAmount);
        // The headline is set before the first load.
        utils.setHaedline();
        utils.loadByDate();
        utils.action();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", () -> utils.loadByDate());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_InvoiceCount = addTotal("CHALLANS");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_Ip_TpFees = addTotal("IPF");
        L_Lf = addTotal("LIT FEE");
        L_ExsiceDuty = addTotal("EX. DUTY");
        L_Vat = addTotal("VAT");
        L_Rlf = addTotal("RLF");
        L_Tcs = addTotal("TCS");
        L_TotalAmount = addTotal("TOTAL");
    }

    Utils_ChallanPatryDetails utils;
    JLabel L_ItemTotal, L_ExsiceDuty, L_Ip_TpFees, L_Lf, L_Rlf, L_Vat, L_Tcs, L_InvoiceCount, L_TotalAmount;
}
