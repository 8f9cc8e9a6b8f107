/*
 * Lists sundry debtors and creditors with a non-nil closing balance over all their postings. The
 * closing balance is split into a DEBIT or CREDIT column, and drilling opens the party's
 * statement.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerBalances;
import accounts.models.DefaultLedgerGroups;
import accounts.models.LedgerTotal;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.bx2.pos.sale.util.ListReport;

/**
 * The sundry debtors and creditors whose balance is not nil: a debit balance is owed to us, a
 * credit balance by us. Enter opens the party's statement.
 */
public class Ledger_Debtors_n_Creditors extends ListReport<LedgerTotal> {

    public Ledger_Debtors_n_Creditors() {
        super("LEDGERS | DEBTORS AND CREDITORS", false, "PARTIES",
                new String[]{"ID", "LEDGER NAME", "GROUP", "CITY", "DEBIT", "CREDIT"}, 4, 5);
        setWidths(50, 260, 180);
        loadData();
    }

    @Override
    protected ArrayList<LedgerTotal> load(long from, long to) {
        // The from and to bounds are ignored: 0 to Long.MAX_VALUE takes every posting, so the
        // balance is the party's whole outstanding amount.
        ArrayList<LedgerTotal> list = new LedgerBalances().load(0, Long.MAX_VALUE);
        // && binds tighter than ||, so a row goes when its group is neither debtors nor creditors,
        // or when its balance is nil.
        list.removeIf(l -> l.getLedgerGroup() != DefaultLedgerGroups.SUNDRY_DEBTORS
                && l.getLedgerGroup() != DefaultLedgerGroups.SUNDRY_CREDITORS
                || l.isNil());
        return list;
    }

    @Override
    protected Object[] row(LedgerTotal l, int index) {
        double b = l.getClosing();
        // A positive closing balance fills DEBIT and a negative one fills CREDIT as a positive
        // figure: b = -250 gives debit 0 and credit 250.
        return new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(), l.getCity(), df.format(Math.max(b, 0)),
            df.format(Math.max(-b, 0))};
    }

    @Override
    protected JInternalFrame drill(LedgerTotal l) {
        return new Ledger_Statement(l.getId());
    }
}
