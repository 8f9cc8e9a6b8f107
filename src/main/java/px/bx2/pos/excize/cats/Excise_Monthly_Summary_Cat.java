/*
 * Shows the excise statement of a period per group, category and size, with the period first set
 * to the current month. The frame builds its bar and total labels, then gives the pickers, the
 * print button, the table and the labels to the helper, which loads and binds the actions. SHOW,
 * PRINT REPORT and EXPORT all go through that helper.
 */
package px.bx2.pos.excize.cats;

import javax.swing.JButton;
import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * Annexure B: the excise statement of a period per group, category and size. The period starts as
 * the current month.
 */
public class Excise_Monthly_Summary_Cat extends ListFrame {

    public Excise_Monthly_Summary_Cat() {
        super("EXCISE | ANNEXURE B", "GROUP ID", "GROUP", "CATEGORY ID", "CATEGORY", "SIZE", "UNIT",
                "OPENING BALANCE", "RECEIPT", "TRANSIT BRKG", "TOTAL", "ISSUED", "BREAKAGE", "CLOSING BALANCE");
        initComponents();
        // Both values are 0, so setPeriod falls back to the first and last instant of the current
        // month. addPeriod must already have run, since it creates the pickers.
        setPeriod(0, 0);
        utils = new Utils_Excise_Monthly_Details_Cat(this);
        utils.setDatePkr(pkrFrom, pkrTo, btnPrint);
        utils.setTable(table);
        utils.setLabel(L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_ClosingStock, L_GdnBrkg);
        utils.loadData();
        utils.setAction();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", () -> utils.loadData());
        // Kept in a field so the helper can be given the button itself.
        btnPrint = addButton("PRINT REPORT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_OpeningStock = addTotal("OPENING");
        L_InwardStock = addTotal("RECEIPT");
        L_TransitBrkg = addTotal("TRANSIT BRKG");
        L_OutwardStock = addTotal("ISSUED");
        L_GdnBrkg = addTotal("BREAKAGE");
        L_ClosingStock = addTotal("CLOSING");
    }

    Utils_Excise_Monthly_Details_Cat utils;
    JButton btnPrint;
    JLabel L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_ClosingStock, L_GdnBrkg;
}
