package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerMonths;
import accounts.models.DefaultLedgerGroups;

import javax.swing.JInternalFrame;

/**
 * Money into and out of the cash and bank ledgers month by month; Enter opens the cash and bank
 * book for the month.
 */
public class CashFlow_Monthly extends MonthlyBook {

    public CashFlow_Monthly() {
        super("CASH FLOW | MONTHLY", "INFLOW", "OUTFLOW");
        loadData();
    }

    @Override
    protected LedgerMonths ledgers() {
        return new LedgerMonths().byGroups(DefaultLedgerGroups.CASH_IN_HAND, DefaultLedgerGroups.BANK_ACCOUNTS);
    }

    @Override
    protected JInternalFrame open() {
        return new Ledger_CashN_Bank();
    }
}
