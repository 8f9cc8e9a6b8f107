package ledgers;

import static ledgers.LedgerSeed.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import accounts.models.Ledgers;
import accounts.v2.account.group.ui.Group_Summary;
import accounts.v2.account.group.ui.Ledger_Group_List;
import accounts.v2.account.ledger.ui.*;
import accounts.v2.pnl.ui.Profit_n_Loss_Account;
import accounts.v2.voucher.ui.Account_Voucher;

import app.utils.xtra.Duration;

import java.text.SimpleDateFormat;

import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.Accounts;
import px.bx2.pos.report.ReportFrame;

/**
 * Each Ledgers and Accounts window opened as its menu item or caller opens it, over LedgerSeed.
 */
class LedgerWindowsTest {

    @BeforeAll
    static void setUp() {
        seed();
    }

    @BeforeEach
    void period() {
        Duration.setDefaultDuration();
    }

    @Test
    void listOfLedgersShowsBalancesAndSearches() {
        Ledger_View_All w = new Ledger_View_All();
        assertEquals(16, w.getTable().getRowCount());
        assertEquals("980.00 Dr", cell(w, row(w, 1, "ALPHA"), 6));
        assertEquals("SUNDRY DEBTORS", cell(w, row(w, 1, "ALPHA"), 2));
        assertEquals("3180.00", total(w, "DEBIT"));
        assertEquals("3180.00", total(w, "CREDIT"));
        LedgerSeed.<javax.swing.JTextField>get(w, "tf_Search").setText("alp");
        w.loadData();
        assertEquals(1, w.getTable().getRowCount());
        ReportFrame s = (ReportFrame) enter(w, 0);
        assertEquals("LEDGER STATEMENT | ALPHA", s.getTitle());
    }

    @Test
    void debtorsAndCreditorsSplitByBalance() {
        Ledger_Debtors_n_Creditors w = new Ledger_Debtors_n_Creditors();
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("1100.00", cell(w, row(w, 1, "BETA"), 5));
        assertEquals("980.00", total(w, "DEBIT"));
        assertEquals("1100.00", total(w, "CREDIT"));
    }

    @Test
    void groupListCountsLedgers() {
        Ledger_Group_List w = new Ledger_Group_List();
        assertEquals(26, w.getTable().getRowCount());
        int debtors = row(w, 1, "SUNDRY DEBTORS");
        assertEquals("CURRENT ASSETS", cell(w, debtors, 2));
        assertEquals("1", cell(w, debtors, 4));
        assertEquals("6", cell(w, row(w, 1, "DUTIES & TAXES"), 4));
    }

    @Test
    void statementRunsTheBalanceFromTheOpening() {
        Ledger_Statement w = new Ledger_Statement(alpha);
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("500.00 Dr", total(w, "OPENING"));
        assertEquals("1680.00 Dr", cell(w, 0, 7));
        assertEquals("BANK", cell(w, 1, 1));
        assertEquals("RECEIPT", cell(w, 1, 2));
        assertEquals("980.00 Dr", cell(w, 1, 7));
        assertEquals("980.00 Dr", total(w, "CLOSING"));
    }

    @Test
    void monthlyStatementOfThePickedLedger() {
        Ledger_Statement_Monthly pick = new Ledger_Statement_Monthly();
        JDesktopPane pane = desktop(pick);
        Ledgers alphaLedger = new Ledgers();
        alphaLedger.setId(alpha);
        alphaLedger.setLedgerName("ALPHA");
        pick.onLedgerSelect(alphaLedger);
        ReportFrame w = (ReportFrame) opened(pane, 1);
        assertEquals(12, w.getTable().getRowCount());
        int month = row(w, 0, thisMonth());
        assertEquals("1180.00", cell(w, month, 1));
        assertEquals("700.00", cell(w, month, 2));
        assertEquals("500.00 Dr", total(w, "OPENING"));
        assertEquals("980.00 Dr", total(w, "CLOSING"));
        Ledger_Statement s = (Ledger_Statement) enter(w, month);
        assertEquals(2, s.getTable().getRowCount());
    }

    @Test
    void cashFlowByMonth() {
        CashFlow_Monthly w = new CashFlow_Monthly();
        int month = row(w, 0, thisMonth());
        assertEquals("700.00", cell(w, month, 1));
        assertEquals("200.00", cell(w, month, 2));
        assertEquals("500.00 Dr", total(w, "CLOSING"));
        ReportFrame book = (ReportFrame) enter(w, month);
        assertEquals("700.00", total(book, "RECEIPTS"));
    }

    @Test
    void cashAndBankBookOfThePeriod() {
        Ledger_CashN_Bank w = new Ledger_CashN_Bank();
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("200.00 Cr", cell(w, row(w, 1, "CASH"), 6));
        assertEquals("700.00", total(w, "RECEIPTS"));
        assertEquals("200.00", total(w, "PAYMENTS"));
    }

    @Test
    void groupSummaryBalances() {
        Group_Summary w = new Group_Summary();
        assertEquals(8, w.getTable().getRowCount());
        assertEquals("180.00", cell(w, row(w, 0, "DUTIES & TAXES"), 3));
        assertEquals("2480.00", total(w, "DEBIT"));
        assertEquals("2480.00", total(w, "CREDIT"));
    }

    @Test
    void trialBalanceTotalsAgree() {
        Trial_Balance w = new Trial_Balance();
        assertEquals(8, w.getTable().getRowCount());
        assertEquals("600.00", cell(w, row(w, 1, "PURCHASE"), 3));
        assertEquals("2480.00", total(w, "DEBIT"));
        assertEquals("2480.00", total(w, "CREDIT"));
    }

    @Test
    void profitAndLossOfTheYear() {
        Profit_n_Loss_Account w = new Profit_n_Loss_Account();
        assertEquals(10, w.getTable().getRowCount());
        assertEquals("300.00", cell(w, row(w, 0, "OPENING STOCK"), 1));
        assertEquals("750.00", cell(w, row(w, 0, "CLOSING STOCK"), 1));
        assertEquals("850.00", total(w, "GROSS PROFIT"));
        assertEquals("200.00", cell(w, row(w, 0, "INDIRECT EXPENSES"), 1));
        assertEquals("650.00", total(w, "NET PROFIT"));
    }

    @Test
    void accountsMenuOpensTheVoucherList() {
        JDesktopPane pane = new JDesktopPane();
        Accounts menu = new Accounts(pane);
        assertEquals(7, menu.getMenuComponentCount());
        ((JMenuItem) menu.getMenuComponent(1)).doClick(0);
        Account_Voucher w = (Account_Voucher) opened(pane, 0);
        assertEquals("RECEIPT | VOUCHERS", w.getTitle());
        assertEquals(1, w.getTable().getRowCount());
        assertEquals("BANK", cell(w, 0, 3));
        assertEquals("700.00", total(w, "AMOUNT"));
    }

    static String thisMonth() {
        return new SimpleDateFormat("MMM yyyy").format(new Duration().getThisMonth()[0]);
    }
}
