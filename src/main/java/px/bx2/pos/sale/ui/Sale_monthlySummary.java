/*
 * Monthly sale summary. loadData waits 800 ms on a one-shot scheduler thread, then loads the
 * months, queries one sales summary per table row using that row's month bounds, and sets the
 * totals. Enter on a row makes that month the app-wide duration and opens a date-wise view for it,
 * and print hands the table to the monthly summary layout.
 */
package px.bx2.pos.sale.ui;

import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;
import px.bx2.pos.report.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Sale_monthlySummary extends MonthlySummary {

    @Override
    public void loadData() {
        Runnable run = () -> {
            loadMonth();
            loadMonthlySummary();
            setTotalAmt();
        };
        ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();
        // The task runs on the scheduler thread, not the Swing event thread; shutdown still lets
        // the already scheduled task run.
        schedule.schedule(run, 800, TimeUnit.MILLISECONDS);
        schedule.shutdown();

    }

    private void loadMonthlySummary() {
        // Rows and getMonths() are matched by index, so row i takes month i, and the months list
        // needs at least as many entries as the table has rows; twelve rows mean twelve separate
        // queries.
        for (int i = 0; i < getTable().getRowCount(); i++) {
            FYMonths.FYDates date = getMonths().get(i);
            InvVoucherMaster invVou = new Sales_MonthlySummary().getSaleMonthlySummary(date.getDatFrom(), date.getDatTo());
            setData(i, invVou);
        }
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.setENTER(() -> {
            int row = getTable().getSelectedRow();
            FYMonths.FYDates date = getMonths().get(row);
            // Sets the selected month as the app-wide duration, then opens Datewise with the same
            // bounds.
            Duration.setAppDuration(date.getDatFrom(), date.getDatTo());
            new WindowOpener(this).OpenDown(new Datewise(date.getDatFrom(), date.getDatTo()));
        });
    }

    @Override
    public void setHeadline() {
        setTitles("SALE | MONTHLY SUMMARY");
    }

    @Override
    public void print() {
        Map map = getPrintMap();
        map.put("PRINT_TITLE", "SALE MONTHLY SUMMARY");
        String fileName = "info/print/pos_monthly_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }

}
