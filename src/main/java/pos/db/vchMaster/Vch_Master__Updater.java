package pos.db.vchMaster;

import app.db.query.DbUpdater;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.entr.VchMaster_Create;
import px.beverage.posdb.excise.ExciseRegister;

/**
 * Saves, renumbers or deletes a stored voucher master. Each call is true only when a row changed,
 * so a master not yet inserted (id 0) gives false. A save or delete sends the excise register
 * back to the voucher's day.
 */
public class Vch_Master__Updater {

    InvVoucherMaster master;

    public Vch_Master__Updater(InvVoucherMaster master) {
        this.master = master;
    }

    public boolean Updated() {
        ExciseRegister.changed(master.getId(), master.getLongDate());
        DbUpdater u = new DbUpdater().setQuery("UPDATE INV_VOUCHER_MASTER SET "
                + String.join(" = ?, ", VchMaster_Create.COLUMNS) + " = ?, MODIFY_ON = ? WHERE ID = ?");
        VchMaster_Create.bind(u, master).bindParam(System.currentTimeMillis()).bindParam(master.getId());
        return u.executeRow() > 0;
    }

    public boolean updateVchNo() {
        return new DbUpdater().setQuery("UPDATE INV_VOUCHER_MASTER SET VOUCHER_NO = ?, MODIFY_ON = ? WHERE ID = ?")
                .bindParam(master.getVoucherNo()).bindParam(System.currentTimeMillis()).bindParam(master.getId())
                .executeRow() > 0;
    }

    public boolean delete() {
        ExciseRegister.changed(master.getId(), master.getLongDate());
        return new DbUpdater().setQuery("DELETE FROM INV_VOUCHER_MASTER WHERE ID = ?")
                .bindParam(master.getId()).executeRow() > 0;
    }
}
