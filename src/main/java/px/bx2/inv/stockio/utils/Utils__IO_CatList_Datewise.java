/*
 * Builds a category-wise stock movement report in a Swing table, showing inward, transit-lost and
 * outward quantity and value for a date range. The caller constructs it with a frame, then calls
 * setupTable, setDate, setLabel and setAction before loadData, because loadData and the key
 * handlers read the table, pickers and labels those calls store. loadData fetches four lists on a
 * background thread. Its done() step then adds one row per category, packing and unit, fills the
 * three movement column pairs by matching those keys, drops rows with no movement and writes list
 * totals to the labels. print and exportToXL pass the filled table to a report preview or a
 * spreadsheet export.
 */
package px.bx2.inv.stockio.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.CatSummaryList;
import px.bx2.inv.stockio.ui.IO_ItemList_CategoryWise;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__IO_CatList_Datewise {

    /**
     * The info layer is built here, so showMessage can be used as soon as the object exists.
     */
    public Utils__IO_CatList_Datewise(JInternalFrame frame) {
        this.frame = frame;
        initInfo();
    }

    private void initInfo() {
        infoLayer = new InfoLayer(frame, true).build("Please wait..");
    }

    /**
     * Posts the update to the event thread, because loadData calls this from the worker's
     * background thread.
     */
    private void showMessage(String msg) {
        SwingUtilities.invokeLater(() -> {
            infoLayer.setMessage(msg);
        });
    }

    /**
     * Must run before loadData, since the fill methods use the table, model and ts stored here.
     * Column layout: 0 is the category id (hidden but still read as the match key), 1 serial, 2
     * name, 3 packing, 4 unit value, then quantity and value pairs for inward (5, 6), lost (7, 8)
     * and outward (9, 10).
     */
    public void setupTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(0);
        ts.cellAlign(1, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void setDate(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        new Duration();
        // Index 0 seeds the from-picker and index 1 the to-picker.
        long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    /**
     * These labels receive the totals from setTotals, and print reads them back.
     */
    public void setLabel(JLabel L_InwardQnty, JLabel L_InwardValue, JLabel L_LostQnty, JLabel L_LostValue, JLabel L_OutWardQnty, JLabel L_OutwardValue) {
        this.L_InwardQnty = L_InwardQnty;
        this.L_InwardValue = L_InwardValue;
        this.L_LostQnty = L_LostQnty;
        this.L_LostValue = L_LostValue;
        this.L_OutWardQnty = L_OutWardQnty;
        this.L_OutwardValue = L_OutwardValue;
    }

    /**
     * Rows are cleared on the calling thread. The worker is then run on a single-thread scheduler
     * after delay milliseconds, which is 200 on the first load and 0 after a successful one.
     * shutdown() does not cancel the task already scheduled; the worker's run() executes
     * doInBackground there, and done() is delivered on the event thread.
     */
    public void loadData() {
        ts.ClearRows();

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The same f and t bounds go to all four queries, so every list covers one range.
                long f = DatePkrs.getFirstMillis(pkrFrom);
                long t = DatePkrs.getLastMillis(pkrTo);
                showMessage("Loading categories, please wait..");
                // The results are kept in fields, which done() reads only after get() has
                // confirmed the background step finished.
                catList = new CatSummaryList().getCatList(f, t, true);
                showMessage("Loading Inward, please wait..");
                inList = new CatSummaryList().getInwardSummary(f, t);
                showMessage("Loading transit lost, please wait..");
                lsList = new CatSummaryList().getLostSummary(f, t);
                showMessage("Loading inward, please wait..");
                outList = new CatSummaryList().getOutwardSummary(f, t);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows a failure from doInBackground as ExecutionException. In that case
                // the dialog is shown, the table stays empty and delay is not reset.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // The order matters: setTableItems creates the rows, the three passes fill them by
                // key, removeBlank needs all three quantity columns settled, and setTotals works
                // from the lists themselves.
                showMessage("Setting up items, please wait..");
                setTableItems();
                showMessage("Setting up inward items, please wait..");
                setTableItems_I();
                showMessage("Setting up lost items, please wait..");
                setTableItems_L();
                showMessage("Setting up outward items, please wait..");
                setTableItems_O();
                showMessage("Setting up outward items, please wait..");
                removeBlank();
                showMessage("Calculating total, please wait..");
                setTotals();
                delay = 0;
                model.fireTableDataChanged();
            }
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Adds one row per catList entry. The six movement cells start as empty strings, so
     * removeBlank can tell which rows no list matched. Serial numbers are assigned before that
     * removal, so the remaining rows keep their original numbers.
     */
    private void setTableItems() {
        ts.clearRows();
        int slNo = 1;
        for (InvVoucher inv : catList) {
            model.addRow(new Object[]{inv.getCategoryId(), String.valueOf(slNo), inv.getCategoryName(), String.valueOf(inv.getPacking()),
                String.valueOf(inv.getItemUnitValue()), "", "", "", "", "", ""});
            slNo++;
        }
    }

    /**
     * For each row, scans the whole inward list for an entry with the same category id, packing
     * and unit value. Packing and unit are read back from the strings setTableItems wrote. If
     * several entries match, the last one's quantity and value stay in columns 5 and 6.
     */
    private void setTableItems_I() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long catId = ts.getLong(i, 0);
            int packing = ts.getInt(i, 3);
            int unit = ts.getInt(i, 4);
            for (InvVoucher vch : inList) {
                if (vch.getCategoryId() == catId && vch.getPacking() == packing && unit == vch.getItemUnitValue()) {
                    table.setValueAt(StrStocks.getStrStk0(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 5);
                    table.setValueAt(Decimals.get2(vch.getItemTotal()), i, 6);
                }

            }

        }
        model.fireTableDataChanged();
    }

    /**
     * Same key match as the inward pass, writing lost quantity and value into columns 7 and 8.
     */
    private void setTableItems_L() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long catId = ts.getLong(i, 0);
            int packing = ts.getInt(i, 3);
            int unit = ts.getInt(i, 4);
            for (InvVoucher vch : lsList) {
                if (vch.getCategoryId() == catId && vch.getPacking() == packing && unit == vch.getItemUnitValue()) {
                    table.setValueAt(StrStocks.getStrStk0(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 7);
                    table.setValueAt(Decimals.get2(vch.getItemTotal()), i, 8);
                }

            }

        }
        model.fireTableDataChanged();
    }

    /**
     * Same key match again, writing outward quantity and value into columns 9 and 10.
     */
    private void setTableItems_O() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long catId = ts.getLong(i, 0);
            int packing = ts.getInt(i, 3);
            int unit = ts.getInt(i, 4);
            for (InvVoucher vch : outList) {
                if (vch.getCategoryId() == catId && vch.getPacking() == packing && unit == vch.getItemUnitValue()) {
                    table.setValueAt(StrStocks.getStrStk0(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 9);
                    table.setValueAt(Decimals.get2(vch.getItemTotal()), i, 10);
                }

            }

        }
        model.fireTableDataChanged();
    }

    /**
     * Walks from the last row upward, so removing row i does not shift rows still to be visited.
     * For example, with rows 1 and 3 blank, row 3 goes first and row 1 keeps its index. A row is
     * dropped only when all three quantity cells are still empty.
     */
    private void removeBlank() {
        int startRow = table.getRowCount() - 1;
        for (int i = startRow; i >= 0; i--) {
            String inQ = ts.getString(i, 5);
            String lsQ = ts.getString(i, 7);
            String outQ = ts.getString(i, 9);
            if (inQ.isEmpty() && outQ.isEmpty() && lsQ.isEmpty()) {
                model.removeRow(i);
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Totals are summed from the raw lists, not the table rows. Entries without a matching
     * category row therefore still count. Case and bottle counts are added separately and never
     * converted into each other.
     */
    private void setTotals() {
        inAmount = BigDecimal.ZERO;
        outAmount = BigDecimal.ZERO;
        lostAmount = BigDecimal.ZERO;

        inCase = 0;
        inBtls = 0;
        outCase = 0;
        outBtl = 0;
        lostCase = 0;
        lostBtl = 0;

        for (InvVoucher vch : inList) {
            inAmount = inAmount.add(new BigDecimal(vch.getItemTotal()));
            inCase = inCase + vch.getQntyInUnit();
            inBtls = inBtls + vch.getQntyInSubUnit();
        }

        for (InvVoucher vch : outList) {
            outAmount = outAmount.add(new BigDecimal(vch.getItemTotal()));
            outCase = outCase + vch.getQntyInUnit();
            outBtl = outBtl + vch.getQntyInSubUnit();
        }
        
          for (InvVoucher vch : lsList) {
            lostAmount = lostAmount.add(new BigDecimal(vch.getItemTotal()));
            lostCase = lostCase + vch.getQntyInUnit();
            lostBtl = lostBtl + vch.getQntyInSubUnit();
        }

        L_InwardValue.setText(Decimals.get2(inAmount));
        L_OutwardValue.setText(Decimals.get2(outAmount));
        L_LostValue.setText(Decimals.get2(lostAmount));

        // A zero count is left out. For example, inCase 3 and inBtls 0 gives "3 CASE ", while
        // inCase 0 and inBtls 5 gives " 5 BTLS ".
        String strInC = inCase > 0 ? inCase + " CASE " : " ";
        String strInB = inBtls > 0 ? inBtls + " BTLS " : "";

        String strOutC = outCase > 0 ? outCase + " CASE " : " ";
        String strOutB = outBtl > 0 ? outBtl + " BTLS " : "";
        
        String strLostC = lostCase > 0 ? lostCase + " CASE " : " ";
        String strLostB = lostBtl > 0 ? lostBtl + " BTLS " : "";
        

        L_InwardQnty.setText(strInC + strInB);
        L_OutWardQnty.setText(strOutC + strOutB);
        L_LostQnty.setText(strLostC + strLostB);
    }

    /**
     * Snapshots every row into objList and clears the table. It then re-adds the rows, inserting a
     * subtotal row after each run of consecutive rows that share a category id. For example, ids
     * 7, 7, 9 become row, row, subtotal for 7, row, subtotal for 9. Rows with the same id are
     * subtotalled together only if they are adjacent.
     */
    private void resetTable() {
        objList = new ArrayList<>();
        //collecting objects from table
        for (int i = 0; i < table.getRowCount(); i++) {
            objList.add(new Object[]{ts.getString(i, 0), ts.getString(i, 1),
                ts.getString(i, 2), ts.getString(i, 3), ts.getString(i, 4),
                ts.getString(i, 5), ts.getString(i, 6), ts.getString(i, 7),
                 ts.getString(i, 8), ts.getString(i, 9),ts.getString(i, 10)});
        }

        ts.clearRows();
        int incs = 0, inbtl = 0;
        double inValue = 0.00;
        
        int lscs = 0, lsbtl = 0;
        double lsValue = 0.00;
        
        int outcs = 0, outbtl = 0;
        double outValue = 0.00;

        long catID = 0;
        int row = 0;

        for (Object[] cells : objList) {
            // Column 0 must hold a parseable long. An empty table adds nothing, not even a
            // subtotal.
            long rowCatID = Long.parseLong(cells[0].toString());
            //loading first catID
            if (row == 0) {
                catID = rowCatID;
            }

            // row == 0 seeds catID with the first id, so the first row never triggers a subtotal.
            if (catID == rowCatID) {
                model.addRow(cells);

            } else {
                // The id changed, so the totals gathered so far belong to the previous category.
                // They are written before the current row, and the counters are reset.
                model.addRow(new Object[]{"", "", "", "", "", incs + "CASE " + inbtl + " BTLS", Decimals.get2(inValue),
                    lscs + "CASE " + lsbtl + " BTLS", Decimals.get2(lsValue),
                     outcs + "CASE " + outbtl + " BTLS", Decimals.get2(outValue)});

                incs = 0;
                inbtl = 0;
                inValue = 0.00;
                
                lscs = 0;
                lsbtl = 0;
                lsValue = 0.00;
                
                outcs = 0;
                outbtl = 0;
                outValue = 0.00;
                model.addRow(cells);
            }

            // A quantity cell is expected as two integers joined by "-" (cases, then bottles). An
            // empty cell counts as 0 and 0, and an empty value cell counts as 0.
            String[] inQnty = cells[5].toString().isEmpty() ? new String[]{"0", "0"} : cells[5].toString().split("-");
            incs = incs + Integer.parseInt(inQnty[0]);
            inbtl = inbtl + Integer.parseInt(inQnty[1]);
            inValue = inValue + Double.parseDouble(cells[6].toString().isEmpty() ? "0" : cells[6].toString());
            
             String[] lsQnty = cells[7].toString().isEmpty() ? new String[]{"0", "0"} : cells[7].toString().split("-");
            lscs = lscs + Integer.parseInt(lsQnty[0]);
            lsbtl = lsbtl + Integer.parseInt(lsQnty[1]);
            lsValue = lsValue + Double.parseDouble(cells[8].toString().isEmpty() ? "0" : cells[8].toString());

            String[] outQnty = cells[9].toString().isEmpty() ? new String[]{"0", "0"} : cells[9].toString().split("-");
            outcs = outcs + Integer.parseInt(outQnty[0]);
            outbtl = outbtl + Integer.parseInt(outQnty[1]);
            outValue = outValue + Double.parseDouble(cells[10].toString().isEmpty() ? "0" : cells[10].toString());

            // catID and row are updated only after the current row has been counted into the
            // running totals.
            row = row + 1;
            catID = rowCatID;

            // After the last row there is no later id change to flush the totals, so the final
            // subtotal is written here.
            if (objList.size() == row) {
                model.addRow(new Object[]{"", "", "", "", "", incs + "CASE " + inbtl + " BTLS", Decimals.get2(inValue),
                    lscs + "CASE " + lsbtl + " BTLS", Decimals.get2(lsValue),
                    outcs + "CASE " + outbtl + " BTLS", Decimals.get2(outValue)});
            }

        }

    }

    /**
     * F5 reloads the data. Enter first stores the picker range via Duration.setAppDuration. It
     * then opens the item-level window for the selected row's category id, packing and unit value,
     * read from hidden column 0 and columns 3 and 4.
     */
    public void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setF5(() -> {
            loadData();
        });
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        tKey.setENTER(() -> {
            Duration.setAppDuration(pkrFrom.getDateInMillis(), pkrTo.getDateInMillis());
            long id = ts.getLong(table.getSelectedRow(), 0);
            int packing = ts.getInt(table.getSelectedRow(), 3);
            int unit = ts.getInt(table.getSelectedRow(), 4);

            new WindowOpener(frame).OpenDown(new IO_ItemList_CategoryWise(id, packing, unit));
        });
    }

    /**
     * The report parameters are the six label texts and the two dates as strings. Each table
     * column name is also mapped to the string "COLUMN_" plus its index, for example a column at
     * index 2 maps to "COLUMN_2".
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("INWARD_QNTY", L_InwardQnty.getText());
        hm.put("INWARD_VALUE", L_InwardValue.getText());

        hm.put("LOST_QNTY", L_LostQnty.getText());
        hm.put("LOST_VALUE", L_LostValue.getText());

        hm.put("OUTWARD_QNTY", L_OutWardQnty.getText());
        hm.put("OUTWARD_VALUE", L_OutwardValue.getText());

        hm.put("DATE_FROM", new DateTimes().getStrDate(pkrFrom.getDateInMillis()));
        hm.put("DATE_TO", new DateTimes().getStrDate(pkrTo.getDateInMillis()));

        //setting table header
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/inv_inward_outward_category.jasper";
        Print_JTable preview = new Print_JTable("", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), preview);
    }

    /**
     * Columns 1 to 10 are exported, leaving out the hidden id column. The header and columns
     * arrays pair up by position, ten entries each.
     */
    public void exportToXL() {
        String[] header = new String[]{"SL NO", "CATEGORY NAME", "PACKING", "BTL PER CASE", "INWARD QNTY ",
            "INWARD VALUE", "LOST QNTY", "LOST VALUE",
            "OUTWARD QNTY", "OUTWARD VALUE"};
        int[] columns = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    /**
     * Initialized empty, and replaced by the worker on each load.
     */
    ArrayList<InvVoucher> inList = new ArrayList<>();
    ArrayList<InvVoucher> outList = new ArrayList<>();
    ArrayList<InvVoucher> lsList = new ArrayList<>();
    ArrayList<InvVoucher> catList = new ArrayList<>();
    ArrayList<Object[]> objList = new ArrayList<>();
    /**
     * Recomputed from zero by setTotals on each load.
     */
    BigDecimal inAmount, outAmount, lostAmount;
    int inCase, inBtls, outCase, outBtl, lostCase, lostBtl;
    JXDatePicker pkrFrom, pkrTo;
    JLabel L_InwardQnty, L_InwardValue, L_LostQnty, L_LostValue, L_OutWardQnty, L_OutwardValue;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    InfoLayer infoLayer;
    /**
     * Applied once before the first load, then set to 0 by done() after a load succeeds.
     */
    long delay = 200;
}
