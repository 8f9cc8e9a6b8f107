/*
 * Supplies the rebate screen with the purchase vouchers dated within its period and passes
 * PURCHASE as the voucher group.
 */
package pos.ui.rebate;

import java.util.ArrayList;

import pos.db.purchase.PurchaseMaster__Loader;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Rebates on the purchases of a period.
 */
public class Purchase_Rebate extends Rebate_ByDate {

    public Purchase_Rebate() {
        super("PURCHASE | REBATE", "PURCHASE");
    }

    @Override
    protected ArrayList<InvVoucherMaster> loadList() {
        return new PurchaseMaster__Loader().byDate(from(), to());
    }
}
