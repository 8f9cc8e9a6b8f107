/*
 * Checks the excise register windows against the April movements seeded before each test. Most
 * tests either build the category register for a span of days through register and then open a
 * statement window directly, or open a window through open with the Excize menu and an item label.
 * They then wait for the rows and compare joined cells and column totals with numbers worked from
 * the seed. Other tests change a day's stock, a voucher or an item opening, then read the stored
 * register back through row750. The last tests watch the table model for changes made off the
 * event dispatch thread, for threads left running, and for the error shown when loads fail.
 */
package challan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testdb.Seed.*;
import static testdb.Ui.*;

import com.peasx.desktop.print.PrintDoc;

import globals.DateSetter;

import java.awt.Container;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.Excize;
import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.*;
import px.bx2.pos.excize.cats.Excise_Category_Wise_Details;
import px.bx2.pos.excize.cats.Excise_Monthly_Summary_Cat;
import px.bx2.pos.entr.ui.Challan;
import px.bx2.pos.entr.ui.Delete;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.excize.entr.*;
import px.bx2.pos.excize.size.StmtOf_Size;
import px.bx2.pos.excize.size.StmtOf_Size_Detail;
import px.bx2.pos.excize.stmt.DailyStatement;
import px.bx2.pos.excize.stmt.DailyStatement_Detail;
import px.bx2.pos.excize.ui.*;

import testdb.Seed;
import testdb.TestDb;
import testdb.Ui;

/**
 * The Excise menu over Seed.excise, 1 to 5 April: 750 ml whisky opens at 120 bottles, gets 24 and
 * loses 2 on the 3rd and issues 12 on the 5th (closing 130); 375 ml rum opens at 48 and issues 24
 * and breaks 1 on the 5th (closing 23).
 */
class ExciseWindowsTest {

    @BeforeEach
    void setUp() {
        // Runs before each test, so each test starts from the April movements described on the
        // class.
        Seed.excise();
    }

    /**
     * Builds the category register for the April days from to to. The span runs from the first
     * millisecond of day from to the last millisecond of day to, so both end days are taken whole;
     * register(5, 5) covers the 5th alone.
     */
    static void register(int from, int to) {
        new ExciseIO_SummaryCat().getDailySummary(DateSetter.firstMillisOfDay(apr(from)), DateSetter.lastMillisOfDay(apr(to)));
    }

    /**
     * Reads the register rows stored for the day and takes the first with packing 750.
     * Optional.get throws NoSuchElementException when the day has no such row.
     */
    static ExciseIOCat row750(int day) {
        // the 750 ml whisky row of the day
        return new ExciseIO_Loader_Cat().getByDate(apr(day)).stream().filter(r -> r.getPacking() == 750)
                .findFirst().get();
    }

    @Test
    void dailyStatementGivesEachDayWithTheOpeningAndClosingOfThePeriod() {
        DailyStatement w = open(Excize::new, "Daily Statement");
        // Waits for five rows, one for each day from the 1st to the 5th.
        rows(w, 5);
        assertEquals("01-04-2024 | 168", cells(w, 0, 0, 1));
        // Row 2 is the 3rd, whose closing is 168 + 24 received − 2 broken in transit = 190.
        assertEquals("24 | 190", cells(w, 2, 2, 6));
        // The OPENING total is the period's opening, 120 + 48 = 168, not the sum of the five daily
        // openings.
        assertEquals("168 | 24 | 2 | 36 | 1", totals(w, "OPENING", "RECEIPT", "TRANSIT BRKG", "ISSUE", "GODOWN BRKG"));
        // 168 + 24 − 2 − 36 − 1 = 153, the closing of the last day.
        assertEquals("153", total(w, "CLOSING"));
    }

