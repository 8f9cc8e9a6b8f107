package px.beverage.posdb.vchitem;

import static px.beverage.posdb.vchitem.VchItemSums.PERIOD;
import static px.beverage.posdb.vchitem.VchItemSums.sum;

import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/**
 * Movements of a period per category, packing and bottles per case.
 */
public class CatSummaryList {

    static final String KEYS = "CATEGORY_ID, PACKING, ITEM_UNIT_VALUE";

    /**
     * The keys that have lines in the period; with stockOnly, only lines that move stock.
     */
    public ArrayList<InvVoucher> getCatList(long from, long to, boolean stockOnly) {
        return sum("CATEGORY_ID, CATEGORY_NAME, PACKING, ITEM_UNIT_VALUE",
                PERIOD + (stockOnly ? " AND IO_TYPE <> 'N/A'" : ""), from, to);
    }

    public ArrayList<InvVoucher> getInwardSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND IO_TYPE = 'I'", from, to);
    }

    public ArrayList<InvVoucher> getOutwardSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND IO_TYPE = 'O'", from, to);
    }

    public ArrayList<InvVoucher> getLostSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND IO_TYPE = 'TL'", from, to);
    }

    /** Purchase lines only, with the category name. */
    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return sum("CATEGORY_ID, CATEGORY_NAME, PACKING, ITEM_UNIT_VALUE", PERIOD + " AND VCH_GROUP = 'PURCHASE'", from, to);
    }
}
