/*
 * Builds each Inventory menu window over the data that Seed.trade writes before every test, then
 * compares the cell text and labelled totals it shows through the static helpers of testdb.Ui and
 * Seed. Later tests call the loaders behind the windows directly: period bounds, zero-stock
 * filters, proforma holds, reconciling a batch, item lookup and stock text. Stock is counted in
 * bottles and shown in cases and bottles by the case size, so 22 bottles at 12 a case read 1 CASE
 * 10 BTLS and -6 bottles read -6 BTLS. Values are shown at the price unless a comment says
 * otherwise.
 */
package inventory;

import static org.junit.jupiter.api.Assertions.*;
import static testdb.Seed.*;
import static testdb.Ui.*;

import app.utils.files.Excel_Reader;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.*;
import inventory.model.StockIO;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_With_Permit;
import inventory.ui.stock.Inv_Statement_Summary;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.GrpSummaryList;
import px.beverage.posdb.vchitem.ItemSummaryList;
import px.bx2.inv.master.ui.All_Items;
import px.bx2.inv.master.ui.Items_ByVendor;
import px.bx2.inv.pricing.ui.Price_List;
import px.bx2.inv.stmts.Category_Statement;
import px.bx2.inv.stock.ui.*;
import px.bx2.inv.stockio.ui.*;
import px.bx2.inv.stockio.utils.Utils__IO_SizeList_Datewise;
import px.bx2.pos.adjustment.ui.AdjstOutDatewise;
import px.bx2.pos.adjustment.ui.AdjstOutMonthlySummary;
import px.bx2.pos.jrnls.ui.AdjstDatewise;

import testdb.Seed;
import testdb.TestDb;

import uiAction.table.TableRowFilter;

import uistyle.dtPiker.DatePkrs;

/**
 * Each Inventory menu window, and the drill-downs, over Seed.trade: the rows and totals it shows
 * (stock in bottles: ROYAL 22, OLD MONK 23, ZERO GIN 0, BAD BEER -6). Then the rules they rest on:
 * period fallback and bounds, stock filters, grouping of the movement sums, rebuilding stock, item
 * lookup and stock text.
 */
class InvWindowsTest {

    @BeforeEach
    void setUp() {
        Seed.trade();
    }

    /**
     * All four items are listed, including the one with no stock. A negative stock is shown as
     * signed bottles, -6 BTLS, not as cases.
     */
    @Test
    void allItemsListsEveryItemWithStock() {
        All_Items w = new All_Items();
        JTable t = rows(w, 4);
        int r = row(t, 2, "ROYAL");
        assertEquals("1200.00 | 1 CASE 10 BTLS", cells(t, r, 7, 8));
        assertEquals("-6 BTLS", cell(t, row(t, 2, "BAD BEER"), 8));
        assertEquals("4", total(w, "TOTAL ITEMS"));
    }

    @Test
    void itemsByVendorShowsTheCompany() {
        JTable t = rows(new Items_ByVendor(), 4);
        assertEquals("VENDOR ONE", cell(t, row(t, 2, "ROYAL"), 4));
        assertEquals("CASH", cell(t, row(t, 2, "OLD MONK"), 4));
    }

    /**
     * The figures are for a case: 960 cost, 120 in duties and a 1200 price, which at 12 a case is
     * the 100 a bottle other tests use.
     */
    @Test
    void priceListShowsCostDutiesAndPrice() {
        Price_List w = new Price_List();
        JTable t = rows(w, 4);
        int r = row(t, 3, "ROYAL");
        assertEquals("960.00 | 120.00 | 1200.00", cells(t, r, 7, 11, 15));
        assertEquals("4", total(w, "ITEMS"));
    }

    @Test
    void stockSummaryTotalsEveryItem() {
        // The item royal's 22 bottles left are worth 2200.00 at 100 a bottle.
        Stock_Summary w = new Stock_Summary();
        JTable t = rows(w, 4);
        int r = row(t, 1, "ROYAL");
        // the rows at the price, 100 a bottle; the total at cost: 22 x 80 + 23 x 80 - 6 x 50
        assertEquals("5 CASE | 6000.00 | 3 CASE | 1 CASE 10 BTLS | 2200.00", cells(t, r, 3, 4, 5, 8, 9));
        assertEquals("3300.00", total(w, "CL. VALUE"));
    }