    @Test
    void dayDetailSplitsTheDayByCategoryAndSize() {
        register(1, 5);
        DailyStatement_Detail w = new DailyStatement_Detail("05-04-2024");
        rows(w, 2);
        int r = row(w, 6, "750");
        // On the 5th the 750 ml row opens at 120 + 24 − 2 = 142, issues 12 and closes at 130.
        assertEquals("142 | 12 | 130", cells(w, r, 8, 11, 13));
        // The day's totals add the rum row: opening 142 + 48 = 190 and closing 130 + 23 = 153.
        assertEquals("190 | 1 | 153", totals(w, "OPENING", "GODOWN BRKG", "CLOSING"));
    }

    @Test
    void sizeStatementSumsTheDayBySizeAndOpensTheItemsOfASize() {
        register(1, 5);
        StmtOf_Size w = new StmtOf_Size("05-04-2024");
        rows(w, 2);
        int r = row(w, 1, "750");
        assertEquals("142 | 130", cells(w, r, 5, 8));
        assertEquals("153", total(w, "CLOSING"));

        // Pressing enter on the 750 row opens the items of that size for the same day. The wait
        // covers both the row count and ROYAL's closing, because the detail fills its table after
        // it opens.
        StmtOf_Size_Detail d = enter(w, r);
        waitFor(() -> d.getTable().getRowCount() == 2 && "130 BTLS".equals(cell(d, row(d, 2, "ROYAL"), 9)));
        int royal = row(d, 2, "ROYAL");
        assertEquals("142 BTLS | 12 BTLS", cells(d, royal, 4, 6));
        // The size totals equal ROYAL's own 142 and 130, so the second row adds nothing to them.
        assertEquals("142 | 130", totals(d, "OPENING", "CLOSING"));
    }

    @Test
    void annexureAListsEachPurchasedBrandWithItsBottlesPerSize() {
        Excise_Annexure_A w = open(Excize::new, "ANNEXURE A");
        // Only the purchase of 24 ROYAL bottles on the 3rd is listed, with the bottles in column
        // 9.
        waitFor(() -> w.getTable().getRowCount() == 1 && "24".equals(cell(w, 0, 9)));
        // Column 10 is expected to be empty.
        assertEquals("ROYAL |  | WEST AGENCY | P-1", cells(w, 0, 3, 10, 16, 17));
    }

    @Test
    void annexureBSumsThePeriodPerCategoryAndSizeAndOpensItsDays() {
        Excise_Monthly_Summary_Cat w = open(Excize::new, "ANNEXURE B");
        // first the current month, which opens with every April movement behind it
        waitFor(() -> "153".equals(total(w, "OPENING")));
        // Setting the period to the 1st to 5th moves the opening back to the start of the 1st: 120
        // + 48 = 168.
        period(w, DateSetter.firstMillisOfDay(apr(1)), DateSetter.lastMillisOfDay(apr(5)));
        waitFor(() -> "168".equals(total(w, "OPENING")));
        int r = row(w, 4, "750");
        // For the 750 row: 24 received, 142 = 120 + 24 − 2, and closing 130.
        assertEquals("24 | 142 | 130", cells(w, r, 7, 9, 12));
        assertEquals("153 | 36", totals(w, "CLOSING", "ISSUED"));

        // Enter on the 750 row opens its days for the period.
        Excise_Category_Wise_Details d = enter(w, r);
        waitFor(() -> "130".equals(total(d, "CLOSING")));
        assertEquals(5, d.getTable().getRowCount());
        // The OPENING total is the first day's 120, not the sum of daily openings.
        assertEquals("120 | 24 | 2", totals(d, "OPENING", "INWARD", "TRANSIT BRKG"));
        // Recording starts after the first load, so only the two SHOW reloads below are watched.
        List<String> off = offEventThread(d);
        // Two quick SHOW clicks must leave no thread running once they end.
        assertEquals(List.of(), threadsLeft(() -> {
            button(d, "SHOW").doClick(0);
            button(d, "SHOW").doClick(0);
        }));
        waitFor(() -> "130".equals(total(d, "CLOSING")));
        assertEquals(List.of(), off);
        // Still five rows after two reloads, so neither reload adds its rows on top of the other.
        assertEquals(5, d.getTable().getRowCount());
    }

