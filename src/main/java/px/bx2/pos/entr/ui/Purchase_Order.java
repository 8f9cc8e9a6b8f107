package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Purchase order: priced like a purchase, moves no stock and posts nothing.
 */
public class Purchase_Order extends Voucher_Entry {

    public Purchase_Order() {
        this(0);
    }

    public Purchase_Order(long masterId) {
        super("PURCHASE ORDER", "PURCHASE ORDER", "N/A", "N/A", false, true);
        build(masterId, "purchase_order", 101);
    }

    @Override
    protected void print() {
        print.PurchaseOrder(true);
    }
}
