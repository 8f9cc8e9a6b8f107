package accounts.v2.account.group.ui;

import accounts.db.ledger.loader.GroupList;
import accounts.models.LedgerGroup;

import java.util.ArrayList;

import px.bx2.pos.sale.util.ListReport;

/**
 * The ledger groups, each with the group it sits under, its nature and its number of ledgers.
 */
public class Ledger_Group_List extends ListReport<LedgerGroup> {

    public Ledger_Group_List() {
        super("LEDGERS | LEDGER GROUPS", false, "GROUPS", new String[]{"ID", "GROUP NAME", "UNDER", "NATURE", "LEDGERS"});
        setWidths(50, 240, 200);
        setSize(760, 560);
        loadData();
    }

    @Override
    protected ArrayList<LedgerGroup> load(long from, long to) {
        return new GroupList().getAll();
    }

    @Override
    protected Object[] row(LedgerGroup g, int index) {
        return new Object[]{g.getId(), g.getGroupName(), g.getParentGroupName(), g.getNature(), g.getLedgerCount()};
    }
}
