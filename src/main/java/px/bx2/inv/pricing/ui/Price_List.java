package px.bx2.inv.pricing.ui;

import javax.swing.JLabel;

import px.bx2.inv.pricing.utils.Price__List;
import px.bx2.pos.lists.ListFrame;

/**
 * Each item's cost, price and duties per case. Enter in the search field lists the matching items,
 * or all of them when it is empty.
 */
public class Price_List extends ListFrame {

    public Price_List() {
        super("INVENTORY | PRICE LIST", "ID", "CODE", "CATEGORY", "ITEM NAME", "PACKING", "BTL/CASE", "MRP", "COST",
                "PRODUCT VALUE", "EX. DUTY", "TP/IP FEES", "VAT", "LIT FEE", "RLF", "PURCHASE PRICE", "SELL PRICE");
        initComponents();
        utils = new Price__List(this);
        utils.setupUI(table, tf_Search, l_ItemCount);
        utils.Load_All();
        utils.setActions();
    }

    private void initComponents() {
        addSearch(() -> utils.Load_All(), text -> utils.Load_Search(text));
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        l_ItemCount = addTotal("ITEMS");
    }

    Price__List utils;
    JLabel l_ItemCount;
}
