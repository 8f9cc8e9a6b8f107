package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerMonths;
import accounts.models.LedgerTotal;

import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import px.bx2.pos.sale.util.ListReport;

/**
 * The months of the fiscal year, April to March, with the debits and credits of some ledgers and
 * the running balance. Enter puts the month in the app-wide period and opens the window the
 * subclass gives for it.
 */
public abstract class MonthlyBook extends ListReport<LedgerTotal> {

    protected MonthlyBook(String title, String debit, String credit) {
        super(title, false, "MONTHS", new String[]{"MONTH", debit, credit, "BALANCE"}, 1, 2);
        L_Opening = addTotal("OPENING");
        L_Closing = addTotal("CLOSING");
    }

    protected abstract LedgerMonths ledgers();

    protected abstract JInternalFrame open();

    @Override
    protected ArrayList<LedgerTotal> load(long from, long to) {
        months = new FYMonths().getMonths();
        ArrayList<LedgerTotal> list = ledgers().load(months);
        L_Opening.setText(LedgerTotal.drcr(list.get(0).getOpening()));
        L_Closing.setText(LedgerTotal.drcr(list.get(list.size() - 1).getClosing()));
        return list;
    }

    @Override
    protected Object[] row(LedgerTotal m, int index) {
        return new Object[]{m.getLedgerName(), df.format(m.getDebit()), df.format(m.getCredit()), LedgerTotal.drcr(m.getClosing())};
    }

    @Override
    protected JInternalFrame drill(LedgerTotal m) {
        FYMonths.FYDates month = months.get(list.indexOf(m));
        Duration.setAppDuration(month.getDatFrom(), month.getDatTo());
        return open();
    }

    List<FYMonths.FYDates> months;
    JLabel L_Opening, L_Closing;
}
