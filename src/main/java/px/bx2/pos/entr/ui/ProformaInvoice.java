package px.bx2.pos.entr.ui;

import px.bx2.pos.entr.parts.Voucher_Entry;

/**
 * Proforma invoice: priced like a sale, moves no stock and posts nothing.
 */
public class ProformaInvoice extends Voucher_Entry {

    public ProformaInvoice() {
        this(0);
    }

    public ProformaInvoice(long masterId) {
        super("PROFORMA", "PROFORMA", "N/A", "N/A", true, false);
        build(masterId, "proforma", 101);
    }

    @Override
    protected void print() {
        print.Proforma(true);
    }
}
