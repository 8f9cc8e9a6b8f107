package accounts.db.ledger.loader;

import accounts.models.LedgerTotal;

import app.db.query.DbObject;

import java.util.ArrayList;

/**
 * Every active ledger with its balance before a period and its debits and credits within it, by
 * name. A ledger with no posting has all three at 0.
 */
public class LedgerBalances {

    /**
     * Postings dated before from make the opening; those after to are left out. The opening
     * entries, dated 0, fall into the period when from is 0.
     */
    public ArrayList<LedgerTotal> load(long from, long to) {
        return new DbObject<>(LedgerTotal.class)
                .setQuery("SELECT LM.ID, LM.LEDGER_NAME, LM.LEDGER_GROUP, LM.GROUP_NAME, LM.CITY, "
                        + " COALESCE(SUM(CASE WHEN LA.LONGDATE < ? THEN LA.BALANCE ELSE 0 END), 0) AS OPENING, "
                        + " COALESCE(SUM(CASE WHEN LA.LONGDATE < ? THEN 0 ELSE LA.DEBIT END), 0) AS DEBIT, "
                        + " COALESCE(SUM(CASE WHEN LA.LONGDATE < ? THEN 0 ELSE LA.CREDIT END), 0) AS CREDIT "
                        + " FROM VIEW_LEDGER_MASTER LM "
                        + " LEFT JOIN VIEW_LEDGER_ACCOUNT LA ON LA.LEDGER_ID = LM.ID AND LA.LONGDATE <= ? "
                        + " GROUP BY LM.ID, LM.LEDGER_NAME, LM.LEDGER_GROUP, LM.GROUP_NAME, LM.CITY "
                        + " ORDER BY LM.LEDGER_NAME")
                .bindParam(from).bindParam(from).bindParam(from).bindParam(to)
                .getAll();
    }
}
