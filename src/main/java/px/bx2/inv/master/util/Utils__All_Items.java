/*
 * Lists inventory items with price and stock in a nine-column table, loading data on a background
 * thread, and binds keys that open item windows, delete an item, print or export. Both setupUI
 * methods must run before any load: the first stores the table, its model and style, the second
 * the search field, count label and MRP checkbox that done() and setTableItems read. Each load
 * method replaces the shared list field in the background and then calls setTableItems on the
 * event thread, which rebuilds the rows from that list. Row actions take the item id from column 0
 * of the selected row.
 */
package px.bx2.inv.master.util;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.stock.StockFactory;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;
import px.bx2.inv.entr.Change_OpeningStock;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.inv.entr.Price_n_Stock_Entry;
import px.bx2.inv.stock.ui.Stock_IO;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__All_Items {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel; 
    JCheckBox chkMRP;
    JTextField tf_ItemSearch;
    JLabel L_TotalItems;
    

    public Utils__All_Items() {

    }

    public Utils__All_Items(JInternalFrame frame) {
        this.frame = frame;
    }

    
    public void setupUI(JTable table) {
        this.table = table;
        // The model is cast to DefaultTableModel because setTableItems adds rows to it directly.
        tModel = (DefaultTableModel) table.getModel(); 
        
        // Kept in a field because setTableItems uses it to clear the rows before each refill.
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
 
        tStyle.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        tStyle.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER); 
        tStyle.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);
 
        tStyle.autoResize();

    }

    public void setupUI(JTextField tf_ItemSearch, JLabel L_TotalItems, JCheckBox chkMRP) {
        this.tf_ItemSearch = tf_ItemSearch;
        this.L_TotalItems = L_TotalItems;
        this.chkMRP = chkMRP;
    }

    public void loadAll() {

        // The list is loaded off the event thread. done() runs on the event thread, so the table
        // is filled there from the shared list field; a failed load says so and leaves the table.
        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InventoryListLoader().LoadAll();
                return null;
            }

            @Override
            protected void done() {
                // get() is called only to rethrow a failure from doInBackground; its result is
                // null.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                setTableItems();
                // Only a full load updates the count label; searches and filters leave the last
                // full count showing.
                L_TotalItems.setText(String.valueOf(list.size()));
            }
        };

        loader.execute();
    }

    public void Load_Search(String keyword) {
        // An empty keyword does nothing, so the table keeps the rows it had.
        if (keyword.isEmpty()) {
            return;
        }
        // Same background pattern as loadAll, except the count label is left unchanged.
        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InventoryListLoader().LoadSearch(keyword);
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
                setTableItems();
            }
        };

        loader.execute();
    }

    public void Load_ByGroup(long groupId) {
        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InventoryListLoader().LoadAllByGroup(groupId);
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
                setTableItems();
            }
        };

        loader.execute();
    }

    public void Load_ByCategory(long catId) {
        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InventoryListLoader().LoadAllByCategory(catId);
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
                setTableItems();
            }
        };

        loader.execute();
    }

    public void setActions() {

        // Registers the table and search field as focus targets for frame-level keys, and binds F5
        // to a full reload.
        WinKeysAction act = new WinKeysAction(frame);
        act.setFocusOnTable(table);
        act.setFocusOnSearch(tf_ItemSearch);

        act.setF5(() -> loadAll());

        TableKeysAction tKey = new TableKeysAction(table);
        // Each opener takes its id from getColumn__Id: Enter opens the stock window, Ctrl+Enter
        // the item editor, P the price and stock entry and O the opening stock window.
        tKey.setENTER(() -> new WindowOpener(frame).OpenDown(new Stock_IO(getColumn__Id())));
        tKey.runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, () -> new WindowOpener(frame).OpenDown(new Inventory_Master(getColumn__Id())));
        tKey.runOnKey(KeyEvent.VK_P, () -> new WindowOpener(frame).OpenDown(new Price_n_Stock_Entry(getColumn__Id())));

        tKey.runOnKey(KeyEvent.VK_O, () -> new WindowOpener(frame).OpenDown(new Change_OpeningStock(getColumn__Id())));

        tKey.runOnKey(KeyEvent.VK_DELETE, () -> {
            // The row is read before the confirm dialog, so the row deleted is the one selected
            // when Delete was pressed.
            int row = table.getSelectedRow();
            DefaultTableModel mdl = (DefaultTableModel) table.getModel();

            int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
            if (ans != JOptionPane.YES_OPTION) {
                return;
            }

            long itemId = Long.parseLong(table.getValueAt(row, TCOL_ID).toString());

            // The row leaves the model only when Inventory_Save reports success, otherwise the
            // table is unchanged. The shared list still holds the item until the next load.
            if (new Inventory_Save().delete(itemId)) {
                mdl.removeRow(row);
            }

        });

    }

    public void setTableItems() {
        // Rows are cleared before the empty check, so an empty result shows an empty table.
        tStyle.clearRows();  
        
        if(list.isEmpty()) return; 

        for (InvMaster item : list) {
         
            // Column 7 shows MRP while the checkbox is ticked and price with tax otherwise, both
            // through Decimals.get2; changing the checkbox only shows after the next call to this
            // method.
            tModel.addRow(new Object[]{
                item.getItemId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getSubUnitValue()),
                item.getGroupName(),
                item.getCategoryName(),
                chkMRP.isSelected() ? Decimals.get2(item.getMRP()) : Decimals.get2(item.getPriceWithTax()),
                item.getStrStock()
            });

        }
        tModel.fireTableDataChanged();

    }
    public void print(){
        Map<String, String> hm = new HashMap<>();

            hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
            hm.put("ADDRESS", CompanyData.getCompany().getAddress());
            hm.put("PAGE_TITTLE", "LIST OF ITEMS");

            // For each of the nine columns the header text becomes the key and COLUMN_n the value,
            // e.g. the header of column 2 maps to COLUMN_2; the bound 9 equals TCOL_STOCK + 1.
            for (int col = 0; col < 9; col++) {
                hm.put(table.getColumnName(col), "COLUMN_" + col);
            }
        String fileName = "info/print/inv_item_list.jasper";        

        Print_JTable PT = new Print_JTable("inv_item_list", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
     public void exportToXL() {        

            // All nine columns are exported under these headers, which follow the TCOL order.
            String[] header = {"ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "GROUP", "CATEGORY", "PRICE", "STOCK" };
            int[] columns = {0, 1, 2, 3, 4, 5, 6,7,8 };

            // The export is opened as its own window under the frame instead of writing a file
            // here.
            Table_XLSExport export = new Table_XLSExport(table, header, columns);            

            new WindowOpener(frame).OpenDown(export);
            
        
    }

    private long getColumn__Id() {
        // An empty table, or no selection, yields id 0 instead of reading a row.
        return table.getRowCount() == 0 || table.getSelectedRow() < 0 ? 0 : Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
    }

    StockFactory sf = new StockFactory();
    TableStyle tStyle;
    /**
     * Shared by the background loaders and setTableItems; each load replaces the whole list, and
     * the empty start lets setTableItems run before any load.
     */
    ArrayList<InvMaster> list = new ArrayList<>();
    long itemCount = 0;
    /**
     * Column indexes of the nine cells setTableItems adds to each row, in the same order.
     */
    static final int TCOL_ID = 0,
            TCOL_ITEM_CODE = 1,
            TCOL_ITEM_NAME = 2,
            TCOL_PACKING = 3,
            TCOL_UNIT_CONFIG = 4,
            TCOL_GROUP = 5,
            TCOL_CATEGORY = 6,
           
            TCOL_PRICE = 7,
            TCOL_STOCK = 8;

}
