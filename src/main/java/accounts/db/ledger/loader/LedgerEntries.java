/*
 * Reads one ledger's postings from VIEW_LEDGER_ACCOUNT for a period. Because load takes dates from
 * from to to and opening takes those before from, a posting dated up to to falls in exactly one of
 * the two for the same from.
 */
package accounts.db.ledger.loader;

import accounts.models.LedgerEntry;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

/**
 * The postings of one ledger, from VIEW_LEDGER_ACCOUNT.
 */
public class LedgerEntries {

    /**
     * Both ends of the range are inclusive. Postings with the same date stay in their ID order.
     */
    public ArrayList<LedgerEntry> load(long ledgerId, long from, long to) {
        return new DbObject<>(LedgerEntry.class)
                .setQuery("SELECT * FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ? "
                        + " ORDER BY LONGDATE, ID")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * Debit less credit of the postings dated before from.
     */
    public double opening(long ledgerId, long from) {
        return new DbLoader().setQuery("SELECT COALESCE(SUM(BALANCE), 0) AS OPENING FROM VIEW_LEDGER_ACCOUNT "
                + " WHERE LEDGER_ID = ? AND LONGDATE < ?")
                .bindParam(ledgerId).bindParam(from)
                .getRow().getDouble("OPENING");
    }
}
