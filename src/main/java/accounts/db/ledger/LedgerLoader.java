package accounts.db.ledger;

import accounts.models.Ledgers;

import app.db.query.DbObject;

/**
 * A ledger's balance from its active account entries (VIEW_LEDGER_ACCOUNT).
 */
public class LedgerLoader {

    /**
     * The balance is debit less credit, given as a positive amount with its side, Dr or Cr.
     */
    public Ledgers getLedger(long id) {
        Ledgers ledger = new DbObject<>(Ledgers.class)
                .setQuery("SELECT COALESCE(SUM(DEBIT), 0) AS DEBIT, COALESCE(SUM(CREDIT), 0) AS CREDIT "
                        + " FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ?")
                .bindParam(id)
                .get();
        ledger.setId(id);
        double balance = ledger.getDebit() - ledger.getCredit();
        ledger.setBalance(Math.abs(balance));
        ledger.setCrdr(balance < 0 ? "Cr" : "Dr");
        return ledger;
    }
}