    @Test
    void closingStockLeavesOutEmptyItems() {
        // Three rows for four items: the item with no stock is left out, while the negative -6
        // stays.
        Closing_Stock w = new Closing_Stock();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("1 CASE 10 BTLS | 4400.00 | 2200.00", cells(t, r, 7, 8, 9));
        // 2200 + 2300 - 360
        assertEquals("4140.00", total(w, "PRODUCT VALUE"));
    }

    /**
     * A category row shows its stock in the same case-and-bottle text, and the lager category
     * keeps its negative -6 BTLS.
     */
    @Test
    void closingByCategorySumsPackings() {
        JTable t = rows(new Closing_Stock_Category(), 3);
        assertEquals("1 CASE 10 BTLS", cell(t, row(t, 1, "WHISKY"), 6));
        assertEquals("2", cell(t, row(t, 1, "WHISKY"), 4));
        assertEquals("-6 BTLS", cell(t, row(t, 1, "LAGER"), 6));
    }

    // the filter counts whole cases, truncated: 23 of 24 is 0 cases, 22 of 12 is 1
    @Test
    void negativeStockListsZeroAndBelowAndFiltersByCases() {
        // It starts with two rows, the zero item and the negative one. A filter of 1 brings in a
        // third, the 23-bottle item at 24 a case, which truncates to 0 cases. royal's 22 bottles
        // at 12 a case make 1 case, so royal stays out.
        Negative_Stock w = new Negative_Stock();
        JTable t = rows(w, 2);
        row(t, 1, "ZERO GIN");
        assertEquals("-6 BTLS", cell(t, row(t, 1, "BAD BEER"), 7));
        assertEquals("4 Items | 1 Items", totals(w, "ALL", "NEGATIVE"));
        find(w, JTextField.class).setText("1");
        button(w, "FILTER").doClick();
        rows(w, 3);
        row(t, 1, "OLD MONK");

        // loadZeroStock takes a comparison and a number: one item is at exactly 0, one is below,
        // and two are at or below. Text that is not a plain comparison is refused with
        // IllegalArgumentException. loadAll(false) leaves out the zero item, three of four, and
        // StockCounter counts only the items at exactly zero.
        Stock_ListLoader l = new Stock_ListLoader();
        assertEquals(1, l.loadZeroStock("=", 0).size());
        assertEquals(1, l.loadZeroStock("<", 0).size());
        assertEquals(2, l.loadZeroStock("<=", 0).size());
        assertThrows(IllegalArgumentException.class, () -> l.loadZeroStock("= 0 OR 1 =", 1));
        assertEquals(3, l.loadAll(false).size());
        assertEquals(4, l.loadAll(true).size());
        assertEquals(1, new StockCounter().getZeroStockCount());
    }

    /**
     * Reserved stock is closing stock less unconverted proforma: royal's 22 bottles less a
     * 12-bottle proforma, 1 CASE, leave 10 BTLS.
     */
    @Test
    void reservedStockHoldsBackProforma() {
        Reserved_Stock w = new Reserved_Stock();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("1 CASE | 10 BTLS", cells(t, r, 7, 8));
        assertEquals("3 Items", total(w, "ITEMS"));
    }

    // a failed load says so, rather than showing the last rows, or none, as if loaded
    @Test
    void stockListsSayWhenTheirLoadFails() {
        // dbGone takes the database away. After that, a search in the loaded list and building
        // either closing window must each show an error.
        All_Items w = new All_Items();
        rows(w, 4);
        dbGone();
        errorShown(() -> ((JTextField) get(w, "tf_Search")).postActionEvent());
        errorShown(Closing_Stock::new);
        errorShown(Closing_Stock_Category::new);
    }

