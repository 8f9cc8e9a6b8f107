/*
 * Builds the database from nothing and checks its tables, views and fixed rows, and the app
 * readers that sit on them. objects lists the names JDBC metadata reports for the APP schema, so
 * they can be compared with the expected lists as sets. Each test starts from TestDb.fresh. The
 * first test then closes the connection and points the data folder at a temporary directory, so
 * CheckDatabase has to create everything itself.
 */
package schema;

import static org.junit.jupiter.api.Assertions.*;
import static testdb.TestDb.count;

import app.db.query.DbConnection;
import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.db.query.Result;

import conf.Application;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.dbcheck.CheckUpgrade;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.models.xtra.Preference;

import testdb.TestDb;

class SchemaTest {

    /**
     * Every table CheckDatabase must create. A table added to the schema must also be added here,
     * or the equality check fails.
     */
    static final List<String> TABLES = List.of("SYNC_LOG", "DB_UPGRADE", "COMPANY", "COMPANY_INFO", "USERS",
            "USER_LOGIN", "PREFERENCE", "PRINT_PREFS", "PRINT_FORMATS", "PLACE_LIST", "LEDGER_GROUP", "LEDGER_MASTER",
            "LEDGER_DETAIL", "ADDRESS_BOOK", "LEDGER_ACCOUNT", "STATUTORY", "AC_VOUCHER", "AC_VCH_REF",
            "INVENTORY_CATEGORY", "INVENTORY_TYPE", "INVENTORY_MASTER", "INVENTORY_PRICE_N_STOCK", "INV_VOUCHER_MASTER",
            "INV_VOUCHER", "INV_VOUCHER_TYPE", "INV_PARTY_REBATE", "EXCISE_IO", "EXCISE_IO_CAT");

    /**
     * Every view, including PAYMENT, RECEIPT and the other voucher views whose names have no VIEW
     * prefix.
     */
    static final List<String> VIEWS = List.of("VIEW_USERS", "VIEW_LEDGER_GROUP", "VIEW_LEDGER_MASTER",
            "VIEW_LEDGER_LIST", "VIEW_LEDGER_MASTER_SALE", "VIEW_LEDGER_ACCOUNT", "VIEW_AC_VOUCHER", "PAYMENT", "RECEIPT",
            "JOURNAL", "CREDIT_NOTE", "DEBIT_NOTE", "CONTRA", "VIEW_INVENTORY_CATEGORY", "VIEW_INVENTORY_GROUPS",
            "VIEW_INVENTORY", "VIEW_STOCK", "VIEW_STOCK_IO", "VIEW_STOCK_STATEMENT", "V_PNLAC_OPENING_STOCK",
            "V_PNLAC_VOUCHERS", "V_PNLAC_STOCK_IO", "V_PNLAC_LEDGERS", "VIEW_INV_VOUCHER", "VIEW_INV_VOUCHER_MASTER",
            "VIEW_SALE_MASTER", "VIEW_CHALLAN_MASTER", "VIEW_PURCHASE_MASTER", "VIEW_PROFORMA_MASTER",
            "VIEW_LOST_MASTER", "VIEW_ADJUSTMENT_MASTER");

    /**
     * kind is a JDBC table type such as TABLE or VIEW; the sorted set makes creation order
     * irrelevant to the comparison.
     */
    static TreeSet<String> objects(String kind) throws Exception {
        TreeSet<String> names = new TreeSet<>();
        try (ResultSet rs = DbConnection.get().getMetaData().getTables(null, "APP", "%", new String[]{kind})) {
            while (rs.next()) {
                names.add(rs.getString("TABLE_NAME"));
            }
        }
        return names;
    }

    // built in an empty folder; every view is read once, so a column a view names that its table
    // lacks fails here too
    @Test
    void freshDatabaseGetsEveryTableAndViewAndASecondCheckChangesNothing(@TempDir Path dir) throws Exception {
        TestDb.fresh();
        // Closing first makes the next check open a new database under the changed DATA_DIR
        // instead of reusing the seeded one.
        DbConnection.close();
        Application.DATA_DIR = dir.toString();
        new CheckDatabase().checkDatabase();
        assertEquals(new TreeSet<>(TABLES), objects("TABLE"));
        assertEquals(new TreeSet<>(VIEWS), objects("VIEW"));
        for (String v : VIEWS) {
            TestDb.row("SELECT * FROM " + v);
        }
        // An item with a closing stock of 30 is written before the repeat checks, so those checks
        // must keep existing data as well as structure.
        long item = TestDb.item("ROYAL", TestDb.category("IMFL", 1), 1, 750, 12, 1200, 1500, 30);
        new CheckDatabase().checkDatabase();
        new CheckUpgrade(null).check();
        // Upgrade runs twice; the checks below show the second run adds no table, no view and no
        // DB_UPGRADE row.
        new CheckUpgrade(null).check();
        assertEquals(new TreeSet<>(TABLES), objects("TABLE"));
        assertEquals(new TreeSet<>(VIEWS), objects("VIEW"));
        assertEquals(30, TestDb.row("SELECT CLOSING_STOCK FROM VIEW_INVENTORY WHERE ID = ?", item).getInt("CLOSING_STOCK"));
        assertEquals(1, count("DB_UPGRADE"));
        // Closed so later tests don't inherit a connection to the temporary folder.
        DbConnection.close();
    }

