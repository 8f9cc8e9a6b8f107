package pos.ui.sale_order;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Sale order: priced like a sale, moves no stock and posts nothing.
 */
public class Sale_Order extends Voucher_Entry {

    public Sale_Order() {
        this(0);
    }

    public Sale_Order(long masterId) {
        super("SALE ORDER", "SALE ORDER", "N/A", "N/A", true, false);
        build(masterId, "sale_order", 101);
    }

    @Override
    protected void print() {
        print.SaleOrder(true);
    }
}
