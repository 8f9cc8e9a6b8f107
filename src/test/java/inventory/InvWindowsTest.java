package inventory;

import static inventory.InvSeed.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.utils.xtra.Duration;

import inventory.reports.statement.ui.Stock_Ledger_Analysis_;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_With_Permit;
import inventory.ui.stock.Inv_Statement_Summary;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.bx2.inv.master.ui.All_Items;
import px.bx2.inv.master.ui.Items_ByVendor;
import px.bx2.inv.pricing.ui.Price_List;
import px.bx2.inv.stmts.Category_Statement;
import px.bx2.inv.stock.ui.*;
import px.bx2.inv.stockio.ui.*;
import px.bx2.pos.adjustment.ui.AdjstOutDatewise;
import px.bx2.pos.adjustment.ui.AdjstOutMonthlySummary;
import px.bx2.pos.jrnls.ui.AdjstDatewise;

/**
 * Each Inventory menu window, and the drill-downs, opened as the menu or the caller opens it over
 * InvSeed: the rows and totals it shows.
 */
class InvWindowsTest {

    @BeforeAll
    static void setUp() {
        seed();
    }

    @BeforeEach
    void period() {
        Duration.setDefaultDuration();
    }

    @Test
    void allItemsListsEveryItemWithStock() throws Exception {
        All_Items w = new All_Items();
        JTable t = rows(w, 4);
        int r = row(t, 2, "ROYAL");
        assertEquals("1500.00", cell(t, r, 7));
        assertEquals("5 CASE 4 BTLS", cell(t, r, 8));
        assertEquals("-6 BTLS", cell(t, row(t, 2, "BAD BEER"), 8));
        assertEquals("4", total(w, "TOTAL ITEMS"));
    }

    @Test
    void itemsByVendorShowsTheCompany() throws Exception {
        JTable t = rows(new Items_ByVendor(), 4);
        assertEquals("VENDOR ONE", cell(t, row(t, 2, "ROYAL"), 4));
        assertEquals("CASH", cell(t, row(t, 2, "OLD MONK"), 4));
    }

    @Test
    void priceListShowsCostAndPrice() throws Exception {
        Price_List w = new Price_List();
        JTable t = rows(w, 4);
        int r = row(t, 3, "OLD MONK");
        assertEquals("2400.00", cell(t, r, 7));
        assertEquals("3000.00", cell(t, r, 15));
        assertEquals("4", total(w, "ITEMS"));
    }

    @Test
    void stockSummaryTotalsEveryItem() throws Exception {
        Stock_Summary w = new Stock_Summary();
        JTable t = rows(w, 4);
        int r = row(t, 1, "ROYAL");
        assertEquals("2 CASE", cell(t, r, 3));
        assertEquals("3000.00", cell(t, r, 4));
        assertEquals("5 CASE", cell(t, r, 5));
        assertEquals("5 CASE 4 BTLS", cell(t, r, 8));
        assertEquals("8000.00", cell(t, r, 9));
        // at cost: 64 x 100 + 24 x 100 - 6 x 50
        assertEquals("8500.00", total(w, "CL. VALUE"));
    }

    @Test
    void closingStockLeavesOutEmptyItems() throws Exception {
        Closing_Stock w = new Closing_Stock();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("5 CASE 4 BTLS", cell(t, r, 7));
        assertEquals("8000.00", cell(t, r, 9));
        assertEquals("12800.00", cell(t, r, 8));
        // 8000 + 3000 - 360
        assertEquals("10640.00", total(w, "PRODUCT VALUE"));
    }

    @Test
    void closingByCategorySumsPackings() throws Exception {
        JTable t = rows(new Closing_Stock_Category(), 3);
        assertEquals("5 CASE 4 BTLS", cell(t, row(t, 1, "WHISKY"), 6));
        assertEquals("2", cell(t, row(t, 1, "WHISKY"), 4));
        assertEquals("-6 BTLS", cell(t, row(t, 1, "LAGER"), 6));
    }

    @Test
    void negativeStockListsZeroAndBelow() throws Exception {
        Negative_Stock w = new Negative_Stock();
        JTable t = rows(w, 2);
        row(t, 1, "ZERO GIN");
        assertEquals("-6 BTLS", cell(t, row(t, 1, "BAD BEER"), 7));
        assertEquals("4 Items", total(w, "ALL"));
        assertEquals("1 Items", total(w, "NEGATIVE"));
    }

    @Test
    void reservedStockHoldsBackProforma() throws Exception {
        Reserved_Stock w = new Reserved_Stock();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("1 CASE", cell(t, r, 7));
        assertEquals("4 CASE 4 BTLS", cell(t, r, 8));
        assertEquals("3 Items", total(w, "ITEMS"));
    }

    @Test
    void itemInwardOutwardForThePeriod() throws Exception {
        IO_ItemList_Datewise w = new IO_ItemList_Datewise();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("4 CASE", cell(t, r, 4));
        assertEquals("2 BTLS", cell(t, r, 6));
        assertEquals("1 CASE 6 BTLS", cell(t, r, 8));
        assertEquals("7800.00", total(w, "IN VALUE"));
        assertEquals("3300.00", total(w, "OUT VALUE"));
        assertEquals("5 CASE 6 BTLS ", total(w, "INWARD"));
    }

