/*
 * Ledger picker that fills its list with the ledgers of group 26 off the Swing event thread and
 * re-queries by keyword on search. Choosing a ledger opens a Sale_Item_Summary_ByPartyWithVendor
 * window for that ledger's id; setList always runs before setTableItem redraws from it.
 */
package px.bx2.pos.sale.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerSelector;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import uiAction.win.WindowOpener;

public class ItemToPartyWithVendor_LedgerSelect extends LedgerSelector {

    @Override
    public void defaultLoad() {

        SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>> dw = new SwingWorker<>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() throws Exception {
                // Runs on a worker thread; the group id 26 is fixed, so the default list never
                // depends on user input.
                return new LedgerList2().getByGroup(26L);
            }

            @Override
            protected void done() {
                try {
                    // get() rethrows any loader failure as ExecutionException, which is only
                    // logged, so the previously set list stays on screen.
                    ArrayList<Ledgers> list = get();
                    setList(list);
                    setTableItem();

                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(ItemToPartyWithVendor_LedgerSelect.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        dw.execute();

    }

    @Override
    public void search(String keyword) {
        // Unlike defaultLoad, this query runs on the calling thread.
        ArrayList<Ledgers> list = new LedgerList2().search(keyword);
        setList(list);
        setTableItem();
    }

    @Override
    public void onLedgerSelect(Ledgers ledger) {
        new WindowOpener(this).OpenDown(new Sale_Item_Summary_ByPartyWithVendor(ledger.getId()));
    }

}
