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
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * A new item, or an item to edit (id above 0): its names, group and category, packing, bottles
 * per case, BL and LPL, and the rates of its batch per case. A new item also takes its opening
 * stock in bottles.
 */
public class Inventory_Master extends Form_Frame {

    long itemId;
    InvMaster inv;
    Utils__Inventory_Master util = new Utils__Inventory_Master(this);
    CategoryLoader categories = new CategoryLoader();
    JComboBox<Object> cbxGroup = new JComboBox<>(), cbxCategory = new JComboBox<>(), cbxType = new JComboBox<>();
    JTextField tfCode, tfName, tfShortName, tfPacking, tfBtlPerCase, tfWeight, tfBl, tfLpl, tfMrp, tfCost, tfPrice,
            tfVat, tfAdv, tfFees, tfLitFee, tfRlf, tfOpening;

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
        tfMrp = field("MRP / BOTTLE");
        tfCost = field("COST / CASE");
        tfPrice = field("SELLING PRICE / CASE");
        tfVat = field("VAT / CASE");
        tfAdv = field("ADV LEVY / CASE");
        tfFees = field("FEES / CASE");
        tfLitFee = field("LIT FEE / CASE");
        tfRlf = field("RLF / CASE");
        tfOpening = field("OPENING STOCK (BTLS)");
        finish();

        cbxType.setEditable(true);
        util.setupUI(cbxGroup, cbxCategory, cbxType);
        util.setCboxGroup(categories.getByParent(1));
        loadCategories();
        util.setCboxTypes(new DbObject<>(InvType.class)
                .setQuery("SELECT NAME FROM INVENTORY_TYPE WHERE IS_ACTIVE = 'YES' ORDER BY NAME").getAll());
        cbxGroup.addActionListener(e -> loadCategories());

        inv = itemId > 0 ? new InventoryLoader().getInventory(itemId) : new InvMaster();
        if (itemId > 0) {
            util.setCboxGroup(inv.getGroupId());
            util.setCboxCategory(inv.getCategoryId());
            util.setCboxType(inv.getInvType());
            show(inv);
            tfOpening.setEnabled(false);
        }
        util.setAutoCode(tfCode);
    }

    void loadCategories() {
        util.setCboxCategory(categories.getByParent(selected(cbxGroup)));
    }

    static long selected(JComboBox<Object> cbx) {
        return cbx.getSelectedItem() instanceof KeyValue ? ((KeyValue) cbx.getSelectedItem()).getLong() : 0;
    }

    void show(InvMaster i) {
        tfCode.setText(i.getItemCode());
        tfName.setText(i.getItemName());
        tfShortName.setText(i.getItemShortName());
        tfPacking.setText(String.valueOf(i.getPacking()));
        tfBtlPerCase.setText(String.valueOf(i.getSubUnitValue()));
        tfWeight.setText(String.valueOf(i.getWeight()));
        tfBl.setText(String.valueOf(i.getBLInUnit()));
        tfLpl.setText(String.valueOf(i.getLPLInUnit()));
        tfMrp.setText(String.valueOf(i.getMRP()));
        tfCost.setText(String.valueOf(i.getCostWithoutTax()));
        tfPrice.setText(String.valueOf(i.getPriceWithoutTax()));
        tfVat.setText(String.valueOf(i.getVatInUnit()));
        tfAdv.setText(String.valueOf(i.getAdvLavyInUnit()));
        tfFees.setText(String.valueOf(i.getFeesInUnit()));
        tfLitFee.setText(String.valueOf(i.getLitFeesInUnit()));
        tfRlf.setText(String.valueOf(i.getRlfInUnit()));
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
        inv.setMRP(num(tfMrp));
        setRates(inv, num(tfCost), num(tfPrice), num(tfVat), num(tfAdv), num(tfFees), num(tfLitFee), num(tfRlf));
        inv.setCurrentStock(whole(tfOpening));
        if (itemId > 0) new Inventory_Save().update(inv);
        else new Inventory_Save().save(inv);
        doDefaultCloseAction();
    }

    /**
     * The rates with tax add the duties of a case to the rate without it.
     */
    static void setRates(InvMaster i, double cost, double price, double vat, double adv, double fees, double litFee,
            double rlf) {
        double duties = vat + adv + fees + litFee + rlf;
        i.setCostWithoutTax(cost);
        i.setCostWithTax(cost + duties);
        i.setPriceWithoutTax(price);
        i.setPriceWithTax(price + duties);
        i.setVatInUnit(vat);
        i.setVatPercentage(price > 0 ? vat * 100 / price : 0);
        i.setAdvLavyInUnit(adv);
        i.setFeesInUnit(fees);
        i.setLitFeesInUnit(litFee);
        i.setRlfInUnit(rlf);
    }
}
