/*
 * Shows one day's excise stock movement per category in a Swing table, with column totals in six
 * labels. The caller wires it with setTable and setLabels, then calls loadData. loadData fetches
 * the rows for longDate on a SwingWorker started after a delay. On the event thread it then fills
 * the table, writes the totals and binds the row key actions. Report insert and update callbacks
 * each reload the data, and this object passes itself into the value-edit window. Print and
 * spreadsheet export both read the table's current contents.
 */
package px.bx2.pos.excize.stmt;

import app.utils.files.Table_XLSExport;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIO_Loader_Cat;
import px.beverage.posdb.excise.rx.ExciseObserver;
import px.bx2.pos.excize.entr.Excise_OpeningStockCat;
import px.bx2.pos.excize.entr.Excise_ValueEdit;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_DailyStatement_Detail implements ExciseObserver.OnGeneratReport {

    /**
     * longDate is the day in milliseconds, given as is to ExciseIO_Loader_Cat.getByDate and
     * DateSetter.LongToStrDate.
     */
    public Utils_DailyStatement_Detail(JInternalFrame frame, long longDate) {
        this.frame = frame;
        this.longDate = longDate;
    }

    /**
     * Must run before loadData, setActions, print or exportToXL, since all of them use table,
     * model and tStyle. The table's model must be a DefaultTableModel or the cast throws
     * ClassCastException. The three id columns are hidden from view but stay in the model, so the
     * key actions can still read a row's id.
     */
    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.HideColumn(C_ID);
        tStyle.HideColumn(C_GROUP_ID);
        tStyle.HideColumn(C_CATEGORY_ID);

        tStyle.cellAlign(C_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(C_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(C_TRANSIT_BRKG, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(C_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(C_GODOWN_BRKG, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(C_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        
        tStyle.clearRows();
        tStyle.autoResize();
    }

    /**
     * Must be called before the first load finishes, because setTotals writes to these labels
     * without a null check.
     */
    public void setLabels(JLabel L_Opening, JLabel L_Inward, JLabel L_TrnsBrkg,
            JLabel L_Outward, JLabel L_GdnBrkg, JLabel L_Closing) {
        
        this.L_Opening = L_Opening;
        this.L_Inward = L_Inward;
        this.L_TrnsBrkg = L_TrnsBrkg;
        this.L_Outward = L_Outward;
        this.L_GdnBrkg = L_GdnBrkg;
        this.L_Closing = L_Closing;
        
    }

    /**
     * Runs from done() after each successful load, so the key bindings are set up again on every
     * reload.
     */
    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnTable(table);

        tKey.setO(() -> {
            // The id is read from the hidden C_ID cell of the selected row.
            long exciseID = tStyle.getLong(table.getSelectedRow(), C_ID);
            new WindowOpener(frame).OpenDown(new Excise_OpeningStockCat(exciseID));
        });

        tKey.setCtrlENTER(() -> {
           long exciseID = tStyle.getLong(table.getSelectedRow(), C_ID);
           new WindowOpener(frame).OpenDown(new Excise_ValueEdit(exciseID, this));
        });
        
    }

    /**
     * The worker is handed to a one-thread scheduler and runs after delay milliseconds. Calling
     * shutdown straight after schedule still lets the already-scheduled task run, by the default
     * policy of the standard scheduled executor. doInBackground runs on that scheduler thread,
     * while done() runs on the Swing event thread.
     */
    public void loadData() {
        SwingWorker task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The whole list is replaced, and done() reads it only after get() has returned.
                ioList = new ExciseIO_Loader_Cat().getByDate(longDate);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any failure from doInBackground as an ExecutionException. On
                // failure a message is shown and the table, totals, actions and delay are all left
                // as they were.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                setTableItem();
                setTotals();
                setActions();
                // After the first successful load, later loads (for example from the report
                // callbacks) start with no 800 ms wait.
                delay = 0;
            }
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Rebuilds the rows from ioList. The six totals are reset first, so repeated reloads do not
     * add onto the previous sums.
     */
    private void setTableItem() {

        tStyle.clearRows();

        opening = BigDecimal.ZERO;
        inward = BigDecimal.ZERO;
        outward = BigDecimal.ZERO;
        closing = BigDecimal.ZERO;
        transit = BigDecimal.ZERO;
        godown = BigDecimal.ZERO;

        int slNo = 1;
        for (ExciseIOCat io : ioList) {

            opening = opening.add(io.getOpeningStock());
            inward = inward.add(io.getInwordStock());
            outward = outward.add(io.getOutwardStock());
            closing = closing.add(io.getClosingStock());
            transit = transit.add(io.getTransitBrkg());
            godown = godown.add(io.getGodownBrkg());

            // Cells follow the C_ column order. A stock cell is blank when the value equals zero
            // at any scale, so 0.00 shows as blank. Otherwise it shows the value truncated toward
            // zero: 12.9 shows "12", and -0.5 shows "0" rather than blank.
            model.addRow(new Object[]{String.valueOf(io.getId()), 
                String.valueOf(slNo), 
                io.getGroupName(), 
                String.valueOf(io.getGroupId()), 
                io.getCategoryName(), 
                String.valueOf(io.getCategoryId()),
                String.valueOf(io.getPacking()),
                String.valueOf(io.getBtl_per_case()),
                io.getOpeningStock().compareTo(BigDecimal.ZERO) == 0 ? "" : String.valueOf(io.getOpeningStock().setScale(0, RoundingMode.DOWN)),
                io.getInwordStock().compareTo(BigDecimal.ZERO) == 0 ? "" : String.valueOf(io.getInwordStock().setScale(0, RoundingMode.DOWN)),
                io.getTransitBrkg().compareTo(BigDecimal.ZERO) == 0 ? "" : String.valueOf(io.getTransitBrkg().setScale(0, RoundingMode.DOWN)),
                io.getOutwardStock().compareTo(BigDecimal.ZERO) == 0 ? "" : String.valueOf(io.getOutwardStock().setScale(0, RoundingMode.DOWN)),
                io.getGodownBrkg().compareTo(BigDecimal.ZERO) == 0 ? "" : String.valueOf(io.getGodownBrkg().setScale(0, RoundingMode.DOWN)), 
                io.getClosingStock().compareTo(BigDecimal.ZERO) == 0 ? "" : String.valueOf(io.getClosingStock().setScale(0, RoundingMode.DOWN))
            });

            slNo++;
        }

    }

    /**
     * Totals are summed from the unrounded values and truncated only here, so a label can differ
     * from the sum of the shown cells. For example, two cells of 1.6 show "1" and "1", but the
     * total 3.2 shows "3".
     */
    private void setTotals() {
        L_Opening.setText(String.valueOf(opening.setScale(0, RoundingMode.DOWN)));
        L_Inward.setText(String.valueOf(inward.setScale(0, RoundingMode.DOWN)));
        L_TrnsBrkg.setText(String.valueOf(transit.setScale(0, RoundingMode.DOWN)));
        L_Outward.setText(String.valueOf(outward.setScale(0, RoundingMode.DOWN)));
        L_GdnBrkg.setText(String.valueOf(godown.setScale(0, RoundingMode.DOWN)));
        L_Closing.setText(String.valueOf(closing.setScale(0, RoundingMode.DOWN)));
    }

    /**
     * DATE goes to the report as a formatted string. Every column header, including the hidden id
     * columns, maps to "COLUMN_n", where n is its index in the view.
     */
    public void print() {
        Map cols = new HashMap();

        cols.put("DATE", ds.LongToStrDate(longDate));

        for (int count = 0; count < table.getColumnCount(); count++) {
            cols.put(table.getColumnName(count), "COLUMN_" + String.valueOf(count));
        }

        /* NAME_PJ, PATH */
        String fileName = "info/print/excise_daily_stmt_details.jasper";

        Print_JTable PT = new Print_JTable("excise_daily_stmt_details", fileName, cols, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXL() {

        String[] headers = new String[]{"SL NO", "GROUP NAME", "CATEGORY NAME", "PACKING", "UNIT", "OPENING", "INWARD", "TRANSIT BRKG", "OUTWARD", "GODOWN BRKS", "CLOSING"};
        // This skips the hidden id columns C_ID, C_GROUP_ID and C_CATEGORY_ID. The headers pair
        // with these indexes by position, so both arrays must stay the same length and order.
        int[] columns = new int[]{C_SL_NO, C_GROUP, C_CATEGORY, C_PACKING, C_UNIT, C_OPENING, C_INWARD,
            C_TRANSIT_BRKG, C_OUTWARD, C_GODOWN_BRKG, C_CLOSING};

        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    /**
     * Only changes the day used by the next loadData; it does not reload by itself.
     */
    public void setLongDate(long d) {
        longDate = d;
    }

    long longDate = 0;

    JInternalFrame frame;

    JTable table;

    BigDecimal opening;
    BigDecimal inward;
    BigDecimal outward;
    BigDecimal closing;
    BigDecimal transit;
    BigDecimal godown;

    JLabel L_Opening, L_Inward, L_TrnsBrkg, L_Outward, L_GdnBrkg, L_Closing;
    DefaultTableModel model;
    TableStyle tStyle;
    DateSetter ds = new DateSetter();

    /**
     * The first load waits this many milliseconds; done() sets it to 0 after a successful load.
     */
    long delay = 800;

    ArrayList<ExciseIOCat> ioList = new ArrayList();

    /**
     * These indexes must match the column order of the table model and of the array built in
     * setTableItem.
     */
    static final int C_ID = 0;
    static final int C_SL_NO = 1;
    static final int C_GROUP = 2;
    static final int C_GROUP_ID = 3;
    static final int C_CATEGORY = 4;
    static final int C_CATEGORY_ID = 5;
    static final int C_PACKING = 6;
    static final int C_UNIT = 7;
    static final int C_OPENING = 8;
    static final int C_INWARD = 9;
    static final int C_TRANSIT_BRKG = 10;
    static final int C_OUTWARD = 11;
    static final int C_GODOWN_BRKG = 12;
    static final int C_CLOSING = 13;

    /**
     * Both report callbacks reload the current day's data on a new worker.
     */
    public void onReportInsert() {
        loadData();
    }

    @Override
    public void onReportUpdate() {
        loadData();
    }
}
