/*
 * Callback for switching a form to another inventory voucher type.
 */
package px.bx2.pos.entr.utils;

import px.beverage.models.bev.InvVoucherType;

public interface VchTypeResetter {
    public void changeVchType(InvVoucherType vType);
}
