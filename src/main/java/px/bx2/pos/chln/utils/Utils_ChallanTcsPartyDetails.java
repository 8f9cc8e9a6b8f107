/*
 * Loads one ledger's challans for the picked date range on a worker thread, then fills a
 * seven-column table and a count and TCS total on the Swing event thread. Callers must set the
 * pickers, table and labels through setDatePkr, setTable and setUI before loadData, because the
 * worker reads the pickers and done() writes to the table and labels. The list field is shared:
 * the worker assigns it, done() assigns it again from get(), and setTableRows and setTotal both
 * read it.
 */
package px.bx2.pos.chln.utils;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMaster__Loader;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * Lists one party's challans with their TCS amounts over a date range, and shows the invoice count
 * and TCS total.
 */
public class Utils_ChallanTcsPartyDetails {

    /**
     * ledgerID and the two picker dates are the only filters passed to the loader.
     */
    public Utils_ChallanTcsPartyDetails(JInternalFrame frame, long ledgerID) {
        this.frame = frame;
        this.ledgerID = ledgerID;
    }

    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        // These are only starting values, because loadData reads the pickers again on each call,
        // so a later change in the pickers applies to the next load.
        long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        // The hidden column still holds the master id as text, at the position set by the COL_
        // constants.
        tStyle.HideColumn(COL_MASTER_ID);
        // Only the TCS column is right-aligned here, while the item count keeps its default
        // alignment.
        tStyle.cellAlign(COL_TCS, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setUI(JLabel L_TotalParty, JLabel L_TotalInvoice, JLabel L_TotalTcs) {
        this.L_TotalParty = L_TotalParty;
        this.L_TotalInvoice = L_TotalInvoice;
        this.L_TotalTcs = L_TotalTcs;
    }

    public void loadData() {
        SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>> task
                = new SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                // The pickers are read when the scheduled task runs, which is up to 800 ms after
                // loadData is called.
                long from = DatePkrs.getFirstMillis(pkrFrom);
                long to = DatePkrs.getLastMillis(pkrTo);
                list = new ChallanMaster__Loader().loadTcsPartyDetails(from, to, ledgerID);
                return list;
            }

            @Override
            protected void done() {
                try {
                    // If loading fails, the catch shows a dialog and the table and labels keep
                    // their earlier contents. Because delay is not reset, the next attempt waits
                    // 800 ms again.
                    list = get();
                    setTableRows();
                    setTotal();
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error in loading data" + ex.toString());
                    JOptionPane.showMessageDialog(null,
                            "Error in loading data : " + ex.toString());
                }
            }
        };
        // The first load waits 800 ms. done() sets delay to 0, so later loads run at once.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The SwingWorker is passed as a Runnable. Calling shutdown right after schedule still
        // lets the delayed task run, because the executor's default policy runs delayed tasks that
        // are already queued.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableRows() {
        tStyle.clearRows();
        // The serial number is 1-based and restarts from 1 on each load.
        int slNo = 1;
        for (InvVoucherMaster row : list) {
            // The order must match the COL_ constants: serial number, master id (hidden by
            // setTable), voucher type, challan number, date, item count, TCS.
            model.addRow(new Object[]{
                String.valueOf(slNo),
                String.valueOf(row.getId()),
                row.getVchType(),
                row.getVoucherNo(),
                ds.LongToStrDate(row.getLongDate()),
                row.getTotalQnty(),
                df.format(row.getTcs())
            });
            slNo++;
        }
    }

    /**
     * TCS is summed as a BigDecimal from 0.00 and shown with two decimals. For example, 12.5 and
     * 7.25 give "19.75". An empty list shows "0.00" with a count of 0.
     */
    private void setTotal() {
        BigDecimal tTcs = new BigDecimal("0.00");
        for (InvVoucherMaster inv : list) {
            tTcs = tTcs.add(new BigDecimal(inv.getTcs()));
        }

        // The count is list.size(), so it always equals the number of rows just added to the
        // table.
        L_TotalInvoice.setText(String.valueOf(list.size()));
        L_TotalTcs.setText(df.format(tTcs));
    }

    /**
     * These are the indexes into the table model, and setTableRows fills its rows in this same
     * order.
     */
    private static final int COL_SL_NO = 0;
    private static final int COL_MASTER_ID = 1;
    private static final int COL_VCH_TYPE = 2;
    private static final int COL_CHALLAN_NO = 3;
    private static final int COL_CHALLAN_DATE = 4;
    private static final int COL_ITEM_COUNT = 5;
    private static final int COL_TCS = 6;

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long delay = 800;

    JTable table;
    TableStyle tStyle;
    DefaultTableModel model;

    JInternalFrame frame;

    JXDatePicker pkrFrom;
    JXDatePicker pkrTo;
    JLabel L_TotalParty, L_TotalInvoice, L_TotalTcs;

    long ledgerID = 0;
}
