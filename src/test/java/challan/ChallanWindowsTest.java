package challan;

import java.util.ArrayList;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.Challan;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMaster__Loader;
import px.bx2.pos.chln.ui.ChallanDateWise;
import px.bx2.pos.chln.ui.ChallanItemSummary_ByParty;
import px.bx2.pos.chln.ui.ChallanItemToParty_LedgerSelect;
import px.bx2.pos.chln.ui.ChallanMonthlySummary;
import px.bx2.pos.chln.ui.ChallanPartyDetails;
import px.bx2.pos.chln.ui.ChallanPatrySummary;
import px.bx2.pos.chln.ui.ChallanTcsPartyDetails;
import px.bx2.pos.chln.ui.ChallanTcsPartySummary;

import static challan.ChallanSeed.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The Challan menu's lists over three April challans of two parties (C1 1000 + 10 TCS and C2 500 +
 * 5 TCS to A, C3 300 to B) and one of B in May.
 */
class ChallanWindowsTest {

    Challan menu;

    @BeforeEach
    void setUp() {
        seed();
        challans();
        menu = new Challan(pane);
    }

    @Test
    void datewiseListsThePeriodsChallansWithTotals() {
        ChallanDateWise w = open(menu, "Challan | Datewise View");
        rows(w, 3);
        assertEquals("C1", cell(w, 0, 2));
        assertEquals("PENDING", cell(w, 0, 5));
        assertEquals("S-9", cell(w, 1, 5));
        assertEquals("1800.00", total(w, "ITEM TOTAL"));
        assertEquals("15.00", total(w, "TCS"));
        assertEquals("1815.00", total(w, "TOTAL"));
        assertEquals("3", total(w, "CHALLANS"));
        assertEquals("2", total(w, "PARTIES"));
    }

    @Test
    void monthlySummaryCountsEachMonthAndOpensTheMonthsChallans() {
        master("CHALLAN", "C9", System.currentTimeMillis(), partyA, 700, 7);
        ChallanMonthlySummary w = open(menu, "Challan | Monthly Summary");
        await(() -> "1".equals(total(w, "INVOICES")));
        assertEquals(12, w.getTable().getRowCount());
        assertEquals("700.00", total(w, "BILLED"));
        assertEquals("707.00", total(w, "AMOUNT"));
        int month = 0;
        while (!"1".equals(cell(w, month, 2))) {
            month++;
        }
        ChallanDateWise d = enter(w, month);
        rows(d, 1);
        assertEquals("C9", cell(d, 0, 2));
    }

    @Test
    void partySummaryGivesOneRowPerPartyAndDetailsItsChallans() {
        ChallanPatrySummary w = open(menu, "Challan | Party Summary");
        rows(w, 2);
        assertEquals("PARTY A", cell(w, 0, 1));
        assertEquals("2", cell(w, 0, 2));
        assertEquals("1500.00", cell(w, 0, 3));

        ChallanPartyDetails d = enter(w, 0);
        rows(d, 2);
        assertEquals("C2", cell(d, 1, 2));
        assertEquals("1500.00", total(d, "ITEM TOTAL"));
        assertEquals("15.00", total(d, "TCS"));
        assertEquals("2", total(d, "CHALLANS"));
    }

    @Test
    void tcsPartySummaryCountsChallansAndOpensThePartysDetails() {
        ChallanTcsPartySummary w = open(menu, "TCS | Party Summary");
        rows(w, 2);
        assertEquals("PARTY A", cell(w, 0, 2));
        assertEquals("2", cell(w, 0, 3));
        assertEquals("15.00", cell(w, 0, 4));
        assertEquals("2", total(w, "PARTIES"));
        assertEquals("3", total(w, "CHALLANS"));
        assertEquals("15.00", total(w, "TCS"));

        ChallanTcsPartyDetails d = enter(w, 0);
        rows(d, 2);
        assertEquals("C1", cell(d, 0, 3));
        assertEquals("10.00", cell(d, 0, 6));
        assertEquals("2", total(d, "CHALLANS"));
        assertEquals("15.00", total(d, "TCS"));
    }

    @Test
    void partyItemSummaryOpensTheItemsChallanedToThePickedParty() {
        ChallanItemToParty_LedgerSelect s = open(menu, "Challan | Party Item Summary");
        await(() -> s.getTable().getRowCount() >= 2);
        int row = 0;
        while (!"PARTY A".equals(cell(s, row, 1))) {
            row++;
        }
        ChallanItemSummary_ByParty w = enter(s, row);
        period(w, apr(1), apr(30));
        rows(w, 2);
        assertEquals("W375", cell(w, 0, 1));
        assertEquals("1", cell(w, 0, 3));
        assertEquals("2", total(w, "ITEMS"));
        assertEquals("1500.00", total(w, "AMOUNT"));
    }

    @Test
    void searchFindsChallansOfAnyDateByPartyOrNumber() {
        ChallanDateWise w = open(menu, "Challan | Datewise View");
        rows(w, 3);
        JTextField tf = (JTextField) find(w, JTextField.class);
        tf.setText("party b");
        tf.postActionEvent();
        rows(w, 2);
        assertEquals("C4", cell(w, 1, 2));
        assertEquals("1299.00", total(w, "ITEM TOTAL"));
    }

    @Test
    void pendingChallansAreThoseWithoutAnInvoiceNumber() {
        ArrayList<InvVoucherMaster> list = new ChallanMaster__Loader().pending(partyA);
        assertEquals(1, list.size());
        assertEquals("C1", list.get(0).getVoucherNo());
        assertEquals(2, new ChallanMaster__Loader().pending(partyB).size());
    }

    static Object find(java.awt.Container c, Class<?> type) {
        for (java.awt.Component k : c.getComponents()) {
            if (k.getClass() == type) {
                return k;
            }
            if (k instanceof java.awt.Container) {
                Object o = find((java.awt.Container) k, type);
                if (o != null) {
                    return o;
                }
            }
        }
        return null;
    }
}
