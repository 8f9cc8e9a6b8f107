/*
 * Lists inventory items picked by their stock level, with opening, inward, outward, lost and
 * closing stock shown as formatted strings. setupUI must run before any load method, because the
 * loaders write into the model it stores. loadAll, loadZero and loadNegative hand a comparison to
 * Stock_ListLoader and show whatever it returns. loadFiltered instead loads every item and keeps
 * those whose closing stock, in whole cases, passes the chosen comparison. setCount fills the
 * three count labels from StockCounter, separately from the table, and exportToXL exports the
 * table as it stands.
 */
package px.bx2.inv.stock.utils;

import app.utils.files.Table_XLSExport;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Nagative_Stock {

    ArrayList<InvStock> sList = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    StockFactory sf = new StockFactory();

    /**
     * Column order shared by the model, the rows built in loadTable and loadFilteredTable, and the
     * export header.
     */
    static final int TCOL_ID = 0,
            TCOL_ITEM_NAME = 1,
            TCOL_PACKING = 2,
            TCOL_OPENING = 3,
            TCOL_INWARD = 4,
            TCOL_OUTWARD = 5,
            TCOL_LOST = 6,
            TCOL_CLOSING = 7;

    public Utils__Nagative_Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void loadAll() {
        // The three loaders differ only in the operator passed with 0: "<=" takes zero and
        // negative stock together, while loadZero uses "=" and loadNegative uses "<".
        sList = new Stock_ListLoader().loadZeroStock("<=", 0);
        loadTable();
    }

    public void loadZero() {
        sList = new Stock_ListLoader().loadZeroStock("=", 0);
        loadTable();
    }

    public void loadNegative() {
        sList = new Stock_ListLoader().loadZeroStock("<", 0);
        loadTable();
    }

    public void loadFiltered(String symbol, int stock) {
       // The loader is called with true, and all filtering then happens in loadFilteredTable.
       sList = new Stock_ListLoader().loadAll(true);
       loadFilteredTable(symbol, stock);
    }

    /**
     * The counts come straight from StockCounter, so they do not follow the rows currently shown
     * in the table.
     */
    public void setCount(JLabel total, JLabel zero, JLabel negative) {
        StockCounter counter = new StockCounter();
        int total_item = counter.getTotalItems();
        int zero_item = counter.getZeroStockCount();
        int negative_item = counter.getNegativeStockCount();

        total.setText(total_item + " Items");
        zero.setText(zero_item + " Items");
        negative.setText(negative_item + " Items");
    }

    public void loadTable() {
        // Rows are cleared on every call, so the table shows only the current sList; an empty list
        // leaves it blank.
        TableStyle ts = new TableStyle(table);
        ts.ClearRows();

        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {

            // Packing is shown as packing, a dot, then the unit value; for example, packing 750
            // with unit value 12 gives "750.12".
            model.addRow(new Object[]{item.getInvId(),
                item.getItemName(),
                item.getPacking() + "." + item.getItemUnitValue(),
                item.getStockInString(item.getOpeningStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getInwardStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getOutwardStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getLostStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getClosingStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit())
            });
        }
    }

    // Compares the closing stock in whole cases against the given value
    public void loadFilteredTable(String symbol, int stock) {
        TableStyle ts = new TableStyle(table);
        ts.ClearRows();

        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // The cast to int truncates toward zero: 30 units at 12 per case gives 2 cases, and -5
            // units gives 0 cases, so that item matches "=" with 0.
            double cases = item.getClosingStock() / item.getItemUnitValue();
            int closing = (int) cases;
            // A symbol other than "<", ">" or "=" adds no rows; these rows use the two-argument
            // getStockInString and show packing without the unit value.
            if (symbol.equals("<") && closing < stock) {
                System.out.println("Loading less than " + closing);
                model.addRow(new Object[]{item.getInvId(),
                    item.getItemName(),
                    item.getPacking(),
                    item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getClosingStock(), item.getItemUnitValue())
                });
            }
            if (symbol.equals(">") && closing > stock) {
                model.addRow(new Object[]{item.getInvId(),
                    item.getItemName(),
                    item.getPacking(),
                    item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getClosingStock(), item.getItemUnitValue())
                });
            }
            if (symbol.equals("=") && closing == stock) {
                model.addRow(new Object[]{item.getInvId(),
                    item.getItemName(),
                    item.getPacking(),
                    item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getClosingStock(), item.getItemUnitValue())
                });
            }
        }
    }

    public void exportToXL() {
        // The header covers all eight model columns, so the ID column is exported under the first
        // heading.
        String[] header = {"SL NO", "ITEM NAME", "PACKING", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSEING"};
        int[] columns = {0, 1, 2, 3, 4, 5, 6, 7};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        // The export object is opened through WindowOpener on this frame.
        new WindowOpener(frame).OpenDown(export);
    }

}
