/*
 * Builds a stock statement for every inventory item in a Swing table for the picked date range.
 * loadAllItems fills one row per item from StockIO_StatementLoader, with the computed columns set
 * to "0". loadByDate then fills inward, outward and lost for the range, the opening stock from
 * movements before the start date, and the closing stock, and finally turns the quantities into
 * display strings and drops idle rows. setupUI must run before any loading, since every step reads
 * the table, model and style set there. The remaining methods add totals, filtering, shortcuts,
 * printing and spreadsheet export over the finished table.
 */
package inventory.hack.stock;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.InvStock;
import px.beverage.db.models.StrStocks;
import px.bx2.inv.stock.ui.Stock_IO;

import uiAction.table.TableKeys;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Inv__Statement__Summary {

    public Inv__Statement__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Keeps both pickers for later range reads and starts them at the application-wide duration,
     * taking element 0 as the start and element 1 as the end.
     */
    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;

        long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.tStyle = new TableStyle(table);
        this.tStyle.changeHeader();
        // Columns 0, 6 and 7 hold the item id, the unit value and the base opening quantity. The
        // calculations read them, but the user never sees them.
        this.tStyle.HideColumn(TCOL_ITEM_ID);
        this.tStyle.HideColumn(TCOL_ITEM_VALUE);
        this.tStyle.HideColumn(TCOL_ITEM_OPENING);

        this.tStyle.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_OP_VAL, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_IN_VAL, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_OUT_VAL, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_LOST_VAL, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.cellAlign(TCOL_CL_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        this.tStyle.autoResize();

        // Built once here and reused by loadByDate for its progress messages, so loadByDate needs
        // setupUI to have run first.
        infoLayer = new InfoLayer(frame, true).build("Please wait....");
    }

    /**
     * Clears the table and adds one row per item, with serial numbers starting at 1. The
     * ItemValueType set through setValueType is passed to the loader, so it must be set before
     * this call. An empty list leaves the table empty.
     */
    public void loadAllItems() {
        tStyle.clearRows();
        stockList = new StockIO_StatementLoader().loadItems(ItemValueType);
        if (stockList.isEmpty()) {
            return;
        }

        int slNo = 1;

        for (InvStock item : stockList) {

            // Columns 8 to 17 start as "0" so that LoadClosing and cleanUP can parse them as
            // numbers even for items that have no movement in the range.
            model.addRow(new Object[]{
                String.valueOf(item.getInvId()), //0
                String.valueOf(slNo), //1
                item.getItemName(), //2
                item.getItemCategoryName(), //3
                String.valueOf(item.getPacking()), //4
                String.valueOf(item.getBtlPerCase()), //5 unit
                Decimals.get2(item.getItemValue()), //6 value
                String.valueOf(item.getOpeningStock()), //7 item opening
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0" //8  to 17
            });
            slNo++;
        }
        model.fireTableDataChanged();
    }

    /**
     * Takes the start of the first picked day and the end of the last. The steps must run in this
     * order: LoadClosing reads the numeric opening, inward, outward and lost cells, and cleanUP
     * then overwrites those cells with display strings.
     */
    public void loadByDate() {
        long from = DatePkrs.getFirstMillis(pkrFrom);
        long to = DatePkrs.getLastMillis(pkrTo);

        // Every row is worked out, so the search filter is lifted until the steps end
        RowFilter<? super TableModel, ? super Integer> filter = TableStyle.sorter(table).getRowFilter();
        // Removing the filter makes the view rows cover every model row, so the loops by view
        // index reach all items. The saved filter is put back once cleanUP has finished.
        TableStyle.sorter(table).setRowFilter(null);
        infoLayer.setMessage("Loading items. Please wait...");
        System.out.println("From: " + from);
        System.out.println("To: " + to);
        ioList = new StockIO_StatementLoader().statementSummary(from, to);
        infoLayer.setMessage("Loading inward and outward. Please wait...");
        LoadIO();
        infoLayer.setMessage("Loading opening. Please wait...");
        LoadOpening(from);
        infoLayer.setMessage("Calculating closing stock. Please wait...");
        LoadClosing();
        infoLayer.setMessage("Cleaning up the report. Please wait...");
        cleanUP();
        TableStyle.sorter(table).setRowFilter(filter);
        infoLayer.hideLayer();
    }

    /**
     * Makes three passes over the rows, one each for the movement types "I", "O" and "TL". Each
     * pass writes the matching quantity and its value into that type's pair of columns. If the
     * list holds more than one entry of a type for the same item, the last one wins.
     */
    private void LoadIO() {
        int rowCount = table.getRowCount();

        //Set Inward
        for (int i = 0; i < rowCount; i++) {
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            double value = tStyle.getDouble(i, TCOL_ITEM_VALUE);

            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("I")) { //INWARD

                    table.setValueAt(String.valueOf(io.getQntySubUnit()), i, TCOL_INWARD);
                    // The value is the quantity times the hidden unit value, e.g. 12 units at 2.50
                    // give 30.
                    table.setValueAt(Decimals.get2(io.getQntySubUnit() * value), i, TCOL_IN_VAL);
                }
            }
        }

        for (int i = 0; i < rowCount; i++) {
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            double value = tStyle.getDouble(i, TCOL_ITEM_VALUE);

            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("O")) { //OUTWARD

                    table.setValueAt(String.valueOf(io.getQntySubUnit()), i, TCOL_OUTWARD);
                    table.setValueAt(Decimals.get2(io.getQntySubUnit() * value), i, TCOL_OUT_VAL);
                }
            }
        }

        for (int i = 0; i < rowCount; i++) {
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            double value = tStyle.getDouble(i, TCOL_ITEM_VALUE);

            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("TL")) { //LOST

                    table.setValueAt(String.valueOf(io.getQntySubUnit()), i, TCOL_LOST);
                    table.setValueAt(Decimals.get2(io.getQntySubUnit() * value), i, TCOL_LOST_VAL);
                }
            }
        }

        model.fireTableDataChanged();
    }

    /**
     * Fetches the movements up to the given millis and sums them per item by type. Each item's
     * base opening is then adjusted by those sums, giving the stock on hand when the range begins.
     */
    private void LoadOpening(long to) {
        ioOpening = new StockIO_StatementLoader().getOpeningList(to);

        int rows = table.getRowCount();
        BigDecimal val = BigDecimal.ZERO;

        for (int i = 0; i < rows; i++) {

            int t_in = 0;
            int t_out = 0;
            int t_lost = 0;

            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);

            int itemOpening = tStyle.getInt(i, TCOL_ITEM_OPENING);
            val = tStyle.getBigDecimal(i, TCOL_ITEM_VALUE);

            for (StockIO io : ioOpening) {
                if (io.getItemId() == itemId) {

                    if (io.getIoType().equals("I")) {
                        t_in = t_in + io.getQntySubUnit();
                    }

                    if (io.getIoType().equals("O")) {
                        t_out = t_out + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("TL")) {
                        t_lost = t_lost + io.getQntySubUnit();
                    }

                }
            }

            // For example, a base opening of 10 with 5 in, 3 out and 1 lost gives 10 + 5 - (3 + 1)
            // = 11.
            int openingStock = itemOpening + t_in - (t_out + t_lost); // openingstock
            // val is reloaded from the row's unit value on each pass before this multiply, so
            // values never carry over between rows. At 2.50 per unit, 11 units give 27.50.
            val = val.multiply(new BigDecimal(openingStock));

            table.setValueAt(String.valueOf(openingStock), i, TCOL_OPENING); // opening stok
            table.setValueAt(Decimals.get2(val), i, TCOL_OP_VAL); // value

        }

        model.fireTableDataChanged();
    }

    /**
     * Reads the opening, inward, outward and lost cells that the earlier steps wrote. Empty cells
     * count as 0.
     */
    private void LoadClosing() {

        int rows = table.getRowCount();
        BigDecimal val = BigDecimal.ZERO;
        for (int i = 0; i < rows; i++) {
            val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString()); // value
            int t_in = table.getValueAt(i, TCOL_INWARD).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString()); // inward, if empty then 0 else converted to integer
            int t_out = table.getValueAt(i, TCOL_OUTWARD).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_OUTWARD).toString()); // outward
            int t_lost = table.getValueAt(i, TCOL_LOST).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString()); // tLost
            int open = table.getValueAt(i, TCOL_OPENING).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString()); // opening

            // For example, an opening of 11 with 4 in, 2 out and 0 lost closes at 13. Times a unit
            // value of 2.50 that gives 32.50.
            int clStock = open + t_in - (t_out + t_lost);
            val = val.multiply(new BigDecimal(clStock));

            table.setValueAt(String.valueOf(clStock), i, TCOL_CLOSING);
            table.setValueAt(Decimals.get2(val), i, TCOL_CL_VALUE);
        }
        model.fireTableDataChanged();
    }

    /**
     * Adds up the opening and closing value columns over the rows in view and shows both sums in
     * "0.00" form. Each cell must parse as a BigDecimal, so this belongs after loadByDate or
     * loadAllItems, which leave numeric text in those columns.
     */
    public void loadTotal(JLabel L_OpValue, JLabel L_ClValue) {
        opValue = new BigDecimal("0");
        clValue = new BigDecimal("0");

        for (int i = 0; i < table.getRowCount(); i++) {
            String op = table.getValueAt(i, TCOL_OP_VAL).toString();
            String cl = table.getValueAt(i, TCOL_CL_VALUE).toString();
            opValue = opValue.add(new BigDecimal(op));
            clValue = clValue.add(new BigDecimal(cl));
        }
        L_OpValue.setText(df.format(opValue.doubleValue()));
        L_ClValue.setText(df.format(clValue.doubleValue()));
    }

    /**
     * Replaces each quantity with StrStocks.getStrStk text, using the row's unit column, and shows
     * a zero quantity as an empty cell. Any exception is printed, and the remaining rows are then
     * left unchanged.
     */
    private void cleanUP() {
        try {

            int rows = table.getRowCount();

            // Going from the last row to the first means removeRow never shifts a row that is
            // still to be visited.
            for (int i = rows - 1; i > -1; i--) {
                int unit = tStyle.getInt(i, TCOL_UNIT);
                int op = tStyle.getInt(i, TCOL_OPENING);
                int in = tStyle.getInt(i, TCOL_INWARD);
                int out = tStyle.getInt(i, TCOL_OUTWARD);
                int lost = tStyle.getInt(i, TCOL_LOST);
                int cl = tStyle.getInt(i, TCOL_CLOSING);

                // Adds up absolute values so that negative stock still keeps the row. For example,
                // an opening of -2 and a closing of -2 give a total of 4. Only rows where all five
                // quantities are zero get removed.
                int total = (op < 0 ? op * -1 : op) + (in < 0 ? in * -1 : in) + (out < 0 ? out * -1 : out) + (lost < 0 ? lost * -1 : lost) + (cl < 0 ? cl * -1 : cl);

                String opStock = op == 0 ? "" : StrStocks.getStrStk(op, unit);
                String inStock = in == 0 ? "" : StrStocks.getStrStk(in, unit);
                String outStock = out == 0 ? "" : StrStocks.getStrStk(out, unit);
                String lostStock = lost == 0 ? "" : StrStocks.getStrStk(lost, unit);
                // The closing quantity is always formatted, even when it is zero, unlike the other
                // four.
                String cloStock = StrStocks.getStrStk(cl, unit);

                table.setValueAt(opStock, i,TCOL_OPENING );
                table.setValueAt(inStock, i, TCOL_INWARD);
                table.setValueAt(outStock, i, TCOL_OUTWARD);
                table.setValueAt(lostStock, i, TCOL_LOST);
                table.setValueAt(cloStock, i, TCOL_CLOSING);

                if (total == 0) {
                    model.removeRow(i);
                }
            }
            model.fireTableDataChanged();
        } catch (Exception e) {
            System.err.println("clen up error " + e.toString());
        }

    }

    /**
     * Each key release other than the down arrow filters again on the whole field text, so typing
     * and deleting both take effect.
     */
    public void setTableFilter(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // The down arrow moves from the filter field into the table on its first row, if
                // any. Every other key reapplies the filter with the upper-cased text.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    if (table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                    }
                } else {
                    new TableRowFilter(table).filter(tf.getText().toUpperCase());
                }
            }

        });
    }

    /**
     * Enter on the table opens the movement window for the selected row's item. Ctrl+P prints from
     * both the table and the frame, and F3 puts focus back on the filter field.
     */
    public void setShortcuts(JTextField tf) {

        Action print = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Print();
            }
        };
        TableKeysAction tKey = new  TableKeysAction(table);
        tKey.setENTER(() -> {
            new WindowOpener(frame).OpenDown(new Stock_IO(getColumn__Id()));
           
        });

        new TableKeys(table)
                .setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(print);
      
        new WinKeys(frame)
                .setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(print);
        
        new WinKeys(frame)
                .setKey(KeyEvent.VK_F3, "F3")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        tf.grabFocus();
                    }
                });

    }

    /**
     * Registers only the Enter action that opens the movement window for the selected item.
     */
    public void setActions() {
             TableKeysAction tKey = new  TableKeysAction(table);
        tKey.setENTER(() -> {
            new WindowOpener(frame).OpenDown(new Stock_IO(getColumn__Id()));
           
        });
    }

    /**
     * Stored here and only passed to the loader in loadAllItems.
     */
    public void setValueType(int type) {
        this.ItemValueType = type;
    }

    /**
     * Saves the picker range as the app duration before the item window opens. Returns the hidden
     * item id of the selected row, or 0 when the table is empty or has no selection.
     */
    private long getColumn__Id() {
        Duration.setAppDuration(DatePkrs.getFirstMillis(pkrFrom), DatePkrs.getFirstMillis(pkrTo));
        return table.getRowCount() == 0 || table.getSelectedRow() < 0 ? 0 : Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString());
    }

    /**
     * Sends the date range as DATE_FROM and DATE_TO to the report at the given path. Each column
     * header is also mapped to a "COLUMN_" name plus its index, e.g. the header at column 8 maps
     * to "COLUMN_8".
     */
    public void Print() {

        Map<String, String> hm = new HashMap<>();

        hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/inv_inventory_statement.jasper";
        Print_JTable pt = new Print_JTable("Inventory Statement", fileName, hm, table);

        new WindowOpener(frame).OpenDown(pt);
    }

    /**
     * headers and columns are paired by position, so both arrays must keep the same length and
     * order. The hidden id, unit value and base opening columns are left out.
     */
    public void exportToXL() {
        String[] headers = {
            "SL NO",
            "ITEM NAME",
            "CATEGORY",
            "PACKING",
            "UNIT",
            "OPENING STOCK",
            "OPENING VALUE",
            "INWARD STOCK",
            "INWARD VALUE",
            "LOST STOCK",
            "LOST VALUE",
            "OUTWARD STOCK",
            "OUTWARD VALUE",
            "CLOSING STOCK",
            "CLOSING VALUE"
        };

        int[] columns = {
            TCOL_SL_NO,
            TCOL_ITEM_NAME,
            TCOL_CATEGORY,
            TCOL_PACKING,
            TCOL_UNIT,
            TCOL_OPENING,
            TCOL_OP_VAL,
            TCOL_INWARD,
            TCOL_IN_VAL,
            TCOL_LOST,
            TCOL_LOST_VAL,
            TCOL_OUTWARD,
            TCOL_OUT_VAL,
            TCOL_CLOSING,
            TCOL_CL_VALUE,};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * Used only for the total labels in loadTotal.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    /**
     * stockList is replaced by each loadAllItems call. ioList and ioOpening are replaced on each
     * loadByDate.
     */
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<StockIO> ioList = new ArrayList<>();
    ArrayList<StockIO> ioOpening = new ArrayList<>();

    JXDatePicker pkrFrom, pkrTo;
    JInternalFrame frame;
    InfoLayer infoLayer;

    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;

    BigDecimal opValue;
    BigDecimal clValue;

    /**
     * Model column indexes. They must match the column order of the table passed to setupUI and
     * the array order built in loadAllItems.
     */
    private static final int TCOL_ITEM_ID = 0;
    private static final int TCOL_SL_NO = 1;
    private static final int TCOL_ITEM_NAME = 2;
    private static final int TCOL_CATEGORY = 3;
    private static final int TCOL_PACKING = 4;
    private static final int TCOL_UNIT = 5;
    private static final int TCOL_ITEM_VALUE = 6;
    private static final int TCOL_ITEM_OPENING = 7;
    private static final int TCOL_OPENING = 8;
    private static final int TCOL_OP_VAL = 9;
    private static final int TCOL_INWARD = 10;
    private static final int TCOL_IN_VAL = 11;
    private static final int TCOL_OUTWARD = 12;
    private static final int TCOL_OUT_VAL = 13;
    private static final int TCOL_LOST = 14;
    private static final int TCOL_LOST_VAL = 15;
    private static final int TCOL_CLOSING = 16;
    private static final int TCOL_CL_VALUE = 17;

    private int ItemValueType = 0;

}
