/*
 * Lists ledgers from LedgerList2 and opens the chosen one's monthly view.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import uiAction.win.WindowOpener;

/**
 * Pick a ledger to see its months.
 */
public class Ledger_Statement_Monthly extends LedgerSelector {

    public Ledger_Statement_Monthly() {
        setTitles("LEDGER STATEMENTS | SELECT LEDGER");
    }

    @Override
    public void defaultLoad() {
        // The first fill goes through the same search path as typed text.
        search("");
    }

    @Override
    public void search(String str) {
        setList(new LedgerList2().search(str));
        setTableItem();
    }

    @Override
    public void onLedgerSelect(Ledgers ledger) {
        // The selected ledger's id and name go to Ledger_Monthly, which uses the name in its
        // title.
        new WindowOpener(this).OpenDown(new Ledger_Monthly(ledger.getId(), ledger.getLedgerName()));
    }
}
