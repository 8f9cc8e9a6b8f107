package px.beverage.posdb.challans;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Challan masters from VIEW_CHALLAN_MASTER: by date, by search text, their TCS per party and the
 * challans of a party still waiting for an invoice.
 */
public class ChallanMaster__Loader {

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_CHALLAN_MASTER WHERE LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * The text is matched anywhere in the challan number, the party name or the invoice number.
     */
    public ArrayList<InvVoucherMaster> getSearch(String text) {
        String like = "%" + text + "%";
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_CHALLAN_MASTER WHERE UPPER(VOUCHER_NO) LIKE ? "
                        + " OR UPPER(LEDGER_NAME) LIKE ? OR UPPER(BILL_NO) LIKE ? ORDER BY LONGDATE, ID")
                .bindParam(like).bindParam(like).bindParam(like)
                .getAll();
    }

    /**
     * One row per party; ID carries the party's challan count, as Utils_ChallanTcsPartySummary
     * reads it.
     */
    public ArrayList<InvVoucherMaster> loadTcsPartySummary(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT LEDGER_ID, LEDGER_NAME, COUNT(*) AS ID, SUM(TCS) AS TCS "
                        + " FROM VIEW_CHALLAN_MASTER WHERE LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY LEDGER_ID, LEDGER_NAME ORDER BY LEDGER_NAME")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    public ArrayList<InvVoucherMaster> loadTcsPartyDetails(long from, long to, long ledgerId) {
        return new ChallanList_Party().getByPatry(ledgerId, from, to);
    }

    /**
     * A challan is pending while it has no invoice number, as the challan lists show it.
     */
    public ArrayList<InvVoucherMaster> pending(long ledgerId) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_CHALLAN_MASTER WHERE LEDGER_ID = ? AND COALESCE(BILL_NO, '') = '' "
                        + " ORDER BY LONGDATE, ID")
                .bindParam(ledgerId)
                .getAll();
    }
}
