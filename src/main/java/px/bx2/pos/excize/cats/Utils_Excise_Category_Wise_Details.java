/*
 * Shows one excise stock line per date for a single group, category, packing and unit between two
 * picked dates, then sums the day figures into six total labels. Callers hand in the pickers,
 * table and labels through the setters; loadData queries ExciseIOCat_Monthly, fills the table, and
 * setTotal then reads those same cells back. setActions binds the focus keys and an Enter key that
 * opens an editor for the selected row. Through the ExciseObserver callbacks, any insert or update
 * report reruns loadData.
 */
package px.bx2.pos.excize.cats;

import globals.DateSetter;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIOCat_Monthly;
import px.beverage.posdb.excise.rx.ExciseObserver;
import px.bx2.pos.excize.entr.Excise_ValueEdit;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_Excise_Category_Wise_Details implements ExciseObserver.OnGeneratReport {

    /**
     * Last query result, replaced on each load and read by both setTableItem and setTotal.
     */
    ArrayList<ExciseIOCat> list;
    JLabel L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_ClosingStock, L_GdnBrkg;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;

    /**
     * Group, category, packing and unit fix the query filter for every load; only the date pickers
     * change between loads.
     */
    public Utils_Excise_Category_Wise_Details(JInternalFrame frame, long groupID, long catID, int packing, int unit) {
        this.frame = frame;
        this.groupID = groupID;
        this.catID = catID;
        this.packing = packing;
        this.unit = unit;
    }

    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
    }

    /**
     * Must run before loadData, because the row-filling code uses the model and tStyle created
     * here; the six quantity columns are right-aligned.
     */
    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.cellAlign(COL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_TRANSIT, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_GODOWN, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    public void setLabel(JLabel L_OpeningStock,
            JLabel L_InwardStock,
            JLabel L_TransitBrkg,
            JLabel L_OutwardStock,
            JLabel L_ClosingStock,
            JLabel L_GdnBrkg) {
        this.L_OpeningStock = L_OpeningStock;
        this.L_InwardStock = L_InwardStock;
        this.L_TransitBrkg = L_TransitBrkg;
        this.L_OutwardStock = L_OutwardStock;
        this.L_ClosingStock = L_ClosingStock;
        this.L_GdnBrkg = L_GdnBrkg;
    }

    /**
     * Reads the pickers and runs the query on the event thread after an 800 ms delay, so two quick
     * reloads run one after the other.
     * Rows are filled before totals because setTotal sums the cells that setTableItem writes.
     */
    public void loadData() {

        Runnable r = () -> {
            long f = ds.getFirstMillisOfDay(pkrFrom);
            long t = ds.getLastMillisOfDay(pkrTo);
            // All four ids from the constructor go to the query together with the full span from
            // the start of the from-day to the end of the to-day.
            list = new ExciseIOCat_Monthly().getExciseIOByCategory(f, t, groupID, catID, packing, unit);
            setTableItem();
            setTotal();
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> SwingUtilities.invokeLater(r), 800, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * One row per entry, in COL_ order. Each quantity is cut toward zero to a whole number, e.g.
     * 12.9 gives "12" and -3.7 gives "-3". The strings therefore carry no decimal point, which
     * lets setTotal parse them with Integer.parseInt.
     */
    private void setTableItem() {
        this.tStyle.ClearRows();
        for (ExciseIOCat io : list) {
            model.addRow(new Object[]{
                String.valueOf(io.getId()),
                io.getdMY(),
                String.valueOf(io.getOpeningStock().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getInwordStock().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getTransitBrkg().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getOutwardStock().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getGodownBrkg().setScale(0, RoundingMode.DOWN)),
                String.valueOf(io.getClosingStock().setScale(0, RoundingMode.DOWN)),});
        }
    }

    private void setTotal() {

        // Unlike loadData, the to-date is taken at the first millisecond of its day, so closing
        // comes from a row stamped at the start of that day.
        long f = ds.getFirstMillisOfDay(pkrFrom);
        long t = ds.getFirstMillisOfDay(pkrTo);
        String opening = "0";
        int inward = 0;
        int outward = 0;
        int transitbrkg = 0;
        int godownbrkg = 0;
        String closing = "0";

        for (ExciseIOCat io : list) {

            // If no row has this date, opening stays "0"; if several do, the last one wins.
            if (f == io.getLongDate()) {
                opening = String.valueOf(io.getOpeningStock().setScale(0, RoundingMode.DOWN));
            }
            if (t == io.getLongDate()) {
                closing = String.valueOf(io.getClosingStock().setScale(0, RoundingMode.DOWN));
            }
        }
        // The movement columns are summed over all visible rows, e.g. inward cells "12" and "8"
        // give 20. Opening and closing are single-day values, not sums.
        for (int i = 0; i < table.getRowCount(); i++) {
            inward = inward + Integer.parseInt(tStyle.getString(i, COL_INWARD));
            outward = outward + Integer.parseInt(tStyle.getString(i, COL_OUTWARD));
            transitbrkg = transitbrkg + Integer.parseInt(tStyle.getString(i, COL_TRANSIT));
            godownbrkg = godownbrkg + Integer.parseInt(tStyle.getString(i, COL_GODOWN));

        }
        L_OpeningStock.setText(opening);
        L_InwardStock.setText("" + inward);
        L_OutwardStock.setText("" + outward);
        L_TransitBrkg.setText("" + transitbrkg);
        L_GdnBrkg.setText("" + godownbrkg);

        L_ClosingStock.setText(closing);
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);

        // The id comes from the hidden first column of the selected row, and this instance is
        // passed along as the OnGeneratReport whose callbacks reload the table.
        tKey.setENTER(() -> {
            long exciseID = tStyle.getLong(table.getSelectedRow(), COL_ID);
            new WindowOpener(frame).OpenDown(new Excise_ValueEdit(exciseID, this));

        });

    }
    DateSetter ds = new DateSetter();

    JXDatePicker pkrFrom, pkrTo;
    JInternalFrame frame;
    long groupID = 0L;
    long catID = 0L;
    int packing = 0;
    int unit = 0;
    /**
     * Column positions shared by setTable, setTableItem and setTotal; they must match the table
     * model's column order.
     */
    private static final  int COL_ID = 0;
    private static final  int COL_DATE = 1;
    private static final  int COL_OPENING = 2;
    private static final  int COL_INWARD = 3;
    private static final  int COL_TRANSIT = 4;
    private static final  int COL_OUTWARD = 5;
    private static final  int COL_GODOWN = 6;
    private static final  int COL_CLOSING = 7;

    public void onReportInsert() {
        this.loadData();
    }

    @Override
    public void onReportUpdate() {
        this.loadData();
    }
}
