/*
 * Builds a statement with one table row per packing size for the single date in longDate, and
 * shows the column totals in six labels. setTable must run before loadData, because loadData and
 * the row builder use the style helper and model set there. The labels from setLabels are written
 * when loading ends. loadData fetches rows off the event thread after a 200 ms delay. On the event
 * thread, setTableItems then adds the rows and sums each column into the BigDecimal fields, which
 * setTotals rounds and shows. print and exportToXL pass the filled table to windows opened over
 * the frame.
 */
package px.bx2.pos.excize.size;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;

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

import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIOISizeList;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

import static java.math.BigDecimal.ZERO;
import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

public class Utils_StmtOf_Size {

    /**
     * Assigned on the worker's background thread and read only by setTableItems, after get() in
     * done() has succeeded.
     */
    ArrayList<ExciseIOCat> list;

    public Utils_StmtOf_Size(JInternalFrame frame, long longDate) {
        this.frame = frame;
        this.longDate = longDate;
    }

    /**
     * The cast assumes the table holds a DefaultTableModel. The six numeric columns from C_OPENING
     * to C_CLOSING are right-aligned.
     */
    public void setTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.clearRows();
        ts.cellAlign(C_OPENING, CELL_ALIGN_RIGHT);
        ts.cellAlign(C_RECEIPT, CELL_ALIGN_RIGHT);
        ts.cellAlign(C_TRANSIT, CELL_ALIGN_RIGHT);
        ts.cellAlign(C_TOTAL, CELL_ALIGN_RIGHT);
        ts.cellAlign(C_ISSUE, CELL_ALIGN_RIGHT);
        ts.cellAlign(C_GDN, CELL_ALIGN_RIGHT);
        ts.cellAlign(C_CLOSING, CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * setTotals writes to these labels at the end of every successful load, so they must be set
     * before loadData finishes.
     */
    public void setLabels(JLabel L_Opening, JLabel L_Inward, JLabel L_TrnsBrkg, JLabel L_Outward, JLabel L_GdnBrkg, JLabel L_Closing) {
        this.L_Opening = L_Opening;
        this.L_Inward = L_Inward;
        this.L_TrnsBrkg = L_TrnsBrkg;
        this.L_Outward = L_Outward;
        this.L_GdnBrkg = L_GdnBrkg;
        this.L_Closing = L_Closing;
    }

    public void loadData() {
        // Old rows are removed at once, before the delayed fetch, so the table stays empty while
        // loading.
        ts.clearRows();
        
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Any exception here reaches done() as an ExecutionException thrown by get().
                list = new ExciseIOISizeList().getDateWise(longDate);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows a background failure. On failure a message is shown and nothing
                // is redrawn, so the labels keep their previous totals.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // Rows come first because setTableItems also computes the sums that setTotals
                // displays.
                setTableItems();
                setTotals();
            }
        };
        // The worker runs once, delay ms later, on a new single-thread scheduler. shutdown() still
        // lets that task run and then lets the thread end. done() is delivered on the event
        // thread.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableItems() {
        ts.clearRows();

