/*
 * Builds a per-item summary of inward, lost and outward stock for one category, packing and
 * bottles-per-case combination over a date range chosen in two pickers. The summary is shown in a
 * caller-supplied JTable, with totals in labels. Callers hand over the widgets through setupTable
 * and both setupUI overloads before loadAll, because loading reads the pickers, the TableStyle and
 * the labels. loadAll fetches the category and four lists off the event thread, then fills one row
 * per item, writes movement quantities and values into their column pairs, drops rows with no
 * movement and sums the totals. The finished table can open a per-item window on Enter, be printed
 * or be exported to a spreadsheet.
 */
package px.bx2.inv.stockio.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.master.CategoryLoader;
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

import px.beverage.db.models.InvCategory;
import px.beverage.db.models.InvMaster;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.stockio.InvStockIO;
import px.bx2.inv.stock.ui.Stock_IO;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__IO_ItemList_CategoryWise {
    /**
     * Only stores the selection and builds the wait overlay; nothing is loaded until loadAll runs.
     */
    public Utils__IO_ItemList_CategoryWise(JInternalFrame frame, long categoryID, int packing, int unit) {
        this.frame = frame;
        this.categoryID = categoryID;
        this.packing = packing;
        this.unit = unit;
        initInfo();
    }

    private void initInfo() {
        infoLayer = new InfoLayer(frame, true).build("Please wait..");
    }

    /**
     * Posts the text to the event thread, so both the background worker and done() can call it.
     */
    private void showMessage(String msg) {
        SwingUtilities.invokeLater(() -> {
            infoLayer.setMessage(msg);
        });
    }

    /**
     * Reads category, which stays null until loadAll's background step has fetched it; loadAll
     * calls this only after that step succeeds.
     */
    public void setupCategoryName() {
        L_itemName.setText("CATEGORY NAME : " + category.getCategoryName() + " || PACKING : " + packing + "ML || BTL PER CASE : " + unit);
    }

    /**
     * The column layout used throughout is: 0 hidden item id, 1 serial number, 2 name, 3 packing,
     * then quantity and value pairs for inward (4, 5), lost (6, 7) and outward (8, 9). This must
     * run before loadAll, which uses ts and model.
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

    /**
     * Seeds both pickers from Duration.getAppDuration, whose first element sets the from picker
     * and second element sets the to picker.
     */
    public void setupUI(JXDatePicker pkrF, JXDatePicker pkrT) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
        duration = Duration.getAppDuration();
        pkrF.setDateInMillis(duration[0]);
        pkrT.setDateInMillis(duration[1]);
    }

    public void setupUI(JLabel L_InQnty, JLabel L_inValue, JLabel L_lsQnty, JLabel L_lsValue, JLabel L_outQnty, JLabel L_outvalue, JLabel L_itemName) {
        this.L_InQnty = L_InQnty;
        this.L_inValue = L_inValue;
        this.L_lsQnty = L_lsQnty;
        this.L_lsValue = L_lsValue;
        this.L_outQnty = L_outQnty;
        this.L_outvalue = L_outvalue;
        this.L_itemName = L_itemName;

    }

    /**
     * Runs in two phases: doInBackground fetches on a scheduler thread, and done fills the table
     * on the event thread. The lists are replaced wholesale on each run, and get() in done both
     * rethrows a failed fetch and makes the worker's assignments visible to the event thread.
     */
    public void loadAll() {
        ts.clearRows();
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                category = new CategoryLoader().getCategoryById(categoryID);
                // The bounds are read from the pickers at load time, so a changed picker takes
                // effect on the next loadAll.
                long f = DatePkrs.getFirstMillis(pkrF);
                long t = DatePkrs.getLastMillis(pkrT);
                showMessage("Loading items, please wait..");
                invList = new InvStockIO().getItemByCatIdPackingUnit(categoryID, packing, unit);
                showMessage("Loading outward, please wait..");
                inList = new InvStockIO().getInwardByItem(f, t, categoryID, packing, unit);
                showMessage("Loading inward, please wait..");
                outList = new InvStockIO().getOutwardByItem(f, t, categoryID, packing, unit);
                showMessage("Loading lost, please wait..");
                lostList = new InvStockIO().getLostByItem(f, t, categoryID, packing, unit);
                return null;
            }

            @Override
            protected void done() {
                // A failed fetch shows a dialog and returns before any filling, leaving the rows
                // that were cleared at the start of loadAll.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // Order matters: setTableItems creates the rows that the three fill passes match
                // by item id, and removeBlank must follow all three so that a row with only lost
                // or only outward movement is kept.
                setupCategoryName();
                showMessage("Setting up items, please wait..");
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
                // Only the first successful load waits the initial 800 ms; later calls start at
                // once, while a failed load returns above and keeps its delay.
                delay = 0;
                model.fireTableDataChanged();

            }
        };
        // A SwingWorker is a Runnable, so the scheduler thread itself runs doInBackground after
        // the delay, and done is then posted to the event thread. shutdown does not cancel the
        // pending task, because a ScheduledThreadPoolExecutor by default still runs delayed tasks
        // after shutdown, and its thread ends once the task finishes.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(worker, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    /**
     * Movement cells start as empty strings; removeBlank treats a row whose three quantity cells
     * are still empty as having no movement.
     */
    private void setTableItems() {
        ts.clearRows();
        int slNo = 1;
        for (InvMaster inv : invList) {
            model.addRow(new Object[]{
                    inv.getItemId(),
                    String.valueOf(slNo),
                    inv.getItemName(),
                    String.valueOf(inv.getPacking()),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
            });
            slNo++;
        }
    }

    /**
     * For each row, scans the whole inward list for the item id read from hidden column 0. When
     * several vouchers match, the last one in the list overwrites the earlier ones. The cost is
     * rows times vouchers.
     */
    private void setTableItems_I() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, 0);
            for (InvVoucher vch : inList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), unit), i, 4);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 5);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Uses the same matching as the inward pass, writing outward quantity and value into columns 8
     * and 9.
     */
    private void setTableItems_O() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, 0);
            for (InvVoucher vch : outList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), unit), i, 8);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 9);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Lost movement goes into the middle pair, columns 6 and 7, matching the order of the export
     * header.
     */
    private void setTableItems_L() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, 0);
            for (InvVoucher vch : lostList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), unit), i, 6);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 7);
                }
            }
        }
        model.fireTableDataChanged();
    }

    // Drops items that have no inward, lost or outward quantity
    private void removeBlank() {
        // Walks from the last row upward so a removal only shifts rows already checked. For
        // example, with rows 0 to 3, removing row 1 moves old row 2 down to index 1, but row 2 was
        // already checked and row 0 is unaffected.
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
     * Totals are summed from the three voucher lists directly, not from the table rows, and are
     * reset first so that repeated loads do not accumulate.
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

        // A zero case count yields a single space and a zero bottle count yields nothing. For
        // example, 3 cases and 0 bottles gives "3 CASE ", 0 cases and 5 bottles gives " 5 BTLS ",
        // and both zero leaves a single space.
        String strInC = (inCase > 0) ? inCase + " CASE " : " ";
        String strInB = (inBtls > 0) ? inBtls + " BTLS " : "";
        String strOutC = (outCase > 0) ? outCase + " CASE " : " ";
        String strOutB = (outBtl > 0) ? outBtl + " BTLS " : "";
        String strLostC = (lostCase > 0) ? lostCase + " CASE " : " ";
        String strLostB = (lostBtl > 0) ? lostBtl + " BTLS " : "";

        L_InQnty.setText(strInC + strInB);
        L_outQnty.setText(strOutC + strOutB);
        L_lsQnty.setText(strLostC + strLostB);
    }

    /**
     * Enter on the table opens a Stock_IO window for the item id held in hidden column 0 of the
     * selected row. setupTable and the picker setupUI must run first, because this uses table and
     * pkrF.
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

    /**
     * The report parameters map each table column name to a COLUMN_n key for the jasper template;
     * the dates are the pickers' raw values, formatted by DateTimes.
     */
    public void print() {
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
        String[] header = new String[]{"INV ID", "SL NO", "ITEM NAME", "PACKING", "INWARD QNTY ", "INWARD VALUE",
            "LOST QNTY", "LOST VALUE", "OUTWARD QNTY", "OUTWARD VALUE"};
        // All ten columns are exported, including the hidden item id at index 0, in the same order
        // as the header array.
        int[] columns = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }



    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    /**
     * These start empty so the fill and total passes find nothing before the first load; each
     * loadAll replaces them.
     */
    ArrayList<InvVoucher> inList = new ArrayList<>();
    ArrayList<InvVoucher> outList = new ArrayList<>();
    ArrayList<InvVoucher> lostList = new ArrayList<>();
    ArrayList<InvMaster> invList = new ArrayList<>();

    InvCategory category;

    BigDecimal inAmount;
    BigDecimal outAmount;
    BigDecimal lostAmount;
    int inCase;
    int inBtls;
    int outCase;
    int outBtl;
    int lostCase;
    int lostBtl;
    long categoryID = 0;
    int packing = 0;
    int unit = 0;
    long[] duration = new long[]{0, 0};
    JXDatePicker pkrF;
    JXDatePicker pkrT;
    JLabel L_InQnty;
    JLabel L_inValue;
    JLabel L_lsQnty;
    JLabel L_lsValue;
    JLabel L_outQnty;
    JLabel L_outvalue;
    JLabel L_itemName;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    InfoLayer infoLayer;
    /**
     * Initial wait in milliseconds before the first background fetch; loadAll sets it to 0 after a
     * successful load.
     */
    long delay = 800;

}
