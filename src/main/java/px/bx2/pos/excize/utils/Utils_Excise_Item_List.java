/*
 * Lists inventory items with their excise opening stock and opens an opening-stock entry window
 * for a selected item. Callers must call setTable and setUIs before loading, because both load
 * paths end in setTableItem and write the count to lTotal. LoadData and loadByCat each replace
 * invList in a background worker, then rebuild the rows and count on the event thread. LoadData
 * waits for the current delay first, and loadByCat starts at once.
 */
package px.bx2.pos.excize.utils;

import app.utils.xtra.DateTimes;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.models.InvMaster;
import px.beverage.posdb.excise.ExciseItem_Loader;
import px.bx2.pos.excize.entr.Excise_OpeningStock;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_Excise_Item_List {

    static final int COL_ID = 0;
    static final int COL_ITEM_NAME = 1;
    static final int COL_PACKING = 2;
    static final int COL_UNIT = 3;
    static final int COL_GROUP = 4;
    static final int COL_CATEGORY = 5;
    static final int COL_OPENING_STOCK = 6;
    static final int COL_OPENING_DATE = 7;

    /**
     * Wait before LoadData's worker starts. It is 800 ms for the first load and is set to 0 after
     * a successful load, so later reloads start immediately.
     */
    long delay = 800;
    ArrayList<InvMaster> invList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;
    JLabel lTotal;
    JTextField tf_Search;
    DateTimes dTime = new DateTimes();

    public Utils_Excise_Item_List(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
    }

    public void setUIs(JLabel lTotal, JTextField tf_Search) {
        this.lTotal = lTotal;
        this.tf_Search = tf_Search;
    }

    /**
     * A SwingWorker is a Runnable, so the scheduled executor calls its run after the delay, and
     * done still runs on the event thread. shutdown does not cancel the pending delayed task; it
     * only lets the executor's thread end once that task has run.
     */
    public void LoadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                invList = new ExciseItem_Loader().loadInventory();
                return null;
            }

            @Override
            protected void done() {
                // get rethrows any loader exception as an ExecutionException. The error dialog is
                // shown and the method returns, leaving the table, count and delay unchanged.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                setTableItem();
                lTotal.setText("" + invList.size());
                // The delay is reset only on success, so after a failed first load the next
                // LoadData call waits 800 ms again.
                delay = 0;
            }
        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(worker, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    /**
     * Same flow as LoadData but filtered by catId and without the delay, and it leaves delay
     * unchanged.
     */
    public void loadByCat(long catId) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                invList = new ExciseItem_Loader().getByCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                setTableItem();
                lTotal.setText("" + invList.size());
            }
        };
        worker.execute();
    }

    /**
     * Clears all rows, then adds one row per item in the order the loader returned them. The id is
     * written as a string in COL_ID, which the O key action reads back with tStyle.getLong.
     */
    private void setTableItem() {
        tStyle.clearRows();
        for (InvMaster item : invList) {
            model.addRow(new Object[]{
                String.valueOf(item.getItemId()), item.getItemName(), String.valueOf(item.getPacking()),
                item.getUnit(), item.getGroupName(), item.getCategoryName(), String.valueOf(item.getExciseOpeningStock()),
                dTime.getStrDate(item.getExciseOpeningDate())
            });
        }
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusOnTable(table);
        // Pressing O on the table opens an opening-stock window for the item id in the selected
        // row's hidden id column.
        tKey.setO(() -> {
            long itemId = tStyle.getLong(table.getSelectedRow(), COL_ID);
            new WindowOpener(frame).OpenDown(new Excise_OpeningStock(itemId));
        });
    }

}
