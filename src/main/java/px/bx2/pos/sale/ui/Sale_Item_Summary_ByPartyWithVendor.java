package px.bx2.pos.sale.ui;

import accounts.db.ledger.LedgerListLoader__POS;

import pos.db.sale.SaleItem_Summary;

import px.bx2.pos.lists.ItemSummary;

/**
 * The items sold to one party in the period, each named with its vendor.
 */
public class Sale_Item_Summary_ByPartyWithVendor extends ItemSummary {

    public Sale_Item_Summary_ByPartyWithVendor(long ledgerId) {
        super("SALE | ITEMS TO PARTY WITH VENDOR | " + new LedgerListLoader__POS().LoadDataById(ledgerId).getLedgerName());
        listItems((f, t) -> new SaleItem_Summary().byPartyWithVendor(ledgerId, f, t));
    }
}
