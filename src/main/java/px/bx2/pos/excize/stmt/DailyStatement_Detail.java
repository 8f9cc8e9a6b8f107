package px.bx2.pos.excize.stmt;

import app.utils.xtra.DateTimes;

import globals.DateSetter;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * One day of the excise statement, one row per group, category and size. O edits the opening and
 * Ctrl+Enter the movements of the selected row.
 */
public class DailyStatement_Detail extends ListFrame {

    public DailyStatement_Detail(String dy) {
        super("EXCISE | DAILY STATEMENT | " + dy, "ID", "SL NO", "GROUP NAME", "GROUP ID", "CATEGORY NAME",
                "CATEGORY ID", "PACKING", "UNIT", "OPENING", "INWARD", "TRANSIT BRKG", "OUTWARD", "GODOWN BRKG",
                "CLOSING");
        initComponents();
        // dy is the statement's date text; its first millisecond keys the day.
        utils = new Utils_DailyStatement_Detail(this, DateSetter.firstMillisOfDay(new DateTimes().getLastMillis(dy)));
        utils.setTable(table);
        utils.setLabels(L_Opening, L_Inward, L_TrnsBrkg, L_Outward, L_GdnBrkg, L_Closing);
        utils.loadData();
    }

    private void initComponents() {
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_Opening = addTotal("OPENING");
        L_Inward = addTotal("INWARD");
        L_TrnsBrkg = addTotal("TRANSIT BRKG");
        L_Outward = addTotal("OUTWARD");
        L_GdnBrkg = addTotal("GODOWN BRKG");
        L_Closing = addTotal("CLOSING");
    }

    Utils_DailyStatement_Detail utils;
    JLabel L_Opening, L_Inward, L_TrnsBrkg, L_Outward, L_GdnBrkg, L_Closing;
}
