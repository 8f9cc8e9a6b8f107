package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import java.util.ArrayList;

/**
 * The ledgers of one group, by name; get() gives the list loaded last.
 */
public class LedgerList {

    public LedgerList getByGroup(long groupId) {
        list = new LedgerList2().getByGroup(groupId);
        return this;
    }

    public ArrayList<Ledgers> get() {
        return list;
    }

    ArrayList<Ledgers> list = new ArrayList<>();
}
