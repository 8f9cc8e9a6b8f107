/*
 * Edits the permit, transport, delivery and charge details of the voucher held by the entry
 * screen. The fields are built in order, so Enter moves from one to the next and saves from
 * ADJUSTMENT, and are then filled from the master. Saving reads the four numbers first, writes
 * every field back, recalculates the totals, then either stores the extras or refreshes the
 * screen, and closes. A stored voucher has an id above zero; a new one only refreshes, so its
 * details are saved along with its first item.
 */
package px.bx2.pos.entr.parts;

import javax.swing.JTextField;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.utils.POS_Components;

/**
 * The voucher's printed extras: permit (order), transport, delivery, charges, discount and
 * adjustment. Saving recalculates the totals; a stored voucher is saved at once, a new one with
 * its first item.
 */
public class InvoiceDetails extends Form_Frame {

    POS_Components pos;
    JTextField tfOrderNo, tfOrderDate, tfOrderType, tfIssuedBy, tfValidTill, tfGrNo, tfGrDate, tfVehicle,
            tfTransporter, tfMode, tfAddress, tfNote, tfOtherNote, tfChargeHead, tfCharge, tfInsurance, tfDiscount,
            tfAdjustment;

    public InvoiceDetails(POS_Components pos) {
        super("INVOICE DETAILS");
        this.pos = pos;
        InvVoucherMaster m = pos.getMaster();
        tfOrderNo = field("PERMIT / ORDER NO");
        tfOrderDate = field("PERMIT DATE");
        tfOrderType = field("PERMIT TYPE");
        tfIssuedBy = field("ISSUED BY");
        tfValidTill = field("VALID TILL");
        tfGrNo = field("GR NO");
        tfGrDate = field("GR DATE");
        tfVehicle = field("VEHICLE NO");
        tfTransporter = field("TRANSPORTER");
        tfMode = field("DELIVERY MODE");
        tfAddress = field("DELIVERY ADDRESS");
        tfNote = field("DELIVERY NOTE");
        tfOtherNote = field("OTHER NOTE");
        tfChargeHead = field("OTHER CHARGE HEAD");
        tfCharge = field("OTHER CHARGE");
        tfInsurance = field("INSURANCE");
        tfDiscount = field("DISCOUNT %");
        tfAdjustment = field("ADJUSTMENT");
        // Must follow the last field so Enter on ADJUSTMENT clicks SAVE.
        finish();

        tfOrderNo.setText(m.getOrderNo());
        tfOrderDate.setText(m.getOrderDate());
        tfOrderType.setText(m.getOrderType());
        tfIssuedBy.setText(m.getOrderIssuedBy());
        tfValidTill.setText(m.getOrderValidTill());
        tfGrNo.setText(m.getGrNo());
        tfGrDate.setText(m.getGrDate());
        tfVehicle.setText(m.getVehicleNo());
        tfTransporter.setText(m.getTransporterName());
        tfMode.setText(m.getDeliveryMode());
        tfAddress.setText(m.getDeliveryAdderss());
        tfNote.setText(m.getDeliveryNote());
        tfOtherNote.setText(m.getOtherNote());
        tfChargeHead.setText(m.getExtChargeHead());
        // Numbers are shown as doubles, e.g. 0.0; an emptied field reads back as zero.
        tfCharge.setText(String.valueOf(m.getExtChargeAmount()));
        tfInsurance.setText(String.valueOf(m.getInsuranceCharge()));
        tfDiscount.setText(String.valueOf(m.getDiscountPercentage()));
        tfAdjustment.setText(String.valueOf(m.getAdjustment()));
    }

    @Override
    protected void save() {
        // the numbers are read first, so a bad one changes nothing
        double charge = num(tfCharge), insurance = num(tfInsurance), discount = num(tfDiscount),
                adjustment = num(tfAdjustment);
        // The same master the screen holds, changed in place.
        InvVoucherMaster m = pos.getMaster();
        m.setOrderNo(tfOrderNo.getText().trim());
        m.setOrderDate(tfOrderDate.getText().trim());
        m.setOrderType(tfOrderType.getText().trim());
        m.setOrderIssuedBy(tfIssuedBy.getText().trim());
        m.setOrderValidTill(tfValidTill.getText().trim());
        m.setGrNo(tfGrNo.getText().trim());
        m.setGrDate(tfGrDate.getText().trim());
        m.setVehicleNo(tfVehicle.getText().trim());
        m.setTransporterName(tfTransporter.getText().trim());
        m.setDeliveryMode(tfMode.getText().trim());
        m.setDeliveryAdderss(tfAddress.getText().trim());
        m.setDeliveryNote(tfNote.getText().trim());
        m.setOtherNote(tfOtherNote.getText().trim());
        m.setExtChargeHead(tfChargeHead.getText().trim());
        m.setExtChargeAmount(charge);
        m.setInsuranceCharge(insurance);
        m.setDiscountPercentage(discount);
        m.setAdjustment(adjustment);
        // Recalculates before storing or refreshing, so a new charge of 50 or a discount of 5 is
        // already in the totals either uses.
        pos.calculateMaster();
        if (m.getId() > 0) pos.updateExtra();
        else pos.reloadMasterUI();
        // Reached only after a full save; a non-number stops the save earlier, leaving the window
        // open with the message.
        doDefaultCloseAction();
    }
}
