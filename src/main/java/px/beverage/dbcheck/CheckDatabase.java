/*
 * Builds any missing tables and views, then inserts the fixed ledger groups, ledgers, root item
 * category, voucher types and preferences that the program looks up by id. Each insert is guarded
 * by a look-up on its ID, so a second run adds only the rows that are absent and never changes a
 * row that is already there. The four row arrays at the bottom drive the loops, and ledgers take
 * their parent group and nature from the GROUPS array rather than from the database. CheckUpgrade
 * and FY_New both call checkDatabase, so the same code serves a fresh database and an older one.
 */
package px.beverage.dbcheck;

import accounts.models.DefaultLedgerGroups;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

/**
 * Builds what is missing of the schema, then puts in the fixed rows the program looks up by id.
 * Runs at every start, so a row that exists is left as it is.
 */
public class CheckDatabase implements DefaultLedgerGroups {

    /**
     * Tables are checked before views and both before any insert, since the inserts need their
     * tables to exist.
     */
    public void checkDatabase() {
        new BvrgTables().check();
        new BvrgViews().check();

        // Groups go in before ledgers so that each ledger's PARENT_GROUP_ID and CHILD_GROUP_ID
        // names a group row.
        for (Object[] g : GROUPS) {
            // The cast needs every id in GROUPS boxed as a Long; an int constant there would throw
            // ClassCastException.
            if (!exists("LEDGER_GROUP", (long) g[0])) {
                new DbUpdater().setQuery("INSERT INTO LEDGER_GROUP (ID, PARENT_ID, GROUP_NAME, NATURE, HAS_ADDRESS) "
                        + "VALUES (?, ?, ?, ?, ?)")
                        .bindParam(g[0]).bindParam(g[1]).bindParam(g[2]).bindParam(g[3]).bindParam(g[4]).executeRow();
            }
        }
        // The existence check is inside addLedger, because one ledger needs up to three rows.
        for (Object[] l : LEDGERS) {
            addLedger((long) l[0], (String) l[1], (long) l[2]);
        }
        // the root of the item tree: item groups have P_ID 1, categories their group
        if (!exists("INVENTORY_CATEGORY", 1)) {
            // The id is fixed at 1 and P_ID is 0, so this row sits above every group.
            new DbUpdater().setQuery("INSERT INTO INVENTORY_CATEGORY (ID, P_ID, CATEGORY_NAME) VALUES (1, 0, ?)")
                    .bindParam("PRIMARY").executeRow();
        }
        // Ids run 1 to 8; the LEDGER_ID values 2 and 3 are the SALES and PURCHASE ledgers of the
        // LEDGERS array.
        for (Object[] t : VOUCHER_TYPES) {
            if (!exists("INV_VOUCHER_TYPE", (long) t[0])) {
                new DbUpdater().setQuery("INSERT INTO INV_VOUCHER_TYPE (ID, VCH_GROUP, VCH_TYPE, IO_TYPE, TAX_IO, LEDGER_ID) "
                        + "VALUES (?, ?, ?, ?, ?, ?)")
                        .bindParam(t[0]).bindParam(t[1]).bindParam(t[2]).bindParam(t[3]).bindParam(t[4]).bindParam(t[5])
                        .executeRow();
            }
        }
        for (Object[] p : PREFERENCES) {
            // The preference ids are boxed Integers, so they are cast to int and widened to long
            // for exists; a (long) cast would throw ClassCastException.
            if (!exists("PREFERENCE", (int) p[0])) {
                // The value NO is written into the SQL itself, so only the id and the name are
                // bound.
                new DbUpdater().setQuery("INSERT INTO PREFERENCE (ID, PREF_NAME, PREF_VALUE) VALUES (?, ?, 'NO')")
                        .bindParam(p[0]).bindParam(p[1]).executeRow();
            }
        }
    }

