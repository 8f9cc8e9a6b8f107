/*
 * Drives a proforma item-summary screen whose three setupUI overloads hand over the table and
 * search field, the date pickers and the total labels. All three must be called before loadByDate,
 * setShortcuts or print, since those read the stored components. loadByDate turns the picked range
 * into millisecond bounds, fetches the summary into sList, and fills the table and the total
 * labels from that same list. ENTER on a row opens the per-item window for the same range, and
 * print builds a Jasper parameter map from the labels and the column names.
 */
package px.bx2.pos.proforma.util;

import app.comp.db.CompanyData;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.ui.sale.Itemwise;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Prof_Item_Summary {

    JInternalFrame frame;
    JTable table;
    JXDatePicker dt_from, dt_to;
    DefaultTableModel model;
    JTextField TF_Search;

    JLabel L_Item;
    JLabel L_Qnty;
    JLabel L_Billed;
    JLabel L_BL;
    JLabel L_LPL;

    /**
     * Column positions in the table model; populateTable adds cells in exactly this order, so a
     * change here must be matched there and in the alignment calls.
     */
    private static final int tcol_id = 0;
    private static final int tcol_item_name = 1;
    private static final int tcol_packing = 2;
    private static final int tcol_invoice = 3;
    private static final int tcol_qnty = 4;
    private static final int tcol_bl = 5;
    private static final int tcol_lpl = 6;
    private static final int tcol_item_total = 7;
    private static final int tcol_vat = 8;
    private static final int tcol_exduty = 9;
    private static final int tcol_tpf = 10;
    private static final int tcol_amount = 11;

    public Utils__Prof_Item_Summary(JInternalFrame frame) {
        this.frame = frame;

    }

    public void setupUI(JTable pt_tbl_items, JTextField pt_tf_search) {

        this.table = pt_tbl_items;
        this.model = (DefaultTableModel) pt_tbl_items.getModel();
        this.TF_Search = pt_tf_search;
        TableStyle ts = new TableStyle(pt_tbl_items);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_invoice, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_bl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_lpl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vat, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_exduty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_tpf, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_amount, TableStyle.CELL_ALIGN_RIGHT);

        // The row filter is bound to key presses in the search field.
        TableRowFilter rf = new TableRowFilter(pt_tbl_items);
        rf.filterOnKeyPress(pt_tf_search);
    }

    public void setupUI(JXDatePicker pt_dt_from, JXDatePicker pt_dt_to, long f, long t) {
        this.dt_from = pt_dt_from;
        this.dt_to = pt_dt_to;
        // A positive millis value presets the picker; zero or less means no preset, so the from
        // picker falls back to ds.setFirstDateOfMonth and the to picker to ds.setDateToday.
        if (f > 0) {
            dt_from.setDateInMillis(f);
        } else {
            ds.setFirstDateOfMonth(pt_dt_from);
        }
        if (t> 0) {
            dt_to.setDateInMillis(t);
        } else {
            ds.setDateToday(pt_dt_to);
        }
        
        
    }

    public void setupUI(JLabel lb_item, JLabel lb_qnty, JLabel lb_billed, JLabel lb_bl, JLabel lb_lpl) {
        this.L_Item = lb_item;
        this.L_Qnty = lb_qnty;
        this.L_Billed = lb_billed;
        this.L_BL = lb_bl;
        this.L_LPL = lb_lpl;
    }

    public void loadByDate() {
        // The from date is taken at its first millisecond and the to date at its last, so both end
        // days are included in full.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // sList is replaced rather than appended to, so the table and totals cover only this
        // range.
        sList = new ItemSummaryList().getProformaSummary(f, t);
        populateTable();
        loadTotal();
    }

    public void loadTotal() {
        BigDecimal bl = new BigDecimal("0");
        BigDecimal lpl = new BigDecimal("0");

        BigDecimal amount = new BigDecimal("0");
        for (InvVoucher io : sList) {
            // Each value is rounded to its displayed precision before summing, so totals match the
            // table cells: BL values 1.2344 and 2.0006 add as 1.234 + 2.001 = 3.235.
            bl = bl.add(new BigDecimal(dff.format(io.getQntyBl())));
            lpl = lpl.add(new BigDecimal(dff.format(io.getQntyLpl())));
            amount = amount.add(new BigDecimal(df.format(io.getBilledAmount())));
        }
        // The item label shows the number of summary rows; the quantity label is blanked, and
        // print passes that empty text on as TOTAL_QNTY.
        L_Item.setText("" + sList.size());
        L_LPL.setText("" + lpl);
        L_BL.setText("" + bl);
        L_Billed.setText("" + amount);
        L_Qnty.setText("");
    }

    private void populateTable() {
        TableStyle ts = new TableStyle(table);
        // Old rows are cleared first so a reload does not stack a second copy of the list under
        // the first.
        ts.ClearRows();

        for (InvVoucher io : sList) {
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()),
                io.getItemName(),
                String.valueOf(io.getPacking()),
                String.valueOf(io.getInvoiceCount()),
                sf.getStockInString(io.getQntyBilledd(), io.getItemUnitValue()),
                dff.format(io.getQntyBl()),
                dff.format(io.getQntyLpl()),
                df.format(io.getItemTotal()),
                df.format(io.getVatAmount()),
                df.format(io.getAdvLavyAmount()),
                df.format(io.getFees()),
                df.format(io.getBilledAmount())
            });
        }

        model.fireTableDataChanged();
        // Selecting the first row gives the ENTER shortcut a row to act on right after loading; an
        // empty result leaves nothing selected.
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }

    }

    public void setShortcuts() {
        TableKeysAction tKey = new TableKeysAction(table);
        WinKeysAction wKey = new WinKeysAction(frame);

        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnSearch(TF_Search);
        wKey.setFocusOnTable(table);

        tKey.setENTER(() -> {
            // The item id is parsed back from the string that populateTable wrote into the tcol_id
            // column of the selected row.
            long itemId = Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
            long f = ds.getFirstMillisOfDay(dt_from);
            long t = ds.getLastMillisOfDay(dt_to);
            new WindowOpener(frame).OpenDown(new Itemwise(itemId, f, t));
        });
    }

    public void print() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "SOLD ITEM SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        hm.put("TOTAL_ITEM", "" + L_Item.getText());
        hm.put("TOTAL_QNTY", "" + L_Qnty.getText());
        hm.put("TOTAL_BL", "" + L_BL.getText());
        hm.put("TOTAL_LPL", "" + L_LPL.getText());
        hm.put("TOTAL_AMOUNT", "" + L_Billed.getText());

        // Only columns 0 to 7, id through item total, get a column-name to COLUMN_n entry; the
        // VAT, duty, fees and amount columns get none.
        for (int count = 0; count < 8; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/001_pos_item_summery.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * These field initializers run before the constructor body even though they sit at the end, so
     * sf, ds, df and dff are ready for every method.
     */
    StockFactory sf = new StockFactory();
    DateSetter ds = new DateSetter();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    ArrayList<InvVoucher> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();

}
