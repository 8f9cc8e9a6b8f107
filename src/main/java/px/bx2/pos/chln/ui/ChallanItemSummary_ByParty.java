/*
 * Lists the items challaned to one ledger over a period, titled with that ledger's name.
 */
package px.bx2.pos.chln.ui;

import accounts.db.ledger.LedgerListLoader__POS;

import px.beverage.posdb.challans.ChallanList_Party;
import px.bx2.pos.lists.ItemSummary;

/**
 * The items challaned to one party in the period.
 */
public class ChallanItemSummary_ByParty extends ItemSummary {

    public ChallanItemSummary_ByParty(long ledgerId) {
        // The ledger is looked up by id once, only to build the title.
        super("CHALLAN | ITEMS TO PARTY | " + new LedgerListLoader__POS().LoadDataById(ledgerId).getLedgerName());
        // The inherited list calls this with the period's from and to bounds.
        listItems((f, t) -> new ChallanList_Party().getItemSummary(ledgerId, f, t));
    }
}
