/*
 * VAT detail window: initComponents adds the period pickers and eight total labels. A
 * Utils_Sale_DateWiseVatDetails helper is then given the table, the pickers and the labels, and
 * loads once. SHOW reloads, and PRINT and EXPORT go through the same helper.
 */
package px.bx2.pos.sale.ui;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;
import px.bx2.pos.sale.util.Utils_Sale_DateWiseVatDetails;

/**
 * Sale VAT voucher by voucher, over the app-wide period. Enter opens the sale.
 */
public class Sale_DateWiseVatDetails extends ListFrame {

    JLabel L_InvoiceCount, L_ItemTotal, L_IpTpFee, L_ExciseDuty, L_Vat, L_TCS, L_Rlf, L_LitFee;

    public Sale_DateWiseVatDetails() {
        super("SALE | VAT DETAILS", "ID", "SL", "DATE", "INVOICE NO", "PERMIT NO", "PERMIT DATE", "LEDGER ID",
                "LEDGER A/C", "QNTY", "ITEM TOTAL", "IP/TP FEE", "LIT FEE", "EXCISE DUTY", "TOTAL", "VAT",
                "DEPOSITED", "VAT CH. NO", "VAT CH. DATE", "TCS", "RLF", "EX/ST");
        // Must come before the helper calls, which take the labels assigned there.
        initComponents();
        Utils_Sale_DateWiseVatDetails utils = new Utils_Sale_DateWiseVatDetails(this);
        utils.setTable(table);
        utils.setDatePrk(pkrFrom, pkrTo);
        // setLabel takes the labels in its own order, with LIT FEE last, while initComponents adds
        // LIT FEE fourth, so screen order and argument order differ.
        utils.setLabel(L_InvoiceCount, L_ItemTotal, L_IpTpFee, L_ExciseDuty, L_Vat, L_TCS, L_Rlf, L_LitFee);
        utils.loadData();
        addButton("SHOW", utils::loadData);
        addButton("PRINT", utils::print);
        addButton("EXPORT", utils::exportToXL);
    }

    private void initComponents() {
        addPeriod();
        L_InvoiceCount = addTotal("INVOICES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_IpTpFee = addTotal("IP/TP FEE");
        L_LitFee = addTotal("LIT FEE");
        L_ExciseDuty = addTotal("EXCISE DUTY");
        L_Vat = addTotal("VAT");
        L_TCS = addTotal("TCS");
        L_Rlf = addTotal("RLF");
    }
}
