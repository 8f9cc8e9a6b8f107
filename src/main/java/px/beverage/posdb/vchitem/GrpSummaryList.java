/*
 * Sums a period's challan and purchase lines per item group, or per group, packing and bottles per
 * case, through VchItemSums.sum; the key list also sets the row order.
 */
package px.beverage.posdb.vchitem;

import static px.beverage.posdb.vchitem.VchItemSums.PERIOD;
import static px.beverage.posdb.vchitem.VchItemSums.sum;

import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/**
 * Challan (outward) and purchase (inward) lines of a period per item group, and with byPacking per
 * group and packing.
 */
public class GrpSummaryList {

    static String keys(boolean byPacking) {
        // Rows come sorted by GROUP_ID; with byPacking each group splits into one row per packing
        // and bottles-per-case pair.
        return byPacking ? "GROUP_ID, GROUP_NAME, PACKING, ITEM_UNIT_VALUE" : "GROUP_ID, GROUP_NAME";
    }

    public ArrayList<InvVoucher> getCatList(long from, long to, boolean byPacking) {
        // Both voucher groups are summed together here, so a quantity of 10 on challans and 4 on
        // purchases gives 14.
        return sum(keys(byPacking), PERIOD + " AND VCH_GROUP IN ('CHALLAN', 'PURCHASE')", from, to);
    }

    public ArrayList<InvVoucher> getChallansSummary(long from, long to, boolean byPacking) {
        return sum(keys(byPacking), PERIOD + " AND VCH_GROUP = 'CHALLAN'", from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to, boolean byPacking) {
        return sum(keys(byPacking), PERIOD + " AND VCH_GROUP = 'PURCHASE'", from, to);
    }
}
