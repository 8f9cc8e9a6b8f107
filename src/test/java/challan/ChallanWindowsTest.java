/*
 * Opens the challan, transit loss and order lists through their menus and checks rows, cells and
 * totals against the data Seed.trade sets up before each test. Expected values are the chosen
 * cells or total labels joined with " | ". Some tests drive the loader helpers directly with bare
 * tables and labels, and others call dbGone to check that a failed load is reported.
 */
package challan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testdb.Seed.*;
import static testdb.Ui.*;

import globals.DateSetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.*;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMaster__Loader;
import px.bx2.pos.chln.ui.*;
import px.bx2.pos.chln.utils.Utils__CLN_MonthlySummary;
import px.bx2.pos.chln.utils.Utils__CLN_PartySummary;
import px.bx2.pos.lost.ui.LostDatewise;
import px.bx2.pos.lost.ui.Lost_Item_Summary;
import px.bx2.pos.proforma.ui.Datewise;
import px.bx2.pos.proforma.ui.Prof_Item_Summary;

import testdb.Seed;
import testdb.TestDb;

/**
 * The Challan, Breakage and Orders menus' lists over Seed.trade: this month's challans C1 (1000 +
 * 10 TCS) and C2 (500 + 5 TCS) to ALPHA and C3 (600) to BETA, and C4 of BETA a year back; the
 * transit losses, the proforma invoice and the orders.
 */
class ChallanWindowsTest {

    @BeforeEach
    void setUp() {
        Seed.trade();
    }

    @Test
    void datewiseListsThePeriodsChallansWithTotals() {
        ChallanDateWise w = open(Challan::new, "Challan | Datewise View");
        // Only C1, C2 and C3 fall in this month; C4, dated a year back, is left out.
        rows(w, 3);
        assertEquals("C1 | PENDING", cells(w, 0, 2, 5));
        // C2 carries invoice number S-9 in column 5, where C1 shows PENDING.
        assertEquals("S-9", cell(w, 1, 5));
        // The totals trace to the challans: 1000 + 500 + 600 = 2100 items, 10 + 5 = 15 TCS, 2100 +
        // 15 = 2115, over 3 challans and 2 parties.
        assertEquals("2100.00 | 15.00 | 2115.00 | 3", totals(w, "ITEM TOTAL", "TCS", "TOTAL", "CHALLANS"));
        assertEquals("2", total(w, "PARTIES"));
    }

    @Test
    void monthlySummaryCountsEachMonthAndOpensTheMonthsChallans() {
        ChallanMonthlySummary w = open(Challan::new, "Challan | Monthly Summary");
        // The test waits for the invoice count to appear before it reads the table.
        waitFor(() -> "3".equals(total(w, "INVOICES")));
        assertEquals(12, w.getTable().getRowCount());
        assertEquals("2100.00 | 2115.00", totals(w, "BILLED", "AMOUNT"));
        // Enter on the month row that counts 3 invoices opens the datewise list for that month.
        ChallanDateWise d = enter(w, row(w, 2, "3"));
        rows(d, 3);
        assertEquals("C1", cell(d, 0, 2));
        // threadsLeft around loadData must give an empty list, meaning no thread outlives the
        // load.
        assertEquals(List.of(), threadsLeft(w::loadData));
    }

    @Test
    void partySummaryGivesOneRowPerPartyAndDetailsItsChallans() {
        ChallanPatrySummary w = open(Challan::new, "Challan | Party Summary");
        rows(w, 2);
        assertEquals("ALPHA TRADERS | 2 | 1500.00", cells(w, 0, 1, 2, 3));

        ChallanPartyDetails d = enter(w, 0);
        rows(d, 2);
        assertEquals("C2", cell(d, 1, 2));
        // The details keep ALPHA's TCS as well, 10 + 5 = 15 over 2 challans.
        assertEquals("1500.00 | 15.00 | 2", totals(d, "ITEM TOTAL", "TCS", "CHALLANS"));
    }

    @Test
    void tcsPartySummaryCountsChallansAndOpensThePartysDetails() {
        ChallanTcsPartySummary w = open(Challan::new, "TCS | Party Summary");
        rows(w, 2);
        // ALPHA's TCS is 10 + 5 = 15. The totals span both parties and all three challans, and C3
        // adds no TCS.
        assertEquals("ALPHA TRADERS | 2 | 15.00", cells(w, 0, 2, 3, 4));
        assertEquals("2 | 3 | 15.00", totals(w, "PARTIES", "CHALLANS", "TCS"));

        ChallanTcsPartyDetails d = enter(w, 0);
        rows(d, 2);
        assertEquals("C1 | 10.00", cells(d, 0, 3, 6));
        assertEquals("2 | 15.00", totals(d, "CHALLANS", "TCS"));
    }

