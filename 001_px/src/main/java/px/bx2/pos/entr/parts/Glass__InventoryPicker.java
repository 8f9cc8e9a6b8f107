package px.bx2.pos.entr.parts;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;

/**
 * Item picker: items whose name or code holds the text, with their stock.
 */
public class Glass__InventoryPicker extends Glass_Picker<InvMaster> {

    ItemLoader loader;

    public Glass__InventoryPicker(JTextField tf, JInternalFrame frame) {
        super(tf, frame);
    }

    public void addActions(ItemLoader loader) {
        this.loader = loader;
    }

    @Override
    ArrayList<InvMaster> search(String text) {
        return new InventoryListLoader().LoadSearch(text);
    }

    @Override
    String label(InvMaster i) {
        return i.getItemCode() + "  " + i.getItemName() + "  " + i.getPacking() + " ML  [" + i.getStrStock() + "]";
    }

    @Override
    void picked(InvMaster i) {
        if (loader != null) loader.LoadInLayer(i);
    }
}
