package inventory;

import static inventory.InvSeed.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.utils.xtra.Duration;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockCounter;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.model.StockIO;

import java.util.ArrayList;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.GrpSummaryList;
import px.beverage.posdb.vchitem.ItemSummaryList;
import px.bx2.inv.stock.ui.Negative_Stock;
import px.bx2.inv.stockio.utils.Utils__IO_SizeList_Datewise;

import testdb.TestDb;

import uistyle.dtPiker.DatePkrs;

/**
 * The rules the inventory windows rest on, over InvSeed: period fallback and bounds, stock
 * filters, grouping of the movement sums, rebuilding stock, item lookup and stock text.
 */
class InvRulesTest {

    @BeforeAll
    static void setUp() {
        seed();
    }

    @Test
    void periodFallsBackToTheCurrentMonthAndBoundsHold() {
        JXDatePicker f = new JXDatePicker(), t = new JXDatePicker();
        long to = month[1] + 40 * DAY;
        new Utils__IO_SizeList_Datewise(new JInternalFrame()).setupUI(f, t, 0, to);
        assertEquals(month[0], DatePkrs.getFirstMillis(f));
        assertEquals(to, DatePkrs.getLastMillis(t));

        // a line at the period's first millisecond is in the period, not in the opening
        StockIO_StatementLoader l = new StockIO_StatementLoader();
        assertEquals(12, qnty(l.getOpeningList(day1), royal, "I"));
        assertEquals(60, qnty(l.getOpeningList(day1 + 1), royal, "I"));
        assertEquals(60, qnty(l.getclosingList(day1), royal, "I"));
        assertEquals(48, qnty(l.statementSummary(day1, month[1]), royal, "I"));
    }

    @Test
    void stockFiltersCompareClosing() throws Exception {
        Stock_ListLoader l = new Stock_ListLoader();
        assertEquals(1, l.loadZeroStock("=", 0).size());
        assertEquals(1, l.loadZeroStock("<", 0).size());
        assertEquals(2, l.loadZeroStock("<=", 0).size());
        assertThrows(IllegalArgumentException.class, () -> l.loadZeroStock("= 0 OR 1 =", 1));
        assertEquals(3, l.loadAll(false).size());
        assertEquals(4, l.loadAll(true).size());
        assertEquals(1, new StockCounter().getZeroStockCount());

        // whole cases, truncated: -6 of 12 is 0 cases, 24 of 24 is 1
        Negative_Stock w = new Negative_Stock();
        JTable t = rows(w, 2);
        find(w, JTextField.class).setText("1");
        for (JButton b : buttons(w)) {
            if (b.getText().equals("FILTER")) {
                b.doClick();
            }
        }
        assertEquals(2, t.getRowCount());
        row(t, 1, "ZERO GIN");
        row(t, 1, "BAD BEER");
    }

    @Test
    void sumsFollowTheirVoucherGroups() {
        Duration.setDefaultDuration();
        GrpSummaryList g = new GrpSummaryList();
        assertEquals(2, g.getCatList(month[0], month[1], false).size());
        assertEquals(3, g.getCatList(month[0], month[1], true).size());

        ItemSummaryList items = new ItemSummaryList();
        ArrayList<InvVoucher> out = items.getChallanAdjOut(month[0], month[1]);
        assertEquals(6, qnty(out, oldMonk));
        assertEquals(18, qnty(out, royal));
        assertEquals(0, items.getSalesSummary(month[0], month[1]).size());
        assertEquals(12, qnty(items.getNonConvertedProformaItems(), royal));
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET CONVERTED = 'YES' WHERE VOUCHER_NO = 'PI-1'");
        assertEquals(0, items.getNonConvertedProformaItems().size());
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET CONVERTED = 'NO' WHERE VOUCHER_NO = 'PI-1'");
    }

    @Test
    void reconcileRebuildsTheBatchFromItsLines() {
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET INWARD_STOCK = 0, CLOSING_STOCK = 0 WHERE INV_ID = ?", royal);
        new Stock_AutoReconcile(royal, "").reconcile();
        assertEquals(60, TestDb.row("SELECT INWARD_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", royal).getInt("INWARD_STOCK"));
        assertEquals(64, TestDb.row("SELECT CLOSING_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", royal).getInt("CLOSING_STOCK"));
        assertEquals(6000.0, TestDb.row("SELECT INWARD_VALUE FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", royal).getDouble("INWARD_VALUE"));
    }

    @Test
    void itemLookupByNameIgnoresCaseAndFallsBackToEmpty() {
        assertEquals(royal, new InventoryLoader().getInventory("royal", 750).getId());
        assertEquals(0, new InventoryLoader().getInventory("ROYAL", 375).getId());
        assertEquals("", new InventoryLoader().getInventory("NONE", 750).getItemCode());
    }

    @Test
    void stockTextSplitsCasesAndKeepsSign() {
        assertEquals("-1 CASE 3 BTLS", StrStocks.getStrStk(-15, 12));
        assertEquals("0", StrStocks.getStrStk(0, 12));
        assertEquals("", StrStocks.getStrStk0(0, 12));
        assertEquals("2 CASE", StrStocks.getStrStock(24, 12));
    }

    static ArrayList<JButton> buttons(Container c) {
        ArrayList<JButton> list = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (k instanceof JButton) {
                list.add((JButton) k);
            } else if (k instanceof Container) {
                list.addAll(buttons((Container) k));
            }
        }
        return list;
    }

    static int qnty(ArrayList<StockIO> list, long item, String io) {
        return list.stream().filter(s -> s.getItemId() == item && s.getIoType().equals(io)).mapToInt(StockIO::getQntySubUnit).sum();
    }

    static int qnty(ArrayList<InvVoucher> list, long item) {
        return list.stream().filter(v -> v.getItemId() == item).mapToInt(InvVoucher::getQntyBilledd).sum();
    }
}
