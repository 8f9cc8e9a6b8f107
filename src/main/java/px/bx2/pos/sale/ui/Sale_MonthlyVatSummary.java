/*
 * VAT summary window with seven total labels and no period pickers. A Utils_Sale_MonthlyVatSummary
 * helper fills the months, their sums and the totals, then binds the actions.
 */
package px.bx2.pos.sale.ui;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;
import px.bx2.pos.sale.util.Utils_Sale_MonthlyVatSummary;

/**
 * Sale VAT per month of the financial year. Enter opens the month's VAT details.
 */
public class Sale_MonthlyVatSummary extends ListFrame {

    JLabel L_InvoiceCount, L_ItemTotal, L_IpTpFee, L_ExciseDuty, L_Vat, L_TCS, L_Rlf;

    public Sale_MonthlyVatSummary() {
        super("SALE | VAT SUMMARY", "SL", "MONTH", "INVOICE", "ITEM TOTAL", "IP/TP FEE", "LIT FEE", "EXCISE DUTY",
                "VAT", "DEPOSITED", "TCS", "RLF", "BALANCE", "");
        initComponents();
        Utils_Sale_MonthlyVatSummary utils = new Utils_Sale_MonthlyVatSummary(this);
        utils.setTable(table);
        utils.setLabel(L_InvoiceCount, L_ItemTotal, L_IpTpFee, L_ExciseDuty, L_Vat, L_TCS, L_Rlf);
        // These four calls run once, in this order. No SHOW button is added here, so the data is
        // read only when the window is built.
        utils.loadMonth();
        utils.loadMonthlySummary();
        utils.setTotalAmt();
        utils.setAction();
    }

    /**
     * Unlike the VAT details screen, no addPeriod call is made here.
     */
    private void initComponents() {
        L_InvoiceCount = addTotal("INVOICES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_IpTpFee = addTotal("IP/TP FEE");
        L_ExciseDuty = addTotal("EXCISE DUTY");
        L_Vat = addTotal("VAT");
        L_TCS = addTotal("TCS");
        L_Rlf = addTotal("RLF");
    }
}
