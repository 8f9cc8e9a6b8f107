/*
 * Opens each Purchase window over Seed.trade, which is rebuilt before every test, and checks rows,
 * cells and footer totals. Where a window fills a total after its rows, waitFor polls until that
 * value shows before the test asserts. Later tests call the loaders directly, move a voucher
 * through TestDb, reload windows or cut the database with dbGone, and check ordering, loss
 * matching, case-and-bottle totals, leftover threads and error reporting.
 */
package purchase;

import static org.junit.jupiter.api.Assertions.*;
import static testdb.Seed.*;
import static testdb.Ui.*;

import app.utils.xtra.Duration;

import inventory.model.StockIO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pos.db.purchase.*;
import pos.hack.stockio.Stock_QntyIO;
import pos.reports.purchase.ui.*;
import pos.reports.taxes.ui.Purchase_TCS_Detail;
import pos.ui.purchase.Tax_Monthly_Summary;
import pos.ui.rebate.Purchase_Rebate;

import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.purchase.ui.*;

import testdb.Seed;
import testdb.TestDb;

/**
 * Each Purchase menu window, opened as the menu or its caller opens it, over the purchases of
 * Seed.trade this month (P/1 and P/2; the sales and last month's P/0 stay out). Then the rules
 * they rest on: periods, filters, grouping and sums.
 */
class PurchaseWindowsTest {

    @BeforeEach
    void setUp() {
        Seed.trade();
    }

    @Test
    void datewiseListsThePeriodsPurchasesWithTotals() {
        Purchase_Datewise w = new Purchase_Datewise();
        rows(w, 2);
        // The grand total is the 1500.00 of value plus 532.75 of tax; the test waits for it
        // because the footer may fill after the rows.
        waitFor(() -> "2032.75".equals(total(w, "GRAND TOTAL")));
        assertEquals("P/1 | 355.50", cells(w, 0, 2, 8));
        assertEquals("2 | 532.75", totals(w, "PARTIES", "TAX"));
    }

    @Test
    void monthlySummaryFillsTheCurrentMonth() {
        Purchase_MonthlySummary w = new Purchase_MonthlySummary();
        rows(w, 12);
        waitFor(() -> !"0".equals(total(w, "AMOUNT")));
        // This month's row is found by its 1500.00 value: two invoices, 19.00 of TCS and the same
        // 2032.75 as the datewise view.
        int r = row(w, 3, "1500.00");
        assertEquals("2 | 19.00 | 2032.75", cells(w, r, 2, 9, 10));
    }

    @Test
    void arrivalTakesTheTransitLossOffItsPurchase() {
        Purchase_Arrival_Monthly w = new Purchase_Arrival_Monthly();
        rows(w, 2);
        // BL received is BL in the permits less the transit loss, 29.250 − 1.500 = 27.750, and
        // P/1's row carries that 1.500.
        waitFor(() -> "27.750".equals(total(w, "BL RECEIVED")));
        int r = row(w, 0, String.valueOf(p1));
        assertEquals("22 | 16.500 | 1.500", cells(w, r, 6, 8, 9));
        assertEquals("52 | 29.250", totals(w, "QNTY", "BL IN PERMIT"));
    }

    @Test
    void partywiseViewShowsTheFirstCreditorByMonth() {
        Purchase_Party_Monthly w = new Purchase_Party_Monthly();
        int r = row(w, 3, "1000.00");
        // The first creditor's month holds only P/1, so its 1355.50 less the 20.00 rebate nets to
        // 1335.50; Partywise for that party over the same period likewise lists only P/1.
        assertEquals("1 | 1355.50 | 20.00 | 1335.50", cells(w, r, 2, 8, 9, 10));
        assertEquals("20.00", total(w, "REBATE"));

        Partywise p = new Partywise(vendor, month[0], month[1]);
        rows(p, 1);
        assertEquals("P/1", cell(p, 0, 2));
        assertEquals("20.00", total(p, "REBATE"));
    }

    @Test
    void partySummaryGivesOneRowPerParty() {
        P_Party_Summary w = new P_Party_Summary();
        rows(w, 2);
        assertEquals("VENDOR ONE | 1355.50", cells(w, 0, 1, 10));
        // The second party's row makes up the rest: 2032.75 − 1355.50 = 677.25.
        assertEquals("2032.75", total(w, "AMOUNT"));
    }

    @Test
    void itemSummaryCountsEachItemPurchased() {
        Purchase_Item_Summary w = new Purchase_Item_Summary(month[0], month[1]);
        rows(w, 2);
        int r = row(w, 1, "ROYAL");
        assertEquals("18.000 | 1342.50", cells(w, r, 5, 11));
        assertEquals("3 CASE 6 BTLS | 2013.75", totals(w, "QNTY", "AMOUNT"));
    }

