package ledgers;

import static ledgers.LedgerSeed.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import accounts.db.ledger.LedgerLoader;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_New;
import accounts.v2.voucher.ui.Account_Voucher;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testdb.TestDb;

/**
 * The two entry windows: what they write, and the mistakes they refuse without writing.
 */
class LedgerRulesTest {

    @BeforeEach
    void fresh() {
        TestDb.fresh();
    }

    @Test
    void newLedgerNeedsANameAndEntersItsOpening() {
        Ledger_New w = new Ledger_New();
        int before = count("SELECT COUNT(*) AS N FROM LEDGER_MASTER");
        assertFalse(w.save());
        assertEquals("ENTER THE LEDGER NAME", LedgerSeed.<JLabel>get(w, "L_Message").getText());
        assertEquals(before, count("SELECT COUNT(*) AS N FROM LEDGER_MASTER"));

        LedgerSeed.<JTextField>get(w, "tf_LedgerName").setText("GAMMA");
        LedgerSeed.<JTextField>get(w, "tf_City").setText("PUNE");
        LedgerSeed.<JTextField>get(w, "tf_Opening").setText("250");
        LedgerSeed.<JComboBox<String>>get(w, "cb_DrCr").setSelectedItem("CR");
        assertTrue(w.save());
        JSONObject l = TestDb.row("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_NAME = 'GAMMA'");
        assertEquals(DefaultLedgerGroups.SUNDRY_DEBTORS, l.getLong("LEDGER_GROUP"));
        assertEquals(DefaultLedgerGroups.CURRENT_ASSETS, l.getLong("PARENT_GROUP_ID"));
        assertEquals("PUNE", l.getString("CITY"));
        Ledgers balance = new LedgerLoader().getLedger(l.getLong("ID"));
        assertEquals(250, balance.getBalance());
        assertEquals("Cr", balance.getCrdr());
        assertEquals("", LedgerSeed.<JTextField>get(w, "tf_LedgerName").getText());
    }

    @Test
    void voucherEntryPostsBalancedRows() {
        long rent = TestDb.ledger("RENT", DefaultLedgerGroups.INDIRECT_EXPENSES);
        Account_Voucher w = new Account_Voucher("PAYMENT");
        JComboBox<String> dr = get(w, "cb_Debit"), cr = get(w, "cb_Credit");
        JTextField amount = get(w, "tf_Amount");
        dr.setSelectedItem("RENT");
        cr.setSelectedItem("RENT");
        amount.setText("150");
        assertFalse(w.save(), "one ledger on both sides");
        cr.setSelectedItem("CASH");
        amount.setText("0");
        assertFalse(w.save(), "no amount");
        assertEquals(0, count("SELECT COUNT(*) AS N FROM AC_VOUCHER"));

        amount.setText("150");
        LedgerSeed.<JTextField>get(w, "tf_Note").setText("MAY RENT");
        assertTrue(w.save());
        amount.setText("50");
        assertTrue(w.save());
        assertEquals(50, TestDb.row("SELECT AMOUNT FROM PAYMENT WHERE VOUCHER_NO = '2'").getDouble("AMOUNT"));
        JSONObject v = TestDb.row("SELECT * FROM PAYMENT WHERE VOUCHER_NO = '1'");
        assertEquals("RENT", v.getString("DR_LEDGER_NAME"));
        assertEquals("CASH", v.getString("CR_LEDGER_NAME"));
        JSONObject p = TestDb.row("SELECT COUNT(*) AS N, SUM(DEBIT) AS DR, SUM(CREDIT) AS CR FROM VIEW_LEDGER_ACCOUNT "
                + "WHERE VOUCHER_TYPE = 'PAYMENT' AND VOUCHER_NO = '1'");
        assertEquals(2, p.getInt("N"));
        assertEquals(150, p.getDouble("DR"));
        assertEquals(150, p.getDouble("CR"));
        JSONObject rentRow = TestDb.row("SELECT * FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ?", rent);
        assertEquals("CASH", rentRow.getString("PARTICULARS"));
        assertEquals("MAY RENT", rentRow.getString("NOTE"));
        assertEquals(2, w.getTable().getRowCount());
    }

    static int count(String sql) {
        return TestDb.row(sql).getInt("N");
    }
}
