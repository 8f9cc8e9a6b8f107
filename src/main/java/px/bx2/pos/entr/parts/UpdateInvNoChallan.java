/*
 * Lets the user set the invoice number and date for a stored challan: the challan master is loaded
 * by id, its own number is shown read-only, and its current invoice number and date can be edited.
 */
package px.bx2.pos.entr.parts;

import javax.swing.JTextField;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.entr.VchMaster_Update;
import px.beverage.posdb.vchmaster.VchMasterLoader;

/**
 * Sets by hand the invoice a challan was billed in. Clearing the number makes it pending again.
 */
public class UpdateInvNoChallan extends Form_Frame {

    InvVoucherMaster challan;
    JTextField tfBillNo, tfBillDate;

    public UpdateInvNoChallan(long challanMasterId) {
        super("CHALLAN | INVOICE NO");
        challan = new VchMasterLoader().loadById(challanMasterId);
        JTextField tfChallan = field("CHALLAN NO");
        tfBillNo = field("INVOICE NO");
        tfBillDate = field("INVOICE DATE");
        finish();
        tfChallan.setText(challan.getVoucherNo());
        tfChallan.setEditable(false);
        tfBillNo.setText(challan.getBillNo());
        tfBillDate.setText(challan.getBillDate());
    }

    @Override
    protected void save() {
        // Nothing is checked here: both values are passed trimmed, blanks included, and the window
        // closes straight after.
        new VchMaster_Update(challan).converted(tfBillNo.getText().trim(), tfBillDate.getText().trim());
        doDefaultCloseAction();
    }
}
