/*
 * Runs one of three queries over sale vouchers joined to the address book, so each row also
 * carries the party's PAN as PAN_NUMBER, and keeps the rows in the list field. Each query method
 * returns this, so a caller chains it with get(), as in new Sale_TCS().getByDate(from, to).get().
 * A later query on the same object replaces the list, and get() before any query gives the empty
 * list the field starts with.
 */
package pos.db.sale;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Sales with the party's PAN, for the TCS reports. Each query keeps its rows for get().
 */
public class Sale_TCS {

    /**
     * The LEFT JOIN keeps a sale whose party has no address-book row, with a null PAN; a party
     * with several address rows would repeat each of its sales once per row.
     */
    static final String FROM = " FROM VIEW_SALE_MASTER S LEFT JOIN ADDRESS_BOOK A ON A.LEDGER_ID = S.LEDGER_ID ";

    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    /**
     * One row per party, with its invoice count and summed TCS and grand total.
     */
    public Sale_TCS partySummary(long from, long to) {
        // Grouping also by PAN means a party with more than one address-book row gets one summary
        // row per PAN.
        list = new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT S.LEDGER_ID, S.LEDGER_NAME, A.PAN_IT_NO AS PAN_NUMBER, COUNT(*) AS TOTAL_INVOICE, "
                        + " SUM(S.ITEM_TOTAL) AS ITEM_TOTAL, SUM(S.TCS) AS TCS, SUM(S.GRAND_TOTAL) AS GRAND_TOTAL "
                        + FROM + " WHERE S.LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY S.LEDGER_ID, S.LEDGER_NAME, A.PAN_IT_NO ORDER BY S.LEDGER_NAME")
                .bindParam(from).bindParam(to)
                .getAll();
        return this;
    }

    public Sale_TCS getByDate(long from, long to) {
        list = new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT S.*, A.PAN_IT_NO AS PAN_NUMBER " + FROM
                        + " WHERE S.LONGDATE BETWEEN ? AND ? ORDER BY S.LONGDATE, S.ID")
                .bindParam(from).bindParam(to)
                .getAll();
        return this;
    }

    public Sale_TCS getByParty(long ledgerId, long from, long to) {
        list = new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT S.*, A.PAN_IT_NO AS PAN_NUMBER " + FROM
                        + " WHERE S.LEDGER_ID = ? AND S.LONGDATE BETWEEN ? AND ? ORDER BY S.LONGDATE, S.ID")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .getAll();
        return this;
    }

    public ArrayList<InvVoucherMaster> get() {
        return list;
    }
}
