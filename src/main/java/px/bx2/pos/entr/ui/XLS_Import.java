package px.bx2.pos.entr.ui;

import app.utils.files.Sheet_Import;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.utils.XLS_Import_UIUtil;
import px.bx2.pos.entr.utils.XLS_to_Db;

/**
 * Reads an order sheet (.xls or .xlsx), matches its rows with the items, and makes a proforma,
 * sale or purchase of the matched ones, which then opens. Rows not found stay red and are left
 * out.
 */
public class XLS_Import extends Sheet_Import {

    XLS_Import_UIUtil util = new XLS_Import_UIUtil(this);
    JTable table = new JTable(new DefaultTableModel(new Object[] {"ID", "CODE", "ITEM NAME", "PACKING", "MRP",
        "QNTY (BTLS)"}, 0));
    // the voucher table XLS_to_Db fills; the voucher itself opens in its own window
    JTable voucherTable = new JTable(new DefaultTableModel(new Object[] {"SL", "CODE", "ITEM", "PACKING", "MRP",
        "QNTY", "PRICE", "ADV", "VAT", "FEE", "TOTAL"}, 0));

    public XLS_Import() {
        super("ORDERS | IMPORT FROM EXCEL");
        initComponents();
        util.setUI(table);
        util.setUI(TF_filePath, L_Message);
        util.setAction();
    }

    @Override
    protected void load(File file) {
        util.loadFileDetail(file);
    }

    void convert(Consumer<ArrayList<InvMaster>> to) {
        ArrayList<InvMaster> found = new ArrayList<>();
        if (util.getItemList() != null) {
            for (InvMaster inv : util.getItemList()) {
                if (inv.getId() > 0) found.add(inv);
            }
        }
        if (found.isEmpty()) {
            L_Message.setText("NO ITEM TO IMPORT");
            return;
        }
        to.accept(found);
        doDefaultCloseAction();
    }

    private void initComponents() {
        L_Message.setForeground(new Color(153, 0, 0));
        initLayout(table, 850,
                button("TO PROFORMA", () -> convert(l -> new XLS_to_Db(this).setupUI(voucherTable).toProforma(l))),
                button("TO SALE", () -> convert(l -> new XLS_to_Db(this).setupUI(voucherTable).toSale(l))),
                button("TO PURCHASE", () -> convert(l -> new XLS_to_Db(this).setupUI(voucherTable).toPurchase(l))));
    }
}
