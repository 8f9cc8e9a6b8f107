package ledgers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import accounts.db.account.sav.AcOpener;
import accounts.db.account.sav.AcVoucherSaver;
import accounts.models.AcVoucher;
import accounts.models.DefaultLedgerGroups;

import app.utils.xtra.Duration;

import java.lang.reflect.Field;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import px.bx2.pos.report.ReportFrame;

import testdb.TestDb;

/**
 * Books of this month: ALPHA (debtor, opening 500 Dr) bought for 1180 (1000 sales + 180 VAT) and
 * paid 700 into BANK; 600 was bought from BETA (creditor, opening 500 Cr); 200 rent was paid in
 * cash. Balances: ALPHA 980 Dr, BETA 1100 Cr, SALES 1000 Cr, VAT 180 Cr, PURCHASE 600 Dr, BANK
 * 700 Dr, RENT 200 Dr, CASH 200 Cr; trial balance 2480 a side. Stock: 10 bottles at 30 to open,
 * 20 in and 5 out this month, so 750 to close; one more item has no BL and is left out of the P&L.
 */
class LedgerSeed implements DefaultLedgerGroups {

    static long alpha, beta, bank, rent;

    static void seed() {
        TestDb.fresh();
        alpha = TestDb.ledger("ALPHA", SUNDRY_DEBTORS);
        beta = TestDb.ledger("BETA", SUNDRY_CREDITORS);
        bank = TestDb.ledger("BANK", BANK_ACCOUNTS);
        rent = TestDb.ledger("RENT", INDIRECT_EXPENSES);
        new AcOpener(alpha, 0L).open(500, 0);
        new AcOpener(beta, 0L).open(0, 500);
        TestDb.posting(alpha, day(2), 1180, 0, "SALE", "S-1");
        TestDb.posting(2, day(2), 0, 1000, "SALE", "S-1");
        TestDb.posting(4, day(2), 0, 180, "SALE", "S-1");
        TestDb.posting(3, day(3), 600, 0, "PURCHASE", "P-1");
        TestDb.posting(beta, day(3), 0, 600, "PURCHASE", "P-1");
        voucher("RECEIPT", bank, "BANK", alpha, "ALPHA", 700);
        voucher("PAYMENT", rent, "RENT", 1, "CASH", 200);

        long group = TestDb.category("BEER", 1), cat = TestDb.category("LAGER", group);
        long item = TestDb.item("LAGER", group, cat, 650, 12, 60, 80, 25);
        TestDb.exec("UPDATE INVENTORY_MASTER SET BL_IN_SUB_UNIT = 2 WHERE ID = ?", item);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 10 WHERE INV_ID = ?", item);
        long noBl = TestDb.item("NO BL", group, cat, 650, 12, 60, 80, 5);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 5 WHERE INV_ID = ?", noBl);
        line(master("PURCHASE", day(3), beta), item, "I", 20);
        line(master("SALE", day(2), alpha), item, "O", 5);
    }

    static void voucher(String type, long dr, String drName, long cr, String crName, double amount) {
        AcVoucher v = new AcVoucher();
        v.setVchType(type);
        v.setLongDate(day(4));
        v.setDrLedgerId(dr);
        v.setDrLedgerName(drName);
        v.setCrLedgerId(cr);
        v.setCrLedgerName(crName);
        v.setAmount(amount);
        new AcVoucherSaver().save(v);
    }

    static long master(String group, long date, long ledger) {
        return TestDb.insert("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VCH_TYPE, LONGDATE, LEDGER_ID) VALUES (?, ?, ?, ?)",
                group, group, date, ledger);
    }

    static void line(long master, long item, String io, int btls) {
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, QNTY_BILLED) VALUES (?, ?, ?, ?)", master, item, io, btls);
    }

    // 10 am of the given day of this month
    static long day(int d) {
        return new Duration().getThisMonth()[0] + (d - 1) * 86_400_000L + 36_000_000L;
    }

    static String total(ReportFrame w, String caption) {
        return String.valueOf(w.getPrintMap().get("TOTAL_" + caption.replace(' ', '_')));
    }

    static String cell(ReportFrame w, int row, int col) {
        return String.valueOf(w.getTable().getValueAt(row, col));
    }

    // the row whose cell in col reads text
    static int row(ReportFrame w, int col, String text) {
        for (int r = 0; r < w.getTable().getRowCount(); r++) {
            if (text.equals(cell(w, r, col))) {
                return r;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** Presses Enter on the row and gives the window it opened in the desktop. */
    static JInternalFrame enter(ReportFrame w, int row) {
        JDesktopPane pane = desktop(w);
        JTable table = w.getTable();
        table.setRowSelectionInterval(row, row);
        int before = pane.getAllFrames().length;
        table.getActionMap().get("KEY_10_0").actionPerformed(null);
        return opened(pane, before);
    }

    static JDesktopPane desktop(JInternalFrame w) {
        if (w.getDesktopPane() == null) {
            JDesktopPane pane = new JDesktopPane();
            pane.setSize(1200, 800);
            pane.add(w);
        }
        return w.getDesktopPane();
    }

    // the window added last, after the count before
    static JInternalFrame opened(JDesktopPane pane, int before) {
        JInternalFrame[] all = pane.getAllFrames();
        assertTrue(all.length > before, "no window opened");
        return all[0];
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