    // each fixed row is put in once; rows added later take ids past the fixed ones
    @Test
    void fixedRowsExistOnce() {
        TestDb.fresh();
        new CheckDatabase().checkDatabase();
        // There are 27 groups, of which the group view shows 26.
        assertEquals(27, count("LEDGER_GROUP"));
        assertEquals(12, count("LEDGER_MASTER"));
        assertEquals(12, count("LEDGER_DETAIL"));
        assertEquals(8, count("INV_VOUCHER_TYPE"));
        assertEquals(1, count("INVENTORY_CATEGORY WHERE ID = 1"));
        assertEquals(3, count("PREFERENCE"));
        // the root group is left out of the group view; every other group is under it
        assertEquals(26, count("VIEW_LEDGER_GROUP"));
        // Id 26 is the group the tests use for debtors.
        assertEquals("SUNDRY DEBTORS", TestDb.row("SELECT GROUP_NAME FROM LEDGER_GROUP WHERE ID = 26").getString("GROUP_NAME"));
        assertEquals(12, count("VIEW_LEDGER_MASTER"));
        assertEquals(1, count("VIEW_LEDGER_MASTER_SALE WHERE ID = 1"));

        // New rows take ids past 100, so they never collide with fixed ones.
        assertTrue(TestDb.ledger("PARTY", 26) > 100);
        assertTrue(TestDb.category("BEER", 1) > 1);
        assertTrue(TestDb.insert("INSERT INTO LEDGER_GROUP (GROUP_NAME) VALUES ('MY GROUP')") > 100);
    }

    @Test
    void preferencesAndVoucherTypesAreReadFromTheDatabase() {
        TestDb.fresh();
        Preference.loadPrefList();
        // Key 401 starts as NO; an unknown key gives an empty string, not null.
        assertEquals("NO", Preference.getValue(401));
        assertEquals("", Preference.getValue(999));
        Preference.setValue(401, "YES");
        // Reloading after setValue shows the value reached the database, not only the in-memory
        // list.
        Preference.loadPrefList();
        assertEquals("YES", Preference.getValue(401));

        InvVoucherType_Loader.loadAll();
        assertEquals(2, InvVoucherType_Loader.getVoucherTypeByName("SALE").getLedgerId());
        assertEquals("ADJUSTMENT", InvVoucherType_Loader.getVoucherTypeByName("ADJUSTMENT-OUT").getVchGroup());
        // Lookup by name is case-sensitive.
        assertNull(InvVoucherType_Loader.getVoucherTypeByName("sale"));
    }

    @Test
    void rowWrittenWithDbUpdaterComesBackIntoItsModel() {
        TestDb.fresh();
        // executeInsert returns the generated id, which the read below uses.
        long id = new DbUpdater().setQuery("INSERT INTO INV_VOUCHER_MASTER (VCH_GROUP, VOUCHER_NO, LONGDATE, LEDGER_ID, "
                + "GRAND_TOTAL, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, 'Y')")
                .bindParam("SALE").bindParam("2024-25/7").bindParam(1718000000000L).bindParam(1L).bindParam(1234.5)
                .executeInsert();
        ArrayList<InvVoucherMaster> list = new ArrayList<>();
        new DbLoader().setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER WHERE ID = ?").bindParam(id)
                .load(rs -> list.addAll(new Result<>(InvVoucherMaster.class).setResult(rs).build().getList()));
        InvVoucherMaster m = list.get(0);
        assertEquals("2024-25/7", m.getVoucherNo());
        assertEquals(1718000000000L, m.getLongDate());
        assertEquals(1234.5, m.getGrandTotal(), 0.001);
        // The view adds ledger 1's name, CASH; with no challan, the challan numbers come back
        // empty rather than null.
        assertEquals("CASH", m.getLedgerName());
        assertEquals("", m.getChallanNos());
    }
}
