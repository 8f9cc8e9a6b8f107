/*
 * Edits the excise opening stock of one item, in bottles, with the day it was counted. The
 * constructor loads the item by id and shows its name and packing as a label. The fields are
 * filled only after finish lays out the form. save writes both values through the excise register
 * and closes the window.
 */
package px.bx2.pos.excize.entr;

import conf.Application;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.InvMaster;
import px.beverage.posdb.excise.ExciseItem_Loader;
import px.beverage.posdb.excise.ExciseRegister;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * The excise opening stock of one item in bottles, and the day it was counted.
 */
public class Excise_OpeningStock extends Form_Frame {

    InvMaster item;
    JTextField tfStock;
    JXDatePicker pkrDate = new JXDatePicker();

    public Excise_OpeningStock(long itemId) {
        super("EXCISE | ITEM OPENING STOCK");
        item = new ExciseItem_Loader().getItem(itemId);
        row("ITEM", new JLabel(item.getItemName() + "  " + item.getPacking() + " ML"));
        row("AS ON", pkrDate);
        tfStock = field("OPENING STOCK (BTLS)");
        finish();
        pkrDate.setFormats(Application.DATE_FORMAT);
        // An opening date of 0 or less starts the picker on the current time, so a stored date of
        // 0 opens on today.
        pkrDate.setDateInMillis(item.getExciseOpeningDate() > 0 ? item.getExciseOpeningDate() : System.currentTimeMillis());
        tfStock.setText(String.valueOf(item.getExciseOpeningStock()));
    }

    @Override
    protected void save() {
        // The item's own id keys the save, together with the whole-bottle count and the picked
        // day.
        ExciseRegister.saveItemOpening(item.getItemId(), whole(tfStock), pkrDate.getDateInMillis());
        doDefaultCloseAction();
    }
}
