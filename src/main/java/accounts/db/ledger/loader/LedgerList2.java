package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import app.db.query.DbObject;

import java.util.ArrayList;

/**
 * Active ledgers by name, from VIEW_LEDGER_MASTER.
 */
public class LedgerList2 {

    /**
     * The ledgers whose group is the given one.
     */
    public ArrayList<Ledgers> getByGroup(long groupId) {
        return new DbObject<>(Ledgers.class)
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE LEDGER_GROUP = ? ORDER BY LEDGER_NAME")
                .bindParam(groupId)
                .getAll();
    }

    /**
     * The ledgers whose name or alias holds the text, in any case, from every group.
     */
    public ArrayList<Ledgers> search(String str) {
        String like = "%" + str.toUpperCase() + "%";
        return new DbObject<>(Ledgers.class)
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE UPPER(LEDGER_NAME) LIKE ? "
                        + " OR UPPER(LEDGER_ALIAS) LIKE ? ORDER BY LEDGER_NAME")
                .bindParam(like)
                .bindParam(like)
                .getAll();
    }
}
