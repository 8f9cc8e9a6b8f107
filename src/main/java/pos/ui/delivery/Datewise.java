/*
 * Opens the inherited datewise voucher list with a voucher-group filter that has one placeholder,
 * which the value CHALLAN fills.
 */
package pos.ui.delivery;

import px.bx2.pos.entr.ui.Challan;
import px.bx2.pos.lists.VchDatewise;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * The delivery challans of a period. Enter opens the challan.
 */
public class Datewise extends VchDatewise {

    public Datewise() {
        super("DELIVERY CHALLAN | DATEWISE VIEW", " VCH_GROUP = ?", "CHALLAN");
        // The challan id is read as a long from column 0 of the selected row.
        new TableKeysAction(table).setENTER(() -> new WindowOpener(this)
                .OpenDown(new Challan(tStyle.getLong(table.getSelectedRow(), 0))));
    }
}
