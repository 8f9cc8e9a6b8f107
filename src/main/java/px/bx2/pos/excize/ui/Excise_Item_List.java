/*
 * Lists the items with their excise opening stock and date, with an item count and a search field
 * that filters the shown rows on each key press. The helper fills the table, sets the count and
 * binds the key actions.
 */
package px.bx2.pos.excize.ui;

import javax.swing.JLabel;

import px.bx2.pos.excize.utils.Utils_Excise_Item_List;
import px.bx2.pos.lists.ListFrame;

import uiAction.table.TableRowFilter;

/**
 * The items with their excise opening stock. O edits the selected item's opening.
 */
public class Excise_Item_List extends ListFrame {

    public Excise_Item_List() {
        super("EXCISE | ITEMS", "ID", "ITEM NAME", "PACKING", "UNIT", "GROUP", "CATEGORY", "OPENING STOCK",
                "OPENING DATE");
        addSearch();
        addButton("SHOW", () -> utils.LoadData());
        lTotal = addTotal("ITEMS");
        utils = new Utils_Excise_Item_List(this);
        utils.setTable(table);
        utils.setUIs(lTotal, tf_Search);
        utils.LoadData();
        utils.setActions();
        // Filters only the rows already loaded; SHOW reloads them from the helper.
        new TableRowFilter(table).filterOnKeyPress(tf_Search);
    }

    Utils_Excise_Item_List utils;
    JLabel lTotal;
}