    // a load while the search shows some rows works out the hidden ones too
    @Test
    void reloadsUnderTheSearchWorkOutEveryRow() {
        // With the table searched down to ROYAL, ticking cBox reloads to four model rows. Once the
        // search is cleared, the 23-bottle item's row is filled in too: 23 closing, 0 proforma and
        // 23 reserved.
        Reserved_Stock w = new Reserved_Stock();
        JTable t = rows(w, 3);
        new TableRowFilter(t).filter("ROYAL");
        ((JCheckBox) get(w, "cBox")).doClick(0);
        waitFor(() -> t.getModel().getRowCount() == 4);
        new TableRowFilter(t).filter(null);
        assertEquals("23 BTLS | 0 | 23 BTLS", cells(t, row(t, 2, "OLD MONK"), 6, 7, 8));

        // The statement's SHOW behaves the same way: after clearing the search all three rows are
        // there, and the 23-bottle item is worth 2300 at 100 a bottle.
        Inv_Statement_Summary s = new Inv_Statement_Summary();
        JTable st = rows(s, 3);
        new TableRowFilter(st).filter("ROYAL");
        button(s, "SHOW").doClick(0);
        new TableRowFilter(st).filter(null);
        assertEquals(3, st.getRowCount());
        assertEquals("23 BTLS | 2300.00", cells(st, row(st, 2, "OLD MONK"), 16, 17));
    }

    // unticked, only the items valued at zero go, whatever the search shows
    @Test
    void categoryStatementDropsOnlyZeroRows() {
        // Thirteen rows are shown with chkStock ticked. Unticked and shown again while GIN is
        // searched, only the zero-valued item goes, leaving 12. The category row and the negative
        // item stay.
        Category_Statement w = new Category_Statement();
        JTable t = rows(w, 13);
        ((JCheckBox) get(w, "chkStock")).setSelected(false);
        new TableRowFilter(t).filter("GIN");
        button(w, "SHOW").doClick(0);
        new TableRowFilter(t).filter(null);
        assertEquals(12, t.getRowCount());
        row(t, 2, "LAGER [BEER] ");
        row(t, 2, "BAD BEER");
        // row throws AssertionError here, so no row holds the zero item any more.
        assertThrows(AssertionError.class, () -> row(t, 2, "ZERO GIN"));
    }

    // the export writes the table's own columns under their headings
    @Test
    void stockExportsWriteTheColumnsUnderTheirHeadings(@TempDir Path dir) {
        // The category statement exports ten columns and reserved stock eight, each heading over
        // its own values. royal has 0.00 in each duty, so its WITH TAX equals its product value,
        // 2200.00.
        Category_Statement c = new Category_Statement();
        rows(c, 13);
        List<String> xl = exported(c, dir, 10);
        assertEquals("ITEM CODE | ITEM NAME | PACKING | STOCK | PRODUCT VALUE | MRP VALUE | VAT | ADV. | FEES | WITH TAX", xl.get(0));
        assertTrue(xl.contains("CROYAL | ROYAL | 750 | 1 CASE 10 BTLS | 2200.00 | 4400.00 | 0.00 | 0.00 | 0.00 | 2200.00"));

        Reserved_Stock r = new Reserved_Stock();
        rows(r, 3);
        xl = exported(r, dir, 8);
        assertEquals("ITEM CODE | ITEM NAME | BTL/CASE | PACKING | CATEGORY | CLOSING STOCK | PROFORMA STOCK | RESERVED STOCK", xl.get(0));
        assertTrue(xl.contains("CROYAL | ROYAL | 12 | 750 | WHISKY | 1 CASE 10 BTLS | 1 CASE | 10 BTLS"));
    }

    // the rows the window's EXPORT writes to a file in the folder, cells joined by " | "
    static List<String> exported(JInternalFrame w, Path dir, int columns) {
        // Clicking EXPORT opens the export window. Its folder and file name are set to the
        // temporary folder and the window's class name, and the written .xlsx is read back with
        // the given number of columns.
        JInternalFrame x = opens(w, () -> button(w, "EXPORT").doClick(0));
        set(x, "tf_Folder", dir);
        set(x, "tf_FileName", w.getClass().getSimpleName());
        button(x, "EXPORT").doClick(0);
        Excel_Reader reader = new Excel_Reader(dir.resolve(w.getClass().getSimpleName() + ".xlsx").toString(), 0, columns);
        reader.read();
        return reader.getXLData().stream().map(r -> Arrays.stream(r).map(String::valueOf)
                .collect(Collectors.joining(" | "))).collect(Collectors.toList());
    }

