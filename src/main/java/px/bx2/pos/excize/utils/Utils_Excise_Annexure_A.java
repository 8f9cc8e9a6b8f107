/*
 * Builds the excise Annexure A table for a date range and can export it to a spreadsheet. Callers
 * must call setTable and setDatePkr before loadData, because loadData uses the style helper, the
 * model, the info layer and both pickers that those two methods set. loadData fetches two voucher
 * lists off the event thread. On the event thread, addItemName then adds one row per entry in
 * itemList, and setTableValue fills that row's pack-size columns from the matching entries in
 * list. exportToXL sends every column except the hidden id to Table_XLSExport.
 */
package px.bx2.pos.excize.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import globals.DateSetter;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.excise.ExciseAnnexureA_Loader;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Utils_Excise_Annexure_A {

    /**
     * Column indexes into the table model. C_ID holds the voucher master id and is hidden, but it
     * stays in the model so setTableValue can read it back.
     */
    static final int C_ID = 0;
    static final int C_SL_NO = 1;
    static final int C_INV_DATE = 2;
    static final int C_ITEM_NAME = 3;
    static final int C_CATEGORY = 4;
    /**
     * C_1000ML through C_275ML are the eleven quantity columns that setTableValue fills by packing
     * size. The _6 columns take 700 and 750 packings with item unit value 6, while C_700ML and
     * C_750ML take those with unit value 12.
     */
    static final int C_1000ML = 5;
    static final int C_700ML_6 = 6;
    static final int C_750ML_6 = 7;
    static final int C_700ML = 8;
    static final int C_750ML = 9;
    static final int C_375ML = 10;
    static final int C_180ML = 11;
    static final int C_650ML = 12;
    static final int C_500ML = 13;
    static final int C_330ML = 14;
    static final int C_275ML = 15;
    static final int C_PARTY_NAME = 16;
    static final int C_PERMIT_NO = 17;
    static final int C_PERMIT_DATE = 18;
    static final int C_PASS_NO = 19;
    static final int C_PASS_DATE = 20;

    InfoLayer infoLayer;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    DefaultTableModel model;
    JXDatePicker pkrFrom, pkrTo;

    public Utils_Excise_Annexure_A(JInternalFrame frame) {
        this.frame = frame;

    }

    /**
     * Resets the table to no rows, hides the id column and centres the serial and quantity
     * columns. Call this before loadData, since the info layer that loadData's steps report to is
     * only created here.
     */
    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(C_ID);
        ts.cellAlign(C_SL_NO, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_1000ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_700ML_6, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_750ML_6, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_700ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_750ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_375ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_180ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_650ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_500ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_330ML, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(C_275ML, TableStyle.CELL_ALIGN_CENTER);
        ts.autoResize();
        infoLayer = new InfoLayer(frame, true).build("Please wait....");
    }

    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        // APP_DURATION holds the start millis at index 0 and the end millis at index 1, and these
        // seed the two pickers.
        long duration[] = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void loadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The pickers are read on the worker thread, and the same f and t go to both
                // loader calls, so both lists cover the same range.
                long f = ds.getFirstMillisOfDay(pkrFrom);
                long t = ds.getLastMillisOfDay(pkrTo);
                // itemList supplies one table row per entry, and list supplies the packed
                // quantities that get matched onto those rows.
                itemList = new ExciseAnnexureA_Loader().getAnxureItem(f, t);
                list = new ExciseAnnexureA_Loader().getAnxureA(f, t);
                return null;
            }

            // done runs on the event thread. addItemName must run first, because setTableValue
            // walks the rows it adds.
            @Override
            protected void done() {
                addItemName();
                setTableValue();
            }
        };
        worker.execute();

    }

    /**
     * Replaces all rows with one row per itemList entry, with serial numbers counting from 1. The
     * eleven quantity cells start as empty strings, so a pack size with no match shows blank.
     */
    private void addItemName() {
        infoLayer.setMessage("Loading items. Please wait...");
        ts.clearRows();
        int slNo = 1;
        for (InvVoucher item : itemList) {
            // The master id is stored as a string in C_ID, and setTableValue parses it back with
            // ts.getLong to match vouchers.
            model.addRow(new Object[]{String.valueOf(item.getMasterId()), slNo, ds.LongToStrDate(item.getLongDate()), item.getItemName(),
                item.getCategoryName(), "", "", "", "", "", "", "", "", "", "", "", item.getLedgerName(),
                item.getOrderNo(), item.getOrderDate(), item.getGrNo(), item.getGrDate()
            });
            slNo++;
        }
    }

    /**
     * Compares every row with every entry in list. Each entry whose master id equals the row's id,
     * and whose item name is contained in the row's name, writes its billed quantity into the
     * column chosen by packing. A later match for the same column overwrites the earlier value
     * rather than adding to it. For example, packing 750 with unit 12 goes to C_750ML, while 750
     * with unit 24 matches no case and leaves the row blank.
     */
    private void setTableValue() {
        infoLayer.setMessage("Calculating Data. Please wait...");
        for (int i = 0; i < table.getRowCount(); i++) {

            String itemName = ts.getString(i, C_ITEM_NAME);
            long masterId = ts.getLong(i, C_ID);
            for (InvVoucher item : list) {
                // contains is a substring test, so a voucher named "Gold" also matches a row named
                // "Gold Reserve" when the master ids agree.
                if (itemName.contains(item.getItemName()) && masterId == item.getMasterId()) {

                    // Packing 1000 and the sizes from 375 down have no unit-value condition, so
                    // any unit value lands in the one column for that size.
                    if (item.getPacking() == 1000) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_1000ML);
                    }
                    if (item.getPacking() == 700 && item.getItemUnitValue() == 6) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_700ML_6);
                    }
                    if (item.getPacking() == 750 && item.getItemUnitValue() == 6) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_750ML_6);
                    }
                    if (item.getPacking() == 700 && item.getItemUnitValue() == 12) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_700ML);
                    }
                    if (item.getPacking() == 750 && item.getItemUnitValue() == 12) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_750ML);
                    }

                    if (item.getPacking() == 375) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_375ML);
                    }
                    if (item.getPacking() == 180) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_180ML);
                    }

                    if (item.getPacking() == 650) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_650ML);
                    }
                    if (item.getPacking() == 500) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_500ML);
                    }
                    if (item.getPacking() == 330) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_330ML);
                    }
                    if (item.getPacking() == 275) {
                        table.setValueAt(String.valueOf(item.getQntyBilledd()), i, C_275ML);
                    }
                }
            }
        }
        // The info layer stays visible through both steps and is hidden only after every row is
        // filled.
        infoLayer.hideLayer();
    }

    public void exportToXL() {
        String[] headers = {
            "SL NO", "DATE", "BRAND NAME", "CATEGORY", "1000 ML", "700 ML (1 X 6)", "750 ML (1 X 6)",
            "700 ML", "750 ML", "375 ML", "180 ML", "650 ML", "500 ML", "330 ML", "275 ML",
            "NAME OF DISTILLERY'S RECEIVED", "PERMIT NO", "DATE", "EVC NO", "DATE"
        };
        // C_ID (hidden id) is skipped, so the 20 headers pair one-for-one with C_SL_NO to
        // C_PASS_DATE.
        int[] columns = {C_SL_NO, C_INV_DATE, C_ITEM_NAME, C_CATEGORY, C_1000ML, C_700ML_6, C_750ML_6, C_700ML,
            C_750ML, C_375ML, C_180ML, C_650ML, C_500ML, C_330ML, C_275ML, C_PARTY_NAME, C_PERMIT_NO, C_PERMIT_DATE,
            C_PASS_NO, C_PASS_DATE};
        // The export reads cell values straight from the table through the column indexes, so it
        // includes whatever setTableValue last wrote.
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * loadData replaces both lists wholesale, and they start empty, so the fill steps have no
     * entries to iterate before the first load finishes.
     */
    ArrayList<InvVoucher> list = new ArrayList<>();
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    DateSetter ds = new DateSetter();

}
