package pos.db.posLedger;

import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucherMaster;

/**
 * A sale: the party is debited with the grand total, the sales account and duties are credited.
 * vType may be null.
 */
public class Update_OnSale extends Voucher_Posting {

    public Update_OnSale(InvVoucherMaster master, InvVoucherType vType) {
        super(master, vType, true, SALES);
    }
}