    // a ledger needs its detail row to be listed; the cash ledger also an address, being a party
    private void addLedger(long id, String name, long group) {
        // Returning early here also skips the detail and address inserts, so those rows are never
        // duplicated for an existing ledger.
        if (exists("LEDGER_MASTER", id)) {
            return;
        }
        // If the group is not in GROUPS, the ledger's parent is the group itself and its nature
        // stays "".
        long parent = group;
        String nature = "";
        for (Object[] g : GROUPS) {
            if ((long) g[0] == group) {
                // A group directly under PRIMARY is its own parent; any other group takes the
                // parent it has in GROUPS. For example, CASH_IN_HAND gives parent CURRENT_ASSETS
                // and nature ASSETS, while SALES_ACCOUNTS gives parent SALES_ACCOUNTS and nature
                // INCOME.
                parent = (long) g[1] == PRIMARY ? group : (long) g[1];
                nature = (String) g[3];
            }
        }
        // CREATE_ON holds epoch milliseconds from the system clock.
        new DbUpdater().setQuery("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, PARENT_GROUP_ID, CHILD_GROUP_ID, NATURE, CREATE_ON) "
                + "VALUES (?, ?, ?, ?, ?, ?)")
                .bindParam(id).bindParam(name).bindParam(parent).bindParam(group).bindParam(nature)
                .bindParam(System.currentTimeMillis()).executeRow();
        new DbUpdater().setQuery("INSERT INTO LEDGER_DETAIL (LEDGER_ID) VALUES (?)").bindParam(id).executeRow();
        // Among the seeded ledgers, only CASH is in CASH_IN_HAND, so it is the only one that gets
        // an ADDRESS_BOOK row.
        if (group == CASH_IN_HAND) {
            new DbUpdater().setQuery("INSERT INTO ADDRESS_BOOK (LEDGER_ID) VALUES (?)").bindParam(id).executeRow();
        }
    }

    /**
     * The table name is concatenated into the SQL, so callers pass only the fixed names used in
     * this class, and only the id is bound. Any returned row means true.
     */
    private boolean exists(String table, long id) {
        return !new DbLoader().setQuery("SELECT ID FROM " + table + " WHERE ID = ?").bindParam(id).getRow().isEmpty();
    }

