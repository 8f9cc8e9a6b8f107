/*
 * Sums a period's challan and purchase lines per packing and bottles per case, across all items,
 * through VchItemSums.sum.
 */
package px.beverage.posdb.vchitem;

import static px.beverage.posdb.vchitem.VchItemSums.PERIOD;
import static px.beverage.posdb.vchitem.VchItemSums.sum;

import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/**
 * Challan (outward) and purchase (inward) lines of a period per packing and bottles per case.
 */
public class PackingSummaryList {

    static final String KEYS = "PACKING, ITEM_UNIT_VALUE";

    public ArrayList<InvVoucher> getPackingList(long from, long to) {
        // Both voucher groups are summed together, giving the pairs that had either kind of line;
        // the next two methods split them by voucher group.
        return sum(KEYS, PERIOD + " AND VCH_GROUP IN ('CHALLAN', 'PURCHASE')", from, to);
    }

    public ArrayList<InvVoucher> getChallansSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND VCH_GROUP = 'CHALLAN'", from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND VCH_GROUP = 'PURCHASE'", from, to);
    }
}
