package purchase;

import app.utils.xtra.Duration;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import px.bx2.pos.report.ReportFrame;

import testdb.TestDb;

/**
 * A database with two purchases this month (ALPHA 1355.50 with a rebate of 20.00, BETA 677.25),
 * one last month, a transit loss on the first, and a sale; and small helpers to read windows.
 */
class PurchaseSeed {

    static long[] month;
    static long alpha, beta, rum, gin, p1, p2, p0;

    static void seed() {
        TestDb.fresh();
        month = new Duration().getThisMonth();
        Duration.setAppDuration(month[0], month[1]);
        long d1 = month[0] + 10 * 3600_000L, d2 = d1 + 86_400_000L, prev = month[0] - 20 * 86_400_000L;

        alpha = TestDb.ledger("ALPHA TRADERS", 21);
        beta = TestDb.ledger("BETA AGENCY", 21);
        TestDb.exec("UPDATE ADDRESS_BOOK SET PAN_IT_NO = ? WHERE LEDGER_ID = ?", "PANA", alpha);
        TestDb.exec("UPDATE ADDRESS_BOOK SET PAN_IT_NO = ? WHERE LEDGER_ID = ?", "PANB", beta);
        long grp = TestDb.category("IMFL", 1), cat = TestDb.category("WHISKY", grp);
        rum = TestDb.item("RUM", grp, cat, 750, 12, 1000, 1200, 0);
        gin = TestDb.item("GIN", grp, cat, 375, 24, 1000, 1200, 0);
        TestDb.exec("UPDATE INVENTORY_MASTER SET BL_IN_UNIT = 9");

        p1 = master("PURCHASE", "P/1", d1, alpha, 0, 1000, 100, 50, 192.5, 13, 1355.5, 20, 150);
        line(p1, rum, "I", 24, 2, 0, 1000, 192.5, 100, 50, 1342.5, 20);
        p2 = master("PURCHASE", "P/2", d2, beta, 0, 500, 50, 25, 96.25, 6, 677.25, 0, 0);
        line(p2, gin, "I", 30, 1, 6, 500, 96.25, 50, 25, 671.25, 12.5);
        p0 = master("PURCHASE", "P/0", prev, alpha, 0, 300, 0, 0, 0, 0, 400, 0, 0);
        line(p0, rum, "I", 12, 1, 0, 300, 0, 0, 0, 400, 0);
        long lost = master("BREAKAGE", "L/1", d2, alpha, p1, 0, 0, 0, 0, 0, 0, 0, 0);
        line(lost, rum, "TL", 2, 0, 2, 0, 0, 0, 0, 0, 0);
        long sale = master("SALE", "S/1", d1, alpha, 0, 800, 0, 0, 0, 0, 999, 0, 0);
        line(sale, rum, "O", 6, 0, 6, 800, 0, 0, 0, 800, 0);
    }

    static long master(String group, String no, long date, long ledger, long parent, double itemTotal, double adv,
            double fees, double vat, double tcs, double grand, double rebate, double vatPaid) {
        return TestDb.insert("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VCH_TYPE, VOUCHER_NO, LONGDATE, LEDGER_ID, "
                + "PARENT_ID, BILL_NO, ORDER_NO, TOTAL_QNTY, ITEM_TOTAL, ADV_LEVY, FEES, VAT, TCS, GRAND_TOTAL, RBT_AMOUNT, "
                + "VAT_PAID, PAYABLE_AMOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", group, group,
                no, date, ledger, parent, "B" + no, "PM" + no, "2 CASE", itemTotal, adv, fees, vat, tcs, grand, rebate,
                vatPaid, grand - rebate);
    }

    static void line(long master, long item, String io, int qnty, int cases, int btls, double itemTotal, double vat,
            double adv, double fees, double billed, double disc) {
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, QNTY_BILLED, QNTY_IN_UNIT, QNTY_IN_SUBUNIT, "
                + "ITEM_TOTAL, VAT_AMOUNT, ADV_LAVY_AMOUNT, FEES, BILLED_AMOUNT, TOTAL_AMOUNT, DISC_AMOUNT, "
                + "AMOUNT_AFTER_DISCOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", master, item, io, qnty,
                cases, btls, itemTotal, vat, adv, fees, billed, billed, disc, itemTotal - disc);
    }

    /** Runs on the event thread, after whatever was queued there. */
    static <T> T onEdt(Callable<T> c) {
        Object[] r = {null};
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r[0] = c.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    /** Waits up to ten seconds for a window that loads in the background. */
    static void waitFor(Callable<Boolean> done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!onEdt(done)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("window did not load");
            }
            Thread.sleep(50);
        }
    }

    static String cell(JTable t, int row, int col) {
        return onEdt(() -> String.valueOf(t.getValueAt(row, col)));
    }

    static String total(ReportFrame w, String caption) {
        return onEdt(() -> String.valueOf(w.getPrintMap().get("TOTAL_" + caption.replace(' ', '_'))));
    }

    static int rowOf(JTable t, int col, String text) {
        return onEdt(() -> {
            for (int r = 0; r < t.getRowCount(); r++) {
                if (text.equals(String.valueOf(t.getValueAt(r, col)))) {
                    return r;
                }
            }
            return -1;
        });
    }

    /** Selects a row and presses Enter on the table, as the user does. */
    static void enter(JTable t, int row) {
        onEdt(() -> {
            t.setRowSelectionInterval(row, row);
            Object key = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            t.getActionMap().get(key).actionPerformed(null);
            return null;
        });
    }

    /** The components of a type in a window, in layout order. */
    static <T extends Component> ArrayList<T> find(Container c, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(type.cast(k));
            }
            if (k instanceof Container) {
                found.addAll(find((Container) k, type));
            }
        }
        return found;
    }
}