    @Test
    void aCorrectedDayCarriesItsClosingIntoTheLaterDaysAndIsKept() {
        register(1, 5);
        // A one-element array, so the lambda can count the reloads.
        int[] reloads = {0};
        // Edits the stored row of the 3rd. The callback runs when a save goes through.
        Excise_ValueEdit e = new Excise_ValueEdit(row750(3).getId(), () -> reloads[0]++);
        set(e, "tfInward", "x");
        button(e, "SAVE").doClick();
        // The non-numeric inward is refused, so nothing is saved and the callback does not run.
        assertEquals(0, reloads[0]);
        set(e, "tfInward", 36);
        button(e, "SAVE").doClick();
        assertEquals(1, reloads[0]);
        // Inward 36 in place of 24: 120 + 36 − 2 = 154.
        assertEquals(154, row750(3).getClosingStock().intValue());
        // The 4th opens at the 3rd's new closing.
        assertEquals(154, row750(4).getOpeningStock().intValue());
        // 154 − 12 issued on the 5th = 142.
        assertEquals(142, row750(5).getClosingStock().intValue());

        Excise_OpeningStockCat o = new Excise_OpeningStockCat(row750(1).getId());
        set(o, "tfOpening", 100);
        button(o, "SAVE").doClick();
        // With the opening of the 1st set to 100: 100 + 36 − 2 − 12 = 122 on the 5th.
        assertEquals(122, row750(5).getClosingStock().intValue());
        // Building the register again over the same days keeps both corrections.
        register(1, 5);
        assertEquals(122, row750(5).getClosingStock().intValue());
    }

    // 12 ROYAL challaned through the window on the 5th and on the 2nd after the statement was
    // opened: each shows on its day and moves the closings after it, until the voucher is deleted
    @Test
    void vouchersSavedAfterTheStatementShowWhenItIsOpenedAgain() {
        // The statement is loaded once before the vouchers are saved.
        rows(open(Excize::new, "Daily Statement"), 5);
        challan(5);
        // Keeps the id of the 2nd's voucher for the deletion below.
        long back = challan(2);
        DailyStatement w = open(Excize::new, "Daily Statement");
        rows(w, 5);
        // The 2nd: 12 issued, closing 120 − 12 + 48 = 156.
        assertEquals("12 | 156", cells(w, 1, 4, 6));
        // The 5th: 12 + 12 + 24 = 48 issued, closing 153 − 12 − 12 = 129, since both vouchers
        // lower it.
        assertEquals("48 | 129", cells(w, 4, 4, 6));

        ((JButton) get(new Delete(back, "O"), "Btn_Delete")).doClick();
        register(1, 5);
        // The 2nd no longer issues anything, so it closes at 120.
        assertEquals(120, row750(2).getClosingStock().intValue());
        // Only the 5th's voucher is left: 130 − 12 = 118.
        assertEquals(118, row750(5).getClosingStock().intValue());
    }

    // the opening of the 3rd set to 100 by hand stays through vouchers before and after it, also
    // when a later period is asked for first
    @Test
    void aCorrectedOpeningStaysThroughLaterVouchers() {
        register(1, 5);
        Excise_OpeningStockCat o = new Excise_OpeningStockCat(row750(3).getId());
        set(o, "tfOpening", 100);
        button(o, "SAVE").doClick();
        challan(2);
        challan(4);
        // The later span is asked for first: 100 + 24 − 2 − 12 on the 4th − 12 on the 5th = 98.
        register(4, 5);
        assertEquals(98, row750(5).getClosingStock().intValue());
        register(1, 5);
        // 120 − 12 for the 2nd's voucher = 108, while the 3rd still opens at 100 rather than 108.
        assertEquals(108, row750(2).getClosingStock().intValue());
        assertEquals(100, row750(3).getOpeningStock().intValue());
        // 100 + 24 − 2 = 122.
        assertEquals(122, row750(3).getClosingStock().intValue());
    }