    // challans and adjustments only; the sales stay out
    @Test
    void itemInwardOutwardForThePeriod() {
        // royal has 2 cases in, 2 bottles lost and 3 cases out. The INWARD total text ends with a
        // space, and the comparison keeps it.
        IO_ItemList_Datewise w = new IO_ItemList_Datewise();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("2 CASE | 2 BTLS | 3 CASE", cells(t, r, 4, 6, 8));
        assertEquals("1500.00 | 2850.00 | 3 CASE 6 BTLS ", totals(w, "IN VALUE", "OUT VALUE", "INWARD"));
    }

    // every outward line, sales too
    @Test
    void categoryInwardOutwardOpensItsItems() {
        // The category's outward counts sales too: 6 CASE for WHISKY against royal's 3 CASE in the
        // item window. Entering the row opens that category's item list, where royal's inward
        // value is 1000.00.
        IO_CatList_Datewise w = new IO_CatList_Datewise();
        JTable t = rows(w, 3);
        int r = row(t, 2, "WHISKY");
        assertEquals("2 CASE | 2 BTLS | 6 CASE", cells(t, r, 5, 7, 9));
        assertEquals("6450.00", total(w, "OUT VALUE"));

        IO_ItemList_CategoryWise items = enter(w, r);
        JTable it = rows(items, 1);
        assertEquals("ROYAL | 6 CASE", cells(it, 0, 2, 8));
        assertEquals("1000.00", total(items, "IN VALUE"));
    }

    @Test
    void categoryInwardOutwardLoadsCleanly() {
        loadsCleanly(new IO_CatList_Datewise(), 3);
    }

    // an item with only transit lost in the period keeps its row
    @Test
    void itemInwardOutwardKeepsLostOnlyItems() {
        // A BREAKAGE voucher with one TL line of 3 bottles for 150 on zeroGin gives that item a
        // row: 3 BTLS lost, 150.000, making four rows.
        line(vch("BREAKAGE", "GB2", day2, alpha, 150), zeroGin, "TL", 3, 150);
        JTable t = rows(new IO_ItemList_Datewise(), 4);
        assertEquals("3 BTLS | 150.000", cells(t, row(t, 2, "ZERO GIN"), 6, 7));
    }

    @Test
    void itemInwardOutwardExportsEachColumnUnderItsHeading(@TempDir Path dir) {
        IO_ItemList_Datewise w = new IO_ItemList_Datewise();
        JTable t = rows(w, 3);
        List<String> xl = exported(w, dir, 10);
        assertEquals("INV ID | SL NO | ITEM NAME | PACKING | INWARD QNTY | INWARD VALUE | LOST QNTY | LOST VALUE | OUTWARD QNTY | OUTWARD VALUE", xl.get(0));
        // The heading is row 0 of the read-back data, so royal's exported line sits one below its
        // table row. Values carry three decimals, and SL NO is 3.
        assertEquals(royal + " | 3 | ROYAL | 750 | 2 CASE | 1000.000 | 2 BTLS | 200.000 | 3 CASE | 1300.000",
                xl.get(row(t, 2, "ROYAL") + 1));
    }

    @Test
    void itemInwardOutwardLoadsCleanly() {
        loadsCleanly(new IO_ItemList_Datewise(), 3);
    }

    @Test
    void categoryItemsExportEachColumnUnderItsHeading(@TempDir Path dir) {
        IO_ItemList_CategoryWise w = new IO_ItemList_CategoryWise(whisky, 750, 12);
        rows(w, 1);
        List<String> xl = exported(w, dir, 10);
        assertEquals("INV ID | SL NO | ITEM NAME | PACKING | INWARD QNTY | INWARD VALUE | LOST QNTY | LOST VALUE | OUTWARD QNTY | OUTWARD VALUE", xl.get(0));
        // Here the outward includes sales: 6 CASE for 4300.000, against 3 CASE for 1300.000 in the
        // item window without them.
        assertEquals(royal + " | 1 | ROYAL | 750 | 2 CASE | 1000.000 | 2 BTLS | 200.000 | 6 CASE | 4300.000", xl.get(1));
    }

    @Test
    void categoryItemsLoadCleanly() {
        loadsCleanly(new IO_ItemList_CategoryWise(whisky, 750, 12), 1);
    }

    @Test
    void groupInwardOutwardByGroupAndPacking() {
        IO_GroupList_Datewise w = new IO_GroupList_Datewise();
        JTable t = rows(w, 2);
        int r = row(t, 1, "IMFL");
        // The IMFL group at 750 shows its sums in bottles: 54 in for 1500.000 and 60 out.
        assertEquals("54 BTLS | 1500.000 | 60 BTLS", cells(t, r, 3, 4, 5));
        assertEquals("2100.00", total(w, "OUT VALUE"));
    }