    @Test
    void partyItemSummaryOpensTheItemsChallanedToThePickedParty() {
        ChallanItemToParty_LedgerSelect s = open(Challan::new, "Challan | Party Item Summary");
        // At least two parties must be listed before one is picked by name.
        waitFor(() -> s.getTable().getRowCount() >= 2);
        // Enter on the ALPHA row opens the items challaned to that party.
        ChallanItemSummary_ByParty w = enter(s, row(s, 1, "ALPHA TRADERS"));
        rows(w, 2);
        assertEquals("OLD MONK | 1", cells(w, 0, 1, 3));
        assertEquals("2 | 1500.00", totals(w, "ITEMS", "AMOUNT"));
    }

    // a load leaves no thread running; a failed search says so
    @Test
    void datewiseLoadsCleanlyAndAFailedSearchSaysSo() {
        ChallanDateWise w = open(Challan::new, "Challan | Datewise View");
        rows(w, 3);
        // Clicking SHOW reloads while the database is still up, and no thread may be left
        // afterwards.
        assertEquals(List.of(), threadsLeft(() -> button(w, "SHOW").doClick(0)));
        dbGone();
        JTextField tf = find(w, JTextField.class);
        tf.setText("beta");
        // After dbGone the search on beta fails, and errorShown expects that failure to be
        // reported.
        errorShown(tf::postActionEvent);
    }

    // a load of the summary leaves no thread running; a failed load of the party's challans says so
    @Test
    void partySummaryLoadsCleanlyAndAFailedDetailsLoadSaysSo() {
        ChallanPatrySummary w = open(Challan::new, "Challan | Party Summary");
        rows(w, 2);
        assertEquals(List.of(), threadsLeft(() -> button(w, "SHOW").doClick(0)));
        ChallanPartyDetails d = enter(w, 0);
        rows(d, 2);
        dbGone();
        // Only the details window loads after dbGone, so the error must come from its SHOW reload.
        errorShown(() -> button(d, "SHOW").doClick(0));
    }

    // a load of either TCS window leaves no thread running
    @Test
    void tcsPartyWindowsLoadCleanly() {
        ChallanTcsPartySummary w = open(Challan::new, "TCS | Party Summary");
        rows(w, 2);
        assertEquals(List.of(), threadsLeft(() -> button(w, "SHOW").doClick(0)));
        ChallanTcsPartyDetails d = enter(w, 0);
        rows(d, 2);
        assertEquals(List.of(), threadsLeft(() -> button(d, "SHOW").doClick(0)));
    }

    // the monthly summary helper, F5 again while a load waits: the loads take turns on the event thread
    @Test
    void monthlySummaryReloadsOnTheEventThread() {
        JTable t = newTable(11);
        // The set is concurrent because the listener may be called off the event thread. It
        // records the name of any thread other than the event thread that changes the model.
        Set<String> off = ConcurrentHashMap.newKeySet();
        t.getModel().addTableModelListener(e -> {
            if (!SwingUtilities.isEventDispatchThread()) {
                off.add(Thread.currentThread().getName());
            }
        });
        JLabel[] l = labels(9);
        Utils__CLN_MonthlySummary u = new Utils__CLN_MonthlySummary(new JInternalFrame());
        u.setTable(t);
        u.setLabels(l[0], l[1], l[2], l[3], l[4], l[5], l[6], l[7], l[8]);
        u.loadData();
        u.loadData();
        waitFor(() -> "3".equals(l[0].getText()));
        flush();
        // Twelve rows, not twenty-four, show that the second load replaced the first rather than
        // appending to it.
        assertEquals(12, t.getRowCount());
        // Labels 0, 1 and 8 hold the invoice count 3, the billed sum 2100 and the amount 2115 that
        // the window totals show.
        assertEquals("3 | 2100.00 | 2115.00", l[0].getText() + " | " + l[1].getText() + " | " + l[8].getText());
        // An empty set means no model change happened off the event thread.
        assertEquals(Set.of(), off);
    }

    // the party summary helper: the invoices sum each party's challans, the parties are the rows, LF is shown
    @Test
    void partySummaryCountsChallansAndShowsTheLf() {
        // A LIT_FEE of 12.5 is set on C1 alone, so the last label must read 12.50.
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET LIT_FEE = 12.5 WHERE VOUCHER_NO = 'C1'");
        JTable t = newTable(11);
        JLabel[] l = labels(9);
        Utils__CLN_PartySummary u = new Utils__CLN_PartySummary(new JInternalFrame());
        u.setTable(t);
        u.setDatePkr(new JXDatePicker(), new JXDatePicker());
        u.setLabels(l[0], l[1], l[2], l[3], l[4], l[5], l[6], l[7], l[8]);
        u.loadByDate();
        assertEquals(2, t.getRowCount());
        // Label 0 is the 2100 item total, label 6 the 3 challans, label 7 the 2 parties and label
        // 8 the 12.50 fee.
        assertEquals("2100.00 | 3 | 2 | 12.50", l[0].getText() + " | " + l[6].getText() + " | " + l[7].getText()
                + " | " + l[8].getText());
    }

