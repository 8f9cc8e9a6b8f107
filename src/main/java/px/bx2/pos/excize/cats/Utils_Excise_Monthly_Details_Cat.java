/*
 * Builds a stock summary with one row for each group, category, size and bottles-per-case
 * combination over a picked date range. loadData first adds a row for each entry of the opening
 * list at the start date. It then adds up the movement entries in the range onto the matching
 * rows, works out the total and closing columns, and sums every column into the labels. Enter
 * opens the per-date detail window for the selected row, Ctrl+P prints from a separate thread, and
 * exportToXL sends the visible columns to a spreadsheet window. The setters must be called before
 * loadData or setAction.
 */
package px.bx2.pos.excize.cats;

import app.utils.files.Table_XLSExport;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIOCat_Monthly;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_Excise_Monthly_Details_Cat {

    JInternalFrame frame;
    JXDatePicker pkrFrom, pkrTo;
    JButton btnPrint;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;
    JLabel L_OpeningStock, L_InwardStock, L_TransitBrkg, L_OutwardStock, L_ClosingStock, L_GdnBrkg;

    public Utils_Excise_Monthly_Details_Cat(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo, JButton btnPrint) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        this.btnPrint = btnPrint;

    }

    /**
     * The group and category id columns are hidden but kept in the model, because setTableAllValue
     * matches on them and the Enter action reads them.
     */
    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.cellAlign(COL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_RECEIPT, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_TRANSIT, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_ISSUED, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_BREAKAGE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.HideColumn(COL_GROUP_ID);
        tStyle.HideColumn(COL_CATEGORY_ID);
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

    public void loadData() {

        // The three steps must run in this order: setTableAllValue reads the opening and key cells
        // that setTableItem writes, and setTotal reads the cells that both of them fill.
        Runnable r = () -> {
            long f = ds.getFirstMillisOfDay(pkrFrom);
            long t = ds.getLastMillisOfDay(pkrTo);
            // The opening list, taken at the start instant only, decides which rows exist; the
            // second list holds the movements between f and t.
            this.listOpening = new ExciseIOCat_Monthly().getExciseIOCatOpeing(f);
            list = new ExciseIOCat_Monthly().getExciseIOCatAll(f, t);
            setTableItem();
            setTableAllValue();
            setTotal();
        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> SwingUtilities.invokeLater(r), 800, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * One row per opening entry, with its opening truncated to a whole number. The six movement
     * and balance cells are left blank here and filled by setTableAllValue; the 13 values match
     * COL_GROUP_ID through COL_CLOSING.
     */
    private void setTableItem() {
        this.tStyle.clearRows();
        for (ExciseIOCat io : listOpening) {
            model.addRow(new Object[]{
                String.valueOf(io.getGroupId()),
                io.getGroupName(),
                String.valueOf(io.getCategoryId()),
                io.getCategoryName(),
                String.valueOf(io.getPacking()),
                String.valueOf(io.getBtl_per_case()),
                String.valueOf(io.getOpeningStock().setScale(0, RoundingMode.DOWN)),
                "",
                "",
                "",
                "",
                "",
                ""
            });

        }
    }

    /**
     * For each row, the key cells are read back from the table, and every movement entry whose
     * packing, bottles per case, group and category all match is added up. Rows with no matching
     * entry end up with zeros. Movement entries whose combination has no opening row are not shown
     * anywhere.
     */
    private void setTableAllValue() {

        for (int i = 0; i < table.getRowCount(); i++) {

            BigDecimal opening = tStyle.getBigDecimal(i, COL_OPENING);
            int packing = tStyle.getInt(i, COL_SIZE);
            int unit = tStyle.getInt(i, COL_UNIT);
            int group = tStyle.getInt(i, COL_GROUP_ID);
            int category = tStyle.getInt(i, COL_CATEGORY_ID);
            BigDecimal inward = BigDecimal.ZERO;
            BigDecimal outward = BigDecimal.ZERO;
            BigDecimal transitBrkg = BigDecimal.ZERO;
            BigDecimal godownBrkg = BigDecimal.ZERO;
            for (ExciseIOCat io : list) {
                if (packing == io.getPacking()
                        && unit == io.getBtl_per_case()
                        && group == io.getGroupId()
                        && category == io.getCategoryId()) {
                    inward = inward.add(io.getInwordStock());
                    outward = outward.add(io.getOutwardStock());
                    transitBrkg = transitBrkg.add(io.getTransitBrkg());
                    godownBrkg = godownBrkg.add(io.getGodownBrkg());
                }
            }

            // Truncation happens after summing, so fractions add up first: inward entries 0.6 and
            // 0.6 sum to 1.2 and show as 1.
            BigDecimal op = opening.setScale(0, RoundingMode.DOWN);
            BigDecimal in = inward.setScale(0, RoundingMode.DOWN);
            BigDecimal out = outward.setScale(0, RoundingMode.DOWN);
            BigDecimal lost = transitBrkg.setScale(0, RoundingMode.DOWN);
            BigDecimal brkg = godownBrkg.setScale(0, RoundingMode.DOWN);

            table.setValueAt(String.valueOf(in), i, COL_RECEIPT);
            table.setValueAt(String.valueOf(lost), i, COL_TRANSIT);
            // Total stock is opening plus receipt minus transit breakage, e.g. 100 + 50 - 2 = 148.
            table.setValueAt(String.valueOf(op.add(in).subtract(lost)), i, COL_TOTAL);
            table.setValueAt(String.valueOf(out), i, COL_ISSUED);
            table.setValueAt(String.valueOf(brkg), i, COL_BREAKAGE);
            // Closing is the total less issued and godown breakage; continuing the example with 30
            // issued and 1 broken gives 148 - 30 - 1 = 117.
            table.setValueAt(String.valueOf(op.add(in).subtract(lost).subtract(out).subtract(brkg)), i, COL_CLOSING);

        }
    }

    /**
     * Every label, closing included, is the sum of the per-row cells, and each cell is a
     * whole-number string written earlier in the same load.
     */
    private void setTotal() {

        int opening = 0;
        int inward = 0;
        int outward = 0;
        int transitbrkg = 0;
        int godownbrkg = 0;
        int closing = 0;
        for (int i = 0; i < table.getRowCount(); i++) {
            opening = opening + Integer.parseInt(tStyle.getString(i, COL_OPENING));
            inward = inward + Integer.parseInt(tStyle.getString(i, COL_RECEIPT));
            outward = outward + Integer.parseInt(tStyle.getString(i, COL_ISSUED));

            transitbrkg = transitbrkg + Integer.parseInt(tStyle.getString(i, COL_TRANSIT));
            godownbrkg = godownbrkg + Integer.parseInt(tStyle.getString(i, COL_BREAKAGE));
            closing = closing + Integer.parseInt(tStyle.getString(i, COL_CLOSING));

        }
        L_OpeningStock.setText("" + opening);
        L_InwardStock.setText("" + inward);
        L_OutwardStock.setText("" + outward);
        L_TransitBrkg.setText("" + transitbrkg);
        L_GdnBrkg.setText("" + godownbrkg);

        L_ClosingStock.setText("" + closing);
    }

    public void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        // print runs on a new thread. The print button is disabled and relabelled while it runs,
        // then restored.
        wKey.setCtrlP(() -> {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    btnPrint.setEnabled(false);
                    btnPrint.setText("PLEASE WAIT");
                    print();
                    btnPrint.setEnabled(true);
                    btnPrint.setText("PRINT REPORT");

                }
            };

            new Thread(r).start();
        });
        // All six key values come from the selected row, and the full picked range is passed, from
        // the first millisecond of the from-day to the last millisecond of the to-day.
        tKey.setENTER(() -> {
            long groupID = tStyle.getLong(table.getSelectedRow(), COL_GROUP_ID);
            String groupName = tStyle.getString(table.getSelectedRow(), COL_GROUP);
            long categoryID = tStyle.getLong(table.getSelectedRow(), COL_CATEGORY_ID);
            String catName = tStyle.getString(table.getSelectedRow(), COL_CATEGORY);
            int packing = tStyle.getInt(table.getSelectedRow(), COL_SIZE);
            int btlPerCase = tStyle.getInt(table.getSelectedRow(), COL_UNIT);
            long f = DatePkrs.getFirstMillis(pkrFrom);
            long t = DatePkrs.getLastMillis(pkrTo);
            new WindowOpener(frame).OpenDown(new Excise_Category_Wise_Details(groupID, groupName, categoryID, catName, packing, btlPerCase, f, t));
        });

    }

    /**
     * Besides the two dates, the map links each table column name to a placeholder named after its
     * index, e.g. column 6 becomes "COLUMN_6", for the jasper report to look up.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        for (int col = 0; col < this.table.getColumnCount(); col++) {
            hm.put(this.table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "excise_category_monthly_details.jasper";
        Print_JTable PT = new Print_JTable("excise_category_monthly_details", fileName, hm, this.table);
        new WindowOpener(this.frame).OpenDown(PT);
    }

    public void exportToXL() {
        // Headers and column indices pair up by position; the two hidden id columns are left out,
        // giving 11 exported columns.
        String header[] = {"GROUP", "CATEGORY", "SIZE", "UNIT", "OPENING BALANCE", "RECEIPT", "TRANSIT BRKG", "TOTAL", "ISSUED", "BREAKAGE", "CLOSING BALANCE"};
        int columns[] = {COL_GROUP, COL_CATEGORY, COL_SIZE, COL_UNIT, COL_OPENING, COL_RECEIPT, COL_TRANSIT, COL_TOTAL, COL_ISSUED, COL_BREAKAGE, COL_CLOSING};
        Table_XLSExport export = new Table_XLSExport(this.table, header, columns);

        new WindowOpener(this.frame).OpenDown(export);
    }
    /**
     * Date helper used by loadData for the day bounds of the pickers.
     */
    DateSetter ds = new DateSetter();
    ArrayList<ExciseIOCat> listOpening;
    ArrayList<ExciseIOCat> list;
    /**
     * Column positions used by every method in this class; they must match the table model's order
     * and the 13 values that setTableItem adds.
     */
    private static final  int COL_GROUP_ID = 0;
    private static final  int COL_GROUP = 1;
    private static final  int COL_CATEGORY_ID = 2;
    private static final  int COL_CATEGORY = 3;
    private static final  int COL_SIZE = 4;
    private static final  int COL_UNIT = 5;
    private static final  int COL_OPENING = 6;
    private static final  int COL_RECEIPT = 7;
    private static final  int COL_TRANSIT = 8;
    private static final  int COL_TOTAL = 9;
    private static final  int COL_ISSUED = 10;
    private static final  int COL_BREAKAGE = 11;
    private static final  int COL_CLOSING = 12;

}
