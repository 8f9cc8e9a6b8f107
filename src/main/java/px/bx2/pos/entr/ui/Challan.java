package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;
import px.bx2.pos.entr.print.POS_PrintTP;

/**
 * Delivery challan: stock goes out at the selling price, nothing is posted to the ledger until
 * the challan is billed in a sale.
 */
public class Challan extends Voucher_Entry {

    public Challan() {
        this(0);
    }

    public Challan(long masterId) {
        super("CHALLAN", "CHALLAN", "O", "N/A", true, false);
        pos.setAddInvDetails(true);
        addButton("TRANSPORT PASS", () -> {
            if (pos.getMaster().getId() > 0) new POS_PrintTP(this).setPOS(pos).print();
        });
        build(masterId, "challan", 401);
    }

    @Override
    protected void print() {
        print.Challan(true);
    }
}
