package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Breakage in the godown: stock lost at cost, counted with the losses (BREAKAGE, IO type TL).
 * It prints with the outward adjustment format.
 */
public class Godown_Breakage extends Voucher_Entry {

    public Godown_Breakage() {
        this(0);
    }

    public Godown_Breakage(long masterId) {
        super("BREAKAGE", "BREAKAGE", "TL", "N/A", false, false);
        build(masterId, "adjustment_out", 501);
    }

    @Override
    protected void print() {
        print.AdjustmentOut(true);
    }
}
