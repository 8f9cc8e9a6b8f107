/*
 * Shows challan totals grouped by party on top of PartySummary. loadData runs a SwingWorker
 * through a one-off scheduler, first after an 800 ms delay; the background step reads the selected
 * period, stores it in the app-wide Duration and queries the party summary, and done() fills the
 * list, table and totals on the event thread. Enter on a party opens its challan details with the
 * ledger id and name taken from the row.
 */
package px.bx2.pos.chln.ui;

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
import px.beverage.posdb.challans.ChallanList_Party;
import px.bx2.pos.report.PartySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class ChallanPatrySummary extends PartySummary{

    @Override
    public void setHaedline() {
        setTitles("CHALLAN | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>> task=new SwingWorker<ArrayList<InvVoucherMaster>, ArrayList<InvVoucherMaster>>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() throws Exception {
                long duration[]=getPeriod();
                // The period is stored app-wide here so windows opened later default to the range
                // just loaded.
                Duration.setAppDuration(duration[0], duration[1]);
                return new ChallanList_Party().getPartySummary(duration[0], duration[1]);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<InvVoucherMaster> list=get();
                    setList(list);
                    setTableItems();
                    setTotal();
                    // Only a successful load clears the delay, so later reloads start at once
                    // while a failed first load keeps waiting 800 ms.
                    delay=0;
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error in loading data"+ex.toString());
                    JOptionPane.showMessageDialog(null, "Error in loading data : "+ex.toString());
                }
            }
        };
        ScheduledExecutorService scheduler=Executors.newSingleThreadScheduledExecutor();
        // SwingWorker is a Runnable, so the scheduler thread runs doInBackground directly and
        // done() is still posted to the event thread.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey=new TableKeysAction(getTable());
        tKey.setENTER(()->{
            long duration[]=getPeriod();
            // The period is stored again at Enter time, so the details window uses the current
            // picker range even if it changed since the last load.
            Duration.setAppDuration(duration[0], duration[1]);
            // Column 0 holds the ledger id as text and column 1 its name.
            long ledger_id=Long.parseLong(getTable().getValueAt(getTable().getSelectedRow(), 0).toString());
            String ledger_name=getTable().getValueAt(getTable().getSelectedRow(), 1).toString();
            new WindowOpener(this).OpenDown(new ChallanPartyDetails(ledger_id, ledger_name));
        });
    }

    @Override
    public void print() {
        Map map=getPrintMap();
        map.put("PRINT_TITLE", "CHALLAN PARTY SUMMARY");
        String fileName="info/print/pos_party_summary.jasper";
        Print_JTable PT=new Print_JTable("CHALLAN REPORT", fileName, map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }
    
    long delay=800;
}
