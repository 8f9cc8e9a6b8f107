/*
 * Builds a date-range report of stock movement per inventory item in a Swing internal frame: one
 * row per item with inward, lost and outward quantity and value, plus totals in six labels.
 * Callers must first call setupTable, both setupUI overloads and setAction, because loadAll and
 * its helpers use the table, model, style helper, pickers and labels those calls store. loadAll
 * fetches the item list and three voucher summaries on a background worker. Then, on the Swing
 * event thread, it adds item rows, fills the three column pairs by item id, drops rows with no
 * movement and works out totals from the fetched lists. print and exportToXL use whatever the
 * table holds at that moment.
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

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;
import px.bx2.inv.stock.ui.Stock_IO;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__IO_ItemList_Datewise {

    /**
     * Creates the wait overlay on the frame right away, so showMessage can update it as soon as
     * loadAll runs.
     */
    public Utils__IO_ItemList_Datewise(JInternalFrame frame) {
        this.frame = frame;
        initInfo();
    }

    private void initInfo() {
        infoLayer = new InfoLayer(frame, true).build("Please wait..");
    }

    /**
     * Called both from the background worker and from done(), so the update is always passed to
     * the Swing event thread with invokeLater instead of being applied directly.
     */
    private void showMessage(String msg) {
        SwingUtilities.invokeLater(() -> infoLayer.setMessage(msg));
    }

    /**
     * Column layout used by every other method: 0 item id (hidden), 1 serial number, 2 name, 3
     * packing, 4-5 inward quantity and value, 6-7 lost, 8-9 outward. The cast means the table must
     * be backed by a DefaultTableModel, or a ClassCastException is thrown here.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(0);
        ts.cellAlign(1, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setupUI(JXDatePicker pkrF, JXDatePicker pkrT) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
        // duration holds the application's from and to millis at indexes 0 and 1, and the pickers
        // start on that range.
        this.duration = Duration.getAppDuration();

        pkrF.setDateInMillis(duration[0]);
        pkrT.setDateInMillis(duration[1]);
    }

    public void setupUI(JLabel L_InQnty, JLabel L_inValue, JLabel L_lsQnty, JLabel L_lsValue, JLabel L_outQnty, JLabel L_outvalue) {
        this.L_InQnty = L_InQnty;
        this.L_inValue = L_inValue;
        this.L_lsQnty = L_lsQnty;
        this.L_lsValue = L_lsValue;
        this.L_outQnty = L_outQnty;
        this.L_outvalue = L_outvalue;
    }

    public void loadAll() {

        // Rows are cleared at once on the calling thread, so old figures are gone before the fetch
        // starts.
        ts.clearRows();
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                // f and t come from the two pickers and bound all three voucher queries below.
                long f = DatePkrs.getFirstMillis(pkrF);
                long t = DatePkrs.getLastMillis(pkrT);

                showMessage("Loading items, please wait..");
                // Each fetch replaces a shared list field that the fill methods in done() read
                // later, so all four must be assigned before doInBackground returns.
                invList = new InventoryListLoader().LoadAll(true);

                showMessage("Loading outward, please wait..");
                outList = new ItemSummaryList().getChallanAdjOut(f, t);

                showMessage("Loading inward, please wait..");
                inList = new ItemSummaryList().getPurchaseAdjIn(f, t);

                showMessage("Loading lost, please wait..");
                lostList = new ItemSummaryList().getLostSummary(f, t);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any exception from doInBackground wrapped in ExecutionException.
                // On failure only the dialog is shown, and the table stays empty from the earlier
                // clear.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }

                showMessage("Setting up items, please wait..");
                // Order matters: item rows must exist before the three fill passes look up their
                // ids, and removeBlank must run after all three because it checks the quantity
                // columns they fill.
                setTableItems();

                showMessage("Setting up inward items, please wait..");
                setTableItems_I();

                showMessage("Setting up outward items, please wait..");
                setTableItems_O();

                showMessage("Setting up lost items, please wait..");
                setTableItems_L();

                showMessage("Setting up outward items, please wait..");
                removeBlank();

                showMessage("Calculating total, please wait..");
                setTotals();

                // Only the first load waits; after a successful run, later calls to loadAll start
                // the worker with no delay.
                delay = 0;
                model.fireTableDataChanged();
            }
        };

        // A SwingWorker is a Runnable, so the scheduler simply starts it after delay milliseconds.
        // shutdown() only refuses new tasks; under the executor's default policy the already
        // scheduled worker still runs, and the thread ends after it.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableItems() {

        ts.clearRows();
        int slNo = 1;
        for (InvMaster inv : invList) {
           
            // Quantity and value cells start as empty strings, which removeBlank later reads as no
            // movement. The item id goes in column 0 for the id-matching passes.
            model.addRow(new Object[]{inv.getItemId(), String.valueOf(slNo),
                inv.getItemName(),
                String.valueOf(inv.getPacking()), "", "", "", "", "", ""});
            slNo++;
        }

    }

    /**
     * Compares every row with every inward voucher, so the cost grows with rows times vouchers.
     * When several vouchers share an item id, each later match overwrites the cells, so the last
     * one in the list is what shows.
     */
    private void setTableItems_I() {

        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, 0);
            for (InvVoucher vch : inList) {
                if (vch.getItemId() == itemId) {
                    // The quantity is shown as text built from the billed quantity and the
                    // voucher's unit value, and the value cell is formatted by Decimals.get3.
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 4);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 5);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Same id matching as setTableItems_I, but writes outward figures into columns 8 and 9.
     */
    private void setTableItems_O() {

        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, 0);
            for (InvVoucher vch : outList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 8);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 9);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Same id matching as setTableItems_I, but writes lost figures into columns 6 and 7.
     */
    private void setTableItems_L() {

        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, 0);
            for (InvVoucher vch : lostList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 6);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 7);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Walks from the last row down so that removing row i does not shift rows still to be checked.
     * A row stays when its inward (4), lost (6) or outward (8) quantity is non-empty. Serial numbers
     * are not renumbered afterwards.
     */
    private void removeBlank() {
        int startRow = table.getRowCount() - 1;
        for (int i = startRow; i >= 0; i--) {
            String inQ = ts.getString(i, 4);
            String lsQ = ts.getString(i, 6);
            String outQ = ts.getString(i, 8);

            if (inQ.isEmpty() && outQ.isEmpty() && lsQ.isEmpty()) {
                model.removeRow(i);
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Totals are summed from the three fetched lists, not from the table rows, so they count every
     * voucher returned even if its item id has no row. Amounts add up as BigDecimal, and case and
     * bottle counts as ints.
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
            inCase += vch.getQntyInUnit();
            inBtls += vch.getQntyInSubUnit();

        }

        for (InvVoucher vch : outList) {
            outAmount = outAmount.add(new BigDecimal(vch.getItemTotal()));
            outCase += vch.getQntyInUnit();
            outBtl += vch.getQntyInSubUnit();

        }

        for (InvVoucher vch : lostList) {
            lostAmount = lostAmount.add(new BigDecimal(vch.getItemTotal()));
            lostCase += vch.getQntyInUnit();
            lostBtl += vch.getQntyInSubUnit();

        }

        L_inValue.setText(Decimals.get2(inAmount));
        L_outvalue.setText(Decimals.get2(outAmount));
        L_lsValue.setText(Decimals.get2(lostAmount));

        // A zero count is left out of the label. Example: 3 cases and 0 bottles gives "3 CASE ", 0
        // cases and 5 bottles gives " 5 BTLS ", and both zero leave a single space.
        String strInC = inCase > 0 ? inCase + " CASE " : " ";
        String strInB = inBtls > 0 ? inBtls + " BTLS " : "";

        String strOutC = outCase > 0 ? outCase + " CASE " : " ";
        String strOutB = outBtl > 0 ? outBtl + " BTLS " : "";

        String strLostC = lostCase > 0 ? lostCase + " CASE " : " ";
        String strLostB = lostBtl > 0 ? lostBtl + " BTLS " : "";

        L_InQnty.setText(strInC + strInB);
        L_outQnty.setText(strOutC + strOutB);
        L_lsQnty.setText(strLostC + strLostB);
    }

    /**
     * Must run after setupTable, because it binds keys to the stored table and from-date picker.
     * ENTER opens the stock movement window for the selected row's item, reading the id from
     * column 0.
     */
    public void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusDuration(pkrF);
        wKey.setFocusOnTable(table);

        tKey.setENTER(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).OpenDown(new Stock_IO(id));

        });

    }

    public void print() {
        // Report parameters: a headline and the two picker dates as text. Each column heading is
        // also added as a key whose value is COLUMN_ followed by its index.
        Map<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "INWARD AND OUTWARD ITEM SUMMARY");
        hm.put("DATE_FROM", new DateTimes().getStrDate(pkrF.getDateInMillis()));
        hm.put("DATE_TO", new DateTimes().getStrDate(pkrT.getDateInMillis()));

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_inward_outward_item.jasper";
        Print_JTable preview = new Print_JTable("", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), preview);
    }

    public void exportToXL() {

        // Exports all ten columns in table order, including the item id in column 0, under these
        // fixed headings.
        String[] header = {"INV ID",
            "SL NO",
            "ITEM NAME",
            "PACKING",
            "INWARD QNTY ",
            "INWARD VALUE",
            "LOST QNTY",
            "LOST VALUE",
            "OUTWARD QNTY",
            "OUTWARD VALUE"};

        int[] columns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    ArrayList<InvVoucher> inList = new ArrayList<>();
    ArrayList<InvVoucher> outList = new ArrayList<>();
    ArrayList<InvVoucher> lostList = new ArrayList<>();
    ArrayList<InvMaster> invList = new ArrayList<>();

    BigDecimal inAmount;
    BigDecimal outAmount;
    BigDecimal lostAmount;

    int inCase;
    int inBtls;

    int outCase;
    int outBtl;

    int lostCase;
    int lostBtl;

    /**
     * Index 0 holds the from millis and index 1 the to millis, set by setupUI.
     */
    long duration[] = {0, 0};

    JXDatePicker pkrF, pkrT;
    JLabel L_InQnty, L_inValue, L_lsQnty, L_lsValue, L_outQnty, L_outvalue;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    InfoLayer infoLayer;
    /**
     * Wait before the first load's worker starts; done() resets it to 0.
     */
    long delay = 800;
}
