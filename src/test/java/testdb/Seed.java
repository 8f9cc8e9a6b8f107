package testdb;

import accounts.db.account.sav.AcOpener;
import accounts.db.account.sav.AcVoucherSaver;
import accounts.models.AcVoucher;

import app.utils.xtra.Duration;

import globals.DateSetter;

import inventory.db.stock.Stock_AutoReconcile;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The rows the tests share, written once and copied for each test (TestDb.fresh(name, seed)).
 * <ul>
 * <li>base: debtors ALPHA TRADERS (PAN PANA) and BETA STORES (city PUNE), creditors VENDOR ONE (PAN
 * PANV; ROYAL's vendor) and WEST AGENCY (PAN PANW); items ROYAL (IMFL/WHISKY, 750 ml, 12 a case,
 * VAT 120, adv levy 60 and fees 24 a case), OLD MONK (IMFL/RUM, 375 ml, 24 a case), ZERO GIN
 * (IMFL/WHISKY) and BAD BEER (BEER/LAGER).
 * <li>trade: base and vouchers of each group, this month but for P/0 (20 days back) and S-0 and C4
 * (400 days back); ROYAL and OLD MONK at 9 BL a case. This month's sales S-1 and S-2 total
 * 4431.00, purchases P/1 and P/2 2032.75, challans C1 to C3 2115.00. Stock in bottles, rebuilt from
 * the lines: ROYAL opens at 60, has 72 by the 1st, gets 24, gives 72 and loses 2: 22; OLD MONK
 * opens at 48, has 36 by the 1st, gets 30, gives 42 and loses 1: 23; ZERO GIN 0; BAD BEER -6.
 * <li>excise: base, the app period 1 to 5 April 2024 and excise openings of 120 ROYAL and 48 OLD
 * MONK; on the 3rd a purchase of 24 ROYAL (permit P-1) and 2 lost on it; on the 5th 12 ROYAL and
 * 24 OLD MONK challaned and 1 OLD MONK broken in the godown (lost lines with no purchase).
 * <li>books: base and BANK and RENT. ALPHA opens at 500 Dr and VENDOR at 500 Cr. This month ALPHA
 * bought for 1180 (1000 sales + 180 VAT) and paid 700 into BANK; 600 was bought from VENDOR; 200
 * rent was paid in cash. BAD BEER (no BL, 50 a bottle at cost) opens at 10 bottles, gets 20 and
 * gives 5.
 * </ul>
 */
public class Seed {

    public static final long DAY = 86_400_000L;
    public static final long[] month = new Duration().getThisMonth();
    public static final long day1 = month[0] + 3_600_000L, day2 = day1 + DAY;

    public static long alpha, beta, vendor, west, imfl, whisky, royal, oldMonk, zeroGin, badBeer, s1, p1, p2, rent;

    public static void base() {
        TestDb.fresh("base", Seed::writeBase);
    }

    public static void trade() {
        TestDb.fresh("trade", () -> {
            writeBase();
            writeTrade();
        });
        Duration.setDefaultDuration();
    }

    public static void excise() {
        TestDb.fresh("excise", () -> {
            writeBase();
            writeExcise();
        });
        Duration.setAppDuration(DateSetter.firstMillisOfDay(apr(1)), DateSetter.lastMillisOfDay(apr(5)));
    }

    public static void books() {
        TestDb.fresh("books", () -> {
            writeBase();
            writeBooks();
        });
        Duration.setDefaultDuration();
    }

