/*
 * Builds a date-range summary of inward and outward stock grouped by packing size and units per
 * case, shown in a Swing table with totals in four labels. After setupTable and both setupUI
 * overloads, loadAll fetches the size list and the purchase and challan summaries on a background
 * worker. Then, on the Swing event thread, it adds one row per size and fills the inward and
 * outward columns where both packing and units per case match. Totals come from the fetched lists,
 * and rows with no inward or outward figures are kept. print and exportToXL use the table as it
 * stands.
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
import px.beverage.posdb.vchitem.PackingSummaryList;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__IO_SizeList_Datewise {

    public Utils__IO_SizeList_Datewise(JInternalFrame frame) {
        this.frame = frame;
        initInfo();
    }

    private void initInfo() {
        infoLayer = new InfoLayer(frame, true).build("Please wait..");
    }

    /**
     * Called both from the worker thread and from done(), so the update is always passed to the
     * Swing event thread with invokeLater.
     */
    private void showMessage(String msg) {
        SwingUtilities.invokeLater(() -> infoLayer.setMessage(msg));
    }

    /**
     * Column layout: 0 a "#" marker, 1 packing, 2 units per case, 3-4 inward quantity and value,
     * 5-6 outward. No column is hidden, and the cast requires a DefaultTableModel.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);

        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setupUI(JXDatePicker pkrF, JXDatePicker pkrT, long f, long t) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
        
         // A positive f or t from the caller wins; zero or less falls back to month[0] or
         // month[1], each picker on its own. Example: f=0 with a positive t gives the month's
         // start through t.
         long month[] = new Duration().getThisMonth();  
         pkrF.setDateInMillis(f>0?f:month[0]);     
         pkrT.setDateInMillis(t>0?t:month[1]); 

    }

    public void setupUI(JLabel L_InwardQnty, JLabel L_InwardValue, JLabel L_OutwardQnty, JLabel L_OutwardValue) {
        this.L_InwardQnty = L_InwardQnty;
        this.L_InwardValue = L_InwardValue;
        this.L_OutwardQnty = L_OutwardQnty;
        this.L_OutwardValue = L_OutwardValue;

    }

    public void loadAll() {

        // Clears on the calling thread so old figures are gone before the fetch starts.
        ts.clearRows();
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                
                long f = DatePkrs.getFirstMillis(pkrF);
                long t = DatePkrs.getLastMillis(pkrT);

                showMessage("Loading categories, please wait..");
                // packingList gives the row keys, and outList and inList are matched against it
                // later in done(), so all three fields must be set before the worker returns.
                packingList = new PackingSummaryList().getPackingList(f, t);

                showMessage("Loading outward, please wait..");
                outList = new PackingSummaryList().getChallansSummary(f, t);

                showMessage("Loading inward, please wait..");
                inList = new PackingSummaryList().getPurchaseSummary(f, t);

                return null;
            }

            @Override
            protected void done() {
                // get() rethrows a background failure as ExecutionException; the dialog is shown
                // and the table stays empty.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                
                showMessage("Setting up items, please wait..");
                // Rows are added first, because both fill passes read packing and units per case
                // back from columns 1 and 2.
                setTableItems();

                showMessage("Setting up inward items, please wait..");
                setTableItems_I();

                showMessage("Setting up outward items, please wait..");
                setTableItems_O();
                showMessage("Calculating total, please wait..");
                setTotals();
                // After a successful load, later calls to loadAll start the worker without
                // waiting.
                delay = 0;
                model.fireTableDataChanged();
            }
        };

        // The SwingWorker runs as a Runnable after delay milliseconds. Under the default policy,
        // shutdown() still lets the already scheduled task run, and then the thread ends.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableItems() {

        ts.clearRows();
        // Adds one row per packingList entry. Packing and units per case are stored as strings and
        // read back with getInt, so they must stay integer text.
        for (InvVoucher inv : packingList) {
            model.addRow(new Object[]{"#", String.valueOf(inv.getPacking()),
                String.valueOf(inv.getItemUnitValue()), "", "", "", ""});
        }
    }

    private void setTableItems_I() {

        // Inward matches on packing and units per case, as outward does.
        for (int i = 0; i < table.getRowCount(); i++) {
            int size = ts.getInt(i, 1);
            int qntyCase = ts.getInt(i, 2);

            for (InvVoucher vch : inList) {
                if (vch.getPacking() == size && vch.getItemUnitValue() == qntyCase) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 3);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 4);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Same two-key match as inward, but writes columns 5 and 6. When several vouchers match one
     * row, the last one in the list is what shows.
     */
    private void setTableItems_O() {

        for (int i = 0; i < table.getRowCount(); i++) {
            int size = ts.getInt(i, 1);
            int qntyCase = ts.getInt(i, 2);
            for (InvVoucher vch : outList) {
                if (vch.getPacking() == size && vch.getItemUnitValue() == qntyCase) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 5);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 6);
                }
            }

        }
        model.fireTableDataChanged();

    }

    /**
     * Sums the fetched lists rather than the table rows, so a voucher whose size has no row still
     * counts. Amounts add up as BigDecimal and case and bottle counts as ints.
     */
    private void setTotals() {
        inAmount = BigDecimal.ZERO;
        outAmount = BigDecimal.ZERO;

        inCase = 0;
        inBtls = 0;

        outCase = 0;
        outBtl = 0;

        for (InvVoucher vch : inList) {
            inAmount = inAmount.add(new BigDecimal(vch.getItemTotal()));
            inCase += vch.getQntyInUnit();
            inBtls += vch.getQntyInSubUnit();

        }

        for (InvVoucher vch : outList) {
            outAmount = outAmount.add(new BigDecimal(vch.getItemTotal()));
            outCase += vch.getQntyInUnit();
            outBtl += vch.getQntyInSubUnit();
        }

        L_InwardValue.setText(Decimals.get2(inAmount));
        L_OutwardValue.setText(Decimals.get2(outAmount));

        // A zero count is dropped from the label. Example: 0 cases and 12 bottles gives " 12 BTLS
        // ", 2 cases and 0 bottles gives "2 CASE ", and both zero leave a single space.
        String strInC = inCase > 0 ? inCase + " CASE " : " ";
        String strInB = inBtls > 0 ? inBtls + " BTLS " : "";

        String strOutC = outCase > 0 ? outCase + " CASE " : " ";
        String strOutB = outBtl > 0 ? outBtl + " BTLS " : "";

        L_InwardQnty.setText(strInC + strInB);
        L_OutwardQnty.setText(strOutC + strOutB);
    }

    public void print() {
        Map<String, String> hm = new HashMap<>();
        // Report parameters: a title and the two picker dates as text. Each column heading is also
        // a key whose value is COLUMN_ followed by its index.
        hm.put("TITLE", "INWARD AND OUT SIZE SUMMARY");
        hm.put("DATE_FROM",  new DateTimes().getStrDate(pkrF.getDateInMillis()));
        hm.put("DATE_TO", new DateTimes().getStrDate(pkrT.getDateInMillis()));
        

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_inward_outward_size.jasper";
        Print_JTable preview = new Print_JTable("", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), preview);
    }

    public void exportToXL() {

        // Column 0 holds only the "#" marker and is left out, so these six headings line up with
        // columns 1 to 6.
        String[] header = {"PACKING",  "BTLS PAR CASE",
            "INWARD QNTY ",
            "INWARD VALUE",
            "OUTWARD QNTY",
            "OUTWARD VALUE"};

        int[] columns = {1,2, 3, 4, 5, 6};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    ArrayList<InvVoucher> inList = new ArrayList<>();
    ArrayList<InvVoucher> outList = new ArrayList<>();
    ArrayList<InvVoucher> packingList = new ArrayList<>();

    BigDecimal inAmount;
    BigDecimal outAmount;

    int inCase;
    int inBtls;

    int outCase;
    int outBtl;
    
    long f,t;

    JXDatePicker pkrF, pkrT;
    JLabel L_InwardQnty, L_InwardValue, L_OutwardQnty, L_OutwardValue;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    InfoLayer infoLayer;
    /**
     * Wait before the first load's worker starts; done() resets it to 0.
     */
    long delay = 200;
}
