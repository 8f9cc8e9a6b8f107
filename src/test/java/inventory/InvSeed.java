package inventory;

import app.utils.xtra.Duration;

import inventory.db.stock.Stock_AutoReconcile;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import testdb.TestDb;

/**
 * Four items and this month's movements, plus a purchase last month and a proforma; the stock rows
 * are rebuilt from the lines by Stock_AutoReconcile. Quantities in bottles.
 * <pre>
 * item (group/category, ml/per case)   opening  before  in  out  lost  closing
 * ROYAL     (IMFL/WHISKY 750/12)            24      12   48   18    2     64
 * OLD MONK  (IMFL/RUM 375/24)                0       0   30    6    0     24
 * ZERO GIN  (IMFL/WHISKY 750/12)             0       0    0    0    0      0
 * BAD BEER  (BEER/LAGER 650/12)              0       0    0    6    0     -6
 * </pre>
 * In: P-1 purchase. Out: C-1 challan (ROYAL, BAD BEER), A-1 ADJUSTMENT-OUT (OLD MONK). Lost: L-1.
 * Prices per case: ROYAL cost 1200 price 1500, OLD MONK 2400/3000, ZERO GIN 1200/1500, BAD BEER 600/720.
 */
class InvSeed {

    static final long DAY = 86_400_000L;
    static long month[], day1, day2, whisky, royal, oldMonk, zeroGin, badBeer, vendor;

    static void seed() {
        TestDb.fresh();
        Duration.setDefaultDuration();
        month = new Duration().getThisMonth();
        // both early on the 1st, so they fall in this month and before today's end
        day1 = month[0] + 3_600_000L;
        day2 = day1 + 60_000L;
        vendor = TestDb.ledger("VENDOR ONE", 25);
        long party = TestDb.ledger("PARTY ONE", 26);
        long imfl = TestDb.category("IMFL", 1), beer = TestDb.category("BEER", 1);
        whisky = TestDb.category("WHISKY", imfl);
        royal = TestDb.item("ROYAL", imfl, whisky, 750, 12, 1200, 1500, 0);
        oldMonk = TestDb.item("OLD MONK", imfl, TestDb.category("RUM", imfl), 375, 24, 2400, 3000, 0);
        zeroGin = TestDb.item("ZERO GIN", imfl, whisky, 750, 12, 1200, 1500, 0);
        badBeer = TestDb.item("BAD BEER", beer, TestDb.category("LAGER", beer), 650, 12, 600, 720, 0);
        TestDb.exec("UPDATE INVENTORY_MASTER SET COMPANY_ID = ? WHERE ID = ?", vendor, royal);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 24, MRP = 200 WHERE INV_ID = ?", royal);

        line(vch("PURCHASE", "PURCHASE", "P-0", month[0] - 10 * DAY, vendor), royal, "I", 12, 1200);
        long p1 = vch("PURCHASE", "PURCHASE", "P-1", day1, vendor);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET ORDER_NO = 'PERMIT-7' WHERE ID = ?", p1);
        line(p1, royal, "I", 48, 4800);
        line(p1, oldMonk, "I", 30, 3000);
        long c1 = vch("CHALLAN", "CHALLAN", "C-1", day2, party);
        line(c1, royal, "O", 18, 2250);
        line(c1, badBeer, "O", 6, 300);
        line(vch("ADJUSTMENT", "ADJUSTMENT-OUT", "A-1", day2, party), oldMonk, "O", 6, 750);
        vch("ADJUSTMENT", "ADJUSTMENT-IN", "A-2", day2, party);
        line(vch("BREAKAGE", "BREAKAGE", "L-1", day2, vendor), royal, "TL", 2, 200);
        line(vch("PROFORMA", "PROFORMA", "PI-1", day2, party), royal, "N/A", 12, 1500);
        for (long item : new long[]{royal, oldMonk, zeroGin, badBeer}) {
            new Stock_AutoReconcile(item, "").reconcile();
        }
    }

    static long vch(String group, String type, String no, long date, long ledger) {
        return TestDb.insert("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VCH_TYPE, VOUCHER_NO, LONGDATE, LEDGER_ID) "
                + "VALUES (?, ?, ?, ?, ?)", group, type, no, date, ledger);
    }

    // a line and its amount, added to its master's item and grand totals
    static void line(long master, long item, String io, int btls, double amount) {
        int perCase = TestDb.row("SELECT BTL_PER_CASE FROM INVENTORY_MASTER WHERE ID = ?", item).getInt("BTL_PER_CASE");
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, QNTY_BILLED, QNTY_IN_UNIT, QNTY_IN_SUBUNIT, "
                + "ITEM_TOTAL, BILLED_AMOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                master, item, io, btls, btls / perCase, btls % perCase, amount, amount);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET ITEM_TOTAL = ITEM_TOTAL + ?, GRAND_TOTAL = GRAND_TOTAL + ? WHERE ID = ?",
                amount, amount, master);
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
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

    // waits for a worker or timer to fill the table with n rows
    static JTable rows(Container c, int n) throws Exception {
        JTable t = find(c, JTable.class);
        waitFor(() -> t.getRowCount() == n);
        if (t.getRowCount() != n) {
            throw new AssertionError("rows " + t.getRowCount() + ", expected " + n);
        }
        return t;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // lets queued done() calls finish
        Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static String cell(JTable t, int row, int col) {
        Object v = t.getModel().getValueAt(row, col);
        return v == null ? "" : v.toString();
    }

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
        Object key = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        t.getActionMap().get(key).actionPerformed(null);
    }
}
