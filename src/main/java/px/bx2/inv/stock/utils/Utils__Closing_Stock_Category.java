/*
 * Builds a per-category closing-stock table from opening figures and stock movements up to the
 * date shown in the label. Both setupUI overloads must run before LoadAll, which uses the table
 * style and reads the date label. LoadAll fetches the opening list and the movement list on a
 * worker thread and stores them in the shared sList and ioList fields. Back on the event thread it
 * fills the rows, works out each row's closing stock, then drops the empty rows and formats the
 * rest as stock strings.
 */
package px.bx2.inv.stock.utils;

import app.utils.xtra.DateTimes;

import inventory.db.stock.StockFactory;
import inventory.model.StockIO;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.ClStock_CatSummary;
import px.beverage.db.models.InvStock;
import px.beverage.db.models.StrStocks;

import uistyle.table.style.TableStyle;

public class Utils__Closing_Stock_Category {

    ArrayList<InvStock> sList = new ArrayList<>();
    ArrayList<StockIO> ioList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    JLabel L_Date;
    JTextField TF_Search;
    DefaultTableModel model;
    TableStyle ts;

    StockFactory sf = new StockFactory();

    /**
     * These indexes must match the column order of the table's model; the ID and opening columns
     * are hidden but LoadClosingStock still reads them.
     */
    private static final int TCOL_ID = 0,
            TCOL_CATEGORY_NAME = 1,
            TCOL_PACKING = 2,
            TCOL_UNIT = 3,
            TCOL_ITEM_COUNT = 4,
            TCOL_OPENING_STOCK = 5,
            TCOL_CLOSING_STOCK = 6;

    public Utils__Closing_Stock_Category(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();

        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_OPENING_STOCK);

        ts.cellAlign(TCOL_ITEM_COUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(TCOL_UNIT, TableStyle.CELL_ALIGN_CENTER);

        ts.cellAlign(TCOL_CLOSING_STOCK, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void setupUI(JLabel L_Date) {
        this.L_Date = L_Date;
        // LoadAll passes this label's text to getLastMillis when it fetches movements, so the
        // label must be set before LoadAll runs.
        L_Date.setText(new DateTimes().getStrDate(System.currentTimeMillis()));
    }

    public void LoadAll() {
        ts.clearRows();
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The opening list and the movement list come from separate ClStock_CatSummary
                // instances, and both are replaced on every load.
                sList = new ClStock_CatSummary().getCatOpening();
                ioList = new ClStock_CatSummary().getCatIoList(
                        new DateTimes().getLastMillis(L_Date.getText()));
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any failure from doInBackground; on failure only the message is
                // shown, and the table stays empty because clearRows ran first.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // The order matters: LoadClosingStock reads the hidden ID and opening cells that
                // PopulateTable writes, and cleanUP reads the closing cell as an int before it
                // turns it into a string.
                PopulateTable();
                LoadClosingStock();
                cleanUP();
            }
        };
        worker.execute();
    }

    private void PopulateTable() {
        ts.ClearRows();
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {

            // Numbers are stored as strings and read back with ts.getInt; the closing cell starts
            // empty for LoadClosingStock to fill.
            model.addRow(new Object[]{
                String.valueOf(item.getItemCategoryId()),
                item.getItemCategoryName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getBtlPerCase()),
                String.valueOf(item.getItemCount()),
                String.valueOf(item.getOpeningStock()),
                ""});
        }

    }

    private void LoadClosingStock() {

        // Each row takes only the movements whose category, packing and unit all equal the row's
        // values.
        int rows = table.getRowCount();
        for (int i = 0; i < rows; i++) {
            long catId = ts.getLong(i, TCOL_ID);
            int size = ts.getInt(i, TCOL_PACKING);
            int unit = ts.getInt(i, TCOL_UNIT);
            int opening = ts.getInt(i, TCOL_OPENING_STOCK);
            int closing, inward = 0, outward = 0, lost = 0;

            for (StockIO io : ioList) {
                if (catId == io.getCategoryId()
                        && size == io.getPacking()
                        && unit == io.getItemUnitValue()) {
                    System.out.println("STock : " + io.getQntyShipped());
                    // Movement types other than "I", "O" and "TL" add to none of the totals.
                    if (io.getIoType().equals("I")) {
                        inward += io.getQntyShipped();
                    }
                    if (io.getIoType().equals("O")) {
                        outward += io.getQntyShipped();
                    }
                    if (io.getIoType().equals("TL")) {
                        lost += io.getQntyShipped();
                    }
                }
            }
            // For example, opening 100 with inward 50, outward 30 and lost 5 gives 100 + 50 - (30
            // + 5) = 115.
            closing = opening + inward - (outward + lost);
            table.setValueAt(closing, i, TCOL_CLOSING_STOCK);
        }
    }

    // Drops rows without closing stock and formats the rest as stock strings
    private void cleanUP() {
        try {
            int rows = table.getRowCount();
            // The loop walks from the last row up, so removeRow does not shift the rows still to
            // be visited.
            for (int i = rows - 1; i > -1; i--) {
                int closing = ts.getInt(i, TCOL_CLOSING_STOCK);
                int unit = ts.getInt(i, TCOL_UNIT);

                // Only a closing of exactly zero is removed; negative closing stock stays and is
                // formatted.
                if (closing == 0) {
                    model.removeRow(i);
                } else {
                    table.setValueAt(StrStocks.getStrStk(closing, unit), i, TCOL_CLOSING_STOCK);
                }
            }
            model.fireTableDataChanged();
        } catch (Exception e) {
            System.err.println("clen up error " + e.toString());
        }
    }

}
