/*
 * Builds the month-by-month summary of outward adjustment vouchers on top of MonthlySummary.
 * loadData waits 800 ms on a one-off scheduler thread, then runs loadMonth, loadMonthlySummary and
 * setTotalAmt in that order, so the rows exist before each is filled and totalled. Pressing Enter
 * on a month copies its date range into the app-wide Duration and opens the date-wise
 * adjustment-out view for it. print sends the table to a shared monthly-summary Jasper layout.
 */
package px.bx2.pos.adjustment.ui;

import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.adjustment.AdjstMaster__Loader;
import px.bx2.pos.report.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class AdjstOutMonthlySummary extends MonthlySummary {

    @Override
    public void loadData() {
        Runnable run = () -> {
            loadMonth();
            loadMonthlySummary();
            setTotalAmt();
        };
        // shutdown() right after schedule() still lets the pending delayed task run, because a
        // scheduled executor keeps queued delayed tasks after shutdown by default; its thread then
        // ends once the task finishes.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(run, 800, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void loadMonthlySummary() {
        // Table row i is paired with entry i of getMonths(), so the rows must be in the same order
        // as that list; each row costs one loader query.
        for (int i = 0; i < getTable().getRowCount(); i++) {
            FYMonths.FYDates date = getMonths().get(i);
            InvVoucherMaster invVou = new AdjstMaster__Loader().getAdjstMonthlySummary("ADJUSTMENT-OUT",date.getDatFrom(), date.getDatTo());
            setData(i, invVou);
        }
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.setENTER(() -> {
            int row = getTable().getSelectedRow();
            FYMonths.FYDates date = getMonths().get(row);
            // Duration is set before the date-wise window is constructed, so a view that reads
            // Duration.APP_DURATION, as Utils_AdjstOutDatewise.setDatePkr does, starts on the
            // chosen month.
            Duration.setAppDuration(date.getDatFrom(), date.getDatTo());
            new WindowOpener(this).OpenDown(new AdjstOutDatewise());
        });
    }

    @Override
    public void setHeadline() {
        setTitles("ADJUSTMENT OUTWARD | MONTHLY SUMMARY");
    }

    @Override
    public void print() {
        Map map = getPrintMap();
        map.put("PRINT_TITLE", "CHALLAN MONTHLY SUMMARY");
        String fileName = "info/print/pos_monthly_summary.jasper";
        Print_JTable PT = new Print_JTable("CHALLAN REPORT", fileName, map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }
}
