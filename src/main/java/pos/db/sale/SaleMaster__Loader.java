package pos.db.sale;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Sale vouchers from VIEW_SALE_MASTER, oldest first.
 */
public class SaleMaster__Loader {

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_SALE_MASTER WHERE LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * The text, already upper-cased, may be any part of the voucher number or the party name.
     */
    public ArrayList<InvVoucherMaster> loadSearchResult(String text) {
        String like = "%" + text + "%";
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_SALE_MASTER WHERE UPPER(VOUCHER_NO) LIKE ? OR UPPER(LEDGER_NAME) LIKE ? "
                        + " ORDER BY LONGDATE, ID")
                .bindParam(like).bindParam(like)
                .getAll();
    }
}
