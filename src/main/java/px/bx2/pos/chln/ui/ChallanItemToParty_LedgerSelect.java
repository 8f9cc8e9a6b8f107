/*
 * Ledger picker for challan reports built on LedgerSelector. defaultLoad fetches ledgers of group
 * 26 on a SwingWorker and hands them to setList and setTableItem on the event thread; search does
 * the same loader work synchronously on the calling thread. Choosing a ledger opens the challan
 * item summary for that ledger's id.
 */
package px.bx2.pos.chln.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerSelector;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import uiAction.win.WindowOpener;

public class ChallanItemToParty_LedgerSelect extends LedgerSelector{

    public void defaultLoad() {
        SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>> task=new SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() throws Exception {
                // Runs off the event thread; the result is collected by get() in done().
                return new LedgerList2().getByGroup(26L);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<Ledgers> list = get();
                    setList(list);
                    setTableItem();
                } catch (InterruptedException | ExecutionException ex) {
                    // On failure the error is only logged and the table keeps what it showed
                    // before.
                    Logger.getLogger(ChallanItemToParty_LedgerSelect.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            
        };
        task.execute();
    }

    public void search(String str) {
        ArrayList<Ledgers> list=new LedgerList2().search(str);
        setList(list);
        setTableItem();
    }

    public void onLedgerSelect(Ledgers ledger) {
        // Only the ledger id is passed on; the summary window loads the rest itself.
        new WindowOpener(this).OpenDown(new ChallanItemSummary_ByParty(ledger.getId()));
    }
    
}
