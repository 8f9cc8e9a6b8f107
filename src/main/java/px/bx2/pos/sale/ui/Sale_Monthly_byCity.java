/*
 * City report over ListReport: the constructor sets the current month and loads, load fetches sums
 * per city of the parties, and row formats them to two decimals.
 */
package px.bx2.pos.sale.ui;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;
import px.bx2.pos.sale.util.ListReport;

/**
 * Sales of a period summed per city of the parties, the current month to start with.
 */
public class Sale_Monthly_byCity extends ListReport<InvVoucherMaster> {

    public Sale_Monthly_byCity() {
        // Columns 1 to 7 are totalled, which is every column but CITY.
        super("SALE | MONTHLY SUMMARY | LOCATIONWISE", true, "CITIES",
                new String[]{"CITY", "INVOICE", "ITEM TOTAL", "EX. DUTY", "FEES", "VAT", "TCS", "AMOUNT"},
                1, 2, 3, 4, 5, 6, 7);
        setPeriod(0, 0);
        loadData();
    }

    @Override
    protected ArrayList<InvVoucherMaster> load(long from, long to) {
        return new Sales_MonthlySummary().getCitySummary(from, to);
    }

    @Override
    protected Object[] row(InvVoucherMaster m, int index) {
        // The address stands for the city, and a null address becomes an empty cell.
        return new Object[]{m.getAddress() == null ? "" : m.getAddress(), "" + m.getTotalInvoice(),
            df.format(m.getItemTotal()), df.format(m.getAdvLevy()), df.format(m.getFees()),
            df.format(m.getVat()), df.format(m.getTcs()), df.format(m.getGrandTotal())};
    }
}
