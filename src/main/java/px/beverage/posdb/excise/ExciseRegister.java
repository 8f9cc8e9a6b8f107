package px.beverage.posdb.excise;

import app.db.query.DbLoader;
import app.db.query.DbObject;
import app.db.query.DbUpdater;

import globals.DateSetter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import px.beverage.models.pos.ExciseIOCat;

/**
 * Keeps EXCISE_IO_CAT, the daily excise register per group, category and size, in bottles. A day
 * is written from the stock movements the first time a report asks for it, and then kept, so
 * that corrections made to it stay, until a voucher of that day or an earlier one changes. A day's
 * opening is the previous closing, or the opening corrected by hand; before the first written day
 * it is the items' excise opening stock plus the movements up to that day.
 */
public class ExciseRegister {

    /**
     * The four movements of the stock lines: inward; losses on a purchase's arrival (tied to it by
     * PARENT_ID) as transit breakage; other breakage vouchers as godown breakage; the rest outward.
     */
    static final String FLOWS = " SUM(CASE WHEN S.IO_TYPE = 'I' THEN S.IO_QNTY_SUB_UNIT ELSE 0 END) AS INWORD_STOCK, "
            + " SUM(CASE WHEN S.IO_TYPE <> 'I' AND M.PARENT_ID > 0 THEN S.IO_QNTY_SUB_UNIT ELSE 0 END) AS TRANSIT_BRKG, "
            + " SUM(CASE WHEN S.IO_TYPE <> 'I' AND M.PARENT_ID = 0 AND S.VCH_GROUP <> 'BREAKAGE' "
            + " THEN S.IO_QNTY_SUB_UNIT ELSE 0 END) AS OUTWARD_STOCK, "
            + " SUM(CASE WHEN S.IO_TYPE <> 'I' AND M.PARENT_ID = 0 AND S.VCH_GROUP = 'BREAKAGE' "
            + " THEN S.IO_QNTY_SUB_UNIT ELSE 0 END) AS GODOWN_BRKG ";

    static final String MOVES = " FROM VIEW_STOCK_IO S INNER JOIN INV_VOUCHER_MASTER M ON M.ID = S.MASTER_ID ";

    static final String SUMS = " SUM(OPENING_STOCK) AS OPENING_STOCK, SUM(INWORD_STOCK) AS INWORD_STOCK, "
            + " SUM(TRANSIT_BRKG) AS TRANSIT_BRKG, SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
            + " SUM(GODOWN_BRKG) AS GODOWN_BRKG, SUM(CLOSING_STOCK) AS CLOSING_STOCK ";

    /**
     * Register rows with their group and category names.
     */
    static final String ROWS = "SELECT E.*, G.CATEGORY_NAME AS GROUP_NAME, C.CATEGORY_NAME AS CATEGORY_NAME "
            + " FROM EXCISE_IO_CAT E LEFT JOIN INVENTORY_CATEGORY G ON G.ID = E.GROUP_ID "
            + " LEFT JOIN INVENTORY_CATEGORY C ON C.ID = E.CATEGORY_ID ";

