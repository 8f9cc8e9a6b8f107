/*
 * Purchase variant of the party summary screen, supplying the headline, the data load and the
 * print map while PartySummary provides the table, period and totals handling. loadData fetches
 * purchases for the chosen period off the event thread and then fills the list, table and totals
 * from done.
 */
package px.bx2.pos.purchase.ui;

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
import px.beverage.posdb.purchases.PurchasePartySummary;
import px.bx2.pos.report.PartySummary;

import uiAction.win.WindowOpener;

public class P_Party_Summary extends PartySummary {

    @Override
    public void setHaedline() {
        setTitles("PURCHASE | PARTY SUMMARY");
    }

    @Override
    public void loadData() {

        // The SwingWorker is scheduled as a plain Runnable, so doInBackground runs on the
        // scheduler's thread after the delay, while done is still posted to the event thread.
        SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>> task = new SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                long[] duration = getPeriod();
                // The chosen period is also stored as the application-wide duration before the
                // query runs.
                Duration.setAppDuration(duration[0], duration[1]);
                return new PurchasePartySummary().getByDate(duration[0], duration[1]);

            }

            @Override
            protected void done() {
                try {
                    ArrayList<InvVoucherMaster> list = get();
                    setList(list);
                    setTableItems();
                    setTotal();
                    // Reset only after a successful load; after an error the next load waits the
                    // full 800 ms again.
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error in loading data" + ex.toString());
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                }
            }

        };
        ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
        ses.schedule(task, delay, TimeUnit.MILLISECONDS);
        // shutdown still lets the already scheduled task run and then ends the thread, so each
        // load uses its own single-use executor.
        ses.shutdown();
    }

    @Override
    public void setTableAction() {
        
    }

    @Override
    public void print() {
        Map map = getPrintMap();
        map.put("PRINT_TITLE", "PURCHASE PARTY SUMMARY");

        String fileName = "info/print/pos_party_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }

    // delay before the first load; later loads run immediately
    long delay = 800;
}
