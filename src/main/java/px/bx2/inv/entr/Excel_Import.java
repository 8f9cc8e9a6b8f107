package px.bx2.inv.entr;

import app.utils.files.Excel_Reader;
import app.utils.files.Sheet_Import;

import inventory.db.master.InventoryLoader;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.entr.Category_Save;
import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;

import uistyle.table.style.TableStyle;

/**
 * Imports items from a sheet (.xls or .xlsx) whose first row is a header and whose columns are
 * those of the table: code, name, group, category, packing, bottles per case, MRP per bottle,
 * cost and selling price per case, VAT, adv levy and fees per case, and opening stock in bottles.
 * Groups and categories are made when missing. An item already there (same name and packing) gets
 * the sheet's rates; a new one is added with its opening stock.
 */
public class Excel_Import extends Sheet_Import {

    static final String[] COLUMNS = {"CODE", "ITEM NAME", "GROUP", "CATEGORY", "PACKING", "BTL / CASE", "MRP",
        "COST", "PRICE", "VAT", "ADV LEVY", "FEES", "OPENING (BTLS)", "STATUS"};
    // the last column; the sheet gives those before it
    static final int STATUS = COLUMNS.length - 1;

    JTable table = new JTable(new DefaultTableModel(COLUMNS, 0));
    DefaultTableModel model = (DefaultTableModel) table.getModel();

    public Excel_Import() {
        super("SETUP | IMPORT ITEMS");
        initLayout(table, 1000, button("IMPORT", this::importItems));
        new TableStyle(table).changeHeader();
    }

    @Override
    protected void load(File file) {
        TF_filePath.setText(file.getAbsolutePath());
        Excel_Reader reader = new Excel_Reader(file.getAbsolutePath(), 0, STATUS);
        reader.read();
        ArrayList<Object[]> rows = reader.getXLData();
        model.setRowCount(0);
        for (int i = 1; i < rows.size(); i++) {
            Object[] r = rows.get(i);
            if (r[1].toString().isEmpty()) continue;
            Object[] cells = new Object[COLUMNS.length];
            System.arraycopy(r, 0, cells, 0, STATUS);
            cells[STATUS] = "";
            model.addRow(cells);
        }
        L_Message.setText(model.getRowCount() + " ITEMS READ");
    }

    void importItems() {
        int saved = 0;
        for (int i = 0; i < model.getRowCount(); i++) {
            try {
                String name = text(i, 1).toUpperCase();
                int packing = (int) number(i, 4);
                InvMaster inv = new InventoryLoader().getInventory(name, packing);
                boolean exists = inv.getItemId() > 0;
                long group = new Category_Save().findOrAdd(text(i, 2), 1);
                inv.setGroupId(group);
                inv.setCategoryId(new Category_Save().findOrAdd(text(i, 3), group));
                inv.setItemCode(text(i, 0));
                inv.setItemName(name);
                inv.setItemShortName(name);
                inv.setPacking(packing);
                inv.setSubUnitValue(Math.max((int) number(i, 5), 1));
                inv.setMRP(number(i, 6));
                Rates_Form.setRates(inv, number(i, 7), number(i, 8), number(i, 9), number(i, 10), number(i, 11),
                        inv.getLitFeesInUnit(), inv.getRlfInUnit());
                inv.setCurrentStock((int) number(i, 12));
                if (exists) new Inventory_Save().update(inv);
                else new Inventory_Save().save(inv);
                model.setValueAt(exists ? "UPDATED" : "ADDED", i, STATUS);
                saved++;
            } catch (NumberFormatException e) {
                model.setValueAt("NOT A NUMBER", i, STATUS);
            }
        }
        L_Message.setText(saved + " OF " + model.getRowCount() + " ITEMS IMPORTED");
    }

    String text(int row, int col) {
        return model.getValueAt(row, col).toString().trim();
    }

    // blank counts as zero; thousands separators are dropped
    double number(int row, int col) {
        String s = text(row, col).replace(",", "");
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
