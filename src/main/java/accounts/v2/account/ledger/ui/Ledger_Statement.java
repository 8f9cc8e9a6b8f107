/*
 * Shows one ledger's postings for the app-wide period. load() takes the entries and the balance
 * brought forward from LedgerEntries, and works out the closing total on its own. row() adds each
 * entry to the balance field in turn to give the running balance, so rows must be built once each,
 * in list order, after load.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.db.ledger.loader.LedgerEntries;
import accounts.models.LedgerEntry;
import accounts.models.LedgerTotal;

import app.utils.xtra.Duration;

import java.util.ArrayList;

import javax.swing.JLabel;

import px.bx2.pos.sale.util.ListReport;

/**
 * The postings of one ledger over the app-wide period, with the balance brought forward, the
 * running balance on each row and the closing balance.
 */
public class Ledger_Statement extends ListReport<LedgerEntry> {

    public Ledger_Statement(long ledgerId) {
        // The ledger's name for the title is looked up by id inside the super call, before any
        // field is set.
        super("LEDGER STATEMENT | " + new LedgerListLoader__POS().LoadDataById(ledgerId).getLedgerName(), true, "ENTRIES",
                new String[]{"DATE", "PARTICULARS", "VCH TYPE", "VCH NO", "NARRATION", "DEBIT", "CREDIT", "BALANCE"}, 5, 6);
        this.ledgerId = ledgerId;
        L_Opening = addTotal("OPENING");
        L_Closing = addTotal("CLOSING");
        setWidths(90, 220);
        long[] period = Duration.getAppDuration();
        setPeriod(period[0], period[1]);
        loadData();
    }

    @Override
    protected ArrayList<LedgerEntry> load(long from, long to) {
        LedgerEntries loader = new LedgerEntries();
        ArrayList<LedgerEntry> list = loader.load(ledgerId, from, to);
        // Resetting the balance field to the opening figure on each load restarts the running
        // balance. Opening 100, then debit 50 and credit 30, gives rows of 150 and 120.
        balance = loader.opening(ledgerId, from);
        L_Opening.setText(LedgerTotal.drcr(balance));
        // The closing is summed here rather than taken from the last row, so it is right even when
        // no rows are drawn. In the example it is also 120.
        double closing = balance;
        for (LedgerEntry e : list) {
            closing += e.getDebit() - e.getCredit();
        }
        L_Closing.setText(LedgerTotal.drcr(closing));
        return list;
    }

    // rows come in date order, each adding to the balance of the one before
    @Override
    protected Object[] row(LedgerEntry e, int index) {
        // Debit raises the balance and credit lowers it, the same sign rule as the closing loop in
        // load().
        balance += e.getDebit() - e.getCredit();
        return new Object[]{ds.LongToStrDate(e.getLongDate()), e.getParticulars(), e.getVoucherType(), e.getVoucherNo(),
            e.getNote(), df.format(e.getDebit()), df.format(e.getCredit()), LedgerTotal.drcr(balance)};
    }

    long ledgerId;
    double balance;
    JLabel L_Opening, L_Closing;
}