    // the search finds challans of any date by party or number; pending are those without an invoice number
    @Test
    void searchAndPending() {
        ChallanDateWise w = open(Challan::new, "Challan | Datewise View");
        rows(w, 3);
        JTextField tf = find(w, JTextField.class);
        tf.setText("beta");
        // Posting the action event runs the search as Enter would. The lower-case "beta" still
        // matches BETA, so case is ignored.
        tf.postActionEvent();
        // BETA has C3 this month and C4 a year back, and both come back with C4 first, so the
        // search ignores the date range.
        rows(w, 2);
        assertEquals("C4", cell(w, 0, 2));
        // The 600 of C3 plus the 999 of C4 make 1599.
        assertEquals("1599.00", total(w, "ITEM TOTAL"));

        ArrayList<InvVoucherMaster> list = new ChallanMaster__Loader().pending(alpha);
        // Pending means having no invoice number. ALPHA's C2 has S-9, so only C1 is pending, while
        // BETA's C3 and C4 both lack one.
        assertEquals(1, list.size());
        assertEquals("C1", list.get(0).getVoucherNo());
        assertEquals(2, new ChallanMaster__Loader().pending(beta).size());
    }

    @Test
    void transitLossByDateListsTheBreakageVouchers() {
        LostDatewise w = open(Breakage::new, "Transit Loss | by Date");
        rows(w, 2);
        assertEquals("L/1", cell(w, 0, 2));
        assertEquals("GB1", cell(w, 1, 2));
        assertEquals("250.00 | 2", totals(w, "TOTAL", "VOUCHERS"));
    }

    @Test
    void transitLossItemSummaryStartsAtTheMonthAndTotalsTheLostItems() {
        Lost_Item_Summary w = open(Breakage::new, "Transit Loss | Item Summary");
        // The first picker must start at Seed's month[0], and this is checked before any rows are
        // awaited.
        assertEquals(month[0], all(w, JXDatePicker.class).get(0).getDateInMillis());
        rows(w, 2);
        assertEquals("1", cell(w, row(w, 1, "ROYAL"), 3));
        assertEquals("250.00", total(w, "AMOUNT"));
    }

    @Test
    void proformaDatewiseListsTheProformaInvoices() {
        Datewise w = open(Order::new, "Proforma Invoice | Datewise View");
        rows(w, 1);
        assertEquals("PF1 | ALPHA TRADERS", cells(w, 0, 2, 3));
        assertEquals("1500.00", total(w, "ITEM TOTAL"));
    }

    @Test
    void proformaItemSummaryRunsFromTheMonthToToday() {
        Prof_Item_Summary w = open(Order::new, "Proforma Item Summary");
        List<JXDatePicker> p = all(w, JXDatePicker.class);
        assertEquals(month[0], p.get(0).getDateInMillis());
        // The second picker is compared by the start of its day, so the time of day it holds does
        // not matter.
        assertEquals(new DateSetter().getFirstMillisOfDay(), DateSetter.firstMillisOfDay(p.get(1).getDateInMillis()));
        rows(w, 1);
        assertEquals("ROYAL", cell(w, 0, 1));
        assertEquals("1500.00", total(w, "AMOUNT"));
    }

    @Test
    void orderListsKeepPurchaseAndSaleOrdersApart() {
        pos.reports.porder.ui.Datewise po = open(Order::new, "Purchase Order | Datewise View");
        rows(po, 1);
        assertEquals("PO1", cell(po, 0, 2));
        assertEquals("3000.00", total(po, "TOTAL"));
        // The sale order window is built directly rather than through a menu, and it must list SO1
        // apart from the purchase order.
        pos.ui.sale_order.Datewise so = new pos.ui.sale_order.Datewise();
        rows(so, 1);
        assertEquals("SO1", cell(so, 0, 2));
    }

    private static JTable newTable(int columns) {
        // All column names are blank; only the column count matters here.
        return new JTable(new DefaultTableModel(Collections.nCopies(columns, "").toArray(), 0));
    }

    private static JLabel[] labels(int n) {
        JLabel[] l = new JLabel[n];
        for (int i = 0; i < n; i++) {
            l[i] = new JLabel();
        }
        return l;
    }
}
