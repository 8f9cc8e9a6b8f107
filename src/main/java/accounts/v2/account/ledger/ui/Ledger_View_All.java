package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerBalances;
import accounts.models.LedgerTotal;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.bx2.pos.sale.util.ListReport;

/**
 * Every ledger with its group and its total debit, credit and balance; Enter in the search field
 * keeps the ledgers whose name holds its text, and Enter on a row opens the ledger's statement.
 */
public class Ledger_View_All extends ListReport<LedgerTotal> {

    public Ledger_View_All() {
        super("LEDGERS | LIST OF LEDGERS", false, "LEDGERS",
                new String[]{"ID", "LEDGER NAME", "GROUP", "CITY", "DEBIT", "CREDIT", "BALANCE"}, 4, 5);
        addSearch();
        tf_Search.addActionListener(e -> loadData());
        setWidths(50, 260, 180);
        loadData();
    }

    @Override
    protected ArrayList<LedgerTotal> load(long from, long to) {
        String text = tf_Search.getText().trim().toUpperCase();
        ArrayList<LedgerTotal> list = new LedgerBalances().load(0, Long.MAX_VALUE);
        list.removeIf(l -> !l.getLedgerName().toUpperCase().contains(text));
        return list;
    }

    @Override
    protected Object[] row(LedgerTotal l, int index) {
        return new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(), l.getCity(), df.format(l.getDebit()),
            df.format(l.getCredit()), LedgerTotal.drcr(l.getClosing())};
    }

    @Override
    protected JInternalFrame drill(LedgerTotal l) {
        return new Ledger_Statement(l.getId());
    }
}
