package pos.reports.porder.ui;

import px.bx2.pos.lists.VchDatewise;

/**
 * The purchase orders of a period.
 */
public class Datewise extends VchDatewise {

    public Datewise() {
        super("PURCHASE ORDER | DATEWISE VIEW", " VCH_GROUP = ?", "PURCHASE ORDER");
    }
}
