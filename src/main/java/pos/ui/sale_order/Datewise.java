package pos.ui.sale_order;

import px.bx2.pos.lists.VchDatewise;

/**
 * The sale orders of a period.
 */
public class Datewise extends VchDatewise {

    public Datewise() {
        super("SALE ORDER | DATEWISE VIEW", " VCH_GROUP = ?", "SALE ORDER");
    }
}
