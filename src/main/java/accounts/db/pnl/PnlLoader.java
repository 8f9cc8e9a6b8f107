package accounts.db.pnl;

import accounts.models.LedgerTotal;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The figures of the profit and loss account, read through the V_PNLAC_* views: the period's
 * debits and credits of each top group, and the value of the stock at a given time.
 */
public class PnlLoader {

    Map<Long, LedgerTotal> groups = new HashMap<>();

    public PnlLoader(long from, long to) {
        ArrayList<LedgerTotal> list = new DbObject<>(LedgerTotal.class)
                .setQuery("SELECT PARENT_GROUP_ID AS LEDGER_GROUP, SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT "
                        + " FROM V_PNLAC_LEDGERS WHERE LONGDATE BETWEEN ? AND ? GROUP BY PARENT_GROUP_ID")
                .bindParam(from).bindParam(to)
                .getAll();
        for (LedgerTotal g : list) {
            groups.put(g.getLedgerGroup(), g);
        }
    }

    /** Debit less credit of the top group in the period. */
    public double expense(long groupId) {
        LedgerTotal g = groups.getOrDefault(groupId, new LedgerTotal());
        return g.getDebit() - g.getCredit();
    }

    /** Credit less debit of the top group in the period. */
    public double income(long groupId) {
        return -expense(groupId);
    }

    /**
     * The opening stock's value plus the value of the stock moved in and out up to the time.
     */
    public double stockValue(long upto) {
        return sum("SELECT COALESCE(SUM(OPENING_VALUE), 0) AS V FROM V_PNLAC_OPENING_STOCK", null)
                + sum("SELECT COALESCE(SUM(IO_QNTY * ITEM_VALUE), 0) AS V FROM V_PNLAC_STOCK_IO WHERE LONGDATE <= ?", upto);
    }

    double sum(String sql, Long upto) {
        DbLoader q = new DbLoader().setQuery(sql);
        if (upto != null) {
            q.bindParam(upto);
        }
        return q.getRow().getDouble("V");
    }
}