    /**
     * Writes every day from f to t, but not past today, that has no rows yet, and the earlier days
     * that kept only their corrected openings. A group, category and size with no stock and no
     * movement on a day gets no row.
     */
    public static synchronized void build(long f, long t) {
        long day = DateSetter.firstMillisOfDay(f);
        long last = Math.min(t, DateSetter.lastMillisOfDay(System.currentTimeMillis()));
        long kept = new DbObject<>(ExciseIOCat.class).setQuery("SELECT MIN(LONGDATE) AS LONGDATE FROM EXCISE_IO_CAT E "
                + " WHERE LONGDATE < ? AND NOT EXISTS (SELECT ID FROM EXCISE_IO_CAT W "
                + " WHERE W.LONGDATE = E.LONGDATE AND W.OPENING_SET = 'NO')").bindParam(day).get().getLongDate();
        day = kept > 0 ? kept : day;
        HashSet<Long> built = new HashSet<>();
        for (ExciseIOCat io : new DbObject<>(ExciseIOCat.class)
                .setQuery("SELECT DISTINCT LONGDATE FROM EXCISE_IO_CAT WHERE LONGDATE BETWEEN ? AND ? AND OPENING_SET = 'NO'")
                .bindParam(day).bindParam(last).getAll()) {
            built.add(io.getLongDate());
        }
        boolean missing = false;
        for (long d = day; d <= last; d = nextDay(d)) {
            missing |= !built.contains(d);
        }
        if (!missing) {
            return;
        }
        LinkedHashMap<String, ExciseIOCat> stock = stockAt(day);
        for (long d = day; d <= last; d = nextDay(d)) {
            long end = nextDay(d) - 1;
            if (built.contains(d)) {
                for (ExciseIOCat io : rows(" WHERE E.LONGDATE BETWEEN ? AND ?", d, end)) {
                    stock.put(key(io), io);
                }
                continue;
            }
            LinkedHashMap<String, ExciseIOCat> dayRows = new LinkedHashMap<>();
            for (ExciseIOCat io : stock.values()) {
                ExciseIOCat row = combo(io);
                row.setOpeningStock(io.getClosingStock());
                dayRows.put(key(row), row);
            }
            for (ExciseIOCat io : flows(d, end)) {
                ExciseIOCat row = dayRows.get(key(io));
                io.setOpeningStock(row == null ? BigDecimal.ZERO : row.getOpeningStock());
                dayRows.put(key(io), io);
            }
            // an unwritten day keeps only the rows whose opening was corrected by hand: those openings stay
            HashSet<String> openingSet = new HashSet<>();
            for (ExciseIOCat io : rows(" WHERE E.LONGDATE BETWEEN ? AND ?", d, end)) {
                dayRows.computeIfAbsent(key(io), k -> combo(io)).setOpeningStock(io.getOpeningStock());
                openingSet.add(key(io));
            }
            new DbUpdater().setQuery("DELETE FROM EXCISE_IO_CAT WHERE LONGDATE BETWEEN ? AND ?").bindParam(d).bindParam(end)
                    .executeRow();
            String dmy = new DateSetter().LongToStrDate(d);
            for (ExciseIOCat io : dayRows.values()) {
                io.setClosingStock(closing(io));
                stock.put(key(io), io);
                if (io.getOpeningStock().signum() == 0 && io.getInwordStock().signum() == 0
                        && io.getTransitBrkg().signum() == 0 && io.getOutwardStock().signum() == 0
                        && io.getGodownBrkg().signum() == 0 && !openingSet.contains(key(io))) {
                    continue;
                }
                new DbUpdater().setQuery("INSERT INTO EXCISE_IO_CAT (LONGDATE, DMY, GROUP_ID, CATEGORY_ID, PACKING, "
                        + " BTL_PER_CASE, OPENING_STOCK, INWORD_STOCK, TRANSIT_BRKG, OUTWARD_STOCK, GODOWN_BRKG, "
                        + " CLOSING_STOCK, OPENING_SET) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                        .bindParam(d).bindParam(dmy).bindParam(io.getGroupId()).bindParam(io.getCategoryId())
                        .bindParam(io.getPacking()).bindParam(io.getBtl_per_case())
                        .bindParam(io.getOpeningStock()).bindParam(io.getInwordStock())
                        .bindParam(io.getTransitBrkg()).bindParam(io.getOutwardStock())
                        .bindParam(io.getGodownBrkg()).bindParam(io.getClosingStock())
                        .bindParam(openingSet.contains(key(io)) ? "YES" : "NO")
                        .executeRow();
            }
        }
    }

    /**
     * A voucher is saved, edited or deleted: the days from its date on, the stored one or the new
     * one, whichever is earlier, are written again by the next report. The rows with an opening
     * corrected by hand stay, for that opening.
     */
    public static synchronized void changed(long masterId, long date) {
        long stored = new DbLoader().setQuery("SELECT LONGDATE FROM INV_VOUCHER_MASTER WHERE ID = ?")
                .bindParam(masterId).getRow().optLong("LONGDATE", date);
        new DbUpdater().setQuery("DELETE FROM EXCISE_IO_CAT WHERE LONGDATE >= ? AND OPENING_SET = 'NO'")
                .bindParam(DateSetter.firstMillisOfDay(Math.min(date, stored))).executeRow();
    }

    /**
     * Saves a corrected row and carries its closing forward as the opening of the later days of
     * the same group, category and size. A changed opening is marked as set by hand.
     */
    public static synchronized void save(ExciseIOCat row) {
        BigDecimal opening = row.getOpeningStock();
        ArrayList<ExciseIOCat> later = rows(" WHERE E.LONGDATE >= ? AND E.GROUP_ID = ? AND E.CATEGORY_ID = ? "
                + " AND E.PACKING = ? AND E.BTL_PER_CASE = ? ORDER BY E.LONGDATE", row.getLongDate(),
                row.getGroupId(), row.getCategoryId(), row.getPacking(), row.getBtl_per_case());
        for (ExciseIOCat io : later) {
            if (io.getId() == row.getId()) {
                if (io.getOpeningStock().compareTo(opening) != 0) {
                    new DbUpdater().setQuery("UPDATE EXCISE_IO_CAT SET OPENING_SET = 'YES' WHERE ID = ?")
                            .bindParam(io.getId()).executeRow();
                }
                io = row;
            }
            io.setOpeningStock(opening);
            io.setClosingStock(closing(io));
            opening = io.getClosingStock();
            new DbUpdater().setQuery("UPDATE EXCISE_IO_CAT SET OPENING_STOCK = ?, INWORD_STOCK = ?, TRANSIT_BRKG = ?, "
                    + " OUTWARD_STOCK = ?, GODOWN_BRKG = ?, CLOSING_STOCK = ? WHERE ID = ?")
                    .bindParam(io.getOpeningStock()).bindParam(io.getInwordStock()).bindParam(io.getTransitBrkg())
                    .bindParam(io.getOutwardStock()).bindParam(io.getGodownBrkg()).bindParam(io.getClosingStock())
                    .bindParam(io.getId())
                    .executeRow();
        }
    }

    /**
     * The item's excise opening stock in bottles, and the day it was counted.
     */
    public static void saveItemOpening(long itemId, int stock, long date) {
        new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET EXCISE_OPENING_STOCK = ?, EXCISE_OPENING_DATE = ? "
                + " WHERE INV_ID = ?")
                .bindParam(stock).bindParam(date).bindParam(itemId)
                .executeRow();
    }

