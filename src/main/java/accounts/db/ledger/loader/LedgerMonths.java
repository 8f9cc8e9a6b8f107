package accounts.db.ledger.loader;

import accounts.models.LedgerTotal;

import app.db.query.DbObject;

import app.utils.xtra.FYMonths;

import java.util.ArrayList;
import java.util.List;

/**
 * Month by month debits and credits of one ledger or of the ledgers of some groups; each month's
 * opening is the balance of everything before it.
 */
public class LedgerMonths {

    String where;
    Object[] params;

    public LedgerMonths byLedger(long ledgerId) {
        where = "LEDGER_ID = ?";
        params = new Object[]{ledgerId};
        return this;
    }

    public LedgerMonths byGroups(long group1, long group2) {
        where = "LEDGER_GROUP IN (?, ?)";
        params = new Object[]{group1, group2};
        return this;
    }

    /** One element per month, in the order given. */
    public ArrayList<LedgerTotal> load(List<FYMonths.FYDates> months) {
        ArrayList<LedgerTotal> list = new ArrayList<>();
        double balance = sum(Long.MIN_VALUE, months.get(0).getDatFrom() - 1).getClosing();
        for (FYMonths.FYDates month : months) {
            LedgerTotal m = sum(month.getDatFrom(), month.getDatTo());
            m.setLedgerName(month.getStrMonth());
            m.setOpening(balance);
            balance = m.getClosing();
            list.add(m);
        }
        return list;
    }

    LedgerTotal sum(long from, long to) {
        DbObject<LedgerTotal> q = new DbObject<>(LedgerTotal.class)
                .setQuery("SELECT COALESCE(SUM(DEBIT), 0) AS DEBIT, COALESCE(SUM(CREDIT), 0) AS CREDIT "
                        + " FROM VIEW_LEDGER_ACCOUNT WHERE LONGDATE BETWEEN ? AND ? AND " + where)
                .bindParam(from).bindParam(to);
        for (Object p : params) {
            q.bindParam(p);
        }
        return q.get();
    }
}
