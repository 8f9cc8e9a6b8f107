package px.bx2.pos.entr.parts;

import javax.swing.JTextField;

import px.bx2.pos.entr.utils.POS_Components;

/**
 * Changes the voucher number. A stored voucher is renumbered with its ledger postings; a new one
 * keeps the number for its first save.
 */
public class InvoiceNumber extends Form_Frame {

    POS_Components pos;
    JTextField tfVoucherNo;

    public InvoiceNumber(POS_Components pos) {
        super("VOUCHER NUMBER");
        this.pos = pos;
        tfVoucherNo = field("VOUCHER NO");
        finish();
        tfVoucherNo.setText(pos.getMaster().getVoucherNo());
    }

    @Override
    protected void save() {
        String old = pos.getMaster().getVoucherNo(), no = tfVoucherNo.getText().trim();
        if (no.isEmpty()) {
            L_Message.setText("ENTER THE VOUCHER NO");
            return;
        }
        pos.getMaster().setVoucherNo(no);
        if (pos.getMaster().getId() > 0) pos.updateVchNo(old);
        else pos.reloadMasterUI();
        doDefaultCloseAction();
    }
}
