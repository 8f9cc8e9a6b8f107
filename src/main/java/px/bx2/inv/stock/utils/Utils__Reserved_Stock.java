/*
 * Shows every stock item's closing stock next to the quantity held on proforma vouchers not yet
 * converted, and the reserved balance between them. setupUI(JTable, ...) prepares the table and
 * labels, and setupUI(JTextField, JCheckBox) supplies the checkbox that LoadAll reads and the
 * search field that setActions binds. LoadAll fetches the item and voucher lists on a worker
 * thread into sList and vList. On the event thread it fills and computes the rows and then the
 * totals. Rows are first written as plain integers so they can be matched and subtracted, and only
 * then formatted as stock strings.
 */
package px.bx2.inv.stock.utils;

import app.utils.files.Table_XLSExport;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;
import px.bx2.inv.entr.Inventory_Master;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Reserved_Stock {

    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItem, L_ClosingStock;
    JTextField tf_ItemSearch;
    JCheckBox cBox;
    DefaultTableModel model;
    TableStyle ts;

    public Utils__Reserved_Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JLabel L_TotalItem, JLabel L_ClosingStock) {
        this.table = table;
        this.L_TotalItem = L_TotalItem;
        this.L_ClosingStock = L_ClosingStock;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();

        // The ID column is hidden, but it is still read when matching vouchers and by getVal__Id.
        ts.HideColumn(tcol_id);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_piStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_resStk, TableStyle.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();
    }

    public void setupUI(JTextField tf_ItemSearch, JCheckBox cBox) {
        this.tf_ItemSearch = tf_ItemSearch;
        this.cBox = cBox;
    }

    public void LoadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The checkbox state is read from the worker thread and passed to loadAll.
                sList = new Stock_ListLoader().loadAll(cBox.isSelected());
                vList = new ItemSummaryList().getNonConvertedProformaItems();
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
                total();
            }
        };
        task.execute();

    }

    ArrayList<InvStock> sList;
    ArrayList<InvVoucher> vList;
    /**
     * tcol_conversion holds the item unit value, exported under "BTL/CASE"; tcol_piStk and
     * tcol_resStk are filled in the passes after the rows are added.
     */
    int tcol_id = 0,
            tcol_code = 1,
            tcol_name = 2,
            tcol_conversion = 3,
            tcol_packing = 4,
            tcol_category = 5,
            tcol_clStk = 6,
            tcol_piStk = 7,
            tcol_resStk = 8;

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    private void setTableItems() {
        ts.clearRows();
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // Proforma and reserved cells start as "0", so rows with no matching voucher still
            // read as 0 in the later passes.
            model.addRow(new Object[]{
                item.getInvId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getItemUnitValue()),
                String.valueOf(item.getPacking()),
                item.getItemCategoryName(),
                String.valueOf(item.getClosingStock()),
                "0",
                "0"
            });
        }
        model.fireTableDataChanged();

        // The passes below go over every row, so the search filter is lifted until they end
        RowFilter<? super TableModel, ? super Integer> filter = TableStyle.sorter(table).getRowFilter();
        TableStyle.sorter(table).setRowFilter(null);

        // Proforma quantities are held back from the closing stock as reserved
        for (int i = 0; i < table.getRowCount(); i++) {
            // A voucher matches on item ID, packing and unit value; if several match, the last one
            // overwrites the cells.
            long itemId = ts.getLong(i, tcol_id);
            int btls = ts.getInt(i, tcol_conversion);
            int packing = ts.getInt(i, tcol_packing);
            int qnty = ts.getInt(i, tcol_clStk);

            for (InvVoucher vch : vList) {
                if (vch.getItemId() == itemId
                    && vch.getPacking() == packing
                    && vch.getItemUnitValue() == btls) {
                    int piStock = vch.getQntyBilledd();
                    // For example, closing 100 with a voucher quantity of 30 writes 30 to proforma
                    // and 70 to reserved.
                    int rsStock = qnty - piStock;

                    table.setValueAt(String.valueOf(piStock), i, tcol_piStk);
                    table.setValueAt(String.valueOf(rsStock), i, tcol_resStk);
                }
            }
        }
        model.fireTableDataChanged();

        // This pass must follow the matching pass because it reads those cells as ints; it
        // recomputes reserved for every row, so unmatched rows show reserved equal to closing.
        for (int i = 0; i < table.getRowCount(); i++) {
            int btls = ts.getInt(i, tcol_conversion);

            int qnty = ts.getInt(i, tcol_clStk);
            int piqnty = ts.getInt(i, tcol_piStk);
            int rsqnty = qnty - piqnty;

            String CLOSING_STOCK = StrStocks.getStrStk(qnty, btls);
            String PROFORMA_STOCK = StrStocks.getStrStk(piqnty, btls);
            String RESERVED_STOCK = StrStocks.getStrStk(rsqnty, btls);

            table.setValueAt(CLOSING_STOCK, i, tcol_clStk);
            table.setValueAt(PROFORMA_STOCK, i, tcol_piStk);
            table.setValueAt(RESERVED_STOCK, i, tcol_resStk);
        }
        // Putting back the saved filter restores the search result the user had before the reload.
        TableStyle.sorter(table).setRowFilter(filter);

    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_ItemSearch);
        // F5 reloads the whole table; Ctrl+Enter opens Inventory_Master for the selected row's ID.
        wKey.setF5(() -> LoadAll());

        tKey.setCtrlENTER(() ->
            new WindowOpener(frame).OpenDown(new Inventory_Master(getVal__Id())));
        // Typing in the search field filters the rows through the table's row filter, which
        // setTableItems saves and restores.
        new TableRowFilter(table).filterOnKeyPress(tf_ItemSearch);

    }

    private void total() {
        // The count and total come from the full loaded list, not from the rows the search filter
        // leaves visible.
        int totalItem = sList.size();
        String totalStock = sf.getTotalClosingStock(sList);
        L_TotalItem.setText(totalItem + " Items");
        L_ClosingStock.setText(totalStock);

    }

    public void exportToXL() {
        String[] header = {
            "ITEM CODE",
            "ITEM NAME",
            "BTL/CASE",
            "PACKING",
            "CATEGORY",
            "CLOSING STOCK",
            "PROFORMA STOCK",
            "RESERVED STOCK"};

        // Column 0, the hidden ID, is left out, so the eight headers line up with columns 1 to 8.
        int[] columns = {1, 2, 3, 4, 5, 6, 7, 8};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);

        new WindowOpener(frame).OpenDown(export);

    }

    private long getVal__Id() {
        // The method returns 0 when the table is empty or no row is selected, and Inventory_Master
        // then gets 0 as its ID.
        return table.getRowCount() == 0 || table.getSelectedRow() < 0 ? 0
            : Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
    }

}
