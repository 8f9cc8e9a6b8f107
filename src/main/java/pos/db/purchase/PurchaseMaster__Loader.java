package pos.db.purchase;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Purchase vouchers from VIEW_PURCHASE_MASTER, oldest first.
 */
public class PurchaseMaster__Loader {

    public ArrayList<InvVoucherMaster> byDate(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_PURCHASE_MASTER WHERE LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * The text is upper-cased by the caller; it is matched inside the voucher, bill and permit
     * numbers and the party name.
     */
    public ArrayList<InvVoucherMaster> search(String text) {
        String like = "%" + text + "%";
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_PURCHASE_MASTER WHERE UPPER(VOUCHER_NO) LIKE ? OR UPPER(BILL_NO) LIKE ? "
                        + " OR UPPER(ORDER_NO) LIKE ? OR UPPER(LEDGER_NAME) LIKE ? ORDER BY LONGDATE, ID")
                .bindParam(like).bindParam(like).bindParam(like).bindParam(like)
                .getAll();
    }

    /**
     * As byDate, with the voucher's rebate amount read as rebate.
     */
    public ArrayList<InvVoucherMaster> register(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT P.*, P.RBT_AMOUNT AS REBATE FROM VIEW_PURCHASE_MASTER P "
                        + " WHERE P.LONGDATE BETWEEN ? AND ? ORDER BY P.LONGDATE, P.ID")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
