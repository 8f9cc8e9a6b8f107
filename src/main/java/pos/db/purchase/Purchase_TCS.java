/*
 * Loads purchase vouchers with the party's PAN joined from ADDRESS_BOOK, keeping them in a list
 * that get returns until the next load replaces it. The left join keeps a voucher whose party has
 * no address row, with its PAN null.
 */
package pos.db.purchase;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Purchase vouchers with the party's PAN, for the TCS reports. Call getByDate or getByParty, then
 * get.
 */
public class Purchase_TCS {

    static final String QUERY = "SELECT P.*, A.PAN_IT_NO AS PAN_NUMBER FROM VIEW_PURCHASE_MASTER P "
            + " LEFT JOIN ADDRESS_BOOK A ON A.LEDGER_ID = P.LEDGER_ID ";

    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    /**
     * groupParty keeps each party's vouchers together, parties by name.
     */
    public Purchase_TCS getByDate(long from, long to, boolean groupParty) {
        // Period bounds are inclusive. With groupParty the order becomes party name, then date and
        // id, for example LEDGER_NAME, LONGDATE, ID; without it, date then id.
        list = new DbObject<>(InvVoucherMaster.class)
                .setQuery(QUERY + " WHERE P.LONGDATE BETWEEN ? AND ? ORDER BY "
                        + (groupParty ? "P.LEDGER_NAME, " : "") + "P.LONGDATE, P.ID")
                .bindParam(from).bindParam(to)
                .getAll();
        return this;
    }

    public Purchase_TCS getByParty(long ledgerId, long from, long to) {
        // This is the same query narrowed to one ledger id, always in date and id order.
        list = new DbObject<>(InvVoucherMaster.class)
                .setQuery(QUERY + " WHERE P.LEDGER_ID = ? AND P.LONGDATE BETWEEN ? AND ? ORDER BY P.LONGDATE, P.ID")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .getAll();
        return this;
    }

    public ArrayList<InvVoucherMaster> get() {
        return list;
    }
}
