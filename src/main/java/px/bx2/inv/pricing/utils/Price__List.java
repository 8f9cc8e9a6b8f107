/*
 * Lists inventory items with a per-unit price breakdown (MRP, cost, price, duty and fee parts,
 * purchase and sale price) in a Swing table, with printing, spreadsheet export and shortcuts to
 * edit a selected item. setupUI must run first, because it stores the table, search field, count
 * label and TableStyle that PopulateTable and setActions read. Each Load_ method fetches the items
 * with a different filter and hands the list to PopulateTable, which replaces the table contents.
 * Both print and export work from whatever the table currently shows.
 */
package px.bx2.inv.pricing.utils;

import app.utils.files.Table_XLSExport;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.inv.entr.Price_n_Stock_Entry;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Price__List {

    /**
     * The frame is the parent of every window this class opens and the target of the window
     * shortcuts.
     */
    public Price__List(JInternalFrame frame) {
        this.frame = frame;

    }

    /**
     * Aligns packing centered and the numeric columns right by the TCOL indexes, then clears any
     * rows already in the model.
     */
    public void setupUI(JTable table, JTextField tf_Search, JLabel l_ItemCount) {
        this.table = table;
        this.tf_Search = tf_Search;
        this.l_ItemCount = l_ItemCount;
        this.ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_BTL_CASE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_COST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV_LAVY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LIT_FEE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_RLF, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PURCHASE_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_SALE_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.clearRows();
        ts.autoResize();

    }

    /**
     * The four loaders differ only in their filter: none, search text, group id or category id.
     */
    public void Load_All() {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadAll();
        PopulateTable(list);
    }

    public void Load_Search(String search) {

        ArrayList<InvMaster> list = new InventoryListLoader().LoadSearch(search);
        PopulateTable(list);
    }

    public void Load_ByGroup(long groupId) {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadAllByGroup(groupId);
        PopulateTable(list);
    }

    public void Load_ByCategory(long catId) {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadAllByCategory(catId);
        PopulateTable(list);
    }

    /**
     * Clears the rows and sets the count label to the list size, so an empty list shows 0 and an
     * empty table. Each row holds sixteen values in TCOL order. The id is stored as text and money
     * values use two decimals, so 7 becomes "7.00".
     */
    private void PopulateTable(ArrayList<InvMaster> list) {

        ts.clearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        l_ItemCount.setText("" + list.size());
        for (InvMaster price : list) {

            model.addRow(new Object[]{String.valueOf(price.getId()),
                price.getItemCode(),
                price.getCategoryName(),
                price.getItemName(),
                String.valueOf(price.getPacking()),
                String.valueOf(price.getSubUnitValue()),
                df.format(price.getMRP()),
                df.format(price.getCostWithoutTax()),
                df.format(price.getPriceWithoutTax()),
                df.format(price.getAdvLavyInUnit()),
                df.format(price.getFeesInUnit()),
                df.format(price.getVatInUnit()),
                df.format(price.getLitFeesInUnit()),
                df.format(price.getRlfInUnit()),
                df.format(price.getCostWithTax()),
                df.format(price.getPriceWithTax()),});

        }

    }

    /**
     * Enter opens the price and stock entry and Ctrl+Enter opens the item master, each for the id
     * read back as a long from the id column of the selected row.
     */
    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setFocusOnTable(table);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            long itemId = ts.getLong(table.getSelectedRow(), TCOL_INV_ID);
            new WindowOpener(frame).Open(new Price_n_Stock_Entry(itemId));
        });
        tKey.setCtrlENTER(() -> {
            long itemId = ts.getLong(table.getSelectedRow(), TCOL_INV_ID);
            new WindowOpener(frame).Open(new Inventory_Master(itemId));
        });

    }

    /**
     * Keys each column header to "COLUMN_" plus its index, so the header of column 6 maps to
     * "COLUMN_6" for the report template, shown in the frame under the title "SALE REPORT".
     */
    public void print() {

        Map<String, String> hm = new HashMap();
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_price_list.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * header and columns are paired by position, so "EXCISE DUTY" at index 9 names the
     * TCOL_ADV_LAVY column. Both arrays must keep the same length and order. The export runs in
     * its own window opened inside the frame.
     */
    public void exportToXL() {

        String[] header = {"ID",
            "ITEM CODE",
            "CATEGORY NAME",
            "ITEM NAME",
            "PACKING",
            "BTL PAR CASE",
            "MRP",
            "COST",
            "PRODUCT VALUE",
            "EXCISE DUTY",
            "TP/IP FEES",
            "VAT", "LIT FEE",
            "RLF", "PURCHASE PRICE",
            "SELL PRICE"};

        int[] columns = {TCOL_INV_ID,
            TCOL_INV_CODE,
            TCOL_ITEM_CATEGORY,
            TCOL_ITEM_NAME,
            TCOL_PACKING,
            TCOL_BTL_CASE,
            TCOL_MRP,
            TCOL_COST,
            TCOL_PRICE,
            TCOL_ADV_LAVY,
            TCOL_FEES,
            TCOL_VAT,
            TCOL_LIT_FEE, TCOL_RLF, TCOL_PURCHASE_PRICE, TCOL_SALE_PRICE};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;

    JTable table;
    JTextField tf_Search;
    JLabel l_ItemCount;
    TableStyle ts;

    /**
     * Column indexes that follow the order of values added in PopulateTable and are used for
     * alignment, export and reading the selected id.
     */
    int TCOL_INV_ID = 0;
    int TCOL_INV_CODE = 1;
    int TCOL_ITEM_CATEGORY = 2;
    int TCOL_ITEM_NAME = 3;
    int TCOL_PACKING = 4;
    int TCOL_BTL_CASE = 5;
    int TCOL_MRP = 6;
    int TCOL_COST = 7;
    int TCOL_PRICE = 8;
    int TCOL_ADV_LAVY = 9;
    int TCOL_FEES = 10;
    int TCOL_VAT = 11;
    int TCOL_LIT_FEE = 12;
    int TCOL_RLF = 13;
    int TCOL_PURCHASE_PRICE = 14;
    int TCOL_SALE_PRICE = 15;

}
