package px.bx2.pos.sale.ui;

import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.lists.VchDatewise;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * The sale vouchers of a period with their duties and totals. Enter opens the sale.
 */
public class Sale_Register extends VchDatewise {

    public Sale_Register() {
        super("SALE | REGISTER", " VCH_GROUP = ?", "SALE");
        new TableKeysAction(table).setENTER(() -> new WindowOpener(this)
                .OpenDown(new Sales(tStyle.getLong(table.getSelectedRow(), 0))));
    }
}
