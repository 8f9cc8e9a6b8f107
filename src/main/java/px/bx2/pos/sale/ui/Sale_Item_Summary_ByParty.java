/*
 * Item summary for one party: the title carries the party's ledger name, and ItemSummary calls the
 * loader with its own from and to dates.
 */
package px.bx2.pos.sale.ui;

import accounts.db.ledger.LedgerListLoader__POS;

import pos.db.sale.SaleItem_Summary;

import px.bx2.pos.lists.ItemSummary;

/**
 * The items sold to one party in the period.
 */
public class Sale_Item_Summary_ByParty extends ItemSummary {

    public Sale_Item_Summary_ByParty(long ledgerId) {
        super("SALE | ITEMS TO PARTY | " + new LedgerListLoader__POS().LoadDataById(ledgerId).getLedgerName());
        // The ledger id is captured, so each reload queries the same party.
        listItems((f, t) -> new SaleItem_Summary().byParty(ledgerId, f, t));
    }
}