    // two items of one group and packing at different bottles a case: each row its own figures
    @Test
    void groupInwardOutwardByPackingKeepsBottlesPerCaseApart() {
        // GOLD RUM adds 12 bottles at 6 a case for 900. Ticking chkPacking splits the group rows
        // by packing: GOLD RUM and royal each read 2 CASE at 750, with different values, and GOLD
        // RUM's empty outward cells stay blank.
        goldRum();
        IO_GroupList_Datewise w = new IO_GroupList_Datewise();
        rows(w, 2);
        ((JCheckBox) get(w, "chkPacking")).doClick(0);
        JTable t = rows(w, 4);
        assertEquals("750 | 2 CASE | 900.000 |  | ", cells(t, 1, 2, 3, 4, 5, 6));
        assertEquals("750 | 2 CASE | 1000.000 | 3 CASE | 1300.000", cells(t, 2, 2, 3, 4, 5, 6));
    }

    @Test
    void groupInwardOutwardLoadsCleanly() {
        loadsCleanly(new IO_GroupList_Datewise(), 2);
    }

    @Test
    void sizeInwardOutwardPerPacking() {
        // The 750 packing row shows 2 cases in and 3 out, and the inward value across all rows is
        // 1500.00.
        IO_SizeList_Datewise w = new IO_SizeList_Datewise();
        JTable t = rows(w, 3);
        int r = row(t, 1, "750");
        assertEquals("2 CASE | 3 CASE", cells(t, r, 3, 5));
        assertEquals("1500.00", total(w, "IN VALUE"));
    }

    @Test
    void sizeInwardOutwardKeepsBottlesPerCaseApart() {
        // Rows 2 and 3 are both 750 ml but hold 6 and 12 a case, so each converts its own bottles:
        // 12 at 6 a case and 24 at 12 a case both read 2 CASE.
        goldRum();
        JTable t = rows(new IO_SizeList_Datewise(), 4);
        assertEquals("750 | 6 | 2 CASE | 900.000", cells(t, 2, 1, 2, 3, 4));
        assertEquals("750 | 12 | 2 CASE | 1000.000", cells(t, 3, 1, 2, 3, 4));
    }

    @Test
    void sizeInwardOutwardLoadsCleanly() {
        loadsCleanly(new IO_SizeList_Datewise(), 3);
    }

    // a refresh leaves no thread running; a failed one says so and shows none of the last rows
    private static void loadsCleanly(JInternalFrame w, int n) {
        rows(w, n);
        // threadsLeft returns the threads still running after the block, so an empty list means
        // that SHOW and its reload ended their work.
        assertEquals(List.of(), threadsLeft(() -> {
            button(w, "SHOW").doClick(0);
            rows(w, n);
        }));
        dbGone();
        errorShown(() -> button(w, "SHOW").doClick(0));
        // After the failed load the table is empty, so no earlier rows pass for current ones.
        assertEquals(0, table(w).getRowCount());
    }

    // GOLD RUM, IMFL 750 ml at 6 a case: 12 bottles bought this month for 900
    private static void goldRum() {
        long gold = TestDb.item("GOLD RUM", imfl, whisky, 750, 6, 450, 600, 12);
        line(vch("PURCHASE", "P/3", day2, west, 900), gold, "I", 12, 900);
    }

    // the opening takes in last month's purchase; values at the price
    @Test
    void inventoryStatementRollsOpeningToClosing() {
        // royal opens at 6 CASE, 72 bottles (60 plus last month's 12), worth 7200 at 100 a bottle.
        // Then 2 cases come in, 2 bottles are lost and 72 go out with sales, so 72 + 24 - 2 - 72 =
        // 22, shown as 1 CASE 10 BTLS.
        Inv_Statement_Summary w = new Inv_Statement_Summary();
        JTable t = rows(w, 3);
        int r = row(t, 2, "ROYAL");
        assertEquals("6 CASE | 7200.00 | 2 CASE | 2 BTLS | 1 CASE 10 BTLS", cells(t, r, 8, 9, 10, 14, 16));
        assertEquals("10800.00 | 4140.00", totals(w, "OPENING VALUE", "CLOSING VALUE"));
    }

