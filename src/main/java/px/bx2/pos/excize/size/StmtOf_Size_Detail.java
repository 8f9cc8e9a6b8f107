/*
 * Lists the items of one bottle size over a fixed period, with opening, inward, outward, both
 * breakages and closing, and their totals. The size and the from-to pair go to the helper, which
 * fills the table and the labels and binds the keys. EXPORT also goes through the helper.
 */
package px.bx2.pos.excize.size;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * The items of one size over a period: opening, movements and closing in bottles.
 */
public class StmtOf_Size_Detail extends ListFrame {

    /**
     * period is read as the from and to instants; StmtOf_Size passes the first and last
     * millisecond of one day.
     */
    public StmtOf_Size_Detail(int size, long[] period) {
        super("EXCISE | ITEMS OF " + size + " ML", "ID", "SL NO", "ITEM NAME", "SIZE", "OPENING", "INWARD", "OUTWARD",
                "TRANSIT BRKG", "GODOWN BRKG", "CLOSING");
        // No period pickers are added, so the period cannot be changed in this window.
        initComponents();
        utils = new Utils_StmtOf_Size_Detail(this, size, period);
        utils.setTable(table);
        utils.setLabels(l_Opening, l_Inward, l_Outward, l_Closing, l_TrnsBrkg, l_GdnBrkg);
        utils.loadData();
        utils.setActions();
    }

    private void initComponents() {
        addButton("EXPORT", () -> utils.exportToXL());
        l_Opening = addTotal("OPENING");
        l_Inward = addTotal("INWARD");
        l_Outward = addTotal("OUTWARD");
        l_TrnsBrkg = addTotal("TRANSIT BRKG");
        l_GdnBrkg = addTotal("GODOWN BRKG");
        l_Closing = addTotal("CLOSING");
    }

    Utils_StmtOf_Size_Detail utils;
    JLabel l_Opening, l_Inward, l_Outward, l_Closing, l_TrnsBrkg, l_GdnBrkg;
}
