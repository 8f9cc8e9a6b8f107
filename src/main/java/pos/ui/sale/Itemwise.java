/*
 * Gives the shared sale-item report three hooks. load fetches the item's sale lines for the
 * period, head turns each line into the leading columns, and drill opens the line's sale voucher.
 */
package pos.ui.sale;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import pos.db.sale.SaleItem_Summary;

import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.sale.util.SaleItemReport;

/**
 * The sales of one item over a period, one row per voucher. Enter opens the sale.
 */
public class Itemwise extends SaleItemReport {

    long itemId;

    public Itemwise(long itemId, long from, long to) {
        super("SALE | ITEMWISE", true, "DATE", "INVOICE NO", "PARTY", "ITEM", "PACKING");
        this.itemId = itemId;
        // The period is set before loadData so that load receives these bounds.
        setPeriod(from, to);
        // itemId must already be assigned here, because load reads it.
        loadData();
    }

    @Override
    protected ArrayList<InvVoucher> load(long from, long to) {
        return new SaleItem_Summary().byItem(itemId, from, to);
    }

    @Override
    protected Object[] head(InvVoucher v) {
        return new Object[]{ds.LongToStrDate(v.getLongDate()), v.getVchNo(), v.getLedgerName(), v.getItemName(),
            "" + v.getPacking()};
    }

    @Override
    protected JInternalFrame drill(InvVoucher v) {
        return new Sales(v.getMasterId());
    }
}