        // The sums restart at zero on every load so that reloads do not add up. They are kept
        // unrounded and rounded only in setTotals. Example: two sizes each opening at 0.4 show "0"
        // in their cells, but the label shows 0.8 rounded, which is "1".
        opening = ZERO;
        inward = ZERO;
        transit = ZERO;
        outward = ZERO;
        godown = ZERO;
        closing = ZERO;
        int slNo = 1;
        for (ExciseIOCat io : list) {
            opening = opening.add(io.getOpeningStock());
            inward = inward.add(io.getInwordStock());
            transit = transit.add(io.getTransitBrkg());
            outward = outward.add(io.getOutwardStock());
            godown = godown.add(io.getGodownBrkg());
            closing = closing.add(io.getClosingStock());
            // TOTAL is opening + receipt − transit breakage, rounded to whole units with
            // HALF_DOWN, so an exact .5 goes down: 10 + 2.5 − 0 = 12.5 gives 12. This cell is
            // shown even when it is zero.
            BigDecimal total = io.getOpeningStock().add(io.getInwordStock()).subtract(io.getTransitBrkg()).setScale(0, RoundingMode.HALF_DOWN);
            // Values follow the order C_SL_NO to C_CLOSING. Zero amounts show as "". Closing is
            // taken as supplied by getClosingStock, not derived from the other cells.
            model.addRow(new Object[]{
                String.valueOf(slNo),
                String.valueOf(io.getPacking()),
                io.getOpeningStock().compareTo(ZERO) == 0 ? ""
                        : String.valueOf(io.getOpeningStock().setScale(0, RoundingMode.HALF_DOWN)),
                io.getInwordStock().compareTo(ZERO) == 0 ? ""
                        : String.valueOf(io.getInwordStock().setScale(0, RoundingMode.HALF_DOWN)),
                io.getTransitBrkg().compareTo(ZERO) == 0 ? ""
                        : String.valueOf(io.getTransitBrkg().setScale(0, RoundingMode.HALF_DOWN)),
                String.valueOf(total),
                io.getOutwardStock().compareTo(ZERO) == 0 ? ""
                        : String.valueOf(io.getOutwardStock().setScale(0, RoundingMode.HALF_DOWN)),
                io.getGodownBrkg().compareTo(ZERO) == 0 ? ""
                        : String.valueOf(io.getGodownBrkg().setScale(0, RoundingMode.HALF_DOWN)),
                io.getClosingStock().compareTo(ZERO) == 0 ? ""
                        : String.valueOf(io.getClosingStock().setScale(0, RoundingMode.HALF_DOWN))
            });
            slNo++;
        }

    }

    private void setTotals() {
        // Each label shows its column's sum rounded HALF_DOWN to a whole number.
        L_Opening.setText(String.valueOf(opening.setScale(0, RoundingMode.HALF_DOWN)));
        L_Inward.setText(String.valueOf(inward.setScale(0, RoundingMode.HALF_DOWN)));
        L_TrnsBrkg.setText(String.valueOf(transit.setScale(0, RoundingMode.HALF_DOWN)));
        L_Outward.setText(String.valueOf(outward.setScale(0, RoundingMode.HALF_DOWN)));
        L_GdnBrkg.setText(String.valueOf(godown.setScale(0, RoundingMode.HALF_DOWN)));
        L_Closing.setText(String.valueOf(closing.setScale(0, RoundingMode.HALF_DOWN)));

    }

    /**
     * Only stores the date. loadData must run again to refresh the table, and print uses the new
     * date for its DATE entry.
     */
    public void setLongDate(long d) {
        this.longDate = d;
    }

    public void setActions() {
        // Must follow setTable, since both key handlers work on table.
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
        });
    }

    public void print() {
        // Report parameters: "DATE" holds longDate formatted, and each column title maps to
        // "COLUMN_" plus its index, so the title of column 2 maps to "COLUMN_2".
        Map cols = new HashMap();
        cols.put("DATE", new DateTimes().getStrDate(longDate));
        for (int count = 0; count < table.getColumnCount(); count++) {
            cols.put(table.getColumnName(count), "COLUMN_" + count);
        }
        
        
        String fileName = "info/print/excise_stmt_size.jasper";
        Print_JTable PT = new Print_JTable("excise_stmt_size", fileName, cols, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXL() {
        String[] header = new String[]{
            "SL NO",
            "SIZE",
            "OPENING BALANCE",
            "RECEIPT",
            "TRANSIT BRKG",
            "TOTAL",
            "ISSUE / SALE",
            "GODOWN BRKG",
            "CLOSING BALANCE"
        };
        // These indexes pair one-to-one with the header strings above, so both arrays must change
        // together.
        int[] columns = new int[]{C_SL_NO, C_SIZE, C_OPENING, C_RECEIPT, C_TRANSIT, C_TOTAL, C_ISSUE, C_GDN, C_CLOSING};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    long longDate = 0;
    JInternalFrame frame;
    JLabel L_Opening;
    JLabel L_Inward;
    JLabel L_TrnsBrkg;
    JLabel L_Outward;
    JLabel L_GdnBrkg;
    JLabel L_Closing;
    JTable table;
    TableStyle ts;
    DefaultTableModel model;
    InfoLayer infoLayer;
    long delay = 200;
    BigDecimal opening;
    BigDecimal inward;
    BigDecimal transit;
    BigDecimal outward;
    BigDecimal godown;
    BigDecimal closing;

    /**
     * Model column indexes in the same order as the row array built in setTableItems. setTable and
     * exportToXL rely on the same order.
     */
    static final int C_SL_NO = 0;
    static final int C_SIZE = 1;
    static final int C_OPENING = 2;
    static final int C_RECEIPT = 3;
    static final int C_TRANSIT = 4;
    static final int C_TOTAL = 5;
    static final int C_ISSUE = 6;
    static final int C_GDN = 7;
    static final int C_CLOSING = 8;

}
