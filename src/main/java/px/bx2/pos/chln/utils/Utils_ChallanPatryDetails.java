/*
 * Lists the challans of one party, fixed at construction by ledger id and name, for a chosen date
 * range. Callers wire the table, pickers and labels, set the headline and bind the keys through
 * action(). loadByDate queries ChallanList_Party on a SwingWorker and, on success, fills the table
 * and sums the totals here with BigDecimal. print and exportToXL both read the table as it stands,
 * so they reflect the last load. The list field is shared between the worker and the fill and
 * total steps.
 */
package px.bx2.pos.chln.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.math.BigDecimal;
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

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanList_Party;
import px.bx2.pos.entr.parts.UpdateInvNoChallan;
import px.bx2.pos.entr.ui.Challan;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_ChallanPatryDetails {

    public Utils_ChallanPatryDetails(JInternalFrame frame, long ledger_id, String Ledger_name) {
        this.frame = frame;
        this.ledgerID = ledger_id;
        this.ledgerName = Ledger_name;

    }

    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        // Column 0 holds the voucher id read back by the ENTER and U actions.
        tStyle.HideColumn(0);

        // Columns 7 to 14 are the amount columns that loadData formats with df.
        tStyle.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(14, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setLabel(JLabel L_Headline, JLabel L_ItemTotal, JLabel L_ExsiceDuty, JLabel L_Ip_TpFees, JLabel L_Lf, JLabel L_Rlf, JLabel L_Vat, JLabel L_Tcs, JLabel L_InvoiceCount, JLabel L_TotalAmount) {
        this.L_Headline = L_Headline;
        this.L_ItemTotal = L_ItemTotal;
        this.L_ExsiceDuty = L_ExsiceDuty;
        this.L_Ip_TpFees = L_Ip_TpFees;
        this.L_Lf = L_Lf;
        this.L_Rlf = L_Rlf;
        this.L_Vat = L_Vat;
        this.L_Tcs = L_Tcs;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_TotalAmount = L_TotalAmount;
    }

    /**
     * Requires setLabel first, since it writes into L_Headline.
     */
    public void setHaedline() {
        L_Headline.setText("CHALLAN | BY PARTY | " + ledgerName);
    }

    public void loadByDate() {

        SwingWorker<Void, Void> worker
                = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // The bounds are the first and last millisecond of the picked days, as given by
                // DateSetter.
                long f = ds.getFirstMillisOfDay(pkrFrom);
                long t = ds.getLastMillisOfDay(pkrTo);
                list = new ChallanList_Party().getByPatry(ledgerID, f, t);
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
                // Reached only when get() succeeded; on failure the old rows and totals remain.
                loadData();
                loadTotal();
            }

        };
        worker.execute();
    }

    /**
     * Clears the table first, so an empty result leaves it empty. Each row has 15 columns, with no
     * ledger id column, and the bill number is shown as stored.
     */
    private void loadData() {
        tStyle.clearRows();
        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : list) {
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getLedgerName(),
                item.getBillNo(),
                item.getBillDate(),
                item.getTotalQnty(),
                df.format(item.getItemTotal()),
                df.format(item.getFees()),
                df.format(item.getLitFee()),
                df.format(item.getAdvLevy()),
                df.format(item.getVat()),
                df.format(item.getRlFee()),
                df.format(item.getTcs()),
                df.format(item.getGrandTotal())
            });
        }
    }

    /**
     * Keeps a separate BigDecimal sum for each amount and counts the rows, so the count equals
     * list.size(). For example, grand totals of 100.25 and 50.5 sum to 150.75, and the label shows
     * Decimals.get2 of that sum. An empty list shows a count of 0 and sums of 0.00.
     */
    private void loadTotal() {
        int InvoiceCount = 0;

        BigDecimal itemTotal = new BigDecimal("0.00");
        BigDecimal ExsiceDuty = new BigDecimal("0.00");
        BigDecimal Ip_TpFees = new BigDecimal("0.00");
        BigDecimal Lf = new BigDecimal("0.00");
        BigDecimal Rlf = new BigDecimal("0.00");
        BigDecimal Vat = new BigDecimal("0.00");
        BigDecimal Tcs = new BigDecimal("0.00");
        BigDecimal TotalAmount = new BigDecimal("0.00");
        for (InvVoucherMaster item : list) {
            InvoiceCount++;

            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            ExsiceDuty = ExsiceDuty.add(new BigDecimal(item.getAdvLevy()));
            Ip_TpFees = Ip_TpFees.add(new BigDecimal(item.getFees()));
            Lf = Lf.add(new BigDecimal(item.getLitFee()));
            Rlf = Rlf.add(new BigDecimal(item.getRlFee()));
            Vat = Vat.add(new BigDecimal(item.getVat()));
            Tcs = Tcs.add(new BigDecimal(item.getTcs()));

            TotalAmount = TotalAmount.add(new BigDecimal(item.getGrandTotal()));

        }
        L_InvoiceCount.setText("" + InvoiceCount);
        L_ItemTotal.setText(Decimals.get2(itemTotal));
        L_ExsiceDuty.setText(Decimals.get2(ExsiceDuty));
        L_Ip_TpFees.setText(Decimals.get2(Ip_TpFees));
        L_Lf.setText(Decimals.get2(Lf));
        L_Rlf.setText(Decimals.get2(Rlf));
        L_Vat.setText(Decimals.get2(Vat));
        L_Tcs.setText(Decimals.get2(Tcs));
        L_TotalAmount.setText(Decimals.get2(TotalAmount));

    }

    /**
     * Has no DELETE binding. ENTER reads the id through tStyle.getLong, while U parses the cell
     * text; both read column 0 of the selected row.
     */
    public void action() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);

        tKey.setENTER(() -> {
            long vchid = tStyle.getLong(table.getSelectedRow(), 0);
            new WindowOpener(frame).OpenDown(new Challan(vchid));

        });

        tKey.setU(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).Open(new UpdateInvNoChallan(id));
        });

    }

    /**
     * The date parameters are formatted from the raw picker millis, and each column header maps to
     * "COLUMN_i" for the report template.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("LEDGER_NAME", ledgerName);
        hm.put("DATE_FROM", ds.LongToStrDate(pkrFrom.getDateInMillis()));
        hm.put("DATE_TO", ds.LongToStrDate(pkrTo.getDateInMillis()));

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/cln_party_details.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * The headers pair by index with table columns 1 to 14, skipping the hidden id in column 0;
     * both arrays have 14 entries and must stay the same length and order.
     */
    public void exportToXL() {
      String[] headers = {"DATE", "CHALLAN NO", "PATRY NAME", "INVOICE NO", "INVOICE DATE", "QNTY", "ITEM TOTAL", "IPF", "LIT FEE", "EX. DUTY", "VAT", "RLF", "TCS", "TOTAL"};
        int[] columns = {1, 2, 3, 4, 5, 6, 7, 8,9,10, 11, 12, 13,14};
        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * Fixed at construction and passed to every query, so one instance always serves a single
     * party.
     */
    long ledgerID = 0;

    String ledgerName = "";

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;

    JLabel L_Headline;	
    JLabel L_ItemTotal,
            L_ExsiceDuty,
            L_Ip_TpFees,
            L_Lf,
            L_Rlf,
            L_Vat,
            L_Tcs,
            L_InvoiceCount,
            L_TotalAmount;

    JXDatePicker pkrFrom, pkrTo;

    DateSetter ds = new DateSetter();

    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    DecimalFormat df = new DecimalFormat("0.00");

}
