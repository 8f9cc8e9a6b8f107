/*
 * Drives a date-range challan listing inside an internal frame. Callers hand in the date pickers,
 * the table with its search field and the total labels, then call loadData or LoadSearch. Each
 * load fetches a list of InvVoucherMaster on a SwingWorker background thread. Then, on the Swing
 * thread, it refills the table, fills the footer totals through Datewise__MasterTotal and binds
 * the row key actions. The shared list field is replaced by every load and read by the row and
 * total steps. setDatePkr, setTable and setLabel must all run before a load, because the worker
 * reads the pickers and done() uses the model, style and labels they store.
 */
package px.bx2.pos.chln.utils;

import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMaster__Loader;
import px.bx2.pos.entr.parts.UpdateInvNoChallan;
import px.bx2.pos.entr.ui.Challan;
import px.bx2.pos.entr.ui.Delete;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_ChallanDateWise {

    public Utils_ChallanDateWise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Keeps the pickers for loading and printing and presets them to Duration.APP_DURATION, using
     * element 0 as the start and element 1 as the end.
     */
    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setTable(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        // The cast requires the table to have been built with a DefaultTableModel, or it throws
        // ClassCastException.
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        // Columns 0 and 3 receive the voucher id and ledger id from setTableRows and are hidden
        // from view; the key actions read the voucher id from column 0.
        tStyle.HideColumn(0);
        tStyle.HideColumn(3);
        // Columns 8 to 15 hold the amounts that setTableRows formats with df.
        tStyle.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(14, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(15, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.autoResize();
    }

    public void setLabel(
            JLabel L_ItemTotal,
            JLabel L_VatTotal,
            JLabel L_ExDutyTotal,
            JLabel L_FeesTotal,
            JLabel L_GrantTotal,
            JLabel L_InvoiceCount,
            JLabel L_Party,
            JLabel L_LitFees,
            JLabel L_RlFees,
            JLabel L_Tcs) {

        this.L_ItemTotal = L_ItemTotal;
        this.L_VatTotal = L_VatTotal;
        this.L_ExDutyTotal = L_ExDutyTotal;
        this.L_FeesTotal = L_FeesTotal;
        this.L_GrantTotal = L_GrantTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_Party = L_Party;
        this.L_LitFees = L_LitFees;
        this.L_RlFees = L_RlFees;
        this.L_Tcs = L_Tcs;
    }

    /**
     * The worker is not started with execute() but scheduled as a Runnable on a one-shot executor,
     * so the query begins after delay ms: 800 at first, then 0 once a load has succeeded.
     * shutdown() still lets an already scheduled delayed task run under the executor's default
     * policy, and then the thread ends.
     */
    public void loadData() {
        SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>> task
                = new SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                // Both bounds come from the pickers through DatePkrs, so setDatePkr must have been
                // called first.
                long from = DatePkrs.getFirstMillis(pkrFrom);
                long to = DatePkrs.getLastMillis(pkrTo);
                list = new ChallanMaster__Loader().loadByDate(from, to);
                return list;
            }

            @Override
            protected void done() {
                try {
                    // get() rethrows a loader failure wrapped in ExecutionException; the catch
                    // then logs it, shows a dialog and leaves the table and totals as they were.
                    list = get();
                    setTableRows();
                    setTotal();
                    setAction();
                    // After the first successful load, later calls start the query at once.
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error in loading data" + ex.toString());
                    JOptionPane.showMessageDialog(null,
                            "Error in loading data : " + ex.toString());
                }
            }
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Runs immediately through execute(), querying with the search text upper-cased, so "abc" is
     * sent as "ABC".
     */
    public void LoadSearch() {
        SwingWorker<Void, Void> worker
                = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new ChallanMaster__Loader().getSearch(tf_Search.getText().toUpperCase());
                return null;
            }

            @Override
            protected void done() {
                // If the search failed, done() returns here before touching the table, so the
                // previous rows and totals stay on screen.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                setTableRows();
                setTotal();
                setAction();
            }

        };
        worker.execute();
    }

    /**
     * Clears the table, then adds one row per voucher in list order, giving 16 columns that match
     * the indices styled in setTable. A blank bill number shows as "PENDING". Amounts go through
     * df, so 1234.5 becomes "1234.50".
     */
    private void setTableRows() {
        tStyle.clearRows();
        for (InvVoucherMaster row : list) {

            model.addRow(new Object[]{
                String.valueOf(row.getId()),
                ds.LongToStrDate(row.getLongDate()),
                row.getVoucherNo(),
                String.valueOf(row.getLedgerId()),
                row.getLedgerName(),
                row.getBillNo().isEmpty() ? "PENDING" : row.getBillNo(),
                row.getBillDate(),
                row.getTotalQnty(),
                df.format(row.getItemTotal()),
                df.format(row.getFees()),
                df.format(row.getLitFee()),
                df.format(row.getAdvLevy()),
                df.format(row.getVat()),
                df.format(row.getRlFee()),
                df.format(row.getTcs()),
                df.format(row.getGrandTotal())
            });

        }
    }

    /**
     * The figures are computed by Datewise__MasterTotal over the same list the rows came from, so
     * they cover exactly the rows shown.
     */
    private void setTotal() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();

        L_ItemTotal.setText(t.getItemTotal());
        L_VatTotal.setText(t.getVat());
        L_ExDutyTotal.setText(t.getAdvLavy());
        L_FeesTotal.setText(t.getFees());
        L_GrantTotal.setText(t.getGrandTotal());
        L_InvoiceCount.setText("" + t.getTotalRow());
        L_Party.setText("" + t.getTotalLedger());
        L_LitFees.setText(t.getLf());
        L_RlFees.setText(t.getRlfee());
        L_Tcs.setText(t.getTcs());

    }

    /**
     * Runs after every successful load and builds fresh key action objects for the frame and the
     * table each time. ENTER, DELETE and U read the voucher id from column 0 of the selected row
     * and open the Challan, Delete (with "O") or UpdateInvNoChallan window for it.
     */
    private void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);

        tKey.setENTER(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).OpenDown(new Challan(id));
        });

        tKey.setDELETE(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).Open(new Delete(id, "O"));
        });

        tKey.setU(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).Open(new UpdateInvNoChallan(id));
        });

    }

    /**
     * The report receives the date range plus one entry per column, keyed by header text and
     * mapped to "COLUMN_i". Two columns with the same header would therefore share one key.
     */
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));

        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/pos_challan_datewise.jasper";
        Print_JTable PT = new Print_JTable("Challan Date Wise", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    DateSetter ds = new DateSetter();
    /**
     * Two fixed decimals for every amount cell.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Written by the background worker and read in done() on the Swing thread.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    JXDatePicker pkrFrom, pkrTo;
    JLabel L_ItemTotal,
            L_VatTotal,
            L_ExDutyTotal,
            L_FeesTotal,
            L_GrantTotal,
            L_InvoiceCount,
            L_Party,
            L_LitFees,
            L_RlFees,
            L_Tcs;

    TableStyle tStyle;
    DefaultTableModel model;
    JTable table;
    JTextField tf_Search;
    JInternalFrame frame;
    /**
     * Initial start delay in ms for loadData, set to 0 after the first success.
     */
    long delay = 800;
}
