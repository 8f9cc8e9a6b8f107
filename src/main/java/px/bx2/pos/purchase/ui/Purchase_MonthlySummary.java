/*
 * Purchase variant of the monthly summary screen: it fills one table row per month from getMonths
 * with purchase totals, and ENTER on a row opens the datewise purchase view for that month. Each
 * load runs on a single-use scheduler thread 800 ms after it is requested.
 */
package px.bx2.pos.purchase.ui;

import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.purchases.PurchaseMonthly_Summary;
import px.bx2.pos.report.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Purchase_MonthlySummary extends MonthlySummary {


    @Override
    public void loadData() {
        Runnable run = () -> {

            // Order matters: the months are listed first so loadMonthlySummary can walk the table
            // rows, and the total is set only after every row is filled.
            loadMonth();
            loadMonthlySummary();
            setTotalAmt();

        };
        ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
        long delay = 800;
        ses.schedule(run, delay, TimeUnit.MILLISECONDS);
        ses.shutdown();
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.setENTER(() -> {
            int row=getTable().getSelectedRow();
            FYMonths.FYDates date = getMonths().get(row);
            // The selected month's range becomes the application-wide duration before the datewise
            // window opens.
            Duration.setAppDuration(date.getDatFrom(), date.getDatTo());
            new WindowOpener(this).OpenDown(new Purchase_Datewise());
        });
    }

    @Override
    public void setHeadline() {
        setTitles("PURCHASE | MONTHLY SUMMARY");
    }

    private void loadMonthlySummary() {
        // Row i is paired with month i from getMonths, so the table rows must stay in that list's
        // order; each month costs one separate query.
        for (int i = 0; i < getTable().getRowCount(); i++) {
            FYMonths.FYDates date = getMonths().get(i);
            InvVoucherMaster invVou = new PurchaseMonthly_Summary().getPurchaseMonthlySummary(date.getDatFrom(), date.getDatTo());
            setData(i, invVou);
        }
    }

    @Override
    public void print() {
        Map map = getPrintMap();
        map.put("PRINT_TITLE", "PURCHASE MONTHLY SUMMARY");

        String fileName = "info/print/pos_monthly_summary.jasper";
        Print_JTable PT = new Print_JTable("PURCHASE REPORT", fileName, map, getTable());
        new WindowOpener(this).OpenDown(PT);
    }

   
}
