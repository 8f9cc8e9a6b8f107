/*
 * Loads one item and shows its MRP and case rates through Rates_Form. On save it reads the fields
 * back, recomputing the with-tax rates and VAT percentage, writes them with
 * Inventory_Save.updatePrice and closes the form.
 */
package px.bx2.inv.entr;

import inventory.db.master.InventoryLoader;

import javax.swing.JLabel;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;

/**
 * The MRP, cost, selling price and duties of one item, per case.
 */
public class Price_n_Stock_Entry extends Rates_Form {

    InvMaster inv;

    public Price_n_Stock_Entry(long itemId) {
        super("INVENTORY | PRICE");
        inv = new InventoryLoader().getInventory(itemId);
        row("ITEM", new JLabel(inv.getItemName() + "  " + inv.getPacking() + " ML"));
        rateFields();
        finish();
        showRates(inv);
    }

    @Override
    protected void save() {
        readRates(inv);
        new Inventory_Save().updatePrice(inv);
        doDefaultCloseAction();
    }
}
