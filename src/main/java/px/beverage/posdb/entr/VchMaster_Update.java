package px.beverage.posdb.entr;

import app.db.query.DbUpdater;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Changes of a stored master made from outside its own screen.
 */
public class VchMaster_Update {

    InvVoucherMaster master;

    public VchMaster_Update(InvVoucherMaster master) {
        this.master = master;
    }

    /**
     * Marks a challan as billed: BILL_NO and BILL_DATE name the invoice, and CONVERTED takes them
     * off the pending list. An empty number sets the challan pending again.
     */
    public void converted(String saleVchNo, String strDate) {
        new DbUpdater().setQuery("UPDATE INV_VOUCHER_MASTER SET BILL_NO = ?, BILL_DATE = ?, CONVERTED = ?, MODIFY_ON = ? "
                + "WHERE ID = ?")
                .bindParam(saleVchNo).bindParam(strDate).bindParam(saleVchNo.isEmpty() ? "NO" : "YES")
                .bindParam(System.currentTimeMillis()).bindParam(master.getId()).executeRow();
    }

    public void updateChallanNos(String challanNos) {
        new DbUpdater().setQuery("UPDATE INV_VOUCHER_MASTER SET CHALLAN_NOS = ?, MODIFY_ON = ? WHERE ID = ?")
                .bindParam(challanNos).bindParam(System.currentTimeMillis()).bindParam(master.getId()).executeRow();
    }
}
