package px.bx2.pos.entr.parts;

import px.beverage.db.models.InvMaster;

/**
 * Receives the item picked in Glass__InventoryPicker.
 */
public interface ItemLoader {

    void LoadInLayer(InvMaster view);
}
