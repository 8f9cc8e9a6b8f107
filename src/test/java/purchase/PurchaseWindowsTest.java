package purchase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static purchase.PurchaseSeed.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pos.reports.purchase.ui.Item_Group_Summary;
import pos.reports.purchase.ui.Partywise;
import pos.reports.purchase.ui.Purchase_Party_Monthly;
import pos.reports.purchase.ui.Purchase_Register;
import pos.reports.taxes.ui.Purchase_TCS_Detail;
import pos.ui.purchase.Tax_Monthly_Summary;
import pos.ui.rebate.Purchase_Rebate;

import px.bx2.pos.purchase.ui.P_Party_Summary;
import px.bx2.pos.purchase.ui.Purchase_Arrival_Monthly;
import px.bx2.pos.purchase.ui.Purchase_Cat_Summary;
import px.bx2.pos.purchase.ui.Purchase_Challans_View;
import px.bx2.pos.purchase.ui.Purchase_Datewise;
import px.bx2.pos.purchase.ui.Purchase_Item_Summary;
import px.bx2.pos.purchase.ui.Purchase_MonthlySummary;
import px.bx2.pos.purchase.ui.Purchase_Tax_Summary;
import px.bx2.pos.purchase.ui.Purchase_VAT_Detail;

import testdb.TestDb;

/**
 * Each Purchase menu window, opened as the menu or its caller opens it, over the seeded purchases
 * of this month (the sale and last month's purchase stay out).
 */
class PurchaseWindowsTest {

    @BeforeEach
    void setUp() {
        seed();
    }

    @Test
    void datewiseListsThePeriodsPurchasesWithTotals() throws Exception {
        Purchase_Datewise w = new Purchase_Datewise();
        JTable t = w.getTable();
        waitFor(() -> t.getRowCount() == 2 && !"0".equals(w.getPrintMap().get("TOTAL_INVOICES")));
        assertEquals("P/1", cell(t, 0, 2));
        assertEquals("355.50", cell(t, 0, 8));
        assertEquals("2", total(w, "PARTIES"));
        assertEquals("532.75", total(w, "TAX"));
        assertEquals("2032.75", total(w, "GRAND TOTAL"));
    }

    @Test
    void monthlySummaryFillsTheCurrentMonth() throws Exception {
        Purchase_MonthlySummary w = new Purchase_MonthlySummary();
        JTable t = w.getTable();
        waitFor(() -> t.getRowCount() == 12 && !"0".equals(w.getPrintMap().get("TOTAL_AMOUNT")));
        int row = rowOf(t, 3, "1500.00");
        assertEquals("2", cell(t, row, 2));
        assertEquals("19.00", cell(t, row, 9));
        assertEquals("2032.75", cell(t, row, 10));
    }

    @Test
    void arrivalTakesTheTransitLossOffItsPurchase() throws Exception {
        Purchase_Arrival_Monthly w = new Purchase_Arrival_Monthly();
        JTable t = w.getTable();
        waitFor(() -> t.getRowCount() == 2 && "27.750".equals(w.getPrintMap().get("TOTAL_BL_RECEIVED")));
        int row = rowOf(t, 0, String.valueOf(p1));
        assertEquals("22", cell(t, row, 6));
        assertEquals("1.500", cell(t, row, 9));
        assertEquals("16.500", cell(t, row, 8));
        assertEquals("52", total(w, "QNTY"));
        assertEquals("29.250", total(w, "BL IN PERMIT"));
    }

    @Test
    void partywiseViewShowsTheFirstCreditorByMonth() throws Exception {
        Purchase_Party_Monthly w = new Purchase_Party_Monthly();
        JTable t = w.getTable();
        int row = rowOf(t, 3, "1000.00");
        assertEquals("1", cell(t, row, 2));
        assertEquals("1355.50", cell(t, row, 8));
        assertEquals("20.00", cell(t, row, 9));
        assertEquals("1335.50", cell(t, row, 10));
        assertEquals("20.00", total(w, "REBATE"));

        Partywise p = new Partywise(alpha, month[0], month[1]);
        assertEquals(1, p.getTable().getRowCount());
        assertEquals("P/1", cell(p.getTable(), 0, 2));
        assertEquals("20.00", total(p, "REBATE"));
    }

    @Test
    void partySummaryGivesOneRowPerParty() throws Exception {
        P_Party_Summary w = new P_Party_Summary();
        JTable t = w.getTable();
        waitFor(() -> t.getRowCount() == 2);
        assertEquals("ALPHA TRADERS", cell(t, 0, 1));
        assertEquals("1355.50", cell(t, 0, 10));
        assertEquals("2032.75", total(w, "AMOUNT"));
    }

    @Test
    void itemSummaryCountsEachItemPurchased() {
        Purchase_Item_Summary w = new Purchase_Item_Summary(month[0], month[1]);
        JTable t = w.getTable();
        assertEquals(2, t.getRowCount());
        int row = rowOf(t, 1, "RUM");
        assertEquals("18.000", cell(t, row, 5));
        assertEquals("1342.50", cell(t, row, 11));
        assertEquals("3 CASE 6 BTLS", total(w, "QNTY"));
        assertEquals("2013.75", total(w, "AMOUNT"));
    }

