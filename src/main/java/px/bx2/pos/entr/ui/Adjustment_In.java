/*
 * Stock adjustment inward entry screen, opened blank or on a stored voucher id, whose print is the
 * adjustment-in form.
 */
package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Stock adjustment inward, at cost.
 */
public class Adjustment_In extends Voucher_Entry {

    public Adjustment_In() {
        this(0);
    }

    public Adjustment_In(long masterId) {
        super("ADJUSTMENT", "ADJUSTMENT-IN", "I", "N/A", false, false);
        // 501 is the PREFERENCE number listed for adjustment print.
        build(masterId, "adjustment_in", 501);
    }

    @Override
    protected void print() {
        print.AdjustmentIn(true);
    }
}