    static ArrayList<ExciseIOCat> rows(String where, Object... params) {
        DbObject<ExciseIOCat> db = new DbObject<>(ExciseIOCat.class).setQuery(ROWS + where);
        for (Object p : params) {
            db.bindParam(p);
        }
        return db.getAll();
    }

    /**
     * The stock of each group, category and size at the start of the day, kept in closingStock.
     */
    static LinkedHashMap<String, ExciseIOCat> stockAt(long day) {
        LinkedHashMap<String, ExciseIOCat> stock = new LinkedHashMap<>();
        long prev = new DbObject<>(ExciseIOCat.class)
                .setQuery("SELECT MAX(LONGDATE) AS LONGDATE FROM EXCISE_IO_CAT WHERE LONGDATE < ? AND OPENING_SET = 'NO'")
                .bindParam(day).get().getLongDate();
        long since = 0;
        if (prev > 0) {
            for (ExciseIOCat io : rows(" WHERE E.LONGDATE = ?", prev)) {
                stock.put(key(io), io);
            }
            since = nextDay(prev);
        } else {
            for (ExciseIOCat io : new DbObject<>(ExciseIOCat.class)
                    .setQuery("SELECT GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE, SUM(EXCISE_OPENING_STOCK) AS CLOSING_STOCK "
                            + " FROM VIEW_INVENTORY GROUP BY GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE")
                    .getAll()) {
                stock.put(key(io), io);
            }
        }
        if (since < day) {
            for (ExciseIOCat io : flows(since, day - 1)) {
                ExciseIOCat s = stock.computeIfAbsent(key(io), k -> combo(io));
                io.setOpeningStock(s.getClosingStock());
                s.setClosingStock(closing(io));
            }
        }
        return stock;
    }

    static ArrayList<ExciseIOCat> flows(long from, long to) {
        return new DbObject<>(ExciseIOCat.class)
                .setQuery("SELECT S.GROUP_ID, S.CATEGORY_ID, S.PACKING, S.UNIT_VALUE AS BTL_PER_CASE, " + FLOWS + MOVES
                        + " WHERE S.LONGDATE BETWEEN ? AND ? GROUP BY S.GROUP_ID, S.CATEGORY_ID, S.PACKING, S.UNIT_VALUE")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    static BigDecimal closing(ExciseIOCat io) {
        return io.getOpeningStock().add(io.getInwordStock()).subtract(io.getTransitBrkg())
                .subtract(io.getOutwardStock()).subtract(io.getGodownBrkg());
    }

    static ExciseIOCat combo(ExciseIOCat io) {
        ExciseIOCat c = new ExciseIOCat();
        c.setGroupId(io.getGroupId());
        c.setCategoryId(io.getCategoryId());
        c.setPacking(io.getPacking());
        c.setBtl_per_case(io.getBtl_per_case());
        return c;
    }

    static String key(ExciseIOCat io) {
        return io.getGroupId() + "/" + io.getCategoryId() + "/" + io.getPacking() + "/" + io.getBtl_per_case();
    }

    static long nextDay(long day) {
        return DateSetter.lastMillisOfDay(day) + 1;
    }
}
