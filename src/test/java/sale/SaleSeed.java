package sale;

import app.utils.xtra.Duration;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import testdb.TestDb;

/**
 * A database with two parties' sales this month, and vouchers that no sale window may count: a
 * purchase, a challan, a cancelled sale and a sale a year back. Plus finders for what a window shows.
 * <pre>
 * S-1  ALPHA TRADERS (city CITY, PAN)  ROYAL 24 btl 2450.00 + OLD MONK 12 btl 720.00, grand 3196.00
 * S-2  BETA STORES (city PUNE)         ROYAL 12 btl 1225.00,                        grand 1235.00
 * </pre>
 */
class SaleSeed {

    static final long DAY = 86_400_000L;
    static long month[], day1, day2, alpha, beta, royal, oldMonk, s1, s2;

    static void seed() {
        TestDb.fresh();
        Duration.setDefaultDuration();
        month = new Duration().getThisMonth();
        day1 = month[0] + DAY / 2;
        day2 = day1 + DAY;
        alpha = TestDb.ledger("ALPHA TRADERS", 26);
        beta = TestDb.ledger("BETA STORES", 26);
        long vendor = TestDb.ledger("VENDOR ONE", 25);
        TestDb.exec("UPDATE ADDRESS_BOOK SET PAN_IT_NO = 'ABCDE1234F' WHERE LEDGER_ID = ?", alpha);
        TestDb.exec("UPDATE ADDRESS_BOOK SET CITY = 'PUNE' WHERE LEDGER_ID = ?", beta);
        long imfl = TestDb.category("IMFL", 1);
        royal = TestDb.item("ROYAL", imfl, TestDb.category("WHISKY", imfl), 750, 12, 800, 1000, 0);
        oldMonk = TestDb.item("OLD MONK", imfl, TestDb.category("RUM", imfl), 375, 24, 400, 600, 0);
        // 9 BL to a case of 12, so 0.75 a bottle
        TestDb.exec("UPDATE INVENTORY_MASTER SET COMPANY_ID = ?, BL_IN_UNIT = 9 WHERE ID = ?", vendor, royal);

        s1 = vch("SALE", "S-1", day1, alpha, 2600, 120, 60, 390, 100, 26, 3196, 0);
        line(s1, royal, 24, 2000, 100, 50, 300, 2450);
        line(s1, oldMonk, 12, 600, 20, 10, 90, 720);
        s2 = vch("SALE", "S-2", day2, beta, 1000, 50, 25, 150, 0, 10, 1235, 35);
        line(s2, royal, 12, 1000, 50, 25, 150, 1225);

        line(vch("PURCHASE", "P-1", day1, alpha, 4000, 0, 0, 0, 0, 0, 4000, 0), royal, 48, 4000, 0, 0, 0, 4000);
        vch("CHALLAN", "C-1", day1, alpha, 500, 0, 0, 0, 0, 0, 600, 0);
        line(vch("SALE", "S-0", month[0] - 400 * DAY, alpha, 5000, 0, 0, 0, 0, 0, 5000, 0), royal, 12, 5000, 0, 0, 0, 5000);
        long cancelled = vch("SALE", "S-9", day1, alpha, 900, 0, 0, 0, 0, 0, 999, 0);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET IS_ACTIVE = 'N' WHERE ID = ?", cancelled);
    }

    static long vch(String group, String no, long date, long ledger, double itemTotal, double adv, double fees,
            double vat, double vatPaid, double tcs, double grand, double discount) {
        return TestDb.insert("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VCH_TYPE, VOUCHER_NO, LONGDATE, LEDGER_ID, "
                + "TOTAL_QNTY, ITEM_TOTAL, ADV_LEVY, FEES, VAT, VAT_PAID, TCS, GRAND_TOTAL, DISCOUNT_AMOUNT) "
                + "VALUES (?, ?, ?, ?, ?, '1 CASE', ?, ?, ?, ?, ?, ?, ?, ?)",
                group, group, no, date, ledger, itemTotal, adv, fees, vat, vatPaid, tcs, grand, discount);
    }

    static void line(long master, long item, int btls, double itemTotal, double adv, double fees, double vat,
            double billed) {
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, QNTY_BILLED, ITEM_TOTAL, ADV_LAVY_AMOUNT, FEES, "
                + "VAT_AMOUNT, BILLED_AMOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                master, item, btls, itemTotal, adv, fees, vat, billed);
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (k.getClass() == type) {
                return type.cast(k);
            }
            T t = k instanceof Container ? find((Container) k, type) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    // the figure beside a bottom caption
    static String total(Container c, String caption) {
        Component[] k = c.getComponents();
        for (int i = 0; i < k.length; i++) {
            if (k[i] instanceof JLabel && ((JLabel) k[i]).getText().replace(" :", "").equals(caption)) {
                return ((JLabel) k[i + 1]).getText();
            }
            String t = k[i] instanceof Container ? total((Container) k[i], caption) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    // waits for a worker or timer to fill the table
    static JTable rows(Container c, int n) throws Exception {
        JTable t = find(c, JTable.class);
        long end = System.currentTimeMillis() + 10_000;
        while (t.getRowCount() != n && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        if (t.getRowCount() != n) {
            throw new AssertionError("rows " + t.getRowCount() + ", expected " + n);
        }
        return t;
    }

    static String cell(JTable t, int row, int col) {
        Object v = t.getModel().getValueAt(row, col);
        return v == null ? "" : v.toString();
    }

    // the row whose column holds the text
    static int row(JTable t, int col, String text) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (text.equals(cell(t, r, col))) {
                return r;
            }
        }
        throw new AssertionError(text + " not in column " + col);
    }

    static void pressEnter(JTable t, int row) {
        t.setRowSelectionInterval(row, row);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        Object key = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(enter);
        Action a = t.getActionMap().get(key);
        a.actionPerformed(null);
    }
}
