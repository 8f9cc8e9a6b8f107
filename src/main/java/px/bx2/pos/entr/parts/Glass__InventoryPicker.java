package px.bx2.pos.entr.parts;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;

/**
 * Item picker: items whose name or code holds the text, with their stock.
 */
public class Glass__InventoryPicker extends Glass_Picker<InvMaster> {

    public Glass__InventoryPicker(JTextField tf, JInternalFrame frame) {
        super(tf, frame, text -> new InventoryListLoader().LoadSearch(text),
                i -> i.getItemCode() + "  " + i.getItemName() + "  " + i.getPacking() + " ML  [" + i.getStrStock() + "]");
    }

    public void addActions(ItemLoader loader) {
        picked = loader::LoadInLayer;
    }
}
