/*
 * Shows one ledger's months through MonthlyBook, which asks ledgers() for the figures and calls
 * open() on drill.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerMonths;

import javax.swing.JInternalFrame;

/**
 * One ledger month by month; Enter opens its statement for the month.
 */
public class Ledger_Monthly extends MonthlyBook {

    public Ledger_Monthly(long ledgerId, String ledgerName) {
        super("LEDGER STATEMENT | MONTHLY | " + ledgerName, "DEBIT", "CREDIT");
        // ledgerId is set before loadData because ledgers() reads it while loading.
        this.ledgerId = ledgerId;
        loadData();
    }

    @Override
    protected LedgerMonths ledgers() {
        return new LedgerMonths().byLedger(ledgerId);
    }

    @Override
    protected JInternalFrame open() {
        // MonthlyBook.drill has already put the month into Duration, so this statement covers only
        // that month.
        return new Ledger_Statement(ledgerId);
    }

    long ledgerId;
}
