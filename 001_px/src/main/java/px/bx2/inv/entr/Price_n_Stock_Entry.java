package px.bx2.inv.entr;

import inventory.db.master.InventoryLoader;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * The MRP, cost, selling price and duties of one item, per case.
 */
public class Price_n_Stock_Entry extends Form_Frame {

    InvMaster inv;
    JTextField tfMrp, tfCost, tfPrice, tfVat, tfAdv, tfFees, tfLitFee, tfRlf;

    public Price_n_Stock_Entry(long itemId) {
        super("INVENTORY | PRICE");
        inv = new InventoryLoader().getInventory(itemId);
        row("ITEM", new JLabel(inv.getItemName() + "  " + inv.getPacking() + " ML"));
        tfMrp = field("MRP / BOTTLE");
        tfCost = field("COST / CASE");
        tfPrice = field("SELLING PRICE / CASE");
        tfVat = field("VAT / CASE");
        tfAdv = field("ADV LEVY / CASE");
        tfFees = field("FEES / CASE");
        tfLitFee = field("LIT FEE / CASE");
        tfRlf = field("RLF / CASE");
        finish();
        tfMrp.setText(String.valueOf(inv.getMRP()));
        tfCost.setText(String.valueOf(inv.getCostWithoutTax()));
        tfPrice.setText(String.valueOf(inv.getPriceWithoutTax()));
        tfVat.setText(String.valueOf(inv.getVatInUnit()));
        tfAdv.setText(String.valueOf(inv.getAdvLavyInUnit()));
        tfFees.setText(String.valueOf(inv.getFeesInUnit()));
        tfLitFee.setText(String.valueOf(inv.getLitFeesInUnit()));
        tfRlf.setText(String.valueOf(inv.getRlfInUnit()));
    }

    @Override
    protected void save() {
        inv.setMRP(num(tfMrp));
        Inventory_Master.setRates(inv, num(tfCost), num(tfPrice), num(tfVat), num(tfAdv), num(tfFees), num(tfLitFee),
                num(tfRlf));
        new Inventory_Save().updatePrice(inv);
        doDefaultCloseAction();
    }
}
