/*
 * Party-wise sale summary report. loadData queries sales voucher totals per party for the selected
 * period on a background thread, then fills the table and totals on the Swing thread. The first
 * load is held back 800 ms through a one-shot scheduler, and after a successful load the delay
 * drops to zero so later reloads start at once. Printing hands the current table to the
 * pos_party_summary.jasper layout.
 */
package px.bx2.pos.sale.ui;

import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_PartySummary;
import px.bx2.pos.report.PartySummary;

import uiAction.win.WindowOpener;

public class Sale_PartySummery extends PartySummary {

    @Override
    public void setHaedline() {
        setTitles("SALE | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>> dw = new SwingWorker<>() {

            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                long[] duration = getPeriod();
                // Stores the period as the app-wide duration before querying, so it is set even if
                // the query then fails.
                Duration.setAppDuration(duration[0], duration[1]);
                return new Sales_PartySummary().getByDate(duration[0], duration[1]);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<InvVoucherMaster> list = get();
                    // The list must be set before the table and the total are built from it.
                    setList(list);
                    setTableItems();
                    setTotal();
                    // Reached only on success, so a failed first load keeps the 800 ms delay for
                    // the next try.
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error in loading data" + ex.toString());
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                }

            }
        };
        // A SwingWorker is a Runnable, so the scheduler thread runs doInBackground while done is
        // still posted to the event thread; calling shutdown right after schedule still lets the
        // pending delayed task run, then releases the thread.
        ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.schedule(dw, delay, TimeUnit.MILLISECONDS);
        schedule.shutdown();

    }

    @Override
    public void setTableAction() {

    }

    /**
     * Milliseconds loadData waits before starting: 800 at first, 0 after the first successful
     * load.
     */
    long delay = 800;

    @Override
    public void print() {
        Map map = getPrintMap();
        // The title is added to the map from getPrintMap before the preview is built.
        map.put("PRINT_TITLE", "SALE PARTY SUMMARY");
        String fileName = "info/print/pos_party_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }

}
