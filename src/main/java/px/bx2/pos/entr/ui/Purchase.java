package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Purchase: stock comes in at cost, TCS is worked on the item total and the party is credited.
 */
public class Purchase extends Voucher_Entry {

    public Purchase() {
        this(0);
    }

    public Purchase(long masterId) {
        super("PURCHASE", "PURCHASE", "I", "O", false, true);
        pos.setAddInvDetails(true);
        build(masterId, "purchase_inv", 101);
    }

    @Override
    protected void print() {
        print.Purchase(true);
    }
}