    @Test
    void categorySummaryGivesARowPerPacking() {
        Purchase_Cat_Summary w = new Purchase_Cat_Summary();
        JTable t = w.getTable();
        assertEquals(2, t.getRowCount());
        assertEquals("375", cell(t, 0, 2));
        assertEquals("500.00", cell(t, 0, 5));
        assertEquals("1500.00", total(w, "VALUE"));
    }

    @Test
    void groupSummaryGroupsByPackingWhenAsked() {
        Item_Group_Summary w = new Item_Group_Summary();
        JTable t = w.getTable();
        assertEquals(1, t.getRowCount());
        assertEquals("54 BTLS", cell(t, 0, 3));
        assertEquals("1500.00", total(w, "VALUE"));
        onEdt(() -> {
            find(w, JCheckBox.class).get(0).doClick();
            return null;
        });
        assertEquals(2, t.getRowCount());
        assertEquals("1500.00", total(w, "VALUE"));
    }

    @Test
    void taxDetailsTotalEveryCharge() {
        Purchase_Tax_Summary w = new Purchase_Tax_Summary();
        assertEquals(2, w.getTable().getRowCount());
        assertEquals("288.75", total(w, "VAT"));
        assertEquals("532.75", total(w, "TAX TOTAL"));
        assertEquals("2032.75", total(w, "GRAND TOTAL"));
    }

    @Test
    void tcsDetailShowsThePartysPan() {
        Purchase_TCS_Detail w = new Purchase_TCS_Detail();
        JTable t = w.getTable();
        assertEquals(2, t.getRowCount());
        assertEquals("PANA", cell(t, 0, 4));
        assertEquals("19.00", total(w, "TCS"));
        assertEquals("2", total(w, "PARTIES"));
    }

    @Test
    void monthlyTaxSummaryCoversTheLastTwelveMonths() {
        Tax_Monthly_Summary w = new Tax_Monthly_Summary();
        JTable t = w.getTable();
        assertEquals(12, t.getRowCount());
        assertEquals("1500.00", cell(t, 11, 3));
        assertEquals("1480.00", cell(t, 11, 10));
        assertEquals("300.00", cell(t, 10, 3));
        assertEquals("3", total(w, "INVOICES"));
        assertEquals("20.00", total(w, "REBATE"));
    }

    @Test
    void vatReturnSetsVatPaidAgainstVat() {
        Purchase_VAT_Detail w = new Purchase_VAT_Detail();
        assertEquals("42.50", cell(w.getTable(), 0, 14));
        assertEquals("150.00", total(w, "VAT PAID"));
        assertEquals("138.75", total(w, "BALANCE"));
    }

    @Test
    void challansViewListsBillAndPermit() {
        Purchase_Challans_View w = new Purchase_Challans_View();
        JTable t = w.getTable();
        assertEquals(2, t.getRowCount());
        assertEquals("BP/1", cell(t, 0, 4));
        assertEquals("PMP/1", cell(t, 0, 6));
        assertEquals("2032.75", total(w, "GRAND TOTAL"));
    }

    @Test
    void registerSetsItsLabelsAfterTheLoad() throws Exception {
        Purchase_Register w = new Purchase_Register();
        waitFor(() -> "2".equals(w.getPrintMap().get("TOTAL_INVOICES")));
        assertEquals("1500.00", total(w, "MRP"));
        assertEquals("3 CASE 6 BTLS", total(w, "QNTY"));
        assertEquals("20.00", total(w, "REBATE"));
        assertEquals("2032.75", total(w, "TOTAL"));
    }

    @Test
    void rebateBooksTheLineDiscountsOnTheVoucher() throws Exception {
        Purchase_Rebate w = new Purchase_Rebate();
        JTable list = w.getTable();
        assertEquals("20.00", total(w, "REBATE"));
        enter(list, rowOf(list, 2, "P/2"));
        JTable lines = find(w, JTable.class).stream().filter(t -> t != list).findFirst().get();
        assertEquals(1, lines.getRowCount());
        assertEquals("12.50", cell(lines, 0, 7));
        onEdt(() -> {
            for (JButton b : find(w, JButton.class)) {
                if (b.getText().equals("SAVE")) {
                    b.doClick();
                }
            }
            return null;
        });
        assertEquals(12.5, TestDb.row("SELECT RBT_AMOUNT FROM INV_VOUCHER_MASTER WHERE ID = ?", p2).getDouble("RBT_AMOUNT"));
        assertEquals(12L, TestDb.row("SELECT RBT_LEDGER_ID FROM INV_VOUCHER_MASTER WHERE ID = ?", p2).getLong("RBT_LEDGER_ID"));
        assertEquals("32.50", total(w, "REBATE"));
    }
}
