package px.bx2.pos.proforma.ui;

import px.bx2.pos.entr.ui.ProformaInvoice;
import px.bx2.pos.lists.VchDatewise;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * The proforma invoices of a period; Enter opens the selected one.
 */
public class Datewise extends VchDatewise {

    public Datewise() {
        super("PROFORMA INVOICE | DATEWISE VIEW", " VCH_GROUP = ?", "PROFORMA");
        new TableKeysAction(table).setENTER(() -> new WindowOpener(this)
                .OpenDown(new ProformaInvoice(tStyle.getLong(table.getSelectedRow(), 0))));
    }
}
