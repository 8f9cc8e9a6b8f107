/*
 * Opens each sale window over freshly seeded trade rows and checks the cells of its table and the
 * labelled totals it fills, using the shared Ui helpers. setUp reseeds before every test, so
 * changes one test makes, such as the rebate update, never reach another. Where totals fill after
 * the table, waitFor holds the test until they arrive, and enter returns the drill-down window
 * that a row opens. The last two tests change the period and search, then remove the database to
 * see each failure reported.
 */
package sale;

import static org.junit.jupiter.api.Assertions.*;
import static testdb.Seed.*;
import static testdb.Ui.*;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.*;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.*;

import pos.reports.taxes.ui.*;
import pos.ui.sale.*;

import px.bx2.pos.sale.ui.*;

import testdb.Seed;
import testdb.TestDb;

/**
 * Each Sale menu window (and drill-down) over Seed.trade: the rows it lists and the totals it
 * shows. This month's sales total 4431.00; their lines 4395.00. Then the rules they rest on.
 */
class SaleWindowsTest {

    @BeforeEach
    void setUp() {
        // Seed.trade also resets the app period to the default, which the monthly drill-down
        // narrows.
        Seed.trade();
    }

    @Test
    void datewiseListsThisMonthsSales() {
        Datewise w = new Datewise();
        JTable t = rows(w, 2);
        assertEquals("S-2 | BETA STORES | 1235.00", cells(t, 1, 2, 4, 8));
        // 4431.00 is S-1's 3196 plus S-2's 1235, and 3600.00 is their item totals, 2600 plus 1000.
        // S-0 is 400 days back and S-9 is inactive, so neither counts.
        assertEquals("2 | 4431.00 | 3600.00", totals(w, "PARTIES", "GRAND TOTAL", "ITEM TOTAL"));
    }

    @Test
    void itemSummarySumsEachItem() {
        Item_Summery w = new Item_Summery();
        JTable t = rows(w, 2);
        int r = row(t, 1, "ROYAL");
        // ROYAL sells 24 bottles on S-1 and 12 on S-2, making 36, or three cases of 12. At 9 BL a
        // case that is 27.000, and billed 2450 plus 1225 gives 3675.00.
        assertEquals("2 | 3 CASE | 27.000 | 3675.00", cells(t, r, 3, 4, 5, 11));
        // BL also counts OLD MONK's 12 bottles: half a case of 24, at 9 BL a case, is 4.5, so 27 +
        // 4.5 = 31.5.
        assertEquals("4395.00 | 31.500", totals(w, "AMOUNT", "BL"));
    }

    @Test
    void monthlySummaryFillsThisMonthAndOpensItsSales() {
        Sale_monthlySummary w = new Sale_monthlySummary();
        JTable months = rows(w, 12);
        // The totals row fills after the table, so the test waits for the invoice count before
        // reading the amounts.
        waitFor(() -> "2".equals(total(w, "INVOICES")));
        // VAT is S-1's 390 plus S-2's 150.
        assertEquals("4431.00 | 540.00", totals(w, "AMOUNT", "VAT"));
        // Opening this month's row returns a Datewise window and narrows the app period to the
        // month.
        Datewise d = enter(w, row(months, 2, "2"));
        assertArrayEquals(month, Duration.getAppDuration());
        rows(d, 2);
    }

    @Test
    void partySummaryHasOneRowPerParty() {
        Sale_PartySummery w = new Sale_PartySummery();
        JTable t = rows(w, 2);
        // ALPHA's only sale this month is S-1 at 3196; S-0 and the inactive S-9 are left out.
        assertEquals("3196.00", cell(t, row(t, 1, "ALPHA TRADERS"), 10));
        assertEquals("4431.00", total(w, "AMOUNT"));
        // Calling loadData must leave none of the window's threads still running.
        assertEquals(List.of(), threadsLeft(w::loadData));
    }

