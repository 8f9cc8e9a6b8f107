package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerBalances;
import accounts.models.LedgerTotal;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.bx2.pos.sale.util.ListReport;

/**
 * Each ledger's balance over all its postings, on the debit or the credit side, and the two
 * totals, which agree when the books balance. Ledgers with a nil balance are left out; Enter opens
 * the statement.
 */
public class Trial_Balance extends ListReport<LedgerTotal> {

    public Trial_Balance() {
        super("TRIAL BALANCE", false, "LEDGERS", new String[]{"ID", "LEDGER NAME", "GROUP", "DEBIT", "CREDIT"}, 3, 4);
        setWidths(50, 300, 200);
        loadData();
    }

    @Override
    protected ArrayList<LedgerTotal> load(long from, long to) {
        ArrayList<LedgerTotal> list = new LedgerBalances().load(0, Long.MAX_VALUE);
        list.removeIf(LedgerTotal::isNil);
        return list;
    }

    @Override
    protected Object[] row(LedgerTotal l, int index) {
        double b = l.getClosing();
        return new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(), df.format(Math.max(b, 0)), df.format(Math.max(-b, 0))};
    }

    @Override
    protected JInternalFrame drill(LedgerTotal l) {
        return new Ledger_Statement(l.getId());
    }
}
