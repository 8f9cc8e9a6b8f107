package accounts.db.ledger.sav;

import accounts.db.account.sav.AcOpener;
import accounts.models.Ledgers;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import org.json.JSONObject;

/**
 * Writes a new ledger: its master, detail and address rows, then its opening balance.
 */
public class LedgerSaver {

    /**
     * The ledger takes the nature of its group, and as PARENT_GROUP_ID the group above it that sits
     * right under the root. Gives the new ledger's id.
     */
    public long save(Ledgers ledger, long groupId, double openingDr, double openingCr) {
        JSONObject group = group(groupId);
        long top = groupId;
        for (JSONObject g = group; g.getLong("PARENT_ID") > 1; g = group(top)) {
            top = g.getLong("PARENT_ID");
        }
        long id = new DbUpdater().setQuery("INSERT INTO LEDGER_MASTER (LEDGER_NAME, LEDGER_ALIAS, PARENT_GROUP_ID, "
                + "CHILD_GROUP_ID, NATURE, CREATE_ON) VALUES (?, ?, ?, ?, ?, ?)")
                .bindParam(ledger.getLedgerName()).bindParam(ledger.getLedgerAlias()).bindParam(top).bindParam(groupId)
                .bindParam(group.getString("NATURE")).bindParam(System.currentTimeMillis())
                .executeInsert();
        new DbUpdater().setQuery("INSERT INTO LEDGER_DETAIL (LEDGER_ID) VALUES (?)").bindParam(id).executeRow();
        new DbUpdater().setQuery("INSERT INTO ADDRESS_BOOK (LEDGER_ID, ADDRESS, CITY, PHONE_NO) VALUES (?, ?, ?, ?)")
                .bindParam(id).bindParam(ledger.getAddress()).bindParam(ledger.getCity()).bindParam(ledger.getPhoneNo())
                .executeRow();
        if (openingDr != 0 || openingCr != 0) {
            new AcOpener(id, 0L).open(openingDr, openingCr);
        }
        return id;
    }

    JSONObject group(long id) {
        return new DbLoader().setQuery("SELECT PARENT_ID, NATURE FROM LEDGER_GROUP WHERE ID = ?").bindParam(id).getRow();
    }
}
