/*
 * Lists the cash-in-hand and bank-account ledgers with their balances for one period. It loads
 * every ledger's totals from LedgerBalances and drops all but those two groups. The period comes
 * from the app-wide Duration when the window opens. Drilling into a row writes the window's chosen
 * period back to Duration before opening the statement, which reads it.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerBalances;
import accounts.models.DefaultLedgerGroups;
import accounts.models.LedgerTotal;

import app.utils.xtra.Duration;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.bx2.pos.sale.util.ListReport;

/**
 * The cash and bank ledgers over the app-wide period: balance brought forward, money in, money out
 * and closing balance. Enter opens the ledger's statement for the same period.
 */
public class Ledger_CashN_Bank extends ListReport<LedgerTotal> {

    public Ledger_CashN_Bank() {
        // RECEIPTS shows the ledger's debit total and PAYMENTS its credit total, as row() fills
        // them.
        super("CASH AND BANK BOOK", true, "LEDGERS",
                new String[]{"ID", "LEDGER NAME", "GROUP", "OPENING", "RECEIPTS", "PAYMENTS", "CLOSING"}, 4, 5);
        setWidths(50, 260, 160);
        long[] period = Duration.getAppDuration();
        setPeriod(period[0], period[1]);
        loadData();
    }

    @Override
    protected ArrayList<LedgerTotal> load(long from, long to) {
        ArrayList<LedgerTotal> list = new LedgerBalances().load(from, to);
        // The filter runs in memory after all ledgers are loaded, so a ledger stays only if its
        // group is CASH_IN_HAND or BANK_ACCOUNTS.
        list.removeIf(l -> l.getLedgerGroup() != DefaultLedgerGroups.CASH_IN_HAND
                && l.getLedgerGroup() != DefaultLedgerGroups.BANK_ACCOUNTS);
        return list;
    }

    @Override
    protected Object[] row(LedgerTotal l, int index) {
        return new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(), LedgerTotal.drcr(l.getOpening()),
            df.format(l.getDebit()), df.format(l.getCredit()), LedgerTotal.drcr(l.getClosing())};
    }

    @Override
    protected JInternalFrame drill(LedgerTotal l) {
        // This must come before the statement is built, because Ledger_Statement reads Duration in
        // its constructor; set afterwards, the statement would cover the old period.
        Duration.setAppDuration(ds.getFirstMillisOfDay(pkrFrom), ds.getLastMillisOfDay(pkrTo));
        return new Ledger_Statement(l.getId());
    }
}
