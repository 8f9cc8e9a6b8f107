package px.bx2.pos.lost.ui;

import px.bx2.pos.lists.VchDatewise;

/**
 * The vouchers of the lost view (VIEW_LOST_MASTER, the BREAKAGE group) of a period.
 */
public class LostDatewise extends VchDatewise {

    public LostDatewise() {
        super("TRANSIT LOSS | BY DATE", " VCH_GROUP = ?", "BREAKAGE");
    }
}
