/*
 * Shows a day-by-day excise stock summary for a date range chosen with two date pickers, with
 * range totals in six labels. The caller sets the pickers (which start at the app duration), the
 * labels and the table, then calls setActions and loadData. loadData fetches the daily rows on a
 * SwingWorker that runs after 200 ms, then fills the table and totals on the event thread. Enter
 * and Ctrl+Enter on a row open the detail and size statements for that row's date text. Print and
 * export read the table and the label texts.
 */
package px.bx2.pos.excize.stmt;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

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

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIO_SummaryCat;
import px.bx2.pos.excize.size.StmtOf_Size;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__DailyStatement {

    public Utils__DailyStatement(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Duration.APP_DURATION supplies the from and to millisecond values at indexes 0 and 1.
     */
    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;

        long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setLabels(JLabel L_OpeningStock, JLabel L_InwardStock, JLabel L_TransitBrkg, JLabel L_OutwardStock, JLabel L_GdnBrkg, JLabel L_ClosingStock) {
       this.L_OpeningStock = L_OpeningStock;
       this.L_InwardStock = L_InwardStock;
       this.L_TransitBrkg = L_TransitBrkg;
       this.L_OutwardStock = L_OutwardStock;
       this.L_GdnBrkg = L_GdnBrkg;
       this.L_ClosingStock = L_ClosingStock;
    }
    
    /**
     * Must run before loadData, setActions, print or exportToXL, since all of them use table,
     * model and ts. The table's model must be a DefaultTableModel or the cast throws
     * ClassCastException.
     */
    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.clearRows();
        ts.cellAlign(C_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(C_RECEIPT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(C_TRANSIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(C_ISSUE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(C_GODOWN, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(C_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * Rows are cleared at once on the calling thread, then filled again when the worker finishes.
     * Unlike the detail class, the 200 ms delay applies to every load. Scheduler shutdown still
     * lets the scheduled task run.
     */
    public void loadData() {
        ts.clearRows();
        SwingWorker worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The picker dates are read on the scheduler thread when the task runs, not at the
                // moment loadData is called.
                long f = DatePkrs.getFirstMillis(pkrFrom);
                long t = DatePkrs.getLastMillis(pkrTo);
                sList = new ExciseIO_SummaryCat().getDailySummary(f, t);
                return null;
            }

            @Override
            protected void done() {
                // Any failure in doInBackground comes back here as an ExecutionException. A
                // message is shown and the table stays empty from the earlier clear.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                setTableItems();
                setTotal();
            }
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableItems() {
        // A second clear, so only the new list is shown even if rows were added during the wait.
        ts.clearRows();
        loadItems();
    }

    private void loadItems() {
        for (ExciseIOCat io : sList) {
            // Unlike the detail view, zero values show as "0" rather than blank. Each value is
            // truncated toward zero, so 45.7 shows "45".
            model.addRow(new Object[]{io.getdMY(), 
                String.valueOf(io.getOpeningStock().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getInwordStock().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getTransitBrkg().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getOutwardStock().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getGodownBrkg().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getClosingStock().setScale(0, RoundingMode.DOWN))
            });
        }
        model.fireTableDataChanged();
    }

    /**
     * Opening comes from the first row and closing from the last, so the order returned by
     * getDailySummary decides which days these are. For example, days with opening 100 and 90 and
     * closing 90 and 80 give opening 100 and closing 80. The four movement columns are summed over
     * all rows. An empty list shows zero in every label.
     */
    public void setTotal() {

        BigDecimal opening = BigDecimal.ZERO;
        BigDecimal closing = BigDecimal.ZERO;
        BigDecimal inward = BigDecimal.ZERO;
        BigDecimal outward = BigDecimal.ZERO;
        BigDecimal tbrkg = BigDecimal.ZERO;
        BigDecimal gbrkg = BigDecimal.ZERO;

        if (!sList.isEmpty()) {
            opening = sList.get(0).getOpeningStock();
            closing = sList.get(sList.size() - 1).getClosingStock();
        }

        for (ExciseIOCat io : sList) {
            inward = inward.add(io.getInwordStock());
            outward = outward.add(io.getOutwardStock());
            tbrkg = tbrkg.add(io.getTransitBrkg());
            gbrkg = gbrkg.add(io.getGodownBrkg());
        }

        String op = String.valueOf(opening.setScale(0, RoundingMode.DOWN));
        String in = String.valueOf(inward.setScale(0, RoundingMode.DOWN));
        String out = String.valueOf(outward.setScale(0, RoundingMode.DOWN));
        String lost = String.valueOf(tbrkg.setScale(0, RoundingMode.DOWN));
        String brkg = String.valueOf(gbrkg.setScale(0, RoundingMode.DOWN));
        String cl = String.valueOf(closing.setScale(0, RoundingMode.DOWN));

        L_OpeningStock.setText(op);
        L_InwardStock.setText(in);
        L_OutwardStock.setText(out);
        L_TransitBrkg.setText(lost);
        L_GdnBrkg.setText(brkg);
        L_ClosingStock.setText(cl);
    }
    
    /**
     * Not called by loadData here, so the caller must call it once after setTable and setDatePkr.
     * Both actions pass the C_DATE cell text, which is the string from getdMY.
     */
    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            String dy = ts.getString(table.getSelectedRow(), C_DATE);
            new WindowOpener(frame).OpenDown(new DailyStatement_Detail(dy));
        });
        
        tKey.setCtrlENTER(() -> {
            String dy = ts.getString(table.getSelectedRow(), C_DATE);
            new WindowOpener(frame).OpenDown(new StmtOf_Size(dy));
        });
        
    }

    /**
     * Totals come from the label texts, so they reflect the last completed load, not a newer date
     * range picked since.
     */
    public void print() {
        Map cols = new HashMap();

        cols.put("OPENING", L_OpeningStock.getText());
        cols.put("INWARD", L_InwardStock.getText());
        cols.put("TRANSIT", L_TransitBrkg.getText());
        cols.put("OUTWARD", L_OutwardStock.getText());
        cols.put("GODOWN", L_GdnBrkg.getText());
        cols.put("CLOSING", L_ClosingStock.getText());
        cols.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        cols.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        
        for (int count = 0; count < table.getColumnCount(); count++) {
            // Each column header maps to "COLUMN_n", where n is its index in the view.
            cols.put(table.getColumnName(count), "COLUMN_" + String.valueOf(count));
        }

        /* NAME_PJ, PATH */
        String fileName = "info/print/excise_daily_stmt.jasper";

        Print_JTable PT = new Print_JTable("excise_daily_stmt", fileName, cols, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
    public void exportToXL() {

        String[] header = new String[]{"DATE", "OPENING BALANCE", "RECEIPT", "TRANSIT BRKG", "ISSUE / SALE", "GODOWN BRKG", "CLOSING BALANCE"};
        // Headers pair with these indexes by position, so both arrays must keep the same length
        // and order.
        int[] columns = new int[]{C_DATE, C_OPENING, C_RECEIPT, C_TRANSIT, C_ISSUE, C_GODOWN, C_CLOSING};
        
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    ArrayList<ExciseIOCat> sList = new ArrayList();
    
    JLabel L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_GdnBrkg, L_ClosingStock;

    JXDatePicker pkrFrom, pkrTo;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    DefaultTableModel model;
    InfoLayer infoLayer;

    /**
     * Delay in milliseconds before each load's worker runs.
     */
    long delay = 200;
    
    /**
     * These indexes must match the table model's column order and the array built in loadItems.
     */
    static final int C_DATE = 0;
    static final int C_OPENING = 1;
    static final int C_RECEIPT = 2;
    static final int C_TRANSIT = 3;
    static final int C_ISSUE = 4;
    static final int C_GODOWN = 5;
    static final int C_CLOSING = 6;

}
