package px.bx2.pos.excize.size;

import app.utils.xtra.DateTimes;

import globals.DateSetter;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * One day of the excise statement summed per size. Enter lists the items of the selected size.
 */
public class StmtOf_Size extends ListFrame {

    public StmtOf_Size(String dy) {
        super("EXCISE | STATEMENT BY SIZE | " + dy, "SL NO", "SIZE", "OPENING BALANCE", "RECEIPT", "TRANSIT BRKG",
                "TOTAL", "ISSUE / SALE", "GODOWN BRKG", "CLOSING BALANCE");
        initComponents();
        long day = DateSetter.firstMillisOfDay(new DateTimes().getLastMillis(dy));
        utils = new Utils_StmtOf_Size(this, day);
        utils.setTable(table);
        utils.setLabels(L_Opening, L_Inward, L_TrnsBrkg, L_Outward, L_GdnBrkg, L_Closing);
        utils.loadData();
        utils.setActions();
        // The helper leaves Enter empty; here it opens the items of the size for the day.
        new TableKeysAction(table).setENTER(() -> new WindowOpener(this).OpenDown(new StmtOf_Size_Detail(
                tStyle.getInt(table.getSelectedRow(), Utils_StmtOf_Size.C_SIZE),
                new long[]{day, DateSetter.lastMillisOfDay(day)})));
    }

    private void initComponents() {
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_Opening = addTotal("OPENING");
        L_Inward = addTotal("RECEIPT");
        L_TrnsBrkg = addTotal("TRANSIT BRKG");
        L_Outward = addTotal("ISSUE");
        L_GdnBrkg = addTotal("GODOWN BRKG");
        L_Closing = addTotal("CLOSING");
    }

    Utils_StmtOf_Size utils;
    JLabel L_Opening, L_Inward, L_TrnsBrkg, L_Outward, L_GdnBrkg, L_Closing;
}
