/*
 * Fills and selects the group, category and type combo boxes of an inventory item form, and can
 * fill in a default item code. setupUI must run first, because every other method works on the
 * boxes it stores. The group and category boxes hold KeyValue entries (id and name) so they can
 * later be selected by id, while the type box holds plain names selected by name.
 */
package px.bx2.inv.entr;

import app.utils.xtra.KeyValue;

import inventory.model.InvType;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.beverage.db.models.InvCategory;

public class Utils__Inventory_Master {

    JInternalFrame frame;
    JComboBox cbxGroup;
    JComboBox cbxCategory;
    JComboBox cbxType;

    public Utils__Inventory_Master(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JComboBox cbxGroup, JComboBox cbxCategory, JComboBox  cbxType) {
        this.cbxGroup = cbxGroup;
        this.cbxCategory = cbxCategory;
        this.cbxType = cbxType;
    }

    public void setCboxGroup(ArrayList<InvCategory> catList) {
       
        // Existing entries are removed first, so a repeated call replaces the list rather than
        // adding to it, and an empty list leaves the box empty.
        cbxGroup.removeAllItems();
        for (InvCategory item : catList) {
            cbxGroup.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }

    public void setCboxCategory(ArrayList<InvCategory> catList) {
         cbxCategory.removeAllItems();
        for (InvCategory item : catList) {
            cbxCategory.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }
 
    public void setCboxTypes(ArrayList<InvType> typeList) {
        cbxType.removeAllItems();
        for (InvType item : typeList) {
            cbxType.addItem(item.getName());
        } 
    }
 
    public void setCboxGroup(long groupId) {
        // Every entry is cast to KeyValue, so the box must hold only entries added from a category
        // list. The first entry with a matching id is selected, and when none matches the
        // selection stays as it was.
        for (int i = 0; i < cbxGroup.getItemCount(); i++) {
            KeyValue kv = (KeyValue) cbxGroup.getItemAt(i);
            if (kv.getLong() == groupId) {
                cbxGroup.setSelectedIndex(i); 
                break;
            }
        }        
    }

    public void setCboxCategory(long catId) {
        for (int i = 0; i < cbxCategory.getItemCount(); i++) {
            KeyValue kv = (KeyValue) cbxCategory.getItemAt(i);
            if (kv.getLong() == catId) {
                cbxCategory.setSelectedIndex(i); 
                break;
            }
        }
    }

    public void setCboxType(String typeName) {
        cbxType.setSelectedItem(typeName);
    } 
    
    public void setAutoCode(JTextField tfCode) {
         // An existing code is never overwritten; only an empty field gets one.
         if (!tfCode.getText().isEmpty()) {
            return;
        }      
        // Integer division turns milliseconds into ten-second steps, e.g. 123,456,789 ms gives
        // 12345, so codes made within the same ten seconds are equal.
        tfCode.setText(String.valueOf(System.currentTimeMillis() / 10000));
        
    }



}
