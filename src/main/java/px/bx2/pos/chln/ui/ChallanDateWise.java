/*
 * Lists the challans of a period, or on Enter in the search field the challans matching its text.
 * A helper gets the date pickers, the table with the search field and ten total labels, then loads
 * the period. SHOW goes back to the period; PRINT prints.
 */
package px.bx2.pos.chln.ui;

import javax.swing.JLabel;

import px.bx2.pos.chln.utils.Utils_ChallanDateWise;
import px.bx2.pos.lists.ListFrame;

/**
 * The challans of a period, or those matching the search text on Enter.
 */
public class ChallanDateWise extends ListFrame {

    public ChallanDateWise() {
        super("CHALLAN | DATEWISE VIEW", "ID", "DATE", "CHALLAN NO", "LEDGER ID", "PARTY NAME", "INVOICE NO",
                "INVOICE DATE", "QNTY", "ITEM TOTAL", "IPF", "LIT FEE", "EX. DUTY", "VAT", "RLF", "TCS", "TOTAL");
        initComponents();
        utils = new Utils_ChallanDateWise(this);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.setTable(table, tf_Search);
        // The labels follow the helper's parameter order, not their place on screen; the label
        // shown as IPF is L_FeesTotal.
        utils.setLabel(L_ItemTotal, L_VatTotal, L_ExDutyTotal, L_FeesTotal, L_GrantTotal, L_InvoiceCount, L_Party,
                L_LitFees, L_RlFees, L_Tcs);
        utils.loadData();
    }

    private void initComponents() {
        addPeriod();
        addSearch();
        // Enter runs a search in place of the period load.
        tf_Search.addActionListener(e -> utils.LoadSearch());
        addButton("SHOW", () -> utils.loadData());
        addButton("PRINT", () -> utils.print());
        L_InvoiceCount = addTotal("CHALLANS");
        L_Party = addTotal("PARTIES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_FeesTotal = addTotal("IPF");
        L_LitFees = addTotal("LIT FEE");
        L_ExDutyTotal = addTotal("EX. DUTY");
        L_VatTotal = addTotal("VAT");
        L_RlFees = addTotal("RLF");
        L_Tcs = addTotal("TCS");
        L_GrantTotal = addTotal("TOTAL");
    }

    Utils_ChallanDateWise utils;
    JLabel L_ItemTotal, L_VatTotal, L_ExDutyTotal, L_FeesTotal, L_GrantTotal, L_InvoiceCount, L_Party, L_LitFees,
            L_RlFees, L_Tcs;
}
