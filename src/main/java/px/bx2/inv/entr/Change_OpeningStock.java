/*
 * Edits one item's opening stock, shown split into cases and loose bottles and saved back as a
 * bottle count through Inventory_Save.updateOpening.
 */
package px.bx2.inv.entr;

import inventory.db.master.InventoryLoader;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.inv.stock.Stock_Loader;
import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * The opening stock of one item in cases and bottles; closing stock moves by the change.
 */
public class Change_OpeningStock extends Form_Frame {

    InvMaster inv;
    JTextField tfCases, tfBtls;

    public Change_OpeningStock(long itemId) {
        super("INVENTORY | OPENING STOCK");
        inv = new InventoryLoader().getInventory(itemId);
        // su is at least 1, so the split never divides by zero; for example, 50 bottles at 12 per
        // case shows 4 cases and 2 bottles.
        int opening = new Stock_Loader().getByInvId(itemId).getOpeningStock(), su = Math.max(inv.getSubUnitValue(), 1);
        row("ITEM", new JLabel(inv.getItemName() + "  " + inv.getPacking() + " ML  x " + inv.getSubUnitValue()));
        tfCases = field("CASES");
        tfBtls = field("BOTTLES");
        finish();
        tfCases.setText(String.valueOf(opening / su));
        tfBtls.setText(String.valueOf(opening % su));
    }

    @Override
    protected void save() {
        // Stores cases times bottles per case plus bottles, so 4 cases and 2 bottles at 12 per
        // case gives 50; this uses the item's raw sub-unit value, not su.
        new Inventory_Save().updateOpening(inv.getItemId(), whole(tfCases) * inv.getSubUnitValue() + whole(tfBtls));
        doDefaultCloseAction();
    }
}
