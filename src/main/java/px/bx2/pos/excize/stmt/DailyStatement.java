/*
 * Shows the excise statement one row per day between two picked dates, with totals for opening,
 * receipt, both breakages, issue and closing. The frame adds the pickers and the buttons; the
 * helper then takes the pickers, labels and table, loads the rows and binds its actions. SHOW,
 * PRINT and EXPORT go through the helper.
 */
package px.bx2.pos.excize.stmt;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * The excise statement of a period, one row per day.
 */
public class DailyStatement extends ListFrame {

    public DailyStatement() {
        super("EXCISE | DAILY STATEMENT", "DATE", "OPENING BALANCE", "RECEIPT", "TRANSIT BRKG", "ISSUE / SALE",
                "GODOWN BRKG", "CLOSING BALANCE");
        initComponents();
        utils = new Utils__DailyStatement(this);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.setLabels(L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_GdnBrkg, L_ClosingStock);
        utils.setTable(table);
        utils.loadData();
        utils.setActions();
    }

    private void initComponents() {
        addPeriod();
        // utils is read when the button is clicked, so it can be assigned after the button is
        // added.
        addButton("SHOW", () -> utils.loadData());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_OpeningStock = addTotal("OPENING");
        L_InwardStock = addTotal("RECEIPT");
        L_TransitBrkg = addTotal("TRANSIT BRKG");
        L_OutwardStock = addTotal("ISSUE");
        L_GdnBrkg = addTotal("GODOWN BRKG");
        L_ClosingStock = addTotal("CLOSING");
    }

    Utils__DailyStatement utils;
    JLabel L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_GdnBrkg, L_ClosingStock;
}
