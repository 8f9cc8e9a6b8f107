/*
 * Sums voucher lines per item, packing and bottles per case through VchItemSums.sum. Each method
 * picks lines by voucher group, and for adjustments also by IO_TYPE. Every method except the
 * proforma backlog is limited to a period with both bounds included.
 */
package px.beverage.posdb.vchitem;

import static px.beverage.posdb.vchitem.VchItemSums.PERIOD;
import static px.beverage.posdb.vchitem.VchItemSums.sum;

import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/**
 * Voucher lines summed per item.
 */
public class ItemSummaryList {

    /**
     * Because packing and bottles per case are keys, one item with lines at two unit values gives
     * two rows.
     */
    static final String KEYS = "ITEM_ID, ITEM_NAME, PACKING, ITEM_UNIT_VALUE";

    /** Items on proforma invoices not yet converted to a sale. */
    public ArrayList<InvVoucher> getNonConvertedProformaItems() {
        // Has no period filter and binds no values. COALESCE makes a null CONVERTED count as not
        // converted; without it NOT IN would drop those rows.
        return sum(KEYS, " VCH_GROUP = 'PROFORMA' AND COALESCE(CONVERTED, '') NOT IN ('Y', 'YES')");
    }

    /** Outward challans and outward adjustments. */
    public ArrayList<InvVoucher> getChallanAdjOut(long from, long to) {
        // The IO_TYPE filter keeps only the outward adjustments; the inward ones go to
        // getPurchaseAdjIn.
        return sum(KEYS, PERIOD + " AND IO_TYPE = 'O' AND VCH_GROUP IN ('CHALLAN', 'ADJUSTMENT')", from, to);
    }

    /** Inward purchases and inward adjustments. */
    public ArrayList<InvVoucher> getPurchaseAdjIn(long from, long to) {
        return sum(KEYS, PERIOD + " AND IO_TYPE = 'I' AND VCH_GROUP IN ('PURCHASE', 'ADJUSTMENT')", from, to);
    }

    public ArrayList<InvVoucher> getLostSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND IO_TYPE = 'TL'", from, to);
    }

    public ArrayList<InvVoucher> getProformaSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND VCH_GROUP = 'PROFORMA'", from, to);
    }

    public ArrayList<InvVoucher> getSalesSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND VCH_GROUP = 'SALE'", from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return sum(KEYS, PERIOD + " AND VCH_GROUP = 'PURCHASE'", from, to);
    }
}
