package accounts.db.ledger.loader;

import accounts.models.LedgerGroup;

import app.db.query.DbObject;

import java.util.ArrayList;

/**
 * The ledger groups under the root, with the count of their active ledgers, by id.
 */
public class GroupList {

    public ArrayList<LedgerGroup> getAll() {
        return new DbObject<>(LedgerGroup.class)
                .setQuery("SELECT G.ID, G.GROUP_NAME, G.PARENT_GROUP_NAME, G.NATURE, COUNT(LM.ID) AS LEDGER_COUNT "
                        + " FROM VIEW_LEDGER_GROUP G LEFT JOIN VIEW_LEDGER_MASTER LM ON LM.LEDGER_GROUP = G.ID "
                        + " GROUP BY G.ID, G.GROUP_NAME, G.PARENT_GROUP_NAME, G.NATURE ORDER BY G.ID")
                .getAll();
    }
}