    @Test
    void categoryStatementGroupsItemsUnderCategories() {
        // Items sit under their categories, with a TOTAL row two rows below royal that carries
        // 2200.00.
        JTable t = rows(new Category_Statement(), 13);
        int r = row(t, 2, "ROYAL");
        assertEquals("1 CASE 10 BTLS | 2200.00", cells(t, r, 4, 5));
        assertEquals("2200.00 | TOTAL", cells(t, r + 2, 5, 2));
        // the columns the rows fill, and no more
        assertEquals("WITH TAX", t.getColumnName(t.getColumnCount() - 1));
    }

    // the opening: 60 and last month's 12, valued 6000 at the price and 400 as billed
    @Test
    void stockIoShowsTheItemsLinesAndBalances() {
        // Stock_IO for royal opens at 72 bottles, valued 6000 for the 60 at the price plus 400 for
        // the 12 as billed, 6400.00 in all.
        Stock_IO w = new Stock_IO(royal);
        JTable t = rows(w, 6);
        assertEquals("2 CASE", cell(t, row(t, 5, "P/1"), 6));
        assertEquals("2 BTLS", cell(t, row(t, 5, "L/1"), 8));
        assertEquals("72 BTLS | 6400.00 | 1 CASE 10 BTLS", totals(w, "OPENING", "OP. VALUE", "CLOSING"));
    }

    @Test
    void stockLedgerRunsTheBalance() {
        // The ledger starts with an OPENING BALANCE row of 6 CASE, and each line carries the
        // running balance. After the first line it is 72 - 24 = 48 bottles, 4 CASE, and it ends at
        // 1 CASE 10 BTLS. The permit version shows each purchase's permit, PMP/1 against P/1.
        Stock_Ledger_Analysis_ w = new Stock_Ledger_Analysis_();
        select(find(w, JComboBox.class), "ROYAL 750ML");
        JTable t = rows(w, 7);
        assertEquals("OPENING BALANCE | 6 CASE", cells(t, 0, 2, 8));
        assertEquals("4 CASE", cell(t, 1, 8));
        assertEquals("1 CASE 10 BTLS", cell(t, 6, 8));
        assertEquals("1 CASE 10 BTLS", total(w, "CLOSING"));

        Stock_Ledger_Analysis_With_Permit p = new Stock_Ledger_Analysis_With_Permit();
        select(find(p, JComboBox.class), "ROYAL 750ML");
        JTable pt = rows(p, 7);
        assertEquals("PMP/1", cell(pt, row(pt, 4, "P/1"), 5));
        assertEquals("1 CASE 10 BTLS", cell(pt, 6, 10));
    }

    @Test
    void adjustmentsOutwardByDate() {
        // One outward adjustment, A-1, for 750.00.
        AdjstOutDatewise w = new AdjstOutDatewise();
        JTable t = rows(w, 1);
        assertEquals("A-1", cell(t, 0, 3));
        assertEquals("750.00 | 1", totals(w, "ITEM TOTAL", "VOUCHERS"));
    }

    @Test
    void adjustmentsOutwardMonthly() {
        // The totals can arrive after the twelve month rows, so the test waits for INVOICES before
        // reading AMOUNT. Calling loadData must leave no thread running.
        AdjstOutMonthlySummary w = new AdjstOutMonthlySummary();
        rows(w, 12);
        waitFor(() -> "1".equals(total(w, "INVOICES")));
        assertEquals("750.00", total(w, "AMOUNT"));
        assertEquals(List.of(), threadsLeft(w::loadData));
    }

    @Test
    void stockAdjustmentsListInwardAndOutward() {
        AdjstDatewise w = new AdjstDatewise();
        // Both directions are listed, two rows, with the inward A-2 among them.
        JTable t = rows(w, 2);
        row(t, 2, "A-2");
        assertEquals("750.00", total(w, "ITEM TOTAL"));
    }

