/*
 * Lists every sales voucher in a chosen date range in a Swing table, one row each, and shows the
 * range totals in labels. The owning frame passes in the table, the two date pickers and the
 * labels through the setters. These setters must run before loadData, because loadData reads the
 * pickers and its completion step writes the table model and the labels. The query runs on a
 * background thread into the shared list field; rows, totals and key bindings are then built from
 * that list on the event thread. Enter opens the selected voucher, Ctrl+P opens a print preview,
 * and exportToXL sends chosen columns to a spreadsheet export window.
 */
package px.bx2.pos.sale.util;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;
import px.bx2.pos.entr.ui.Sales;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_Sale_DateWiseVatDetails {

    JInternalFrame frame;
    JTable table;
    TableStyle tStyle;
    JXDatePicker pkrFrom;
    JXDatePicker pkrTo;
    DefaultTableModel model;
    JLabel L_InvoiceCount;
    JLabel L_ItemTotal;
    JLabel L_IpTpFee;
    JLabel L_ExciseDuty;
    JLabel L_Vat;
    JLabel L_TCS;
    JLabel L_Rlf;
    JLabel L_LitFee;

    public Utils_Sale_DateWiseVatDetails(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The cast means the table must carry a DefaultTableModel, or a ClassCastException is thrown
     * here. The id and ledger id columns are hidden from view, and the visible amount columns are
     * right aligned.
     */
    public void setTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.tStyle = new TableStyle(table);

        tStyle.changeHeader();
        tStyle.HideColumn(TCOL_ID);
        tStyle.HideColumn(TCOL_LEDGER_ID);
        tStyle.cellAlign(TCOL_SlNO,         TableStyle.CELL_ALIGN_CENTER);
        tStyle.cellAlign(TCOL_ITEM_TOTAL,   TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_IP_TP_FEE,    TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_LIT_FEE,      TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_EXCISE_DUTY,  TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TOTAL,        TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_VAT,          TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_DEPOSITED,    TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_VAT_CH_NO,    TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_VAT_CH_DATE,  TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TCS,          TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_RLF,          TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_EX_ST,        TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    /**
     * Seeds both pickers from the shared duration array, index 0 as the start and index 1 as the
     * end, so a range stored through Duration beforehand becomes this report's initial range.
     */
    public void setDatePrk(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        long duration[] = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);

    }

    public void setLabel(JLabel L_InvoiceCount, JLabel L_ItemTotal, JLabel L_IpTpFee, JLabel L_ExciseDuty, JLabel L_Vat, JLabel L_TCS, JLabel L_Rlf, JLabel L_LitFee) {
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_ItemTotal = L_ItemTotal;
        this.L_IpTpFee = L_IpTpFee;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_Vat = L_Vat;
        this.L_TCS = L_TCS;
        this.L_Rlf = L_Rlf;
        this.L_LitFee = L_LitFee;
    }

    /**
     * Returns at once; the query and all table and label updates happen later through the worker.
     */
    public void loadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                    // Widens the range to whole days, from the first millisecond of the start date
                    // to the last millisecond of the end date, so vouchers at any hour of either
                    // boundary day are included.
                    long f = ds.getFirstMillisOfDay(pkrFrom);
                    long t = ds.getLastMillisOfDay(pkrTo);
                    // Replaces the list field rather than adding to it, so each load shows only
                    // the vouchers of its own range.
                    list = new Sales_MonthlySummary().loadByDate(f, t);
                    return null;
            }

            @Override
            protected void done() {
                // get() rethrows a failure from the background query wrapped in
                // ExecutionException; a dialog then shows it and the table, totals and bindings
                // are left as they were.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // done() runs on the event thread after the query ends; rows come first, then the
                // label totals, then the key bindings.
                setTableRow();
                setTotal();
                setAction();
            }
        };
        worker.execute();
    }

    /**
     * Clearing first keeps a reload from appending to old rows, and an empty result leaves the
     * table empty; serial numbers start at 1 and follow the list order.
     */
    private void setTableRow() {
        tStyle.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        int slNo = 1;
        for (InvVoucherMaster item : list) {

            // Values go in TCOL order, with order number and date in the permit columns and weight
            // in the quantity column. Total is item total + fees + lit fee + adv levy: 1000 + 50 +
            // 10 + 40 gives "1100.00". The last column is VAT minus VAT paid: 120 - 100 gives
            // "20.00".
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                String.valueOf(slNo),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getOrderNo(),
                item.getOrderDate(),
                String.valueOf(item.getLedgerId()),
                item.getLedgerName(),
                item.getWeight(),
                df.format(item.getItemTotal()),
                df.format(item.getFees()),
                df.format(item.getLitFee()),
                df.format(item.getAdvLevy()),
                df.format(item.getItemTotal()+item.getFees()+item.getLitFee()+item.getAdvLevy()),
                df.format(item.getVat()),
                df.format(item.getVatPaid()),
                item.getVatChallanNo(),
                item.getVatChallanDate(),
                df.format(item.getTcs()),
                df.format(item.getRlFee()),
                df.format(item.getVat()-item.getVatPaid()),
            });
            slNo++;
        }
    }

    /**
     * Totals are computed by Datewise__MasterTotal from the same list, not read back from the
     * table cells, and its getters supply the label text directly.
     */
    private void setTotal() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();

        L_InvoiceCount.setText(t.getTotalRow() + "");
        L_ItemTotal.setText(t.getItemTotal());
        L_IpTpFee.setText(t.getFees());
        L_ExciseDuty.setText(t.getAdvLavy());
        L_Vat.setText(t.getVat());
        L_TCS.setText(t.getTcs());
        L_Rlf.setText(t.getRlfee());
        L_LitFee.setText(t.getLf());
    }

    /**
     * Focus for the duration goes to the start picker, and Enter and Ctrl+P are bound to the
     * opening and printing actions below.
     */
    private void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);

        tKey.setENTER( () -> {
            // The voucher id is read from the hidden id column of the selected row and parsed as a
            // long to open that sale.
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
            new WindowOpener(frame).OpenDown(new Sales(id));
        });

        wKey.setCtrlP(() -> print());
    }

    /**
     * Passes both dates as text, plus a map from each column's header name to "COLUMN_" and its
     * position (the second column maps to "COLUMN_1"), together with the table to Print_JTable.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/pos_vat_details.jasper";
        Print_JTable PT = new Print_JTable("SALE VAT DETAILS", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * Headers and column indices are paired by position, so both arrays must keep the same length
     * and order. The id, permit number, permit date and ledger id columns are left out.
     */
    public void exportToXL() {

        String[] headers = {  "SL NO.",
                        "DATE",
                        "INVOICE NO",
                        "LEDGER A/C",
                        "QNTY",
                        "ITEM TOTAL",
                        "IP/TP FEE",
                        "LIT FEE",
                        "EXCISE DUTY",
                        "TOTAL",
                        "VAT",
                        "DEPOSITED",
                        "VAT CH. NO",
                        "VAT CH. DATE",
                        "TCS",
                        "RLF",
                        "EX/ST",
        };

        int[] columns = {TCOL_SlNO,
                         TCOL_DATE,
                         TCOL_INVOICE_NO,
                         TCOL_LEDGER_AC,
                         TCOL_QNTY,
                         TCOL_ITEM_TOTAL,
                         TCOL_IP_TP_FEE,
                         TCOL_LIT_FEE,
                         TCOL_EXCISE_DUTY,
                         TCOL_TOTAL,
                         TCOL_VAT,
                         TCOL_DEPOSITED,
                         TCOL_VAT_CH_NO,
                         TCOL_VAT_CH_DATE,
                         TCOL_TCS,
                         TCOL_RLF,
                         TCOL_EX_ST,
        };

        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    /**
     * The pattern gives exactly two decimals with no grouping, so 1234.5 becomes "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();

    /**
     * Starts empty and is replaced by each load; the row and total builders read it only after a
     * load succeeds.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    /**
     * Column positions in the table model. setTable, the row builder, the Enter action and
     * exportToXL all index by these, so they must match the model's column order.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_SlNO = 1;
    static final int TCOL_DATE = 2;
    static final int TCOL_INVOICE_NO = 3;
    static final int TCOL_PERMIT_NO = 4;
    static final int TCOL_PERMIT_DATE = 5;
    static final int TCOL_LEDGER_ID = 6;
    static final int TCOL_LEDGER_AC = 7;
    static final int TCOL_QNTY = 8;
    static final int TCOL_ITEM_TOTAL = 9;
    static final int TCOL_IP_TP_FEE = 10;
    static final int TCOL_LIT_FEE = 11;
    static final int TCOL_EXCISE_DUTY = 12;
    static final int TCOL_TOTAL = 13;
    static final int TCOL_VAT = 14;
    static final int TCOL_DEPOSITED = 15;
    static final int TCOL_VAT_CH_NO = 16;
    static final int TCOL_VAT_CH_DATE = 17;
    static final int TCOL_TCS = 18;
    static final int TCOL_RLF = 19;
    static final int TCOL_EX_ST = 20;

}