    @Test
    void categorySummaryGivesARowPerPacking() {
        Purchase_Cat_Summary w = new Purchase_Cat_Summary();
        rows(w, 2);
        // The 375 packing row holds 500.00 of the 1500.00, which leaves 1000.00 for the other
        // packing.
        assertEquals("500.00", cell(w, row(w, 2, "375"), 5));
        assertEquals("1500.00", total(w, "VALUE"));
    }

    @Test
    void groupSummaryGroupsByPackingWhenAsked() {
        Item_Group_Summary w = new Item_Group_Summary();
        rows(w, 1);
        assertEquals("54 BTLS", cell(w, 0, 3));
        assertEquals("1500.00", total(w, "VALUE"));
        // Ticking the checkbox reloads with one row per packing; the value total stays 1500.00
        // because only the grouping changes.
        find(w, JCheckBox.class).doClick();
        rows(w, 2);
        assertEquals("1500.00", total(w, "VALUE"));
    }

    @Test
    void taxDetailsTotalEveryCharge() {
        Purchase_Tax_Summary w = new Purchase_Tax_Summary();
        rows(w, 2);
        // The 532.75 tax total includes 288.75 of VAT, and the grand total adds the 1500.00 of
        // value to it.
        assertEquals("288.75 | 532.75 | 2032.75", totals(w, "VAT", "TAX TOTAL", "GRAND TOTAL"));
    }

    // P/3 of the first party, dated after P/2, is listed after P/1 when the parties are kept together
    @Test
    void tcsDetailShowsThePanAndKeepsAPartysVouchersTogetherWhenAsked() {
        Purchase_TCS_Detail w = new Purchase_TCS_Detail();
        rows(w, 2);
        assertEquals("PANV", cell(w, 0, 4));
        assertEquals("19.00 | 2", totals(w, "TCS", "PARTIES"));

        vch("PURCHASE", "P/3", day2 + DAY, vendor, 100, 0, 0, 0, 0, 1, 101);
        List<String> byDate = new ArrayList<>(), byParty = new ArrayList<>();
        // The boolean passed to getByDate chooses between plain date order and keeping each
        // party's vouchers together.
        new Purchase_TCS().getByDate(month[0], month[1], false).get().forEach(m -> byDate.add(m.getVoucherNo()));
        new Purchase_TCS().getByDate(month[0], month[1], true).get().forEach(m -> byParty.add(m.getVoucherNo()));
        assertEquals(List.of("P/1", "P/2", "P/3"), byDate);
        assertEquals(List.of("P/1", "P/3", "P/2"), byParty);
    }

    // Enter on a month sets the period the datewise view opens on
    @Test
    void monthlyTaxSummaryCoversTheLastTwelveMonths() {
        Tax_Monthly_Summary w = new Tax_Monthly_Summary();
        rows(w, 12);
        // The last row carries this month's 1500.00, with 1480.00 being that less the 20.00
        // rebate; the row before it holds last month's 300.00, and the three invoices are P/1, P/2
        // and P/0.
        assertEquals("1500.00 | 1480.00", cells(w, 11, 3, 10));
        assertEquals("300.00", cell(w, 10, 3));
        assertEquals("3 | 20.00", totals(w, "INVOICES", "REBATE"));
        enter(w, 10);
        // Enter on the earlier month ends the app period just before month[0] and starts it more
        // than 27 days earlier.
        assertEquals(month[0] - 1, Duration.APP_DURATION[1]);
        assertTrue(Duration.APP_DURATION[0] < month[0] - 27 * DAY);
    }

    @Test
    void vatReturnSetsVatPaidAgainstVat() {
        Purchase_VAT_Detail w = new Purchase_VAT_Detail();
        assertEquals("42.50", cell(w, 0, 14));
        // The balance is the VAT of 288.75 less the 150.00 already paid.
        assertEquals("150.00 | 138.75", totals(w, "VAT PAID", "BALANCE"));
    }

    @Test
    void challansViewListsBillAndPermit() {
        Purchase_Challans_View w = new Purchase_Challans_View();
        rows(w, 2);
        assertEquals("BP/1 | PMP/1", cells(w, 0, 4, 6));
        assertEquals("2032.75", total(w, "GRAND TOTAL"));
    }

    @Test
    void registerSetsItsLabelsAfterTheLoad() {
        Purchase_Register w = new Purchase_Register();
        // Register labels are set only after its load, so the test waits on the invoice count
        // before reading the other totals.
        waitFor(() -> "2".equals(total(w, "INVOICES")));
        assertEquals("1500.00 | 3 CASE 6 BTLS | 20.00 | 2032.75", totals(w, "MRP", "QNTY", "REBATE", "TOTAL"));
    }

