package purchase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static purchase.PurchaseSeed.*;

import app.utils.xtra.Duration;

import inventory.model.StockIO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pos.db.purchase.Purchase_Arrival_Loader;
import pos.db.purchase.Purchase_Sum;
import pos.db.purchase.Purchase_TCS;
import pos.hack.stockio.Stock_QntyIO;
import pos.reports.taxes.ui.Purchase_TCS_Detail;
import pos.ui.purchase.Tax_Monthly_Summary;

import px.beverage.models.bev.PurchaseMaster;
import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.purchase.ui.Purchase_Datewise;
import px.bx2.pos.purchase.ui.Purchase_Item_Summary;

import testdb.TestDb;

/**
 * The rules the purchase windows rest on: periods, filters, grouping and sums.
 */
class PurchaseRulesTest {

    @BeforeEach
    void setUp() {
        seed();
    }

    @Test
    void periodSumsAreZeroForAnEmptyMonthAndCountTheRebate() {
        PurchaseMaster none = new Purchase_Sum().getMonthlySummary(month[1] + 1, month[1] + 86_400_000L);
        assertEquals(0, none.getTotalInvoice());
        assertEquals(0.0, none.getGrandTotal());

        PurchaseMaster all = new Purchase_Sum().getMonthlySummary(month[0], month[1]);
        assertEquals(2, all.getTotalInvoice());
        assertEquals(1500.0, all.getTotalAmountBilled());
        assertEquals(20.0, all.getDiscountAmount());

        InvVoucherMaster party = new Purchase_Sum().getMonthlySummary(beta, month[0], month[1]);
        assertEquals(1, party.getTotalInvoice());
        assertEquals(677.25, party.getGrandTotal());
    }

    @Test
    void itemSummaryTakesThePeriodItIsGiven() {
        long[] prev = {month[0] - 25 * 86_400_000L, month[0] - 1};
        Purchase_Item_Summary w = new Purchase_Item_Summary(prev[0], prev[1]);
        assertEquals(1, w.getTable().getRowCount());
        assertEquals("RUM", cell(w.getTable(), 0, 1));
        assertEquals("300.00", cell(w.getTable(), 0, 7));
        assertEquals("400.00", total(w, "AMOUNT"));
    }

    @Test
    void aLossBookedLaterStillCountsAgainstItsPurchase() {
        TestDb.exec("UPDATE INV_VOUCHER_MASTER SET LONGDATE = ? WHERE VCH_GROUP = 'BREAKAGE'", month[1] + 86_400_000L);
        ArrayList<InvVoucher> lost = new Purchase_Arrival_Loader().getLost(month[0], month[1]);
        assertEquals(1, lost.size());
        assertEquals(p1, lost.get(0).getParentId());
        assertEquals(2, lost.get(0).getQntyBilledd());
        assertTrue(new Purchase_Arrival_Loader().getLost(month[0] - 25 * 86_400_000L, month[0] - 1).isEmpty());
    }

    @Test
    void tcsKeepsAPartysVouchersTogetherWhenAsked() {
        master("PURCHASE", "P/3", month[0] + 2 * 86_400_000L + 3600_000L, alpha, 0, 100, 0, 0, 0, 1, 101, 0, 0);
        List<String> byDate = new ArrayList<>(), byParty = new ArrayList<>();
        new Purchase_TCS().getByDate(month[0], month[1], false).get().forEach(m -> byDate.add(m.getVoucherNo()));
        new Purchase_TCS().getByDate(month[0], month[1], true).get().forEach(m -> byParty.add(m.getVoucherNo()));
        assertEquals(List.of("P/1", "P/2", "P/3"), byDate);
        assertEquals(List.of("P/1", "P/3", "P/2"), byParty);

        Purchase_TCS_Detail w = new Purchase_TCS_Detail();
        assertEquals("3", total(w, "INVOICES"));
        assertEquals("2", total(w, "PARTIES"));
        assertEquals("20.00", total(w, "TCS"));
    }

    @Test
    void datewiseSearchMatchesPartyOrNumber() throws Exception {
        Purchase_Datewise w = new Purchase_Datewise();
        JTable t = w.getTable();
        waitFor(() -> t.getRowCount() == 2);
        onEdt(() -> {
            JTextField search = find(w, JTextField.class).stream().filter(f -> f.getColumns() == 14).findFirst().get();
            search.setText("beta");
            search.postActionEvent();
            return null;
        });
        waitFor(() -> t.getRowCount() == 1);
        assertEquals("P/2", cell(t, 0, 2));
    }

    @Test
    void monthlyEnterOpensTheDatewiseViewOnThatMonth() {
        Tax_Monthly_Summary w = new Tax_Monthly_Summary();
        enter(w.getTable(), 10);
        assertEquals(month[0] - 1, Duration.APP_DURATION[1]);
        assertTrue(Duration.APP_DURATION[0] < month[0] - 27 * 86_400_000L);
    }

    @Test
    void quantitiesAddCasesAndBottlesApart() {
        ArrayList<StockIO> io = new ArrayList<>();
        io.add(stock(30, 12));
        io.add(stock(7, 24));
        assertEquals("2 CASE 13 BTLS", new Stock_QntyIO(io).getTotalOutwardStock());
    }

    static StockIO stock(int qnty, int unit) {
        StockIO s = new StockIO();
        s.setQntySubUnit(qnty);
        s.setItemUnitValue(unit);
        return s;
    }
}
