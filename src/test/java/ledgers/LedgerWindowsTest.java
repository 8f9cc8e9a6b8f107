/*
 * Opens each ledger and account window over the books that Seed.books rebuilds before every test,
 * and checks row counts, cells and footer totals against the seeded balances. Most rows are looked
 * up by the text in one column rather than by index, and Enter on a row is used to check which
 * window it opens. The last tests fill in the new-ledger and voucher windows, call save, and read
 * the database back through TestDb to see what was written, or that a refused save wrote nothing.
 */
package ledgers;

import static org.junit.jupiter.api.Assertions.*;
import static testdb.Seed.*;
import static testdb.TestDb.count;
import static testdb.Ui.*;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerList2;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;
import accounts.v2.account.group.ui.Group_Summary;
import accounts.v2.account.group.ui.Ledger_Group_List;
import accounts.v2.account.ledger.ui.*;
import accounts.v2.pnl.ui.Profit_n_Loss_Account;
import accounts.v2.voucher.ui.Account_Voucher;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.Accounts;
import px.bx2.pos.report.ReportFrame;

import testdb.*;

/**
 * Each Ledgers and Accounts window opened as its menu item or caller opens it, over Seed.books.
 * Balances: ALPHA 980 Dr, VENDOR 1100 Cr, SALES 1000 Cr, VAT 180 Cr, PURCHASE 600 Dr, BANK 700 Dr,
 * RENT 200 Dr, CASH 200 Cr; trial balance 2480 a side. Then the loaders and the entry windows:
 * what they write, and the mistakes they refuse without writing.
 */
class LedgerWindowsTest {

    @BeforeEach
    void setUp() {
        // The reset keeps the tests independent: the voucher test adds PAYMENT rows and the
        // new-ledger test adds GAMMA, so without it the counts and totals asserted elsewhere would
        // depend on test order.
        Seed.books();
    }

    @Test
    void listOfLedgersShowsBalancesAndSearches() {
        Ledger_View_All w = new Ledger_View_All();
        assertEquals(18, w.getTable().getRowCount());
        assertEquals("980.00 Dr", cell(w, row(w, 1, "ALPHA TRADERS"), 6));
        assertEquals("SUNDRY DEBTORS", cell(w, row(w, 1, "ALPHA TRADERS"), 2));
        assertEquals("3180.00 | 3180.00", totals(w, "DEBIT", "CREDIT"));
        set(w, "tf_Search", "alp");
        // The search text is set before loadData so that the reload applies it; "alp" leaves only
        // ALPHA TRADERS, and Enter on that one row opens its statement.
        w.loadData();
        assertEquals(1, w.getTable().getRowCount());
        assertEquals("LEDGER STATEMENT | ALPHA TRADERS", enter(w, 0).getTitle());
    }

    @Test
    void debtorsAndCreditorsSplitByBalance() {
        Ledger_Debtors_n_Creditors w = new Ledger_Debtors_n_Creditors();
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("1100.00", cell(w, row(w, 1, "VENDOR ONE"), 5));
        assertEquals("980.00 | 1100.00", totals(w, "DEBIT", "CREDIT"));
    }

    @Test
    void groupListCountsLedgers() {
        Ledger_Group_List w = new Ledger_Group_List();
        assertEquals(26, w.getTable().getRowCount());
        int debtors = row(w, 1, "SUNDRY DEBTORS");
        assertEquals("CURRENT ASSETS | 2", cells(w, debtors, 2, 4));
        assertEquals("6", cell(w, row(w, 1, "DUTIES & TAXES"), 4));
    }

    @Test
    void statementRunsTheBalanceFromTheOpening() {
        // Running balance: the 500 Dr opening plus the first row's debit gives 1680 Dr, so that
        // row debits 1180; the BANK receipt of 700 then brings it down to 980 Dr, the same as the
        // closing total.
        Ledger_Statement w = new Ledger_Statement(alpha);
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("500.00 Dr", total(w, "OPENING"));
        assertEquals("1680.00 Dr", cell(w, 0, 7));
        assertEquals("BANK | RECEIPT | 980.00 Dr", cells(w, 1, 1, 2, 7));
        assertEquals("980.00 Dr", total(w, "CLOSING"));
    }

