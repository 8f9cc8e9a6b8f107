/*
 * Stock adjustment outward window: lines of IO type O at cost, with no tax direction, printed in
 * the adjustment-out format under print preference 501.
 */
package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Stock adjustment outward, at cost.
 */
public class Adjustment_Outt extends Voucher_Entry {

    public Adjustment_Outt() {
        this(0);
    }

    public Adjustment_Outt(long masterId) {
        super("ADJUSTMENT", "ADJUSTMENT-OUT", "O", "N/A", false, false);
        build(masterId, "adjustment_out", 501);
    }

    @Override
    protected void print() {
        print.AdjustmentOut(true);
    }
}
