/*
 * Loads a per-party TCS summary for a picked date range into a Swing table and three total labels.
 * The caller wires it with setDatePkr, setTable and setUI before loadData, because the load reads
 * the pickers and writes into the model and labels. loadData fetches rows through
 * ChallanMaster__Loader off the event thread. done() then refills the rows, totals and key
 * bindings from the shared list field. The first load waits 800 ms and later successful loads
 * start at once.
 */
package px.bx2.pos.chln.utils;

import app.utils.xtra.Duration;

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
import px.bx2.pos.chln.ui.ChallanTcsPartyDetails;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_ChallanTcsPartySummary {

    public Utils_ChallanTcsPartySummary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Both pickers start at the application-wide range in Duration.APP_DURATION, with index 0 as
     * the start and index 1 as the end; loadData reads them back for its query bounds.
     */
    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        final long[] duration = Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        // The ledger id column stays in the model but is hidden, so the ENTER handler can still
        // read it for the detail window.
        tStyle.HideColumn(COL_LEDGER_ID);
        tStyle.cellAlign(COL_TCS, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setUI(JLabel L_TotalParty, JLabel L_TotalInvoice, JLabel L_TotalTcs) {
        this.L_TotalParty = L_TotalParty;
        this.L_TotalInvoice = L_TotalInvoice;
        this.L_TotalTcs = L_TotalTcs;
    }

    public void loadData() {
        // The scheduler thread runs this worker as a Runnable instead of calling execute(), so
        // doInBackground runs on that thread while done() is still posted to the event thread.
        SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>> task = new SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                final long from = DatePkrs.getFirstMillis(pkrFrom);
                final long to = DatePkrs.getLastMillis(pkrTo);
                list = new ChallanMaster__Loader().loadTcsPartySummary(from, to);
                return list;
            }

            @Override
            protected void done() {
                try {
                    list = get();
                    setTableRows();
                    setTotal();
                    setAction();
                    // Only a successful load clears the delay, so after a failed load the next
                    // call still waits 800 ms.
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error in loading data" + ex.toString());
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                }
            }
        };
        // Calling shutdown() right after schedule() still lets the pending delayed task run,
        // because the default policy keeps delayed tasks; the thread ends once the task finishes.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableRows() {
        tStyle.clearRows();
        int slNo = 1;
        // Serial numbers start at 1 and follow list order, and the cell order in each row must
        // match the COL_ constants.
        for (InvVoucherMaster row : list) {
            model.addRow(new Object[]{String.valueOf(slNo),
                String.valueOf(row.getLedgerId()),
                row.getLedgerName(),
                String.valueOf(row.getId()),
                df.format(row.getTcs())
            });
            slNo++;
        }
    }

    private void setTotal() {
        int tInv = 0;
        BigDecimal tTcs = new BigDecimal("0.00");
        for (InvVoucherMaster inv : list) {
            // The loader's getId value fills the invoice column, so summing it gives the invoice
            // total; rows holding 3 and 4 show 7.
            tInv += inv.getId();
            // TCS is summed as BigDecimal and printed with the 0.00 pattern, so 12.5 and 7.25 show
            // as 19.75.
            tTcs = tTcs.add(new BigDecimal(inv.getTcs()));
        }
        L_TotalParty.setText(String.valueOf(list.size()));
        L_TotalInvoice.setText(String.valueOf(tInv));
        L_TotalTcs.setText(df.format(tTcs));

    }

    /**
     * Runs after every successful load, and each run builds new key handlers for the same frame
     * and table.
     */
    private void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        tKey.setENTER(() -> {
            // ENTER expects a selected row whose hidden ledger id cell parses as a long.
            final long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), COL_LEDGER_ID).toString());
            final String ledgerName = table.getValueAt(table.getSelectedRow(), COL_LEDGER_NAME).toString();
            new WindowOpener(frame).OpenDown(new ChallanTcsPartyDetails(id, ledgerName));
        });
    }
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JLabel L_TotalParty, L_TotalInvoice, L_TotalTcs;
    JXDatePicker pkrFrom, pkrTo;
    JInternalFrame frame;
    JTable table;
    TableStyle tStyle;
    DefaultTableModel model;
    long delay = 800;

    /**
     * Column positions shared by setTable, setTableRows and the ENTER handler; index 1 is hidden.
     */
    private static final int COL_SL_NO = 0,
            COL_LEDGER_ID = 1,
            COL_LEDGER_NAME = 2,
            COL_INVOICE = 3,
            COL_TCS = 4;
}
