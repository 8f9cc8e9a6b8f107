package inventory.ui.stock;

import inventory.hack.stock.Inv__Statement__Summary;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * Opening, inward, outward, lost and closing stock and value of every item for the period, valued
 * at the rate the combo picks. Enter opens the item's stock ledger; the search field filters the
 * rows.
 */
public class Inv_Statement_Summary extends ListFrame {

    public Inv_Statement_Summary() {
        super("INVENTORY STATEMENT", "ID", "SL", "ITEM NAME", "CATEGORY", "PACKING", "UNIT", "RATE", "ITEM OPENING",
                "OPENING", "OP. VALUE", "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE", "LOST", "LOST VALUE",
                "CLOSING", "CL. VALUE");
        initComponents();
        utils = new Inv__Statement__Summary(this);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.setupUI(table);
        load();
        utils.setTableFilter(tf_Search);
        utils.setShortcuts(tf_Search);
    }

    private void initComponents() {
        addPeriod();
        cBoxValue = new JComboBox<>(new String[]{"PRICE", "PRICE WITH TAX", "MRP"});
        topBar.add(new JLabel("VALUE AT"));
        topBar.add(cBoxValue);
        addSearch();
        addButton("SHOW", this::load);
        addButton("PRINT", () -> utils.Print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_OpValue = addTotal("OPENING VALUE");
        L_ClValue = addTotal("CLOSING VALUE");
    }

    /**
     * The items are reloaded before each period, as the statement needs.
     */
    private void load() {
        utils.setValueType(cBoxValue.getSelectedIndex());
        utils.loadAllItems();
        utils.loadByDate();
        utils.loadTotal(L_OpValue, L_ClValue);
    }

    Inv__Statement__Summary utils;
    JComboBox<String> cBoxValue;
    JLabel L_OpValue, L_ClValue;
}
