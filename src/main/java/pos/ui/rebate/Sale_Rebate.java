/*
 * Supplies the rebate screen with the sale vouchers dated within its period and passes SALE as the
 * voucher group.
 */
package pos.ui.rebate;

import java.util.ArrayList;

import pos.db.sale.SaleMaster__Loader;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Rebates on the sales of a period.
 */
public class Sale_Rebate extends Rebate_ByDate {

    public Sale_Rebate() {
        super("SALE | REBATE", "SALE");
    }

    @Override
    protected ArrayList<InvVoucherMaster> loadList() {
        return new SaleMaster__Loader().loadByDate(from(), to());
    }
}
