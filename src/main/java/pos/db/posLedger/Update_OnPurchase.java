package pos.db.posLedger;

import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucherMaster;

/**
 * A purchase: the party is credited with the grand total, the purchase account and duties are
 * debited. vType may be null.
 */
public class Update_OnPurchase extends Voucher_Posting {

    public Update_OnPurchase(InvVoucherMaster master, InvVoucherType vType) {
        super(master, vType, false, PURCHASE);
    }
}
