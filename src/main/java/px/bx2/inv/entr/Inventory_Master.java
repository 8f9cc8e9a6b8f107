/*
 * A form that adds or edits one item. With an itemId above 0 it loads the stored item and fills
 * the fields; otherwise it fills a blank InvMaster. The group combo holds the root's children, and
 * each group change reloads the category combo with that group's children. save checks the name,
 * group, category and bottles per case, then copies every field and the rates into inv. It then
 * updates or inserts the item through Inventory_Save and closes the form.
 */
package px.bx2.inv.entr;

import app.db.query.DbObject;
import app.utils.xtra.KeyValue;

import inventory.db.master.CategoryLoader;
import inventory.db.master.InventoryLoader;
import inventory.model.InvType;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;

/**
 * A new item, or an item to edit (id above 0): its names, group and category, packing, bottles
 * per case, BL and LPL, and the rates of its batch per case. A new item also takes its opening
 * stock in bottles.
 */
public class Inventory_Master extends Rates_Form {

    /**
     * Above 0 means edit mode, which makes save update rather than insert.
     */
    long itemId;
    InvMaster inv;
    Utils__Inventory_Master util = new Utils__Inventory_Master(this);
    CategoryLoader categories = new CategoryLoader();
    JComboBox<Object> cbxGroup = new JComboBox<>(), cbxCategory = new JComboBox<>(), cbxType = new JComboBox<>();
    JTextField tfCode, tfName, tfShortName, tfPacking, tfBtlPerCase, tfWeight, tfBl, tfLpl, tfOpening;

    public Inventory_Master() {
        this(0);
    }

    public Inventory_Master(long itemId) {
        super(itemId > 0 ? "INVENTORY | EDIT ITEM" : "INVENTORY | NEW ITEM");
        this.itemId = itemId;
        tfCode = field("CODE");
        tfName = field("ITEM NAME");
        tfShortName = field("SHORT NAME");
        row("GROUP", cbxGroup);
        row("CATEGORY", cbxCategory);
        row("TYPE", cbxType);
        tfPacking = field("PACKING (ML)");
        tfBtlPerCase = field("BOTTLES PER CASE");
        tfWeight = field("WEIGHT / CASE");
        tfBl = field("BL / CASE");
        tfLpl = field("LPL / CASE");
        rateFields();
        tfOpening = field("OPENING STOCK (BTLS)");
        finish();

        // Editable, so a type not in INVENTORY_TYPE can be typed; save stores whatever text the
        // combo shows.
        cbxType.setEditable(true);
        util.setupUI(cbxGroup, cbxCategory, cbxType);
        // Groups are the children of the root category, id 1.
        util.setCboxGroup(categories.getByParent(1));
        loadCategories();
        util.setCboxTypes(new DbObject<>(InvType.class)
                .setQuery("SELECT NAME FROM INVENTORY_TYPE WHERE IS_ACTIVE = 'YES' ORDER BY NAME").getAll());
        // Registered before the edited item's group is selected below, so that selection reloads
        // that group's categories before its category is selected.
        cbxGroup.addActionListener(e -> loadCategories());

        inv = itemId > 0 ? new InventoryLoader().getInventory(itemId) : new InvMaster();
        if (itemId > 0) {
            util.setCboxGroup(inv.getGroupId());
            util.setCboxCategory(inv.getCategoryId());
            util.setCboxType(inv.getInvType());
            show(inv);
            // Opening stock can only be entered for a new item.
            tfOpening.setEnabled(false);
        }
        util.setAutoCode(tfCode);
    }

    void loadCategories() {
        util.setCboxCategory(categories.getByParent(selected(cbxGroup)));
    }

    /**
     * Returns 0 when nothing is selected or the selection is not a KeyValue, such as typed text;
     * save treats 0 as no choice.
     */
    static long selected(JComboBox<Object> cbx) {
        return cbx.getSelectedItem() instanceof KeyValue ? ((KeyValue) cbx.getSelectedItem()).getLong() : 0;
    }

    void show(InvMaster item) {
        tfCode.setText(item.getItemCode());
        tfName.setText(item.getItemName());
        tfShortName.setText(item.getItemShortName());
        tfPacking.setText(String.valueOf(item.getPacking()));
        tfBtlPerCase.setText(String.valueOf(item.getSubUnitValue()));
        tfWeight.setText(String.valueOf(item.getWeight()));
        tfBl.setText(String.valueOf(item.getBLInUnit()));
        tfLpl.setText(String.valueOf(item.getLPLInUnit()));
        showRates(item);
    }

    @Override
    protected void save() {
        String name = tfName.getText().trim().toUpperCase();
        if (name.isEmpty()) {
            L_Message.setText("ENTER THE ITEM NAME");
            return;
        }
        if (selected(cbxGroup) == 0 || selected(cbxCategory) == 0) {
            L_Message.setText("SELECT THE GROUP AND CATEGORY");
            return;
        }
        // Bottles per case must be above 0.
        if (whole(tfBtlPerCase) <= 0) {
            L_Message.setText("ENTER BOTTLES PER CASE");
            return;
        }
        inv.setItemCode(tfCode.getText().trim());
        inv.setItemName(name);
        inv.setItemShortName(tfShortName.getText().trim().toUpperCase());
        inv.setGroupId(selected(cbxGroup));
        inv.setCategoryId(selected(cbxCategory));
        inv.setInvType(cbxType.getSelectedItem() == null ? "" : cbxType.getSelectedItem().toString());
        inv.setPacking(whole(tfPacking));
        inv.setSubUnitValue(whole(tfBtlPerCase));
        inv.setWeight(num(tfWeight));
        inv.setBLInUnit(num(tfBl));
        inv.setLPLInUnit(num(tfLpl));
        readRates(inv);
        inv.setCurrentStock(whole(tfOpening));
        if (itemId > 0) new Inventory_Save().update(inv);
        else new Inventory_Save().save(inv);
        doDefaultCloseAction();
    }
}
