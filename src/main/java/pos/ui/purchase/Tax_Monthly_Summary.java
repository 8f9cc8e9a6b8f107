/*
 * Sets up the report frame's columns, buttons and total labels, then hands them to the
 * Purchase__Monthly helper. The helper fills the table and the totals, and it also prints, exports
 * and adds the shortcuts.
 */
package pos.ui.purchase;

import javax.swing.JLabel;

import pos.reports.purchase.util.Purchase__Monthly;

import px.bx2.pos.report.ReportFrame;

/**
 * Purchases and their taxes for each of the last twelve months, this month last.
 */
public class Tax_Monthly_Summary extends ReportFrame {

    public Tax_Monthly_Summary() {
        super("SL NO.", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS", "GRAND TOTAL",
                "REBATE", "PAYABLE");
        setTitles("PURCHASE | MONTHLY TAX SUMMARY");
        // This must run before setUI because it creates the labels passed there. Creating util
        // afterwards works because the button actions read util only when they are clicked.
        initComponents();
        util = new Purchase__Monthly(this);
        util.setupTable(table);
        // The labels are passed by position, so their order here must match the parameter order of
        // setUI.
        util.setUI(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Receiable);
        util.populateTable();
        util.addShortCuts();
    }

    private void initComponents() {
        addButton("PRINT", () -> util.print());
        addButton("EXPORT", () -> util.exportToXL());

        L_Invoice = addTotal("INVOICES");
        L_Billed = addTotal("BILLED");
        L_Adv = addTotal("AD. LEVY");
        L_Fees = addTotal("FEES");
        L_Vat = addTotal("VAT");
        L_TCS = addTotal("TCS");
        L_Rebate = addTotal("REBATE");
        L_Receiable = addTotal("PAYABLE");
    }

    Purchase__Monthly util;
    JLabel L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Receiable;
}