    // a case of ROYAL challaned through its window on the day of April
    static long challan(int day) {
        Challan w = new Challan();
        pickParty(w);
        // The date goes on the master before the item is entered, which is when the voucher is
        // stored.
        Ui.<POS_Components>get(w, "pos").getMaster().setLongDate(apr(day));
        // One case and no loose bottles: 12 ROYAL bottles.
        enterItem(w, royal, 1, 0);
        // Returns the stored voucher's id, read back from the master.
        return Ui.<POS_Components>get(w, "pos").getMaster().getId();
    }

    @Test
    void aLaterPeriodStartsFromTheLastWrittenDayPlusTheMovementsSince() {
        register(1, 2);
        register(5, 5);
        // The 5th opens at the 2nd's closing of 120 plus the 3rd's 24 − 2 = 142.
        assertEquals(142, row750(5).getOpeningStock().intValue());
        assertEquals(130, row750(5).getClosingStock().intValue());
        // Days between the two spans are not written.
        assertEquals(0, new ExciseIO_Loader_Cat().getByDate(apr(3)).size());
    }

    @Test
    void itemListShowsTheExciseOpeningsAndItsEntrySavesOne() {
        Excise_Item_List w = new Excise_Item_List();
        // Four items, with ROYAL's excise opening of 120 in column 6.
        rows(w, 4);
        assertEquals("120", cell(w, row(w, 1, "ROYAL"), 6));
        assertEquals("4", total(w, "ITEMS"));

        Excise_OpeningStock o = new Excise_OpeningStock(royal);
        set(o, "tfStock", 60);
        button(o, "SAVE").doClick();
        // Reads the value back through the loader, so the save must have reached the stored item.
        assertEquals(60, new ExciseItem_Loader().getItem(royal).getExciseOpeningStock());
    }

    @Test
    void monthlySummaryShowsTheRegisterOfEachMonth() {
        long today = DateSetter.firstMillisOfDay(System.currentTimeMillis());
        // One 750 ml whisky row under imfl: 100 + 10 = 110.
        TestDb.exec("INSERT INTO EXCISE_IO_CAT (LONGDATE, GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE, OPENING_STOCK, "
                + "INWORD_STOCK, CLOSING_STOCK) VALUES (?, ?, ?, 750, 12, 100, 10, 110)", today, imfl, whisky);
        Excise_Monthly_Summary w = new Excise_Monthly_Summary();
        waitFor(() -> "110".equals(total(w, "CLOSING")));
        // Twelve rows while only one register row exists.
        assertEquals(12, w.getTable().getRowCount());
        assertEquals("100 | 10", totals(w, "OPENING", "INWARD"));
    }

    // a register row of today: opening 100, inward 10, transit 2, outward 5, godown 1, closing 102
    static void today() {
        TestDb.exec("INSERT INTO EXCISE_IO_CAT (LONGDATE, GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE, OPENING_STOCK, "
                + "INWORD_STOCK, TRANSIT_BRKG, OUTWARD_STOCK, GODOWN_BRKG, CLOSING_STOCK) "
                + "VALUES (?, ?, ?, 750, 12, 100, 10, 2, 5, 1, 102)",
                DateSetter.firstMillisOfDay(System.currentTimeMillis()), imfl, whisky);
    }

    @Test
    void monthlySummaryPrintsEachTotalUnderItsName() {
        today();
        Excise_Monthly_Summary w = new Excise_Monthly_Summary();
        waitFor(() -> "102".equals(total(w, "CLOSING")));
        // PRINT opens a preview window, and its doc field holds the PrintDoc whose header lines
        // are compared.
        PrintDoc doc = get(opens(w, () -> button(w, "PRINT").doClick(0)), "doc");
        // The header lines come in alphabetical order of name, with the breakage names written
        // without spaces.
        assertEquals(List.of("TOTAL CLOSING : 102", "TOTAL GODOWNBRKG : 1", "TOTAL INWARD : 10", "TOTAL OPENING : 100",
                "TOTAL OUTWARD : 5", "TOTAL TRANSITBRKG : 2"), doc.header);
    }

