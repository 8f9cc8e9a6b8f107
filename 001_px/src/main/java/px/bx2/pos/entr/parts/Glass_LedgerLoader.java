package px.bx2.pos.entr.parts;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Ledger picker for the party field: ledgers of every group whose name or alias holds the text.
 */
public class Glass_LedgerLoader extends Glass_Picker<Ledgers> {

    LedgerSetter setter;

    public Glass_LedgerLoader(JTextField tfLedgerName, JInternalFrame frame) {
        super(tfLedgerName, frame);
    }

    public void setActions(LedgerSetter setter) {
        this.setter = setter;
    }

    @Override
    ArrayList<Ledgers> search(String text) {
        return new LedgerList2().search(text);
    }

    @Override
    String label(Ledgers l) {
        return l.getLedgerName() + (l.getCity() == null || l.getCity().isEmpty() ? "" : "  |  " + l.getCity());
    }

    @Override
    void picked(Ledgers l) {
        if (setter != null) setter.setLedgerDetail(l);
    }
}