    @Test
    void monthlyStatementOfThePickedLedger() {
        Ledger_Statement_Monthly pick = new Ledger_Statement_Monthly();
        Ledgers a = new Ledgers();
        a.setId(alpha);
        a.setLedgerName("ALPHA TRADERS");
        // The pick window opens its report only through onLedgerSelect, so the ledger passed in
        // carries just an id and a name; opens returns the frame that the call brings up.
        ReportFrame w = opens(pick, () -> pick.onLedgerSelect(a));
        assertEquals(12, w.getTable().getRowCount());
        int m = row(w, 0, thisMonth());
        // This month agrees with the statement: 500 Dr opening + 1180 debit − 700 credit = 980 Dr
        // closing, and Enter on the month row opens the same two-row Ledger_Statement.
        assertEquals("1180.00 | 700.00", cells(w, m, 1, 2));
        assertEquals("500.00 Dr | 980.00 Dr", totals(w, "OPENING", "CLOSING"));
        assertEquals(2, ((Ledger_Statement) enter(w, m)).getTable().getRowCount());
    }

    @Test
    void cashFlowByMonth() {
        CashFlow_Monthly w = new CashFlow_Monthly();
        int m = row(w, 0, thisMonth());
        // Receipts of 700 less payments of 200 leave the 500 Dr closing, that is BANK 700 Dr
        // netted against CASH 200 Cr.
        assertEquals("700.00 | 200.00", cells(w, m, 1, 2));
        assertEquals("500.00 Dr", total(w, "CLOSING"));
        assertEquals("700.00", total(enter(w, m), "RECEIPTS"));
    }

    @Test
    void cashAndBankBookOfThePeriod() {
        Ledger_CashN_Bank w = new Ledger_CashN_Bank();
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("200.00 Cr", cell(w, row(w, 1, "CASH"), 6));
        assertEquals("700.00 | 200.00", totals(w, "RECEIPTS", "PAYMENTS"));
    }

    @Test
    void groupSummaryBalances() {
        Group_Summary w = new Group_Summary();
        assertEquals(8, w.getTable().getRowCount());
        assertEquals("180.00", cell(w, row(w, 0, "DUTIES & TAXES"), 3));
        assertEquals("2480.00 | 2480.00", totals(w, "DEBIT", "CREDIT"));
    }

    @Test
    void trialBalanceTotalsAgree() {
        Trial_Balance w = new Trial_Balance();
        assertEquals(8, w.getTable().getRowCount());
        assertEquals("600.00", cell(w, row(w, 1, "PURCHASE"), 3));
        // Both sides come to 2480: debits ALPHA 980 + PURCHASE 600 + BANK 700 + RENT 200, credits
        // VENDOR 1100 + SALES 1000 + VAT 180 + CASH 200.
        assertEquals("2480.00 | 2480.00", totals(w, "DEBIT", "CREDIT"));
    }

    // stock at cost a bottle, an item without BL too: 50 a bottle of BAD BEER, 10 to open and 25
    // to close
    @Test
    void profitAndLossOfTheYear() {
        Profit_n_Loss_Account w = new Profit_n_Loss_Account();
        assertEquals(10, w.getTable().getRowCount());
        assertEquals("500.00", cell(w, row(w, 0, "OPENING STOCK"), 1));
        assertEquals("1250.00", cell(w, row(w, 0, "CLOSING STOCK"), 1));
        // Gross profit 1150 = sales 1000 + closing stock 1250 − opening stock 500 − purchase 600,
        // and net profit 950 is that less the 200 of indirect expenses.
        assertEquals("1150.00", total(w, "GROSS PROFIT"));
        assertEquals("200.00", cell(w, row(w, 0, "INDIRECT EXPENSES"), 1));
        assertEquals("950.00", total(w, "NET PROFIT"));
    }

    @Test
    void accountsMenuOpensTheVoucherList() {
        Account_Voucher w = open(Accounts::new, "Receipt");
        assertEquals("RECEIPT | VOUCHERS", w.getTitle());
        // The seeded receipt of 700 to BANK is the only RECEIPT voucher, hence one row and a 700
        // total.
        assertEquals(1, w.getTable().getRowCount());
        assertEquals("BANK", cell(w, 0, 3));
        assertEquals("700.00", total(w, "AMOUNT"));
    }

    // the party search finds any case across groups; an unknown id gives an empty ledger
    @Test
    void ledgerSearchAndLookup() {
        assertEquals(List.of("ALPHA TRADERS"), names(new LedgerList2().search("alpha")));
        // "ndor o" sits in the middle of VENDOR ONE and spans the space, so the search matches
        // inside a name and not only at its start.
        assertEquals(List.of("VENDOR ONE"), names(new LedgerList2().search("ndor o")));
        // A missing id gives back a ledger object with id 0 rather than failing.
        assertEquals(0, new LedgerListLoader__POS().LoadDataById(99999).getId());
    }

