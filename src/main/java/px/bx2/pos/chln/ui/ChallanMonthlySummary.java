/*
 * Builds the month-by-month challan summary on top of MonthlySummary. loadData waits 800 ms on a
 * one-off scheduler thread, then runs loadMonth, loadMonthlySummary and setTotalAmt in that order,
 * so the rows exist before they are filled and totalled. Enter on a month stores its range in the
 * app-wide Duration and opens the date-wise challan view.
 */
package px.bx2.pos.chln.ui;

import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMonthly_Summary;
import px.bx2.pos.report.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class ChallanMonthlySummary extends MonthlySummary {

    @Override
    public void loadData() {
        Runnable run = () -> {
            loadMonth();
            loadMonthlySummary();
            setTotalAmt();
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The delayed task still runs after shutdown(), since queued delayed tasks survive
        // shutdown by default; the thread exits afterwards.
        scheduler.schedule(run, 800, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void loadMonthlySummary() {
        // Row i is matched with month i of getMonths(), one query per month, so the two must share
        // their order.
        for (int i = 0; i < getTable().getRowCount(); i++) {
            FYMonths.FYDates date = getMonths().get(i);
            InvVoucherMaster invVou = new ChallanMonthly_Summary().getChallanMonthlySummary(date.getDatFrom(), date.getDatTo());
            setData(i, invVou);
        }
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.setENTER(() -> {
            int row = getTable().getSelectedRow();
            FYMonths.FYDates date = getMonths().get(row);
            // Set before the date-wise window is created so it opens on this month's range.
            Duration.setAppDuration(date.getDatFrom(), date.getDatTo());
            new WindowOpener(this).OpenDown(new ChallanDateWise());
        });
    }

    @Override
    public void setHeadline() {
        setTitles("CHALLAN | MONTHLY SUMMARY");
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
