package entry;

import static entry.EntrySeed.*;
import static org.junit.jupiter.api.Assertions.*;

import inventory.db.master.InventoryLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;
import px.bx2.inv.entr.Excel_Import;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.pos.entr.parts.Item_EntryLayer;
import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.entr.ui.XLS_Import;
import px.bx2.pos.entr.utils.XLS_Import_UIUtil;

/**
 * The import windows, the item master and the checks of the item layer.
 */
class EntryJobsTest {

    @TempDir
    Path dir;

    @BeforeEach
    void setUp() {
        seed();
    }

    File sheet(Object[]... rows) throws Exception {
        File f = dir.resolve("sheet.xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            Sheet s = wb.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = s.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    if (rows[r][c] instanceof Number) row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    else row.createCell(c).setCellValue(String.valueOf(rows[r][c]));
                }
            }
            wb.write(out);
        }
        return f;
    }

    @Test
    void orderSheetBecomesASaleOfTheItemsFound() throws Exception {
        // columns 2 name, 4 cases, 5 bottles, 6 packing, 8 MRP; the third item is not in the database
        File f = sheet(new Object[] {"SL", "CODE", "NAME", "", "CASES", "BTLS", "ML", "", "MRP"},
                new Object[] {1, "", "alpha", "", 2, 6, 750, "", 150},
                new Object[] {2, "", "BETA", "", 1, 0, 180, "", 110},
                new Object[] {3, "", "GAMMA", "", 1, 0, 750, "", 90});
        XLS_Import w = new XLS_Import();
        ((XLS_Import_UIUtil) get(w, "util")).loadFileDetail(f);
        assertEquals("Some of the items are not found in database", ((JLabel) get(w, "L_Message")).getText());
        button(w.getContentPane(), "TO SALE").doClick();

        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        JSONObject lines = row("SELECT COUNT(*) AS N, SUM(QNTY_BILLED) AS Q FROM INV_VOUCHER WHERE MASTER_ID = ?",
                m.getLong("ID"));
        assertEquals(2, lines.getInt("N"));
        assertEquals(54, lines.getInt("Q"));
        assertEquals(5400, m.getDouble("ITEM_TOTAL"), 0.001);
        assertEquals(210, closing(itemA));
    }

    @Test
    void itemSavedInTheItemMasterComesBackFromTheLoaders() throws Exception {
        Inventory_Master w = new Inventory_Master();
        ((JComboBox<?>) get(w, "cbxGroup")).setSelectedIndex(0);
        set(w, "tfName", "gamma rum");
        set(w, "tfPacking", 375);
        set(w, "tfBtlPerCase", 24);
        set(w, "tfCost", 1800);
        set(w, "tfPrice", 2160);
        set(w, "tfVat", 240);
        set(w, "tfOpening", 50);
        button(w.getContentPane(), "SAVE").doClick();

        InvMaster inv = new InventoryLoader().getInventory("GAMMA RUM", 375);
        assertTrue(inv.getItemId() > 0);
        assertEquals(category, inv.getCategoryId());
        assertEquals(24, inv.getSubUnitValue());
        assertEquals(2160, inv.getSellingPrice(), 0.001);
        assertEquals(240, inv.getVatInUnit(), 0.001);
        assertEquals(50, inv.getCurrentStock());
        assertEquals(inv.getItemId(), new InventoryListLoader().LoadSearch("gamma").get(0).getItemId());
    }

    @Test
    void itemSheetAddsItemsAndUpdatesThoseThere() throws Exception {
        File f = sheet(new Object[] {"CODE", "NAME", "GROUP", "CATEGORY", "ML", "BTL", "MRP", "COST", "PRICE", "VAT",
            "ADV", "FEES", "OPENING"},
                new Object[] {"B1", "BETA", "IMFL", "WHISKY", 180, 24, 120, 2000, 2500, 0, 0, 0, 0},
                new Object[] {"D1", "DELTA BEER", "BEER", "STRONG", 650, 12, 90, 700, 800, 50, 0, 0, 36});
        Excel_Import w = new Excel_Import();
        Method load = Excel_Import.class.getDeclaredMethod("load", File.class);
        load.setAccessible(true);
        load.invoke(w, f);
        button(w.getContentPane(), "IMPORT").doClick();

        assertEquals(2500, new InventoryLoader().getInventory(itemB).getSellingPrice(), 0.001);
        InvMaster delta = new InventoryLoader().getInventory("DELTA BEER", 650);
        assertEquals("BEER", delta.getGroupName());
        assertEquals("STRONG", delta.getCategoryName());
        assertEquals(36, delta.getCurrentStock());
    }

    @Test
    void aLineWithoutQuantityIsRefused() throws Exception {
        Sales w = new Sales();
        pickParty(w);
        enterItem(w, itemA, 0, 0);
        assertEquals("ENTER THE QUANTITY", ((JLabel) get((Item_EntryLayer) get(w, "layer"), "L_Message")).getText());
        assertEquals(0, count("FROM INV_VOUCHER_MASTER"));
        assertEquals(240, closing(itemA));
    }
}
