package accounts.v2.account.group.ui;

import accounts.db.ledger.loader.LedgerBalances;
import accounts.models.LedgerTotal;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import px.bx2.pos.sale.util.ListReport;

/**
 * The balance of each ledger group over all postings: the sum of its ledgers' balances, on the
 * debit or the credit side. Groups whose ledgers all stand at nil are left out.
 */
public class Group_Summary extends ListReport<Object[]> {

    public Group_Summary() {
        super("LEDGERS | GROUP SUMMARY", false, "GROUPS", new String[]{"GROUP NAME", "LEDGERS", "DEBIT", "CREDIT"}, 2, 3);
        setWidths(300);
        setSize(760, 560);
        loadData();
    }

    // name, ledgers with a balance, balance
    @Override
    protected ArrayList<Object[]> load(long from, long to) {
        Map<String, Object[]> groups = new TreeMap<>();
        for (LedgerTotal l : new LedgerBalances().load(0, Long.MAX_VALUE)) {
            if (!l.isNil()) {
                Object[] g = groups.computeIfAbsent(l.getGroupName(), name -> new Object[]{name, 0, 0.0});
                g[1] = (int) g[1] + 1;
                g[2] = (double) g[2] + l.getClosing();
            }
        }
        return new ArrayList<>(groups.values());
    }

    @Override
    protected Object[] row(Object[] g, int index) {
        double b = (double) g[2];
        return new Object[]{g[0], g[1], df.format(Math.max(b, 0)), df.format(Math.max(-b, 0))};
    }
}
