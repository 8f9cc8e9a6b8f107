package px.bx2.pos.entr.parts;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Ledger picker for the party field: ledgers of every group whose name or alias holds the text.
 */
public class Glass_LedgerLoader extends Glass_Picker<Ledgers> {

    public Glass_LedgerLoader(JTextField tfLedgerName, JInternalFrame frame) {
        super(tfLedgerName, frame, text -> new LedgerList2().search(text),
                l -> l.getLedgerName() + (l.getCity() == null || l.getCity().isEmpty() ? "" : "  |  " + l.getCity()));
    }

    public void setActions(LedgerSetter setter) {
        picked = setter::setLedgerDetail;
    }
}
