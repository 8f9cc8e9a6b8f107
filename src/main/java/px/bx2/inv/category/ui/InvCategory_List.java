/*
 * Maintains a two-level category tree under the root id 1: groups are children of the root, and
 * categories are children of a group. load fills the UNDER combo with a root entry plus every
 * group, then refills the table from VIEW_INVENTORY_CATEGORY. Enter on a row calls edit, which
 * copies the row into the form and remembers its id in editingId. save writes through
 * Category_Save, then clears the form, resets editingId to 0 and reloads both the combo and the
 * table.
 */
package px.bx2.inv.category.ui;

import app.db.query.DbLoader;
import app.utils.xtra.KeyValue;

import inventory.db.master.CategoryLoader;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.json.JSONArray;
import org.json.JSONObject;

import px.beverage.db.inv.entr.Category_Save;
import px.beverage.db.models.InvCategory;
import px.bx2.pos.entr.parts.Form_Frame;

import uiAction.table.TableKeysAction;
import uistyle.table.style.TableStyle;

/**
 * Item groups (under the root) and their categories. Enter on a row opens it in the form; SAVE
 * adds a new one, or saves the row opened.
 */
public class InvCategory_List extends Form_Frame {

    /**
     * A parent id equal to ROOT marks a row as a group rather than a category.
     */
    static final long ROOT = 1;
    JTable table = new JTable(new DefaultTableModel(new Object[] {"ID", "NAME", "GROUP", "ORDER", "TRANSIT BRKG %",
        "GODOWN BRKG %", "PARENT"}, 0) {
        // Cells are read-only so every change goes through the form and save.
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    });
    DefaultTableModel model = (DefaultTableModel) table.getModel();
    JComboBox<KeyValue> cbxGroup = new JComboBox<>();
    JTextField tfName, tfOrder, tfTransit, tfGodown;
    /**
     * 0 means SAVE adds a new entry; otherwise it holds the id of the row opened by edit.
     */
    long editingId = 0;

    public InvCategory_List() {
        super("INVENTORY | ITEM GROUPS AND CATEGORIES");
        row("UNDER", cbxGroup);
        tfName = field("NAME");
        tfOrder = field("DISPLAY ORDER");
        tfTransit = field("TRANSIT BRKG %");
        tfGodown = field("GODOWN BRKG %");
        finish();
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        // Column 6 holds PARENT_ID; it is hidden from view but read back by edit to select the
        // group.
        ts.HideColumn(6);
        new TableKeysAction(table).setENTER(() -> edit(table.getSelectedRow()));
        setSize(700, 560);
        load();
    }

    void load() {
        cbxGroup.removeAllItems();
        // Choosing this first entry saves the name as a new group directly under the root.
        cbxGroup.addItem(new KeyValue(ROOT, "(NEW ITEM GROUP)"));
        for (InvCategory c : new CategoryLoader().getByParent(ROOT)) cbxGroup.addItem(new KeyValue(c.getId(), c.getCategoryName()));

        JSONArray rows = new DbLoader()
                .setQuery("SELECT * FROM VIEW_INVENTORY_CATEGORY ORDER BY PARENT_ID, DISPLAY_ORDER, CATEGORY_NAME").getAll();
        model.setRowCount(0);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            // Group rows show (GROUP) instead of a parent name.
            model.addRow(new Object[] {r.getLong("ID"), r.getString("CATEGORY_NAME"),
                r.getLong("PARENT_ID") == ROOT ? "(GROUP)" : r.getString("PARENT_CATEGORY_NAME"),
                r.getInt("DISPLAY_ORDER"), r.getDouble("TRANSIT_BRKG_P"), r.getDouble("GODOWN_BRKG_P"),
                r.getLong("PARENT_ID")});
        }
    }

    void edit(int row) {
        if (row < 0) return;
        // The casts rely on load having put ID and PARENT_ID into the model as Long values.
        editingId = (long) table.getValueAt(row, 0);
        long parent = (long) table.getValueAt(row, 6);
        // If no combo entry carries this parent id, the previous selection stays; a group's parent
        // ROOT matches the first entry.
        for (int i = 0; i < cbxGroup.getItemCount(); i++) {
            if (cbxGroup.getItemAt(i).getLong() == parent) cbxGroup.setSelectedIndex(i);
        }
        tfName.setText(table.getValueAt(row, 1).toString());
        tfOrder.setText(table.getValueAt(row, 3).toString());
        tfTransit.setText(table.getValueAt(row, 4).toString());
        tfGodown.setText(table.getValueAt(row, 5).toString());
        tfName.requestFocusInWindow();
    }

    @Override
    protected void save() {
        String name = tfName.getText().trim().toUpperCase();
        if (name.isEmpty()) {
            L_Message.setText("ENTER THE NAME");
            return;
        }
        long parent = ((KeyValue) cbxGroup.getSelectedItem()).getLong();
        // An entry cannot be its own parent; choosing the edited group itself under UNDER keeps it
        // as a group under the root.
        if (parent == editingId) parent = ROOT;
        new Category_Save().save(editingId, parent, name, whole(tfOrder), num(tfTransit), num(tfGodown));
        // Clearing editingId makes the next SAVE add a new entry.
        editingId = 0;
        for (JTextField tf : new JTextField[] {tfName, tfOrder, tfTransit, tfGodown}) tf.setText("");
        L_Message.setText(name + " SAVED");
        load();
    }
}