    // BETA's trade discount is in its grand total already: no rebate; ALPHA's rebate comes off
    @Test
    void partywiseShowsThePickedPartysMonths() {
        // S-1 gets a rebate of 96, so ALPHA's receivable becomes 3196 - 96 = 3100.
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET RBT_AMOUNT = 96 WHERE ID = ?", s1);
        Party_Monthly w = new Party_Monthly();
        find(w, JComboBox.class).setSelectedItem("BETA STORES");
        rows(w, 12);
        assertEquals("1 | 0.00 | 1235.00", totals(w, "INVOICE", "REBATE", "RECEIVABLE"));
        find(w, JComboBox.class).setSelectedItem("ALPHA TRADERS");
        rows(w, 12);
        assertEquals("1 | 96.00 | 3100.00", totals(w, "INVOICE", "REBATE", "RECEIVABLE"));
    }

    @Test
    void locationwiseGroupsByCity() {
        Sale_Monthly_byCity w = new Sale_Monthly_byCity();
        JTable t = rows(w, 2);
        // Only BETA has a city, PUNE, so its row carries S-2's 1235.
        assertEquals("1235.00", cell(t, row(t, 0, "PUNE"), 7));
        assertEquals("4431.00", total(w, "AMOUNT"));
    }

    @Test
    void categorySummarySplitsByCategory() {
        Item_Category_Summary w = new Item_Category_Summary();
        JTable t = rows(w, 2);
        int whisky = row(t, 0, "WHISKY");
        // WHISKY holds ROYAL, a 750 ml item, whose lines sum to 3675.
        assertEquals("750 | 3675.00", cells(t, whisky, 1, 10));
        assertEquals("4395.00", total(w, "AMOUNT"));
    }

    @Test
    void groupSummarySplitsTheGroupByPacking() {
        Item_Group_Summary w = new Item_Group_Summary();
        JTable t = rows(w, 2);
        assertEquals("IMFL", cell(t, 0, 0));
        // OLD MONK is the 375 ml item, and its single line billed 720.
        assertEquals("720.00", cell(t, row(t, 1, "375"), 10));
        assertEquals("4395.00", total(w, "AMOUNT"));
    }

    @Test
    void itemsSoldToPartyWithAndWithoutVendor() {
        JTable t = rows(new Sale_Item_Summary_ByParty(alpha), 2);
        assertEquals("2450.00", cell(t, row(t, 1, "ROYAL"), 11));
        Sale_Item_Summary_ByPartyWithVendor w = new Sale_Item_Summary_ByPartyWithVendor(alpha);
        t = rows(w, 2);
        // 3170 is the sum of ALPHA's S-1 lines, 2450 plus 720.
        assertEquals("720.00", cell(t, row(t, 1, "OLD MONK | CASH"), 11));
        assertEquals("3170.00", total(w, "AMOUNT"));
    }

    @Test
    void itemwiseListsTheItemsVouchers() {
        Itemwise w = new Itemwise(royal, 0, 0);
        JTable t = rows(w, 2);
        // S-2 falls on day2, a day after S-1, so it is ROYAL's second voucher.
        assertEquals("S-2", cell(t, 1, 1));
        assertEquals("3675.00", total(w, "AMOUNT"));
    }

    @Test
    void categoryDetailsOfOneSale() {
        Sale_Category_Details_ById w = new Sale_Category_Details_ById(s1);
        rows(w, 2);
        assertEquals("3170.00", total(w, "AMOUNT"));
    }

