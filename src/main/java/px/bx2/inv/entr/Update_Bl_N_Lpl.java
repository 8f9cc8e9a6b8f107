/*
 * Edits one item's BL and LPL per case. On save it passes both, with the item's bottles per case,
 * to Inventory_Save.updateBlLpl and closes the form.
 */
package px.bx2.inv.entr;

import inventory.db.master.InventoryLoader;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * The bulk and proof litres of one item per case; the per-bottle figures follow.
 */
public class Update_Bl_N_Lpl extends Form_Frame {

    InvMaster inv;
    JTextField tfBl, tfLpl;

    public Update_Bl_N_Lpl(long itemId) {
        super("INVENTORY | BL AND LPL");
        inv = new InventoryLoader().getInventory(itemId);
        row("ITEM", new JLabel(inv.getItemName() + "  " + inv.getPacking() + " ML  x " + inv.getSubUnitValue()));
        tfBl = field("BL / CASE");
        tfLpl = field("LPL / CASE");
        finish();
        tfBl.setText(String.valueOf(inv.getBLInUnit()));
        tfLpl.setText(String.valueOf(inv.getLPLInUnit()));
    }

    @Override
    protected void save() {
        // The two figures come from the fields through num. The bottles per case is the item's
        // value as loaded, since this form does not edit it.
        new Inventory_Save().updateBlLpl(inv.getItemId(), num(tfBl), num(tfLpl), inv.getSubUnitValue());
        doDefaultCloseAction();
    }
}
