package accounts.db.account;

import accounts.models.AcVoucher;

import app.db.query.DbObject;

import java.util.ArrayList;

/**
 * Account vouchers of one type, from the view named after the type (PAYMENT, CREDIT_NOTE, ...).
 */
public class AcVoucherLoader {

    public ArrayList<AcVoucher> byDate(String vchType, long from, long to) {
        return new DbObject<>(AcVoucher.class)
                .setQuery("SELECT * FROM " + vchType.replace(' ', '_') + " WHERE LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, SL_NO")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