    // a zero bound falls back to the month; a line at the period's first millisecond is in the
    // period, not in the opening
    @Test
    void periodFallsBackToTheCurrentMonthAndBoundsHold() {
        // A from bound of 0 puts the current month's first millisecond in the from picker, while
        // the to picker keeps the given bound, 40 days past the month's end.
        JXDatePicker f = new JXDatePicker(), t = new JXDatePicker();
        long to = month[1] + 40 * DAY;
        new Utils__IO_SizeList_Datewise(new JInternalFrame()).setupUI(f, t, 0, to);
        assertEquals(month[0], DatePkrs.getFirstMillis(f));
        assertEquals(to, DatePkrs.getLastMillis(t));

        // An opening at day1 leaves out the lines at day1 itself, so only the 12 bottles from
        // before count. A millisecond later the opening holds 36, which the closing at day1
        // already includes. The statement from day1 counts 36 - 12 = 24 inward.
        StockIO_StatementLoader l = new StockIO_StatementLoader();
        assertEquals(12, qnty(l.getOpeningList(day1), royal, "I"));
        assertEquals(36, qnty(l.getOpeningList(day1 + 1), royal, "I"));
        assertEquals(36, qnty(l.getclosingList(day1), royal, "I"));
        assertEquals(24, qnty(l.statementSummary(day1, month[1]), royal, "I"));
    }

    // the group sums split by packing when asked; a converted proforma no longer holds stock back
    @Test
    void groupSumsByPackingAndConvertedProforma() {
        // Split by packing, the group sums for the month come to three rows.
        assertEquals(3, new GrpSummaryList().getCatList(month[0], month[1], true).size());
        ItemSummaryList items = new ItemSummaryList();
        assertEquals(12, qnty(items.getNonConvertedProformaItems(), royal));
        // Marking PF1 converted removes the only unconverted proforma, royal's 12 bottles, so the
        // list becomes empty.
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET CONVERTED = 'YES' WHERE VOUCHER_NO = 'PF1'");
        assertEquals(0, items.getNonConvertedProformaItems().size());
    }

    @Test
    void reconcileRebuildsTheBatchFromItsLines() {
        // royal's stored inward and closing stock are zeroed first, so the values read back can
        // only come from reconcile working them out from the lines.
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET INWARD_STOCK = 0, CLOSING_STOCK = 0 WHERE INV_ID = ?", royal);
        new Stock_AutoReconcile(royal, "").reconcile();
        var s = TestDb.row("SELECT INWARD_STOCK, CLOSING_STOCK, INWARD_VALUE FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", royal);
        assertEquals(36, s.getInt("INWARD_STOCK"));
        assertEquals(22, s.getInt("CLOSING_STOCK"));
        assertEquals(1300.0, s.getDouble("INWARD_VALUE"));
    }

    // lookup by name ignores case and falls back to an empty item; stock text splits cases and keeps the sign
    @Test
    void itemLookupAndStockText() {
        // A name matches regardless of case, but the packing must match too: 375 gives an item
        // with id 0, and an unknown name gives a blank item code.
        assertEquals(royal, new InventoryLoader().getInventory("royal", 750).getId());
        assertEquals(0, new InventoryLoader().getInventory("ROYAL", 375).getId());
        assertEquals("", new InventoryLoader().getInventory("NONE", 750).getItemCode());

        // getStrStk keeps the sign on the case part, so -15 at 12 a case is -1 CASE 3 BTLS, and it
        // writes zero as 0. getStrStk0 writes zero as blank. An exact multiple, 24 at 12, drops
        // the bottles part.
        assertEquals("-1 CASE 3 BTLS", StrStocks.getStrStk(-15, 12));
        assertEquals("0", StrStocks.getStrStk(0, 12));
        assertEquals("", StrStocks.getStrStk0(0, 12));
        assertEquals("2 CASE", StrStocks.getStrStock(24, 12));
    }

    /**
     * Sums the sub-unit quantity of one item across the lines of the given io type in a loader's
     * list, so 0 when no line matches.
     */
    static int qnty(ArrayList<StockIO> list, long item, String io) {
        return list.stream().filter(s -> s.getItemId() == item && s.getIoType().equals(io)).mapToInt(StockIO::getQntySubUnit).sum();
    }

    /**
     * Sums the billed quantity of one item across the voucher lines, giving 0 for an empty list.
     */
    static int qnty(ArrayList<InvVoucher> list, long item) {
        return list.stream().filter(v -> v.getItemId() == item).mapToInt(InvVoucher::getQntyBilledd).sum();
    }
}
