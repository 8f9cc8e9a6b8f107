package pos.db.vchtype;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.bev.InvVoucherType;

/**
 * The active voucher types, read once at start (loadAll) and kept for the entry screens.
 */
public class InvVoucherType_Loader {

    static ArrayList<InvVoucherType> vchTypes = new ArrayList<>();

    public static void loadAll() {
        vchTypes = new DbObject<>(InvVoucherType.class)
                .setQuery("SELECT * FROM INV_VOUCHER_TYPE WHERE IS_ACTIVE = 'YES' ORDER BY ID").getAll();
    }

    // null when no type has this name; the ledger posting takes a null type
    public static InvVoucherType getVoucherTypeByName(String name) {
        for (InvVoucherType t : vchTypes) {
            if (t.getVchType().equals(name)) {
                return t;
            }
        }
        return null;
    }

    // the cached types of one group, for the type switch and the type setup
    public static ArrayList<InvVoucherType> getVoucherTypes(String vchGroup) {
        ArrayList<InvVoucherType> list = new ArrayList<>();
        for (InvVoucherType t : vchTypes) {
            if (t.getVchGroup().equals(vchGroup)) {
                list.add(t);
            }
        }
        return list;
    }
}