    @Test
    void yearlyGraphTotalsTheYear() {
        Sale_Yearly_Graph w = new Sale_Yearly_Graph();
        // S-0, 400 days back, falls outside the year, so the total is this month's two sales.
        assertEquals("4431.00", total(w, "YEAR TOTAL"));
        w.setSize(900, 500);
        w.getContentPane().doLayout();
        // Painting into an off-screen image makes the chart draw without showing a screen.
        w.getContentPane().paint(new BufferedImage(900, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    @Test
    void vatSummaryPerMonth() {
        Sale_MonthlyVatSummary w = new Sale_MonthlyVatSummary();
        JTable t = rows(w, 12);
        int now = row(t, 2, "2");
        // Of S-1's VAT, 100 was already paid, so the month's 540 leaves 440.
        assertEquals("100.00 | 440.00", cells(t, now, 8, 11));
        assertEquals("540.00", total(w, "VAT"));
    }

    @Test
    void vatDetailsPerVoucher() {
        Sale_DateWiseVatDetails w = new Sale_DateWiseVatDetails();
        JTable t = rows(w, 2);
        int s = row(t, 3, "S-1");
        // S-1's 2780 is its item total 2600 plus levy 120 and fees 60; 290 is its VAT 390 less the
        // 100 paid.
        assertEquals("2780.00 | 290.00", cells(t, s, 13, 20));
        assertEquals("540.00", total(w, "VAT"));
    }

    @Test
    void tcsSummaryOpensThePartysDetail() {
        Sale_TCS_ByParty w = new Sale_TCS_ByParty();
        JTable t = rows(w, 2);
        int a = row(t, 1, "ALPHA TRADERS");
        assertEquals("PANA | 26.00", cells(t, a, 2, 3));
        // TCS sums ALPHA's 26 and BETA's 10.
        assertEquals("36.00", total(w, "TCS"));
        Sale_TCS_Detail d = enter(w, row(t, 1, "BETA STORES"));
        // The detail window loads after it opens, so the test waits for BETA's 10.00 of TCS.
        waitFor(() -> "10.00".equals(total(d, "TCS")));
        assertEquals("S-2", cell(d, 0, 1));

        // Built without a party, the detail window lists every TCS sale.
        Sale_TCS_Detail all = new Sale_TCS_Detail();
        rows(all, 2);
        assertEquals("36.00", total(all, "TCS"));
    }

    @Test
    void taxSummaryAndRegister() {
        Sale_Tax_Summary_Excise w = new Sale_Tax_Summary_Excise();
        rows(w, 2);
        // Excise duty is the advance levy, 120 on S-1 plus 50 on S-2.
        assertEquals("170.00 | 4431.00", totals(w, "EX. DUTY", "GRAND TOTAL"));
        Sale_Register r = new Sale_Register();
        rows(r, 2);
        assertEquals("2 | 4431.00", totals(r, "VOUCHERS", "TOTAL"));
    }

    @Test
    void deliveryChallansByDate() {
        pos.ui.delivery.Datewise w = new pos.ui.delivery.Datewise();
        // C1 at 1010, C2 at 505 and C3 at 600 give 2115; C4 is 400 days back and is left out.
        assertEquals("C1", cell(rows(w, 3), 0, 2));
        assertEquals("2115.00", total(w, "TOTAL"));
    }

    // a zero bound falls back to the current month; the search matches number or party whatever the period
    @Test
    void datewisePeriodAndSearch() {
        Datewise w = new Datewise(day2, 0);
        assertEquals("S-2", cell(rows(w, 1), 0, 2));
        JXDatePicker to = all(w, JXDatePicker.class).get(1);
        // The to-date picker ends on the last millisecond of the current month.
        assertEquals(month[1], DateSetter.lastMillisOfDay(to.getDateInMillis()));

        JTextField search = find(w, JTextField.class);
        search.setText("s-");
        search.postActionEvent();
        // "s-" also matches S-0 from 400 days back, which comes first.
        assertEquals("S-0", cell(rows(w, 3), 0, 2));
        search.setText("beta");
        search.postActionEvent();
        assertEquals("S-2", cell(rows(w, 1), 0, 2));
    }

    // a load or search that fails says so, rather than drawing the last rows again as if it worked
    @Test
    void failedLoadsSaySo() {
        Datewise d = new Datewise();
        rows(d, 2);
        Sale_DateWiseVatDetails v = new Sale_DateWiseVatDetails();
        rows(v, 2);
        // dbGone removes the database under the open windows, so every later load must fail.
        dbGone();
        errorShown(() -> button(d, "SHOW").doClick(0));
        JTextField search = find(d, JTextField.class);
        search.setText("beta");
        errorShown(search::postActionEvent);
        errorShown(() -> button(v, "SHOW").doClick(0));
    }
}
