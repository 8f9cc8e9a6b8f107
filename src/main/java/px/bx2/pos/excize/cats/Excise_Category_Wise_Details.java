/*
 * Shows one group, category and size of the excise register day by day between two instants, with
 * the movement totals below. The constructor lays out the pickers, the button and the total
 * labels, seeds the pickers from f and t, then hands pickers, table and labels to the helper,
 * which loads the rows and binds the keys. SHOW reloads through that same helper.
 */
package px.bx2.pos.excize.cats;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * The days of one group, category and size over a period. Enter edits the selected day.
 */
public class Excise_Category_Wise_Details extends ListFrame {

    public Excise_Category_Wise_Details(long groupID, String groupName, long categoryID, String catName, int packing,
            int btlPerCase, long f, long t) {
        super("EXCISE | " + groupName + " | " + catName + " | " + packing + " ML X " + btlPerCase, "ID", "DATE",
                "OPENING", "INWARD", "TRANSIT BRKG", "OUTWARD", "GODOWN BRKG", "CLOSING");
        initComponents();
        pkrFrom.setDateInMillis(f);
        pkrTo.setDateInMillis(t);
        // Column 0 holds the row id; it is hidden from view but stays in the model.
        tStyle.HideColumn(0);
        utils = new Utils_Excise_Category_Wise_Details(this, groupID, categoryID, packing, btlPerCase);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.setTable(table);
        utils.setLabel(L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_ClosingStock, L_GdnBrkg);
        utils.loadData();
        utils.setActions();
    }

    private void initComponents() {
        addPeriod();
        // The lambda reads utils only when clicked, so the button can be added before the helper
        // exists.
        addButton("SHOW", () -> utils.loadData());
        L_OpeningStock = addTotal("OPENING");
        L_InwardStock = addTotal("INWARD");
        L_TransitBrkg = addTotal("TRANSIT BRKG");
        L_OutwardStock = addTotal("OUTWARD");
        L_GdnBrkg = addTotal("GODOWN BRKG");
        L_ClosingStock = addTotal("CLOSING");
    }

    Utils_Excise_Category_Wise_Details utils;
    JLabel L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_ClosingStock, L_GdnBrkg;
}