    // the names of the threads that change the window's table off the event thread from now on
    static List<String> offEventThread(Container w) {
        // A copy-on-write list, because the listener can add from any thread while the test thread
        // reads it.
        List<String> off = new CopyOnWriteArrayList<>();
        // Listens on the model of the window's table, so every row change is seen.
        table(w).getModel().addTableModelListener(e -> {
            if (!SwingUtilities.isEventDispatchThread()) {
                off.add(Thread.currentThread().getName());
            }
        });
        // An empty list means every change so far came on the event thread.
        return off;
    }

    static void pressF5(JInternalFrame w) {
        // Calls the action bound to F5 in the root pane's action map directly, with no event.
        w.getRootPane().getActionMap().get("F5").actionPerformed(null);
    }

    // loads run one after the other on the event thread, so quick reloads leave each row once
    @Test
    void quickReloadsFillTheRowsOnTheEventThread() {
        today();
        Excise_Monthly_Summary w = new Excise_Monthly_Summary();
        List<String> off = offEventThread(w);
        pressF5(w);
        pressF5(w);
        waitFor(() -> "102".equals(total(w, "CLOSING")));
        assertEquals(List.of(), off);
        // Twelve rows, not twenty-four: the second load replaced the first.
        assertEquals(12, w.getTable().getRowCount());
        assertEquals("100 | 10 | 2 | 1", totals(w, "OPENING", "INWARD", "TRANSIT BRKG", "GODOWN BRKG"));

        Excise_Monthly_Summary_Cat b = open(Excize::new, "ANNEXURE B");
        List<String> offB = offEventThread(b);
        period(b, DateSetter.firstMillisOfDay(apr(1)), DateSetter.lastMillisOfDay(apr(5)));
        button(b, "SHOW").doClick(0);
        waitFor(() -> "168".equals(total(b, "OPENING")));
        assertEquals(List.of(), offB);
        // Three rows for the 1st to the 5th.
        assertEquals(3, b.getTable().getRowCount());
    }

    @Test
    void statementLoadsLeaveNoThreadRunning() {
        register(1, 5);
        // Each window's load must leave no thread behind once its rows are in.
        assertEquals(List.of(), threadsLeft(() -> rows(open(Excize::new, "Daily Statement"), 5)));
        assertEquals(List.of(), threadsLeft(() -> rows(new DailyStatement_Detail("05-04-2024"), 2)));
        assertEquals(List.of(), threadsLeft(() -> rows(new StmtOf_Size("05-04-2024"), 2)));
        assertEquals(List.of(), threadsLeft(() -> {
            Excise_Monthly_Summary_Cat b = open(Excize::new, "ANNEXURE B");
            waitFor(() -> "153".equals(total(b, "OPENING")));
        }));
    }

    // a load that fails says so, and the statement shows none of the rows of the last one
    @Test
    void aFailedLoadSaysSo() {
        register(1, 5);
        DailyStatement w = open(Excize::new, "Daily Statement");
        rows(w, 5);
        // Every load after this fails.
        dbGone();
        errorShown(() -> button(w, "SHOW").doClick(0));
        // The failed reload clears the rows of the earlier load.
        assertEquals(0, table(w).getRowCount());
        // Opening a window whose first load fails must show an error too.
        errorShown(() -> new StmtOf_Size("05-04-2024"));
        errorShown(() -> new DailyStatement_Detail("05-04-2024"));
        errorShown(() -> new StmtOf_Size_Detail(750, new long[]{apr(5), DateSetter.lastMillisOfDay(apr(5))}));
        errorShown(() -> new Excise_Item_List());
    }
}
