package testdb;

import accounts.db.ledger.sav.LedgerSaver;
import accounts.models.Ledgers;

import app.comp.db.CompanyData;
import app.db.query.DbConnection;
import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import conf.Application;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.json.JSONObject;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.models.xtra.Preference;

/**
 * A fresh database for each test, built the way the program builds it at start, and small seeds.
 * Fixed rows from CheckDatabase: ledger groups 1-27 (accounts.models.DefaultLedgerGroups), ledgers
 * 1 CASH, 2 SALES, 3 PURCHASE, 4-9 tax ledgers, 10 ROUND OFF, 11-12 rebate ledgers; item category
 * 1 (root); voucher types 1-8; preferences 101, 401 and 501.
 */
public class TestDb {

    public static final String COMPANY = "TESTCO";
    // the fiscal year of today, so that this month's vouchers fall inside it
    public static final String FISCAL_YEAR = px.beverage.fyear.FY_New.currentFY();

    static Path template, current;
    static final Map<String, Path> seeded = new HashMap<>();

    /**
     * Points the program at a new database holding only the schema and fixed rows, and reloads the
     * caches the program fills at start. CheckDatabase builds the first one; later ones are copies
     * of it, which is quicker.
     */
    public static void fresh() {
        if (template == null) {
            DbConnection.close();
            Application.COMPANY_DIR = COMPANY;
            Application.FISCAL_YEAR = FISCAL_YEAR;
            Application.DATA_DIR = copy(null).toString();
            new CheckDatabase().checkDatabase();
            DbConnection.close();
            template = Path.of(Application.DATA_DIR);
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                DbConnection.close();
                delete(current);
                delete(template);
                seeded.values().forEach(TestDb::delete);
            }));
        }
        use(template);
    }

    /** A fresh database with the rows the seed writes; the seed runs once, later calls copy its result. */
    public static void fresh(String name, Runnable seed) {
        if (!seeded.containsKey(name)) {
            fresh();
            seed.run();
            DbConnection.close();
            seeded.put(name, copy(current));
        }
        use(seeded.get(name));
    }

    static void use(Path from) {
        DbConnection.close();
        delete(current);
        current = copy(from);
        Application.COMPANY_DIR = COMPANY;
        Application.FISCAL_YEAR = FISCAL_YEAR;
        Application.DATA_DIR = current.toString();
        Preference.loadPrefList();
        InvVoucherType_Loader.loadAll();
        CompanyData.reload();
    }

    // a new temporary folder, holding a copy of the one given
    static Path copy(Path from) {
        try {
            Path dir = Files.createTempDirectory("bevx-test");
            if (from != null) {
                try (Stream<Path> files = Files.walk(from)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        Path to = dir.resolve(from.relativize(f).toString());
                        if (Files.isDirectory(f)) {
                            Files.createDirectories(to);
                        } else {
                            Files.copy(f, to);
                        }
                    }
                }
            }
            return dir;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void delete(Path dir) {
        if (dir == null) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException e) {
            // a folder left behind in the temp folder does no harm
        }
    }

    // runs an INSERT, UPDATE or DELETE; gives the rows changed
    public static int exec(String sql, Object... params) {
        DbUpdater u = new DbUpdater().setQuery(sql);
        for (Object p : params) {
            u.bindParam(p);
        }
        return u.executeRow();
    }

    // runs an INSERT into a table with an identity ID; gives the new id
    public static long insert(String sql, Object... params) {
        DbUpdater u = new DbUpdater().setQuery(sql);
        for (Object p : params) {
            u.bindParam(p);
        }
        return u.executeInsert();
    }

    // the first row of a query, keyed by column name; empty when there is none
    public static JSONObject row(String sql, Object... params) {
        DbLoader l = new DbLoader().setQuery(sql);
        for (Object p : params) {
            l.bindParam(p);
        }
        return l.getRow();
    }

    // the count of rows of a table, or of a table and its WHERE clause
    public static int count(String from, Object... params) {
        return row("SELECT COUNT(*) AS N FROM " + from, params).getInt("N");
    }

    // a ledger in an existing group, with its detail and address rows, so every ledger view lists it
    public static long ledger(String name, long groupId) {
        Ledgers l = new Ledgers();
        l.setLedgerName(name);
        l.setCity("CITY");
        return new LedgerSaver().save(l, groupId, 0, 0);
    }

    // a ledger posting; VOUCHER_TYPE and VOUCHER_NO tie it to its voucher
    public static long posting(long ledgerId, long longDate, double debit, double credit, String vchType, String vchNo) {
        return insert("INSERT INTO LEDGER_ACCOUNT (LEDGER_ID, LONGDATE, DEBIT, CREDIT, CRDR, VOUCHER_TYPE, VOUCHER_NO) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?)", ledgerId, longDate, debit, credit, debit >= credit ? "DR" : "CR", vchType, vchNo);
    }

    // an item group (parent 1) or a category (parent = its group)
    public static long category(String name, long parentId) {
        return insert("INSERT INTO INVENTORY_CATEGORY (P_ID, CATEGORY_NAME) VALUES (?, ?)", parentId, name);
    }

    /**
     * An item with one stock row (batch ""): btlPerCase bottles to a case, prices per case, and
     * closing stock in bottles.
     */
    public static long item(String name, long groupId, long categoryId, int packing, int btlPerCase,
            double costWithoutTax, double priceWithoutTax, int closingStock) {
        long id = insert("INSERT INTO INVENTORY_MASTER (CODE, NAME, SHORT_NAME, GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?)", "C" + name, name, name, groupId, categoryId, packing, btlPerCase);
        exec("INSERT INTO INVENTORY_PRICE_N_STOCK (INV_ID, COST_WITHOUT_TAX, COST_WITH_TAX, PRICE_WITHOUT_TAX, PRICE_WITH_TAX, "
                + "CLOSING_STOCK) VALUES (?, ?, ?, ?, ?, ?)", id, costWithoutTax, costWithoutTax, priceWithoutTax, priceWithoutTax,
                closingStock);
        return id;
    }
}
