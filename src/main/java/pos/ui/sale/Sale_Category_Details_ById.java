/*
 * Fills the shared sale-item report from one sale's lines, with category and packing as the
 * leading columns. The period arguments of load are ignored, because rows are selected only by
 * master id.
 */
package pos.ui.sale;

import java.util.ArrayList;

import pos.db.sale.SaleItem_Summary;

import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.sale.util.SaleItemReport;

/**
 * One sale's lines summed per category and packing.
 */
public class Sale_Category_Details_ById extends SaleItemReport {

    long masterId;

    public Sale_Category_Details_ById(long masterId) {
        super("SALE | CATEGORY DETAILS", false, "CATEGORY", "PACKING");
        this.masterId = masterId;
        // masterId is assigned before this call because load reads it.
        loadData();
    }

    @Override
    protected ArrayList<InvVoucher> load(long from, long to) {
        return new SaleItem_Summary().byMaster(masterId);
    }

    @Override
    protected Object[] head(InvVoucher v) {
        return new Object[]{v.getCategoryName(), "" + v.getPacking()};
    }
}
