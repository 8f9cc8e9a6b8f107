package px.bx2.pos.lost.ui;

import px.beverage.posdb.vchitem.ItemSummaryList;
import px.bx2.pos.lists.ItemSummary;

/**
 * The items lost in transit in the period.
 */
public class Lost_Item_Summary extends ItemSummary {

    public Lost_Item_Summary() {
        super("TRANSIT LOSS | ITEM SUMMARY");
        listItems((f, t) -> new ItemSummaryList().getLostSummary(f, t));
    }
}
