package challan;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.pos.report.ReportFrame;

import testdb.TestDb;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Two parties, two whisky sizes and vouchers in April 2024, the app-wide period set to that month,
 * and the waits and clicks the window tests share.
 */
class ChallanSeed {

    static long partyA, partyB, group, category, w750, w375;
    static JDesktopPane pane;

    static void seed() {
        TestDb.fresh();
        pane = new JDesktopPane();
        pane.setSize(1200, 800);
        partyA = TestDb.ledger("PARTY A", 26);
        partyB = TestDb.ledger("PARTY B", 26);
        group = TestDb.category("IMFL", 1);
        category = TestDb.category("WHISKY", group);
        w750 = TestDb.item("W750", group, category, 750, 12, 1200, 1500, 0);
        w375 = TestDb.item("W375", group, category, 375, 24, 1200, 1500, 0);
        Duration.setAppDuration(DateSetter.firstMillisOfDay(apr(1)), DateSetter.lastMillisOfDay(apr(30)));
    }

    /** Challans C1 and C2 to party A, C3 to B in April; C4 to B in May. C2 has its invoice. */
    static void challans() {
        line(master("CHALLAN", "C1", apr(5), partyA, 1000, 10), w750, "O", 24, 1000);
        long c2 = master("CHALLAN", "C2", apr(6), partyA, 500, 5);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET BILL_NO = 'S-9' WHERE ID = ?", c2);
        line(c2, w375, "O", 48, 500);
        line(master("CHALLAN", "C3", apr(7), partyB, 300, 0), w750, "O", 12, 300);
        line(master("CHALLAN", "C4", apr(35), partyB, 999, 0), w750, "O", 12, 999);
    }

    /**
     * Excise openings of 120 and 48 bottles; on the 3rd a purchase of 24 (permit P-1) and a loss of
     * 2 on its arrival; on the 5th 12 and 24 challaned and 1 broken in the godown, which, as the
     * entry window keeps it, is a breakage voucher of lost (TL) lines with no purchase.
     */
    static void stock() {
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET EXCISE_OPENING_STOCK = 120 WHERE INV_ID = ?", w750);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET EXCISE_OPENING_STOCK = 48 WHERE INV_ID = ?", w375);
        long p = master("PURCHASE", "P1", apr(3), partyB, 2400, 0);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET ORDER_NO = 'P-1' WHERE ID = ?", p);
        line(p, w750, "I", 24, 2400);
        long tl = master("BREAKAGE", "TL1", apr(3), partyB, 200, 0);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET PARENT_ID = ? WHERE ID = ?", p, tl);
        line(tl, w750, "TL", 2, 200);
        long c = master("CHALLAN", "C1", apr(5), partyA, 1500, 0);
        line(c, w750, "O", 12, 1200);
        line(c, w375, "O", 24, 300);
        line(master("BREAKAGE", "GB1", apr(5), partyA, 50, 0), w375, "TL", 1, 50);
    }

    static long master(String group, String no, long date, long ledger, double itemTotal, double tcs) {
        return TestDb.insert("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VCH_TYPE, VOUCHER_NO, LONGDATE, LEDGER_ID, "
                + "ITEM_TOTAL, TCS, GRAND_TOTAL, TOTAL_QNTY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                group, group, no, date, ledger, itemTotal, tcs, itemTotal + tcs, "2 CASE");
    }

    static void line(long master, long item, String io, int qty, double amount) {
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, QNTY_BILLED, ITEM_TOTAL, BILLED_AMOUNT) "
                + "VALUES (?, ?, ?, ?, ?, ?)", master, item, io, qty, amount, amount);
    }

    /** Ten in the morning of the day of April 2024; past 30 runs into May. */
    static long apr(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.APRIL, day, 10, 0);
        return c.getTimeInMillis();
    }

    static String total(ReportFrame w, String caption) {
        return String.valueOf(w.getPrintMap().get("TOTAL_" + caption.replace(' ', '_')));
    }

    static String cell(JInternalFrame w, int row, int col) {
        return String.valueOf(((ReportFrame) w).getTable().getValueAt(row, col));
    }

    /** Waits up to 15 s for the window's background load, then lets the event thread finish. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertTrue(done.getAsBoolean(), "window did not load in time");
    }

    static void rows(ReportFrame w, int n) {
        await(() -> w.getTable().getRowCount() == n);
    }

    static void click(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && text.equals(((JButton) k).getText())) {
                ((JButton) k).doClick(0);
                return;
            }
            if (k instanceof Container) {
                click((Container) k, text);
            }
        }
    }

    /** Sets the window's from and to pickers and presses SHOW. */
    static void period(JInternalFrame w, long from, long to) {
        List<JXDatePicker> p = new ArrayList<>();
        pickers(w, p);
        p.get(0).setDateInMillis(from);
        p.get(1).setDateInMillis(to);
        click(w, "SHOW");
    }

    static void pickers(Container c, List<JXDatePicker> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JXDatePicker) {
                out.add((JXDatePicker) k);
            } else if (k instanceof Container) {
                pickers((Container) k, out);
            }
        }
    }

    /** Clicks the menu item and gives the window it opened. */
    static <T extends JInternalFrame> T open(JMenu menu, String label) {
        return opened(() -> {
            for (Component c : menu.getMenuComponents()) {
                if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick(0);
                }
            }
        });
    }

    /** Presses Enter on the row and gives the window it opened. */
    static <T extends JInternalFrame> T enter(JInternalFrame w, int row) {
        if (w.getDesktopPane() == null) {
            pane.add(w);
        }
        JTable table = ((ReportFrame) w).getTable();
        table.setRowSelectionInterval(row, row);
        return opened(() -> table.getActionMap().get("KEY_10_0").actionPerformed(null));
    }

    static <T extends JInternalFrame> T opened(Runnable action) {
        List<JInternalFrame> before = Arrays.asList(pane.getAllFrames());
        action.run();
        for (JInternalFrame f : pane.getAllFrames()) {
            if (!before.contains(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no window opened");
    }
}
