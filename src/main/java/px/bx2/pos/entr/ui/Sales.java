package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

import uiAction.win.WindowOpener;

/**
 * Sale: stock goes out at the selling price and the party is debited. A pending challan of the
 * party can be brought in.
 */
public class Sales extends Voucher_Entry {

    public Sales() {
        this(0);
    }

    public Sales(long masterId) {
        super("SALE", "SALE", "O", "I", true, false);
        pos.setAddInvDetails(true);
        addButton("IMPORT CHALLAN", () -> new WindowOpener(this).Open(new Challan_Import(pos)));
        build(masterId, "invoice", 101);
    }

    @Override
    protected void print() {
        print.Sale(true);
    }
}
