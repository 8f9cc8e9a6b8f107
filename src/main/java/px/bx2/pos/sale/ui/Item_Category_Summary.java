/*
 * Category report built on SaleItemReport: the constructor loads the current month, load fetches
 * lines grouped by category and packing, and head supplies the three key cells.
 */
package px.bx2.pos.sale.ui;

import java.util.ArrayList;

import pos.db.sale.SaleItem_Summary;

import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.sale.util.SaleItemReport;

/**
 * Sales of a period per category and packing, the current month to start with.
 */
public class Item_Category_Summary extends SaleItemReport {

    public Item_Category_Summary() {
        super("SALE | CATEGORY SUMMARY", true, "CATEGORY", "PACKING", "INVOICE");
        setPeriod(0, 0);
        loadData();
    }

    @Override
    protected ArrayList<InvVoucher> load(long from, long to) {
        return new SaleItem_Summary().byCategory(from, to);
    }

    @Override
    protected Object[] head(InvVoucher v) {
        // These three cells fill columns 0 to 2. With a head of three, the summed columns are 4 to
        // 10, so none of these is totalled.
        return new Object[]{v.getCategoryName(), "" + v.getPacking(), "" + v.getInvoiceCount()};
    }
}
