/*
 * Shows the excise statement per month, with totals for opening, movements and closing. Unlike the
 * other excise windows it has no period pickers. The helper sets up the table, fills it and the
 * labels, and binds the actions; PRINT and EXPORT call it.
 */
package px.bx2.pos.excize.ui;

import javax.swing.JLabel;

import px.bx2.pos.excize.utils.Utils_Excise_Monthly_Summary;
import px.bx2.pos.lists.ListFrame;

/**
 * The excise statement of each month of the fiscal year.
 */
public class Excise_Monthly_Summary extends ListFrame {

    public Excise_Monthly_Summary() {
        super("EXCISE | MONTHLY SUMMARY", "SL", "MONTH", "OPENING", "INWARD", "OUTWARD", "TRANSIT BRKG", "GODOWN BRKG",
                "CLOSING");
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_Opening = addTotal("OPENING");
        L_Inward = addTotal("INWARD");
        L_Outward = addTotal("OUTWARD");
        L_TransitBrkg = addTotal("TRANSIT BRKG");
        L_GodownBrkg = addTotal("GODOWN BRKG");
        L_Closing = addTotal("CLOSING");
        // The total labels already exist at this point, since they are handed to the helper right
        // after.
        utils = new Utils_Excise_Monthly_Summary(this);
        utils.setupTable(table);
        utils.setLabels(L_Opening, L_Inward, L_Outward, L_TransitBrkg, L_GodownBrkg, L_Closing);
        utils.loadData();
        utils.setActions();
    }

    Utils_Excise_Monthly_Summary utils;
    JLabel L_Opening, L_Inward, L_Outward, L_TransitBrkg, L_GodownBrkg, L_Closing;
}
