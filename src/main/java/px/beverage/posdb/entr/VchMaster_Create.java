package px.beverage.posdb.entr;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Inserts a voucher master. Each voucher group keeps one serial for all its types, so numbers stay
 * apart in the ledger postings, which are keyed by group and number: SL_NO is one past the
 * group's highest, and an empty voucher number becomes the type's prefix followed by that serial.
 */
public class VchMaster_Create {

    InvVoucherMaster master;

    public VchMaster_Create(InvVoucherMaster master) {
        this.master = master;
    }

    public InvVoucherMaster create() {
        master.setSlNo(new DbLoader()
                .setQuery("SELECT COALESCE(MAX(SL_NO), 0) AS LAST_NO FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ?")
                .bindParam(master.getVchGroup()).getRow().getLong("LAST_NO") + 1);
        if (master.getVoucherNo().isEmpty()) master.setVoucherNo(master.getPerFix() + master.getSlNo());

        DbUpdater u = new DbUpdater().setQuery("INSERT INTO INV_VOUCHER_MASTER (" + String.join(", ", COLUMNS)
                + ", CREATE_ON) VALUES (" + "?, ".repeat(COLUMNS.length) + "?)");
        bind(u, master).bindParam(System.currentTimeMillis());
        master.setId(u.executeInsert());
        return master;
    }

    /**
     * The columns a voucher screen writes, in the order bind gives their values. BILL_NO and
     * BILL_DATE are left out: only VchMaster_Update sets them, so a later save cannot clear them.
     */
    public static final String[] COLUMNS = {
        "VCH_GROUP", "VCH_TYPE", "CATEGORY", "TAX_IO", "SL_NO", "PER_FIX", "VOUCHER_NO", "LONGDATE",
        "LEDGER_ID", "NAME", "ADDRESS", "PHONE_NO", "ORDER_NO", "ORDER_DATE", "ORDER_TYPE", "ORDER_ISSUED_BY",
        "ORDER_VALID_TILL", "GR_NO", "GR_DATE", "CHALLAN_NOS", "WEIGHT", "TOTAL_QNTY", "TOTAL_WEIGHT",
        "DELIVERY_MODE", "DELIVERY_ADDERSS", "DELIVERY_NOTE", "OTHER_NOTE", "VEHICLE_NO", "TRANSPORTER_NAME",
        "IS_DISC_IN_AMOUNT", "ITEM_TOTAL", "DISCOUNT_PERCENTAGE", "DISCOUNT_AMOUNT", "AMOUNT_AFTER_DISCOUNT",
        "EXT_CHARGE_HEAD", "EXT_CHARGE_AMOUNT", "INSURANCE_CHARGE", "ADJUSTMENT", "ROUND_OFF", "GRAND_TOTAL",
        "PAYABLE_AMOUNT", "RBT_AMOUNT", "RBT_LEDGER_ID", "ADV_LEVY", "FEES", "TCS", "TCS_PERCENTAGE",
        "TCSABLE_TOTAL", "VAT", "RL_FEE", "LIT_FEE"
    };

    public static DbUpdater bind(DbUpdater u, InvVoucherMaster m) {
        Object[] values = {
            m.getVchGroup(), m.getVchType(), m.getCategory(), m.getTaxIo(), m.getSlNo(), m.getPerFix(),
            m.getVoucherNo(), m.getLongDate(), m.getLedgerId(), m.getName(), m.getAddress(), m.getPhoneNo(),
            m.getOrderNo(), m.getOrderDate(), m.getOrderType(), m.getOrderIssuedBy(), m.getOrderValidTill(),
            m.getGrNo(), m.getGrDate(), m.getChallanNos(), m.getWeight(), m.getTotalQnty(), m.getTotalWeight(),
            m.getDeliveryMode(), m.getDeliveryAdderss(), m.getDeliveryNote(), m.getOtherNote(), m.getVehicleNo(),
            m.getTransporterName(), m.getIsDiscInAmount(), m.getItemTotal(), m.getDiscountPercentage(),
            m.getDiscountAmount(), m.getAmountAfterDiscount(), m.getExtChargeHead(), m.getExtChargeAmount(),
            m.getInsuranceCharge(), m.getAdjustment(), m.getRoundOff(), m.getGrandTotal(), m.getPayableAmount(),
            m.getRbtAmount(), m.getRbtLedgerId(), m.getAdvLevy(), m.getFees(), m.getTcs(), m.getTcsPercentage(),
            m.getTcsableTotal(), m.getVat(), m.getRlFee(), m.getLitFee()
        };
        for (Object v : values) u.bindParam(v);
        return u;
    }
}