    // id, parent, name, nature, has address
    static final Object[][] GROUPS = {
        {PRIMARY, 0L, "PRIMARY", "", "NO"},
        {CAPITAL_ACCOUNT, PRIMARY, "CAPITAL ACCOUNT", "LIABILITIES", "NO"},
        {LOANS_LIABILITY, PRIMARY, "LOANS (LIABILITY)", "LIABILITIES", "NO"},
        {CURRENT_LIABILITIES, PRIMARY, "CURRENT LIABILITIES", "LIABILITIES", "NO"},
        {INDIRECT_EXPENSES, PRIMARY, "INDIRECT EXPENSES", "EXPENSES", "NO"},
        {INDIRECT_INCOMES, PRIMARY, "INDIRECT INCOMES", "INCOME", "NO"},
        {FIXED_ASSETS, PRIMARY, "FIXED ASSETS", "ASSETS", "NO"},
        {INVESTMENTS, PRIMARY, "INVESTMENTS", "ASSETS", "NO"},
        {CURRENT_ASSETS, PRIMARY, "CURRENT ASSETS", "ASSETS", "NO"},
        {SALES_ACCOUNTS, PRIMARY, "SALES ACCOUNTS", "INCOME", "NO"},
        {PURCHASE_ACCOUNTS, PRIMARY, "PURCHASE ACCOUNTS", "EXPENSES", "NO"},
        {DIRECT_INCOMES, PRIMARY, "DIRECT INCOMES", "INCOME", "NO"},
        {DIRECT_EXPENSES, PRIMARY, "DIRECT EXPENSES", "EXPENSES", "NO"},
        {SUSPENSE_ACCOUNT, PRIMARY, "SUSPENSE ACCOUNT", "LIABILITIES", "NO"},
        {RESERVES_AND_SURPLUS, CAPITAL_ACCOUNT, "RESERVES & SURPLUS", "LIABILITIES", "NO"},
        {SECURED_LOANS, LOANS_LIABILITY, "SECURED LOANS", "LIABILITIES", "NO"},
        {UNSECURED_LOANS, LOANS_LIABILITY, "UNSECURED LOANS", "LIABILITIES", "NO"},
        {BANK_OD_ACCOUNTS, LOANS_LIABILITY, "BANK OD ACCOUNTS", "LIABILITIES", "NO"},
        {DUTIES_AND_TAXES, CURRENT_LIABILITIES, "DUTIES & TAXES", "LIABILITIES", "NO"},
        {PROVISIONS, CURRENT_LIABILITIES, "PROVISIONS", "LIABILITIES", "NO"},
        {SUNDRY_CREDITORS, CURRENT_LIABILITIES, "SUNDRY CREDITORS", "LIABILITIES", "YES"},
        {BANK_ACCOUNTS, CURRENT_ASSETS, "BANK ACCOUNTS", "ASSETS", "NO"},
        {CASH_IN_HAND, CURRENT_ASSETS, "CASH-IN-HAND", "ASSETS", "NO"},
        {DEPOSITS, CURRENT_ASSETS, "DEPOSITS (ASSET)", "ASSETS", "NO"},
        {LOANS_AND_ADVANCES, CURRENT_ASSETS, "LOANS & ADVANCES (ASSET)", "ASSETS", "NO"},
        {SUNDRY_DEBTORS, CURRENT_ASSETS, "SUNDRY DEBTORS", "ASSETS", "YES"},
        {STOCK_IN_HAND, CURRENT_ASSETS, "STOCK-IN-HAND", "ASSETS", "NO"},
    };

    // id, name, group; ledger 1 is the party a new voucher starts with
    static final Object[][] LEDGERS = {
        {1L, "CASH", CASH_IN_HAND},
        {2L, "SALES", SALES_ACCOUNTS},
        {3L, "PURCHASE", PURCHASE_ACCOUNTS},
        {4L, "VAT", DUTIES_AND_TAXES},
        {5L, "ADV LEVY", DUTIES_AND_TAXES},
        {6L, "FEES", DUTIES_AND_TAXES},
        {7L, "TCS", DUTIES_AND_TAXES},
        {8L, "RL FEE", DUTIES_AND_TAXES},
        {9L, "LIT FEE", DUTIES_AND_TAXES},
        {10L, "ROUND OFF", INDIRECT_EXPENSES},
        {11L, "REBATE ON SALE", INDIRECT_EXPENSES},
        {12L, "REBATE ON PURCHASE", INDIRECT_INCOMES},
    };

    // id, group, type, stock io, tax io, ledger posted to
    static final Object[][] VOUCHER_TYPES = {
        {1L, "SALE", "SALE", "O", "I", 2L},
        {2L, "PURCHASE", "PURCHASE", "I", "O", 3L},
        {3L, "PROFORMA", "PROFORMA", "N/A", "N/A", 0L},
        {4L, "CHALLAN", "CHALLAN", "O", "N/A", 0L},
        {5L, "ADJUSTMENT", "ADJUSTMENT-OUT", "O", "N/A", 0L},
        {6L, "ADJUSTMENT", "ADJUSTMENT-IN", "I", "N/A", 0L},
        {7L, "BREAKAGE", "BREAKAGE", "TL", "N/A", 0L},
        {8L, "PURCHASE ORDER", "PURCHASE ORDER", "N/A", "N/A", 0L},
    };

    // id, name; every preference starts as NO
    static final Object[][] PREFERENCES = {
        {101, "ITEM DISPLAY"},
        {401, "CHALLAN PRINT"},
        {501, "ADJUSTMENT PRINT"},
    };
}
