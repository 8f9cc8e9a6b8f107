/*
 * Builds a month-by-month excise stock summary for the months that FYMonths returns, with totals
 * shown in six labels. Callers must call setupTable and setLabels before loadData, because
 * loadData fills the table and then writes the totals into those labels. loadData rebuilds one row
 * per month, fills each row from one ExciseIO_Loader query, and then derives the totals from the
 * cells. print and exportToXL read the filled table, and print also reads the total labels.
 */
package px.bx2.pos.excize.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.FYMonths;
import app.utils.xtra.FYMonths.FYDates;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.beverage.models.pos.ExciseIO;
import px.beverage.posdb.excise.ExciseIO_Loader;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_Excise_Monthly_Summary {

    ArrayList<ExciseIO> list;
    /**
     * Row i of the table always corresponds to monthList.get(i), because loadMonth builds both
     * from the same list in the same order.
     */
    List<FYMonths.FYDates> monthList;
    TableStyle ts;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    JLabel L_Opening, L_Inward, L_Outward, L_TransitBrkg, L_GodownBrkg, L_Closing;

    /**
     * Column indexes. The six value columns from COL_OPENING to COL_CLOSING are right-aligned in
     * setupTable and summarised in setTotals.
     */
    private static final int COL_SL = 0;
    private static final int COL_MONTH = 1;
    private static final int COL_OPENING = 2;
    private static final int COL_INWARD = 3;
    private static final int COL_OUTWARD = 4;
    private static final int COL_TRANSIT = 5;
    private static final int COL_GODOWN = 6;
    private static final int COL_CLOSING = 7;
    

    public Utils_Excise_Monthly_Summary(JInternalFrame frame) {
        this.frame = frame;

    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();

        ts.cellAlign(COL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_TRANSIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_GODOWN, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * These labels receive the totals from setTotals and supply the TOTAL_ values for print, so
     * they must be set before loadData.
     */
    public void setLabels(JLabel L_Opening, JLabel L_Inward, JLabel L_Outward,
            JLabel L_TransitBrkg, JLabel L_GodownBrkg, JLabel L_Closing) {
        this.L_Opening = L_Opening;
        this.L_Inward = L_Inward;
        this.L_Outward = L_Outward;
        this.L_TransitBrkg = L_TransitBrkg;
        this.L_GodownBrkg = L_GodownBrkg;
        this.L_Closing = L_Closing;
    }

    public void loadData() {
        // Order matters. loadMonth builds the rows and monthList, loadMonthlySummary indexes
        // monthList by table row, and setTotals reads the cells it filled. All three run on the
        // event thread after 800 ms, so two quick reloads run one after the other.
        Runnable r = () -> {
            loadMonth();
            loadMonthlySummary();
            setTotals();
        };

        // The scheduler thread only waits out the 800 ms. All table work is posted to the event
        // thread through invokeLater.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> SwingUtilities.invokeLater(r), 800, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Clears the table and adds one row per month, with serial numbers counting from 1 and the six
     * value cells left blank for loadMonthlySummary.
     */
    private void loadMonth() {
        ts.clearRows();
        int slNo = 1;
        monthList = new FYMonths().getMonths();
        for (FYDates date : monthList) {
            Object row[] = {
                String.valueOf(slNo),
                date.getStrMonth(),
                "","","","","","" 
            };
            model.addRow(row);
            slNo++;
        }
    }

    /**
     * For each row, the month's start date is formatted as "yyyyMM" and parsed to an int equal to
     * year times 100 plus month, which keys that month's summary query. This runs one loader call
     * per month on the event thread.
     */
    private void loadMonthlySummary() {
        for (int i = 0; i < table.getRowCount(); i++) {
            FYDates date = monthList.get(i);
            String mY = new DateTimes().getStrDate(date.getDatFrom(), "yyyyMM");
            int monthYear = Integer.parseInt(mY);
            ExciseIO io = new ExciseIO_Loader().getMonthlySummary(monthYear);
            // compareTo is used instead of equals, so zero values at any scale, such as 0 and
            // 0.00, both show as a blank cell.
            table.setValueAt(io.getOpeningStock().compareTo(BigDecimal.ZERO)==0?"":String.valueOf(io.getOpeningStock()), i, COL_OPENING);
            table.setValueAt(io.getInwordStock().compareTo(BigDecimal.ZERO)==0?"":String.valueOf(io.getInwordStock()), i, COL_INWARD);
            table.setValueAt(io.getOutwardStock().compareTo(BigDecimal.ZERO)==0?"":String.valueOf(io.getOutwardStock()), i, COL_OUTWARD);
            table.setValueAt(io.getTransitBrkg().compareTo(BigDecimal.ZERO)==0?"":String.valueOf(io.getTransitBrkg()), i, COL_TRANSIT);
            table.setValueAt(io.getGodownBrkg().compareTo(BigDecimal.ZERO)==0?"":String.valueOf(io.getGodownBrkg()), i, COL_GODOWN);
            table.setValueAt(io.getClosingStock().compareTo(BigDecimal.ZERO)==0?"":String.valueOf(io.getClosingStock()), i, COL_CLOSING);
        }

    }

    /**
     * Inward, outward, transit and godown are summed over all months. Opening is the first
     * positive opening found scanning downward, and closing is the last positive closing found
     * scanning upward. For example, openings of blank, 120 and 90 give an opening of 120, and
     * closings of 80, 40 and blank give a closing of 40.
     */
    private void setTotals() {
        int opening = 0, inward = 0, outward = 0, transit = 0, godown = 0, closing = 0;
        for (int i = 0; i < table.getRowCount(); i++) {
            inward += ts.getInt(i, COL_INWARD);
            outward += ts.getInt(i, COL_OUTWARD);
            transit += ts.getInt(i, COL_TRANSIT);
            godown += ts.getInt(i, COL_GODOWN);
            
        }
        for (int i = 0; i < table.getRowCount(); i++) {
            int op = ts.getInt(i, COL_OPENING);
            if(op > 0) {
                opening = op;
                break;
            }
        }
        
        for (int i = table.getRowCount() - 1; i > -1; i--) {
            int cl = ts.getInt(i, COL_CLOSING);
            if(cl > 0) {
                closing = cl;
                break;
            }
        }

        L_Opening.setText("" + opening);
        L_Inward.setText("" + inward);
        L_Outward.setText("" + outward);
        L_TransitBrkg.setText("" + transit);
        L_GodownBrkg.setText("" + godown);
        L_Closing.setText("" + closing);
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            int row = table.getSelectedRow();
            FYDates date = monthList.get(row);
        });

        // F5 reruns the whole load, including the 800 ms wait, the row rebuild and the totals.
        wKey.setF5(() -> {
            loadData();
        });
    }

    /**
     * The map carries the six label totals under TOTAL_ keys and maps each table column name to
     * "COLUMN_n" by position. Print_JTable receives this map along with the jasper report path and
     * the table.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("TOTAL_OPENING", L_Opening.getText());
        hm.put("TOTAL_INWARD", L_Inward.getText());
        hm.put("TOTAL_OUTWARD", L_Outward.getText());
        hm.put("TOTAL_TRANSITBRKG", L_TransitBrkg.getText());
        hm.put("TOTAL_GODOWNBRKG", L_GodownBrkg.getText());
        hm.put("TOTAL_CLOSING", L_Closing.getText());
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/excise_monthly_summary.jasper";
        Print_JTable pt = new Print_JTable("EXCISE MONTHLY SUMMARY", fileName, hm, table);
        new WindowOpener(frame).OpenDown(pt);
    }

    public void exportToXL() {
        String[] headers = {
            "MONTH YEAR", "OPENING", "INWARD", "OUTWARD", "TRANSIT BRKG", "GODOWN BRKG", "CLOSING"
        };
        // COL_SL (serial number) is left out, so the seven headers pair with COL_MONTH to
        // COL_CLOSING.
        int[] columns = {COL_MONTH, COL_OPENING, COL_INWARD, COL_OUTWARD, COL_TRANSIT, COL_GODOWN, COL_CLOSING};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

}