    static void writeBase() {
        alpha = TestDb.ledger("ALPHA TRADERS", 26);
        beta = TestDb.ledger("BETA STORES", 26);
        vendor = TestDb.ledger("VENDOR ONE", 21);
        west = TestDb.ledger("WEST AGENCY", 21);
        TestDb.exec("UPDATE ADDRESS_BOOK SET PAN_IT_NO = 'PANA' WHERE LEDGER_ID = ?", alpha);
        TestDb.exec("UPDATE ADDRESS_BOOK SET CITY = 'PUNE' WHERE LEDGER_ID = ?", beta);
        TestDb.exec("UPDATE ADDRESS_BOOK SET PAN_IT_NO = 'PANV' WHERE LEDGER_ID = ?", vendor);
        TestDb.exec("UPDATE ADDRESS_BOOK SET PAN_IT_NO = 'PANW' WHERE LEDGER_ID = ?", west);
        imfl = TestDb.category("IMFL", 1);
        whisky = TestDb.category("WHISKY", imfl);
        long beer = TestDb.category("BEER", 1);
        royal = TestDb.item("ROYAL", imfl, whisky, 750, 12, 960, 1200, 240);
        oldMonk = TestDb.item("OLD MONK", imfl, TestDb.category("RUM", imfl), 375, 24, 1920, 2400, 480);
        zeroGin = TestDb.item("ZERO GIN", imfl, whisky, 750, 12, 1200, 1500, 0);
        badBeer = TestDb.item("BAD BEER", beer, TestDb.category("LAGER", beer), 650, 12, 600, 720, 0);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET VAT_IN_UNIT = 120, ADV_LAVY_IN_UNIT = 60, FEES_IN_UNIT = 24 "
                + "WHERE INV_ID = ?", royal);
        TestDb.exec("UPDATE INVENTORY_MASTER SET COMPANY_ID = ? WHERE ID = ?", vendor, royal);
    }

    static void writeTrade() {
        TestDb.exec("UPDATE INVENTORY_MASTER SET BL_IN_UNIT = 9 WHERE ID IN (?, ?)", royal, oldMonk);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 60, MRP = 200 WHERE INV_ID = ?", royal);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 48 WHERE INV_ID = ?", oldMonk);

        s1 = vch("SALE", "S-1", day1, alpha, 2600, 120, 60, 390, 100, 26, 3196);
        line(s1, royal, "O", 24, 2000, 100, 50, 300, 2450);
        line(s1, oldMonk, "O", 12, 600, 20, 10, 90, 720);
        long s2 = vch("SALE", "S-2", day2, beta, 1000, 50, 25, 150, 0, 10, 1235, 35);
        line(s2, royal, "O", 12, 1000, 50, 25, 150, 1225);
        line(vch("SALE", "S-0", month[0] - 400 * DAY, alpha, 5000, 0, 0, 0, 0, 0, 5000), oldMonk, "O", 12, 5000);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET IS_ACTIVE = 'N' WHERE ID = ?",
                vch("SALE", "S-9", day1, alpha, 900, 0, 0, 0, 0, 0, 999));

        p1 = vch("PURCHASE", "P/1", day1, vendor, 1000, 100, 50, 192.5, 150, 13, 1355.5, 0, 20);
        line(p1, royal, "I", 24, 1000, 100, 50, 192.5, 1342.5, 20);
        p2 = vch("PURCHASE", "P/2", day2, west, 500, 50, 25, 96.25, 0, 6, 677.25);
        line(p2, oldMonk, "I", 30, 500, 50, 25, 96.25, 671.25, 12.5);
        long p0 = vch("PURCHASE", "P/0", month[0] - 20 * DAY, vendor, 300, 0, 0, 0, 0, 0, 400);
        line(p0, royal, "I", 12, 300, 0, 0, 0, 400);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET BILL_NO = 'B' || VOUCHER_NO, ORDER_NO = 'PM' || VOUCHER_NO "
                + "WHERE VCH_GROUP = 'PURCHASE'");
        long lost = vch("BREAKAGE", "L/1", day2, vendor, 200, 0, 0, 0, 0, 0, 200);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET PARENT_ID = ? WHERE ID = ?", p1, lost);
        line(lost, royal, "TL", 2, 200);
        line(vch("BREAKAGE", "GB1", day2 + 3_600_000L, alpha, 50, 0, 0, 0, 0, 0, 50), oldMonk, "TL", 1, 50);

        line(vch("CHALLAN", "C1", day1, alpha, 1000, 0, 0, 0, 0, 10, 1010), royal, "O", 24, 1000);
        long c2 = vch("CHALLAN", "C2", day2, alpha, 500, 0, 0, 0, 0, 5, 505);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET BILL_NO = 'S-9' WHERE ID = ?", c2);
        line(c2, oldMonk, "O", 24, 500);
        long c3 = vch("CHALLAN", "C3", day2 + 3_600_000L, beta, 600, 0, 0, 0, 0, 0, 600);
        line(c3, royal, "O", 12, 300);
        line(c3, badBeer, "O", 6, 300);
        vch("CHALLAN", "C4", month[0] - 400 * DAY, beta, 999, 0, 0, 0, 0, 0, 999);

        line(vch("ADJUSTMENT-OUT", "A-1", day2, alpha, 750, 0, 0, 0, 0, 0, 750), oldMonk, "O", 6, 750);
        vch("ADJUSTMENT-IN", "A-2", day2, alpha);
        line(vch("PROFORMA", "PF1", day2, alpha, 1500, 0, 0, 0, 0, 0, 1500), royal, "N/A", 12, 1500);
        vch("PURCHASE ORDER", "PO1", day2, west, 3000, 0, 0, 0, 0, 0, 3000);
        vch("SALE ORDER", "SO1", day2, alpha, 4000, 0, 0, 0, 0, 0, 4000);
        for (long item : new long[]{royal, oldMonk, zeroGin, badBeer}) {
            new Stock_AutoReconcile(item, "").reconcile();
        }
    }

    static void writeExcise() {
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET EXCISE_OPENING_STOCK = 120 WHERE INV_ID = ?", royal);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET EXCISE_OPENING_STOCK = 48 WHERE INV_ID = ?", oldMonk);
        long p = vch("PURCHASE", "P1", apr(3), west, 2400, 0, 0, 0, 0, 0, 2400);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET ORDER_NO = 'P-1' WHERE ID = ?", p);
        line(p, royal, "I", 24, 2400);
        long tl = vch("BREAKAGE", "TL1", apr(3), west, 200, 0, 0, 0, 0, 0, 200);
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET PARENT_ID = ? WHERE ID = ?", p, tl);
        line(tl, royal, "TL", 2, 200);
        long c = vch("CHALLAN", "C1", apr(5), alpha, 1500, 0, 0, 0, 0, 0, 1500);
        line(c, royal, "O", 12, 1200);
        line(c, oldMonk, "O", 24, 300);
        line(vch("BREAKAGE", "GB1", apr(5), alpha, 50, 0, 0, 0, 0, 0, 50), oldMonk, "TL", 1, 50);
    }

    static void writeBooks() {
        long bank = TestDb.ledger("BANK", 22);
        rent = TestDb.ledger("RENT", 5);
        new AcOpener(alpha, 0L).open(500, 0);
        new AcOpener(vendor, 0L).open(0, 500);
        long day = month[0] + 36_000_000L;
        TestDb.posting(alpha, day + DAY, 1180, 0, "SALE", "S-1");
        TestDb.posting(2, day + DAY, 0, 1000, "SALE", "S-1");
        TestDb.posting(4, day + DAY, 0, 180, "SALE", "S-1");
        TestDb.posting(3, day + 2 * DAY, 600, 0, "PURCHASE", "P-1");
        TestDb.posting(vendor, day + 2 * DAY, 0, 600, "PURCHASE", "P-1");
        acVoucher("RECEIPT", day + 3 * DAY, bank, "BANK", alpha, "ALPHA TRADERS", 700);
        acVoucher("PAYMENT", day + 3 * DAY, rent, "RENT", 1, "CASH", 200);

        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 10, CLOSING_STOCK = 25 WHERE INV_ID = ?", badBeer);
        line(vch("PURCHASE", "P-1", day + 2 * DAY, vendor), badBeer, "I", 20, 0);
        line(vch("SALE", "S-1", day + DAY, alpha), badBeer, "O", 5, 0);
    }

    static void acVoucher(String type, long date, long dr, String drName, long cr, String crName, double amount) {
        AcVoucher v = new AcVoucher();
        v.setVchType(type);
        v.setLongDate(date);
        v.setDrLedgerId(dr);
        v.setDrLedgerName(drName);
        v.setCrLedgerId(cr);
        v.setCrLedgerName(crName);
        v.setAmount(amount);
        new AcVoucherSaver().save(v);
    }

    /**
     * A voucher of the type (its group: the type, or ADJUSTMENT for ADJUSTMENT-IN/OUT), with amounts
     * in the order ITEM_TOTAL, ADV_LEVY, FEES, VAT, VAT_PAID, TCS, GRAND_TOTAL, DISCOUNT_AMOUNT,
     * RBT_AMOUNT; its payable is the grand total less the rebate.
     */
    public static long vch(String type, String no, long date, long ledger, double... amounts) {
        double[] a = Arrays.copyOf(amounts, 9);
        return TestDb.insert("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VCH_TYPE, VOUCHER_NO, LONGDATE, LEDGER_ID, "
                + "ITEM_TOTAL, ADV_LEVY, FEES, VAT, VAT_PAID, TCS, GRAND_TOTAL, DISCOUNT_AMOUNT, RBT_AMOUNT, "
                + "PAYABLE_AMOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                type.startsWith("ADJUSTMENT") ? "ADJUSTMENT" : type, type, no, date, ledger,
                a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[6] - a[8]);
    }

    /**
     * A line of so many bottles, with amounts in the order ITEM_TOTAL, ADV_LAVY_AMOUNT, FEES,
     * VAT_AMOUNT, BILLED_AMOUNT (the item total when not given), DISC_AMOUNT.
     */
    public static void line(long master, long item, String io, int btls, double... amounts) {
        double[] a = Arrays.copyOf(amounts, 6);
        double billed = amounts.length > 4 ? a[4] : a[0];
        int perCase = TestDb.row("SELECT BTL_PER_CASE FROM INVENTORY_MASTER WHERE ID = ?", item).getInt("BTL_PER_CASE");
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, QNTY_BILLED, QNTY_IN_UNIT, QNTY_IN_SUBUNIT, "
                + "ITEM_TOTAL, ADV_LAVY_AMOUNT, FEES, VAT_AMOUNT, BILLED_AMOUNT, TOTAL_AMOUNT, DISC_AMOUNT, "
                + "AMOUNT_AFTER_DISCOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", master, item, io, btls,
                btls / perCase, btls % perCase, a[0], a[1], a[2], a[3], billed, billed, a[5], a[0] - a[5]);
    }

    /** Ten in the morning of the day of April 2024. */
    public static long apr(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.APRIL, day, 10, 0);
        return c.getTimeInMillis();
    }
}