    @Test
    void newLedgerNeedsANameAndEntersItsOpening() {
        Ledger_New w = new Ledger_New();
        int before = count("LEDGER_MASTER");
        // With the name empty, save returns false and shows the message, and the LEDGER_MASTER
        // count taken before proves that no row was written.
        assertFalse(w.save());
        assertEquals("ENTER THE LEDGER NAME", Ui.<JLabel>get(w, "L_Message").getText());
        assertEquals(before, count("LEDGER_MASTER"));

        set(w, "tf_LedgerName", "GAMMA");
        set(w, "tf_City", "PUNE");
        set(w, "tf_Opening", 250);
        Ui.<JComboBox<String>>get(w, "cb_DrCr").setSelectedItem("CR");
        // No group is picked, so GAMMA falls into SUNDRY DEBTORS under CURRENT ASSETS; the opening
        // of 250 with CR selected reads back through LedgerLoader as a balance of 250 on the "Cr"
        // side.
        assertTrue(w.save());
        JSONObject l = TestDb.row("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_NAME = 'GAMMA'");
        assertEquals(DefaultLedgerGroups.SUNDRY_DEBTORS, l.getLong("LEDGER_GROUP"));
        assertEquals(DefaultLedgerGroups.CURRENT_ASSETS, l.getLong("PARENT_GROUP_ID"));
        assertEquals("PUNE", l.getString("CITY"));
        Ledgers balance = new LedgerLoader().getLedger(l.getLong("ID"));
        assertEquals(250, balance.getBalance());
        assertEquals("Cr", balance.getCrdr());
        // A successful save clears the name field, ready for the next ledger.
        assertEquals("", Ui.<JTextField>get(w, "tf_LedgerName").getText());
    }

    @Test
    void voucherEntryPostsBalancedRows() {
        Account_Voucher w = new Account_Voucher("PAYMENT");
        JComboBox<String> dr = get(w, "cb_Debit"), cr = get(w, "cb_Credit");
        dr.setSelectedItem("RENT");
        cr.setSelectedItem("RENT");
        set(w, "tf_Amount", 150);
        // Both combos name RENT, so save refuses; the next try fixes the ledgers but sets the
        // amount to 0, and neither try adds to the single seeded PAYMENT voucher.
        assertFalse(w.save(), "one ledger on both sides");
        cr.setSelectedItem("CASH");
        set(w, "tf_Amount", 0);
        assertFalse(w.save(), "no amount");
        assertEquals(1, count("AC_VOUCHER WHERE VCH_TYPE = 'PAYMENT'"));

        set(w, "tf_Amount", 150);
        set(w, "tf_Note", "MAY RENT");
        // Numbers follow on from the seeded payment: the 150 becomes voucher 2 and the 50 that
        // follows becomes voucher 3.
        assertTrue(w.save());
        set(w, "tf_Amount", 50);
        assertTrue(w.save());
        assertEquals(50, TestDb.row("SELECT AMOUNT FROM PAYMENT WHERE VOUCHER_NO = '3'").getDouble("AMOUNT"));
        JSONObject v = TestDb.row("SELECT * FROM PAYMENT WHERE VOUCHER_NO = '2'");
        assertEquals("RENT", v.getString("DR_LEDGER_NAME"));
        assertEquals("CASH", v.getString("CR_LEDGER_NAME"));
        JSONObject p = TestDb.row("SELECT COUNT(*) AS N, SUM(DEBIT) AS DR, SUM(CREDIT) AS CR FROM VIEW_LEDGER_ACCOUNT "
                + "WHERE VOUCHER_TYPE = 'PAYMENT' AND VOUCHER_NO = '2'");
        // One voucher posts one debit row and one credit row, so voucher 2 gives 2 rows with 150
        // on each side; RENT's row names the other ledger, CASH, as its particulars.
        assertEquals(2, p.getInt("N"));
        assertEquals(150, p.getDouble("DR"));
        assertEquals(150, p.getDouble("CR"));
        JSONObject rentRow = TestDb.row("SELECT * FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND NOTE = 'MAY RENT'", rent);
        assertEquals("CASH", rentRow.getString("PARTICULARS"));
        // The list holds the seeded payment and the two just saved.
        assertEquals(3, w.getTable().getRowCount());
    }

    static List<String> names(List<Ledgers> list) {
        // Keeps only the names, in the search's own order, so comparing lists checks both which
        // ledgers matched and how many.
        return list.stream().map(Ledgers::getLedgerName).collect(Collectors.toList());
    }

    static String thisMonth() {
        // Formats month[0] as "MMM yyyy", the text searched for in the first column of the monthly
        // windows to find this month's row.
        return new SimpleDateFormat("MMM yyyy").format(month[0]);
    }
}