    @Test
    void categoryInwardOutwardOpensItsItems() throws Exception {
        IO_CatList_Datewise w = new IO_CatList_Datewise();
        JDesktopPane desk = new JDesktopPane();
        desk.add(w);
        JTable t = rows(w, 3);
        int r = row(t, 2, "WHISKY");
        assertEquals("4 CASE", cell(t, r, 5));
        assertEquals("2 BTLS", cell(t, r, 7));
        assertEquals("1 CASE 6 BTLS", cell(t, r, 9));
        assertEquals("3300.00", total(w, "OUT VALUE"));

        pressEnter(t, r);
        IO_ItemList_CategoryWise items = (IO_ItemList_CategoryWise) opened(desk, IO_ItemList_CategoryWise.class);
        JTable it = rows(items, 1);
        assertEquals("ROYAL", cell(it, 0, 2));
        assertEquals("1 CASE 6 BTLS", cell(it, 0, 8));
        assertEquals("4800.00", total(items, "IN VALUE"));
    }

    @Test
    void groupInwardOutwardByGroupAndPacking() throws Exception {
        IO_GroupList_Datewise w = new IO_GroupList_Datewise();
        JTable t = rows(w, 2);
        int r = row(t, 1, "IMFL");
        assertEquals("78 BTLS", cell(t, r, 3));
        assertEquals("7800.000", cell(t, r, 4));
        assertEquals("18 BTLS", cell(t, r, 5));
        assertEquals("2550.00", total(w, "OUT VALUE"));
    }

    @Test
    void sizeInwardOutwardPerPacking() throws Exception {
        IO_SizeList_Datewise w = new IO_SizeList_Datewise();
        JTable t = rows(w, 3);
        int r = row(t, 1, "750");
        assertEquals("4 CASE", cell(t, r, 3));
        assertEquals("1 CASE 6 BTLS", cell(t, r, 5));
        assertEquals("7800.00", total(w, "IN VALUE"));
    }

    @Test
    void inventoryStatementRollsOpeningToClosing() throws Exception {
        Inv_Statement_Summary w = new Inv_Statement_Summary();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("3 CASE", cell(t, r, 8));
        assertEquals("4500.00", cell(t, r, 9));
        assertEquals("4 CASE", cell(t, r, 10));
        assertEquals("2 BTLS", cell(t, r, 14));
        assertEquals("5 CASE 4 BTLS", cell(t, r, 16));
        assertEquals("4500.00", total(w, "OPENING VALUE"));
        assertEquals("10640.00", total(w, "CLOSING VALUE"));
    }

    @Test
    void categoryStatementGroupsItemsUnderCategories() throws Exception {
        JTable t = rows(new Category_Statement(), 13);
        int r = row(t, 2, "ROYAL");
        assertEquals("5 CASE 4 BTLS", cell(t, r, 4));
        assertEquals("8000.00", cell(t, r, 5));
        assertEquals("8000.00", cell(t, r + 2, 5));
        assertEquals("TOTAL", cell(t, r + 2, 2));
    }

    @Test
    void stockIoShowsTheItemsLinesAndBalances() throws Exception {
        Stock_IO w = new Stock_IO(royal);
        JTable t = rows(w, 3);
        assertEquals("P-1", cell(t, 0, 5));
        assertEquals("4 CASE", cell(t, 0, 6));
        assertEquals("2 BTLS", cell(t, row(t, 5, "L-1"), 8));
        assertEquals("36 BTLS", total(w, "OPENING"));
        assertEquals("4200.00", total(w, "OP. VALUE"));
        assertEquals("5 CASE 4 BTLS", total(w, "CLOSING"));
    }

    @Test
    void stockLedgerRunsTheBalance() throws Exception {
        Stock_Ledger_Analysis_ w = new Stock_Ledger_Analysis_();
        select(w, "ROYAL 750ML");
        JTable t = rows(w, 4);
        assertEquals("OPENING BALANCE", cell(t, 0, 2));
        assertEquals("3 CASE", cell(t, 0, 8));
        assertEquals("7 CASE", cell(t, 1, 8));
        assertEquals("5 CASE 4 BTLS", cell(t, 3, 8));
        assertEquals("5 CASE 4 BTLS", total(w, "CLOSING"));

        Stock_Ledger_Analysis_With_Permit p = new Stock_Ledger_Analysis_With_Permit();
        select(p, "ROYAL 750ML");
        JTable pt = rows(p, 4);
        assertEquals("PERMIT-7", cell(pt, 1, 5));
        assertEquals("5 CASE 4 BTLS", cell(pt, 3, 10));
    }

    @Test
    void adjustmentsOutwardByDate() throws Exception {
        AdjstOutDatewise w = new AdjstOutDatewise();
        JTable t = rows(w, 1);
        assertEquals("A-1", cell(t, 0, 3));
        assertEquals("750.00", total(w, "ITEM TOTAL"));
        assertEquals("1", total(w, "VOUCHERS"));
    }

    @Test
    void adjustmentsOutwardMonthly() throws Exception {
        AdjstOutMonthlySummary w = new AdjstOutMonthlySummary();
        rows(w, 12);
        waitFor(() -> "1".equals(total(w, "INVOICES")));
        assertEquals("1", total(w, "INVOICES"));
        assertEquals("750.00", total(w, "AMOUNT"));
    }

    @Test
    void stockAdjustmentsListInwardAndOutward() throws Exception {
        AdjstDatewise w = new AdjstDatewise();
        JTable t = rows(w, 2);
        row(t, 2, "A-2");
        assertEquals("750.00", total(w, "ITEM TOTAL"));
    }

    static void select(JInternalFrame w, String item) {
        JComboBox<?> c = find(w, JComboBox.class);
        for (int i = 0; i < c.getItemCount(); i++) {
            if (c.getItemAt(i).toString().equals(item)) {
                c.setSelectedIndex(i);
            }
        }
    }

    static JInternalFrame opened(JDesktopPane desk, Class<?> type) throws Exception {
        waitFor(() -> java.util.Arrays.stream(desk.getAllFrames()).anyMatch(type::isInstance));
        for (JInternalFrame f : desk.getAllFrames()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        assertTrue(false, type.getSimpleName() + " not opened");
        return null;
    }
}
