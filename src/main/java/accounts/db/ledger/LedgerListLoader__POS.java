package accounts.db.ledger;

import accounts.models.Ledgers;

import app.db.query.DbObject;

/**
 * A ledger with its address details, for the voucher screens and printouts.
 */
public class LedgerListLoader__POS {

    /**
     * An empty ledger when the id matches none.
     */
    public Ledgers LoadDataById(long id) {
        return new DbObject<>(Ledgers.class)
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE ID = ?")
                .bindParam(id)
                .get();
    }
}
