package pos.db.inv_voucher;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.VchItemList;

/**
 * The lines of one voucher in entry order, as the voucher screens list them.
 */
public class Inv_Voucher_Items_Loader {

    public ArrayList<InvVoucher> byMasterId(long masterId) {
        return new DbObject<>(InvVoucher.class).setQuery(VchItemList.ITEMS + " ORDER BY V.ID")
                .bindParam(masterId).getAll();
    }

    public ArrayList<InvVoucher> byMasterId(long masterId, String ioType) {
        return new DbObject<>(InvVoucher.class).setQuery(VchItemList.ITEMS + " AND V.IO_TYPE = ? ORDER BY V.ID")
                .bindParam(masterId).bindParam(ioType).getAll();
    }
}
