package bases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerList;
import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testdb.TestDb;

/**
 * The ledger loaders over seeded ledgers.
 */
class LedgerLoadersTest {

    static long zeta, alpha, rebate;

    @BeforeAll
    static void seed() {
        TestDb.fresh();
        zeta = TestDb.ledger("ZETA TRADERS", 26);
        alpha = TestDb.ledger("Alpha Stores", 26);
        rebate = TestDb.ledger("EXTRA REBATE", 5);
    }

    static List<String> names(ArrayList<Ledgers> list) {
        return list.stream().map(Ledgers::getLedgerName).collect(Collectors.toList());
    }

    @Test
    void listsByGroupAndSearchAcrossGroups() {
        List<String> parties = names(new LedgerList2().getByGroup(26L));
        assertTrue(parties.indexOf("Alpha Stores") >= 0 && parties.indexOf("Alpha Stores") < parties.indexOf("ZETA TRADERS"), parties.toString());
        assertFalse(parties.contains("EXTRA REBATE"), parties.toString());

        // any case, any group
        assertEquals(List.of("Alpha Stores"), names(new LedgerList2().search("alpha")));
        assertEquals(List.of("EXTRA REBATE"), names(new LedgerList2().search("xtra reb")));

        assertTrue(names(new LedgerList().getByGroup(5L).get()).contains("EXTRA REBATE"));
    }

    @Test
    void ledgerByIdWithAddressAndBalanceWithSide() {
        Ledgers pos = new LedgerListLoader__POS().LoadDataById(alpha);
        assertEquals("Alpha Stores", pos.getLedgerName());
        assertEquals("CITY", pos.getCity());
        assertEquals(0, new LedgerListLoader__POS().LoadDataById(99999).getId());

        TestDb.posting(alpha, 1L, 500, 0, "SALE", "S-1");
        TestDb.posting(alpha, 2L, 0, 200, "RECEIPT", "R-1");
        Ledgers a = new LedgerLoader().getLedger(alpha);
        assertEquals(300, a.getBalance(), 1e-9);
        assertEquals("Dr", a.getCrdr());

        TestDb.posting(zeta, 1L, 0, 750, "PURCHASE", "P-1");
        Ledgers z = new LedgerLoader().getLedger(zeta);
        assertEquals(750, z.getBalance(), 1e-9);
        assertEquals("Cr", z.getCrdr());
    }
}
