package sale;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static sale.SaleSeed.*;

import app.utils.xtra.Duration;

import globals.DateSetter;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pos.db.sale.SaleItem_Summary;
import pos.db.sale.Sale_Sum;
import pos.reports.taxes.ui.Sale_TCS_ByParty;
import pos.reports.taxes.ui.Sale_TCS_Detail;

import px.beverage.models.bev.SaleMaster;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;
import px.bx2.pos.sale.ui.Datewise;
import px.bx2.pos.sale.ui.Sale_monthlySummary;

/**
 * The rules the sale windows rest on: the period and its fallback, which vouchers count, the
 * search, and the drill-downs that carry a row's period on.
 */
class SaleRulesTest {

    @BeforeAll
    static void setUp() {
        seed();
    }

    @BeforeEach
    void period() {
        Duration.setDefaultDuration();
    }

    @Test
    void aZeroBoundFallsBackToTheCurrentMonth() throws Exception {
        Datewise w = new Datewise(day2, 0);
        JTable t = rows(w, 1);
        assertEquals("S-2", cell(t, 0, 2));
        JXDatePicker to = (JXDatePicker) find(w, JXDatePicker.class).getParent().getComponent(3);
        assertEquals(month[1], DateSetter.lastMillisOfDay(to.getDateInMillis()));
    }

    @Test
    void onlyActiveSaleVouchersCount() {
        // the purchase, the challan and the cancelled sale stay out; the year-old sale is in range
        InvVoucherMaster all = new Sales_MonthlySummary().getSaleMonthlySummary(0, Long.MAX_VALUE);
        assertEquals(3, all.getTotalInvoice());
        assertEquals(9431.0, all.getGrandTotal());
        assertEquals(36, new SaleItem_Summary().byParty(alpha, 0, Long.MAX_VALUE).stream()
                .filter(v -> v.getItemId() == royal).findFirst().get().getQntyBilledd());
    }

    @Test
    void aPeriodWithoutSalesGivesZeros() {
        SaleMaster none = new Sale_Sum().getMonthlySummary(beta, month[0] - 400 * DAY, month[0] - 1);
        assertEquals(0, none.getTotalInvoice());
        assertEquals(0.0, none.getGrandTotal());
        assertEquals(0, new Sales_MonthlySummary().getCitySummary(1, 2).size());
    }

    @Test
    void searchMatchesNumberOrPartyWhateverThePeriod() throws Exception {
        Datewise w = new Datewise();
        rows(w, 2);
        JTextField search = find(w, JTextField.class);
        search.setText("s-");
        search.postActionEvent();
        JTable t = rows(w, 3);
        assertEquals("S-0", cell(t, 0, 2));
        search.setText("beta");
        search.postActionEvent();
        assertEquals("S-2", cell(rows(w, 1), 0, 2));
    }

    @Test
    void drillDownsCarryTheRowsPeriod() throws Exception {
        JDesktopPane desk = new JDesktopPane();
        Sale_monthlySummary monthly = new Sale_monthlySummary();
        desk.add(monthly);
        JTable months = rows(monthly, 12);
        SaleWindowsTest.waitFor(() -> "2".equals(total(monthly, "INVOICES")));
        pressEnter(months, row(months, 2, "2"));
        assertArrayEquals(month, Duration.getAppDuration());
        rows(opened(desk, Datewise.class), 2);

        Sale_TCS_ByParty tcs = new Sale_TCS_ByParty();
        desk.add(tcs);
        JTable parties = rows(tcs, 2);
        pressEnter(parties, row(parties, 1, "BETA STORES"));
        assertEquals("10.00", total(opened(desk, Sale_TCS_Detail.class), "TCS"));
    }

    static JInternalFrame opened(JDesktopPane desk, Class<?> type) {
        for (JInternalFrame f : desk.getAllFrames()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not opened");
    }
}
