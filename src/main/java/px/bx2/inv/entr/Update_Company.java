/*
 * Sets one item's company to a ledger chosen from those in the sundry creditors group. The combo
 * holds each ledger as a KeyValue of id and name, and save passes the chosen id with the item id
 * to Inventory_Save.updateCompany.
 */
package px.bx2.inv.entr;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import inventory.db.master.InventoryLoader;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * The company (supplier ledger) of one item, chosen among the sundry creditors.
 */
public class Update_Company extends Form_Frame {

    InvMaster inv;
    JComboBox<KeyValue> cbxCompany = new JComboBox<>();

    public Update_Company(long itemId) {
        super("INVENTORY | ITEM COMPANY");
        inv = new InventoryLoader().getInventory(itemId);
        row("ITEM", new JLabel(inv.getItemName() + "  " + inv.getPacking() + " ML"));
        row("COMPANY", cbxCompany);
        // The item's current company is not preselected; the combo starts on the first creditor
        // added.
        for (Ledgers ledger : new LedgerList2().getByGroup(DefaultLedgerGroups.SUNDRY_CREDITORS)) {
            cbxCompany.addItem(new KeyValue(ledger.getId(), ledger.getLedgerName()));
        }
        finish();
    }

    @Override
    protected void save() {
        // The combo is empty only when there are no sundry creditors, since it otherwise starts on
        // its first entry.
        if (cbxCompany.getSelectedItem() == null) {
            L_Message.setText("SELECT THE COMPANY");
            return;
        }
        new Inventory_Save().updateCompany(((KeyValue) cbxCompany.getSelectedItem()).getLong(), inv.getItemId());
        doDefaultCloseAction();
    }
}
