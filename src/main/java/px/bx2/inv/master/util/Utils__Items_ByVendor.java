/*
 * Shows inventory items with their vendor, prices and stock in a Swing table, and lets the user
 * reload, search, print, export and reassign each item's vendor. Each load fills the shared list
 * and hands it to PopulateTable, while detectAndUpdate rewrites every item's company from its last
 * purchase and then reloads. setupTable must run before any load, shortcut, print or export call,
 * because all of them read the table field. setupMsgLabel must run before detectAndUpdate, and the
 * shortcuts need the frame that only the one-argument constructor sets.
 */
package px.bx2.inv.master.util;

import app.utils.files.Table_To_Excel;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.master.InventoryList__VendorAnalysis;
import inventory.db.master.Inventory_Counter;
import inventory.db.stock.StockFactory;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.inv.stockio.ItemIO;
import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.inv.entr.Update_Company;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Items_ByVendor {

    /**
     * Leaves frame null, and frameShortCuts, TableShortcuts and print all pass that field on.
     */
    public Utils__Items_ByVendor() {

    }

    public Utils__Items_ByVendor(JInternalFrame frame) {
        this.frame = frame;
    }

    JLabel l_Message;
    JInternalFrame frame;

    /**
     * Stores the table that every other method uses, then aligns columns by the TCOL indexes, so
     * the table's column order must match those constants.
     */
    public void setupTable(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setupMsgLabel(JLabel l_Message) {
        this.l_Message = l_Message;
    }

    /**
     * Both loaders replace the list field with the query result and redraw the table; Load_Search
     * differs only in passing the search text to the query.
     */
    public void Load_All() {
        list = new InventoryList__VendorAnalysis().all();
        PopulateTable(list);
    }

    public void Load_Search(String search) {
        list = new InventoryList__VendorAnalysis().search(search);
        PopulateTable(list);
    }

    /**
     * For each item, looks up the vendor of its last purchase and saves it as the item's company,
     * writing progress such as "Updated 3 of 10" to the message label. The label then shows "::"
     * and the table is reloaded so the new vendors appear.
     */
    public void detectAndUpdate() {
        int rows = 0;
        ArrayList<InvMaster> invList = new InventoryListLoader().LoadAll();

        for (InvMaster inv : invList) {
            rows++;

            long party = getParty(inv.getItemId());
            new Inventory_Save().updateCompany(party, inv.getItemId());
            l_Message.setText("Updated " + rows + " of " + invList.size());
        }
        l_Message.setText("::");

        Load_All();
    }

    /**
     * Takes the ledger of the latest purchase voucher as the party, mapping ledger id 0 to 1, so
     * 42 stays 42 while 0 becomes 1.
     */
    private long getParty(long invId) {
        long partyId = 1;
        InvVoucher vch = new ItemIO().lastPurchase(invId).get();
        partyId = vch.getLedgerId();
        return partyId == 0 ? 1 : partyId;
    }

    JTable table;

    /**
     * F5 reloads the full list, and the table and search field are registered as focus targets.
     */
    public void frameShortCuts(JTextField tf_ItemSearch) {
        WinKeysAction act = new WinKeysAction(frame);
        act.setFocusOnTable(table);
        act.setFocusOnSearch(tf_ItemSearch);
        act.setF5(new OnWinKey() {
            @Override
            public void run() {
                Load_All();
            }
        });
    }

    /**
     * Plain Enter opens the company-update window for the selected row's id, and Ctrl+Enter opens
     * the item master in the frame's desktop pane. With no row selected, both get id 0 from
     * getColumn__Id.
     */
    public void TableShortcuts() {
        WindowOpener opener = new WindowOpener();
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                new WindowOpener(frame).OpenDown(new Update_Company(getColumn__Id()));
            }
        });
        tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
            @Override
            public void run() {
                opener.openDown(frame.getDesktopPane(), new Inventory_Master(getColumn__Id()));
            }
        });
    }

    public void InventoryCount(JLabel L_TotalCount) {
        Inventory_Counter counter = new Inventory_Counter();
        L_TotalCount.setText("" + counter.getTotalItems());
    }

    /**
     * Rows are cleared before the empty check, so an empty result leaves an empty table. Each row
     * follows the TCOL order, and MRP and selling price use two decimals, so 12.5 becomes "12.50".
     */
    public void PopulateTable(ArrayList<InvMaster> list) {
        new TableStyle(table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.isEmpty()) {
            return;
        }
        for (InvMaster item : list) {

            model.addRow(new Object[]{item.getId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getCompanyName(),
                df.format(item.getMRP()),
                df.format(item.getSellingPrice()),
                item.getStrStock(),});
        }
        model.fireTableDataChanged();
    }

    /**
     * Keys each column header to "COLUMN_" plus its index, so the header of column 2 maps to
     * "COLUMN_2" for the report template, then opens the preview inside the frame.
     */
    public void print() {
        Map<String, String> hm = new HashMap();
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/inv_items_by_vendor.jasper";
        Print_JTable PT = new Print_JTable("LIST OF ITEMS", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * Does nothing unless the user approves a directory, then writes table columns 0 through 7
     * under the header labels of the same position to an Item_List file there.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"ID", "CODE", "ITEM NAME", "PACKING", "VENDOR",
                "MRP", "PRICE", "STOCK"};

            int[] columns = {0, //"ID", 
                1, //"CODE", 
                2, //"ITEM NAME",
                3, //"PACKING", 
                4, //"VENDOR",
                5, //"MRP",
                6, //"PRICE",
                7 //"STOCK"
            };

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Item_List")
                    .setTable(table);
            toEx.export();
        }
    }

    /**
     * Returns 0 when the table has no rows or none is selected. Otherwise it parses the ID column
     * of the selected row.
     */
    private long getColumn__Id() {
        return (table.getRowCount() == 0 || table.getSelectedRow() < 0) ? 0 : Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
    }
    ArrayList<InvMaster> list = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    /**
     * Model column indexes shared by styling, PopulateTable and getColumn__Id; they must match the
     * order of the row array.
     */
    final static int TCOL_ID = 0;
    final static int TCOL_ITEM_CODE = 1;
    final static int TCOL_ITEM_NAME = 2;
    final static int TCOL_PACKING = 3;
    final static int TCOL_VENDOR = 4;

    final static int TCOL_MRP = 5;
    final static int TCOL_PRICE = 6;
    final static int TCOL_STOCK = 7;

}
