/*
 * Declares one callback that receives a list of InvVoucher items to reset.
 */
package px.bx2.pos.entr.utils;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public interface POS_Rebate {
    public void resetItems(ArrayList<InvVoucher>items);
}
