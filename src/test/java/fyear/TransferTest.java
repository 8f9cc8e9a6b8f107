package fyear;

import static org.junit.jupiter.api.Assertions.assertEquals;

import accounts.db.account.sav.AcUpdater;

import javax.swing.JLabel;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.fyear.Transfer_LedgerBalance;
import px.beverage.fyear.Transfer_Stock;

import testdb.TestDb;

class TransferTest {

    @BeforeEach
    void setUp() {
        TestDb.fresh();
    }

    // each batch of an item carries its own closing figures
    @Test
    void closingStockBecomesOpeningStock() {
        long group = TestDb.category("IMFL", 1);
        long item = TestDb.item("ROYAL", group, group, 750, 12, 1200, 1500, 30);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 6, OPENING_VALUE = 600, CLOSING_VALUE = 3000 "
                + "WHERE INV_ID = ?", item);
        TestDb.exec("INSERT INTO INVENTORY_PRICE_N_STOCK (INV_ID, BATCH_NO, CLOSING_STOCK, CLOSING_VALUE) VALUES (?, 'B2', 5, 480.5)",
                item);

        Transfer_Stock ts = new Transfer_Stock();
        ts.loadStocks();
        ts.updateStock(new JLabel());

        JSONObject b1 = TestDb.row("SELECT * FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ? AND BATCH_NO = ''", item);
        assertEquals(30, b1.getInt("OPENING_STOCK"));
        assertEquals(3000, b1.getDouble("OPENING_VALUE"), 0.001);
        JSONObject b2 = TestDb.row("SELECT * FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ? AND BATCH_NO = 'B2'", item);
        assertEquals(5, b2.getInt("OPENING_STOCK"));
        assertEquals(480.5, b2.getDouble("OPENING_VALUE"), 0.001);
        assertEquals(30, TestDb.row("SELECT OPENING_STOCK FROM VIEW_STOCK WHERE INV_ID = ? AND BATCH_NO = ''", item)
                .getInt("OPENING_STOCK"));
    }

    // a net debit opens as DR, a net credit as CR; inactive postings don't count
    @Test
    void ledgerBalanceBecomesOpeningBalance() {
        long party = TestDb.ledger("RAM TRADERS", 26);
        long bank = TestDb.ledger("SBI", 22);
        TestDb.posting(party, 1000, 500, 0, "SALE", "1");
        TestDb.posting(party, 2000, 0, 800, "RECEIPT", "1");
        TestDb.posting(bank, 2000, 800, 0, "RECEIPT", "1");
        long dropped = TestDb.posting(bank, 3000, 0, 5000, "PAYMENT", "1");
        TestDb.exec("UPDATE LEDGER_ACCOUNT SET IS_ACTIVE = 'NO' WHERE ID = ?", dropped);

        Transfer_LedgerBalance tl = new Transfer_LedgerBalance(new JLabel());
        tl.loadSummary();
        tl.updateOpening();

        JSONObject p = TestDb.row("SELECT * FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'OPENING'", party);
        assertEquals(0, p.getDouble("DEBIT"), 0.001);
        assertEquals(300, p.getDouble("CREDIT"), 0.001);
        assertEquals("CR", p.getString("CRDR"));
        JSONObject b = TestDb.row("SELECT * FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'OPENING'", bank);
        assertEquals(800, b.getDouble("DEBIT"), 0.001);
        assertEquals(0, b.getDouble("CREDIT"), 0.001);
        // the fixed ledgers have no postings, so they get no opening row
        assertEquals(2, TestDb.row("SELECT COUNT(*) AS N FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'OPENING'").getInt("N"));
    }

    // only the postings of that account name and number are renumbered
    @Test
    void acUpdaterRenumbersOneVouchersPostings() {
        long party = TestDb.ledger("RAM TRADERS", 26);
        TestDb.posting(party, 1000, 0, 50, "REBATE ON SALE", "2024-25/1");
        TestDb.posting(11, 1000, 50, 0, "RBT SALE", "2024-25/1");
        TestDb.posting(party, 1000, 500, 0, "SALE", "2024-25/1");

        new AcUpdater("REBATE ON SALE", "2024-25/1").updateVchNo("2024-25/9");

        assertEquals("2024-25/9", TestDb.row("SELECT VOUCHER_NO FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'REBATE ON SALE'")
                .getString("VOUCHER_NO"));
        assertEquals(2, TestDb.row("SELECT COUNT(*) AS N FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = '2024-25/1'").getInt("N"));
    }
}