    @Test
    void rebateBooksTheLineDiscountsOnTheVoucher() {
        Purchase_Rebate w = new Purchase_Rebate();
        JTable list = w.getTable();
        assertEquals("20.00", total(w, "REBATE"));
        // Pressing P/2's row fills the second table with its lines; the single line's 12.50
        // discount is what SAVE books on the voucher, lifting the rebate total from 20.00 to
        // 32.50.
        press(list, row(list, 2, "P/2"));
        JTable lines = all(w, JTable.class).stream().filter(t -> t != list).findFirst().get();
        assertEquals(1, lines.getRowCount());
        assertEquals("12.50", cell(lines, 0, 7));
        button(w, "SAVE").doClick();
        var p = TestDb.row("SELECT RBT_AMOUNT, RBT_LEDGER_ID FROM INV_VOUCHER_MASTER WHERE ID = ?", p2);
        assertEquals(12.5, p.getDouble("RBT_AMOUNT"));
        assertEquals(12L, p.getLong("RBT_LEDGER_ID"));
        assertEquals("32.50", total(w, "REBATE"));
    }

    // a search matches party or number; a loss booked after the period still counts against its
    // purchase; cases and bottles add apart
    @Test
    void searchLossAndQuantityRules() {
        Purchase_Datewise w = new Purchase_Datewise();
        rows(w, 2);
        // Only its 14 columns set the search box apart from the other text fields; "west" then
        // leaves P/2 alone.
        JTextField search = all(w, JTextField.class).stream().filter(f -> f.getColumns() == 14).findFirst().get();
        search.setText("west");
        search.postActionEvent();
        assertEquals("P/2", cell(rows(w, 1), 0, 2));

        // Checked both ways: L/1, moved to one day past month[1], still comes back for P/1's
        // period with 2 billed, while a 25-day window before the period returns nothing.
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET LONGDATE = ? WHERE VOUCHER_NO = 'L/1'", month[1] + DAY);
        ArrayList<InvVoucher> lost = new Purchase_Arrival_Loader().getLost(month[0], month[1]);
        assertEquals(1, lost.size());
        assertEquals(p1, lost.get(0).getParentId());
        assertEquals(2, lost.get(0).getQntyBilledd());
        assertTrue(new Purchase_Arrival_Loader().getLost(month[0] - 25 * DAY, month[0] - 1).isEmpty());

        ArrayList<StockIO> io = new ArrayList<>();
        io.add(stock(30, 12));
        io.add(stock(7, 24));
        // 30 bottles at 12 a case give 2 cases and 6, and 7 at 24 give 0 cases and 7; together
        // they make 2 CASE 13 BTLS, with the 13 not carried into a case.
        assertEquals("2 CASE 13 BTLS", new Stock_QntyIO(io).getTotalOutwardStock());
    }

    // a reload leaves no thread running
    @Test
    void summaryAndArrivalLoadsLeaveNoThread() {
        P_Party_Summary party = new P_Party_Summary();
        rows(party, 2);
        assertEquals(List.of(), threadsLeft(() -> button(party, "SHOW").doClick(0)));

        Purchase_MonthlySummary monthly = new Purchase_MonthlySummary();
        rows(monthly, 12);
        // The first load is waited out so that the reload being checked does not overlap it.
        waitFor(() -> !"0".equals(total(monthly, "AMOUNT")));
        assertEquals(List.of(), threadsLeft(monthly::loadData));

        Purchase_Arrival_Monthly arrival = new Purchase_Arrival_Monthly();
        rows(arrival, 2);
        assertEquals(List.of(), threadsLeft(() -> button(arrival, "LOAD").doClick(0)));
    }

    // a failed load, search or reload says so
    @Test
    void datewiseAndArrivalSayWhenALoadFails() {
        Purchase_Datewise w = new Purchase_Datewise();
        rows(w, 2);
        Purchase_Arrival_Monthly arrival = new Purchase_Arrival_Monthly();
        rows(arrival, 2);
        // Both windows are opened and filled before dbGone, so only the actions that follow meet
        // the failure.
        dbGone();
        errorShown(() -> button(w, "LOAD").doClick(0));
        JTextField search = all(w, JTextField.class).stream().filter(f -> f.getColumns() == 14).findFirst().get();
        search.setText("west");
        errorShown(search::postActionEvent);
        errorShown(() -> button(arrival, "LOAD").doClick(0));
    }

    static StockIO stock(int qnty, int unit) {
        StockIO s = new StockIO();
        s.setQntySubUnit(qnty);
        s.setItemUnitValue(unit);
        return s;
    }
}
