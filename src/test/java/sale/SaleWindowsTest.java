package sale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sale.SaleSeed.*;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.utils.xtra.Duration;

import pos.reports.taxes.ui.Sale_TCS_ByParty;
import pos.reports.taxes.ui.Sale_TCS_Detail;
import pos.reports.taxes.ui.Sale_Tax_Summary_Excise;
import pos.ui.sale.Itemwise;
import pos.ui.sale.Sale_Category_Details_ById;
import pos.ui.sale.Sale_Yearly_Graph;

import px.bx2.pos.sale.ui.*;

/**
 * Each Sale menu window (and drill-down) opened as its caller opens it, over SaleSeed: the rows it
 * lists and the totals it shows. This month's sales total 4431.00; their lines 4395.00.
 */
class SaleWindowsTest {

    @BeforeAll
    static void setUp() {
        seed();
    }

    @BeforeEach
    void period() {
        Duration.setDefaultDuration();
    }

    @Test
    void datewiseListsThisMonthsSales() throws Exception {
        Datewise w = new Datewise();
        JTable t = rows(w, 2);
        assertEquals("S-2", cell(t, 1, 2));
        assertEquals("BETA STORES", cell(t, 1, 4));
        assertEquals("1235.00", cell(t, 1, 8));
        assertEquals("2", total(w, "PARTIES"));
        assertEquals("4431.00", total(w, "GRAND TOTAL"));
        assertEquals("3600.00", total(w, "ITEM TOTAL"));
    }

    @Test
    void itemSummarySumsEachItem() throws Exception {
        Item_Summery w = new Item_Summery();
        JTable t = rows(w, 2);
        int royal = row(t, 1, "ROYAL");
        assertEquals("2", cell(t, royal, 3));
        assertEquals("3 CASE", cell(t, royal, 4));
        assertEquals("27.000", cell(t, royal, 5));
        assertEquals("3675.00", cell(t, royal, 11));
        assertEquals("4395.00", total(w, "AMOUNT"));
        assertEquals("27.000", total(w, "BL"));
    }

    @Test
    void monthlySummaryFillsThisMonth() throws Exception {
        Sale_monthlySummary w = new Sale_monthlySummary();
        rows(w, 12);
        waitFor(() -> "2".equals(total(w, "INVOICES")));
        assertEquals("4431.00", total(w, "AMOUNT"));
        assertEquals("540.00", total(w, "VAT"));
    }

    @Test
    void partySummaryHasOneRowPerParty() throws Exception {
        Sale_PartySummery w = new Sale_PartySummery();
        JTable t = rows(w, 2);
        assertEquals("3196.00", cell(t, row(t, 1, "ALPHA TRADERS"), 10));
        assertEquals("4431.00", total(w, "AMOUNT"));
    }

    @Test
    void partywiseShowsThePickedPartysMonths() throws Exception {
        Party_Monthly w = new Party_Monthly();
        find(w, JComboBox.class).setSelectedItem("BETA STORES");
        rows(w, 12);
        assertEquals("1", total(w, "INVOICE"));
        assertEquals("35.00", total(w, "REBATE"));
        assertEquals("1200.00", total(w, "RECEIVABLE"));
    }

    @Test
    void locationwiseGroupsByCity() throws Exception {
        Sale_Monthly_byCity w = new Sale_Monthly_byCity();
        JTable t = rows(w, 2);
        assertEquals("1235.00", cell(t, row(t, 0, "PUNE"), 7));
        assertEquals("4431.00", total(w, "AMOUNT"));
    }

    @Test
    void categorySummarySplitsByCategory() throws Exception {
        Item_Category_Summary w = new Item_Category_Summary();
        JTable t = rows(w, 2);
        int whisky = row(t, 0, "WHISKY");
        assertEquals("750", cell(t, whisky, 1));
        assertEquals("3675.00", cell(t, whisky, 10));
        assertEquals("4395.00", total(w, "AMOUNT"));
    }

    @Test
    void groupSummarySplitsTheGroupByPacking() throws Exception {
        Item_Group_Summary w = new Item_Group_Summary();
        JTable t = rows(w, 2);
        assertEquals("IMFL", cell(t, 0, 0));
        assertEquals("720.00", cell(t, row(t, 1, "375"), 10));
        assertEquals("4395.00", total(w, "AMOUNT"));
    }

    @Test
    void itemsSoldToPartyWithAndWithoutVendor() throws Exception {
        JTable t = rows(new Sale_Item_Summary_ByParty(alpha), 2);
        assertEquals("2450.00", cell(t, row(t, 1, "ROYAL"), 11));
        Sale_Item_Summary_ByPartyWithVendor w = new Sale_Item_Summary_ByPartyWithVendor(alpha);
        t = rows(w, 2);
        assertEquals("720.00", cell(t, row(t, 1, "OLD MONK | CASH"), 11));
        assertEquals("3170.00", total(w, "AMOUNT"));
    }

    @Test
    void itemwiseListsTheItemsVouchers() throws Exception {
        Itemwise w = new Itemwise(royal, 0, 0);
        JTable t = rows(w, 2);
        assertEquals("S-2", cell(t, 1, 1));
        assertEquals("3675.00", total(w, "AMOUNT"));
    }

    @Test
    void categoryDetailsOfOneSale() throws Exception {
        Sale_Category_Details_ById w = new Sale_Category_Details_ById(s1);
        rows(w, 2);
        assertEquals("3170.00", total(w, "AMOUNT"));
    }

    @Test
    void yearlyGraphTotalsTheYear() {
        Sale_Yearly_Graph w = new Sale_Yearly_Graph();
        assertEquals("4431.00", total(w, "YEAR TOTAL"));
        w.setSize(900, 500);
        w.getContentPane().doLayout();
        w.getContentPane().paint(new BufferedImage(900, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    @Test
    void vatSummaryPerMonth() throws Exception {
        Sale_MonthlyVatSummary w = new Sale_MonthlyVatSummary();
        JTable t = rows(w, 12);
        int now = row(t, 2, "2");
        assertEquals("100.00", cell(t, now, 8));
        assertEquals("440.00", cell(t, now, 11));
        assertEquals("540.00", total(w, "VAT"));
    }

    @Test
    void vatDetailsPerVoucher() throws Exception {
        Sale_DateWiseVatDetails w = new Sale_DateWiseVatDetails();
        JTable t = rows(w, 2);
        int s = row(t, 3, "S-1");
        assertEquals("2780.00", cell(t, s, 13));
        assertEquals("290.00", cell(t, s, 20));
        assertEquals("540.00", total(w, "VAT"));
    }

    @Test
    void tcsSummaryAndDetail() throws Exception {
        Sale_TCS_ByParty w = new Sale_TCS_ByParty();
        JTable t = rows(w, 2);
        int a = row(t, 1, "ALPHA TRADERS");
        assertEquals("ABCDE1234F", cell(t, a, 2));
        assertEquals("26.00", cell(t, a, 3));
        assertEquals("36.00", total(w, "TCS"));
        assertEquals("S-1", cell(rows(new Sale_TCS_Detail(alpha, 0, 0), 1), 0, 1));
        Sale_TCS_Detail all = new Sale_TCS_Detail();
        rows(all, 2);
        assertEquals("36.00", total(all, "TCS"));
    }

    @Test
    void taxSummaryAndRegister() throws Exception {
        Sale_Tax_Summary_Excise w = new Sale_Tax_Summary_Excise();
        rows(w, 2);
        assertEquals("170.00", total(w, "EX. DUTY"));
        assertEquals("4431.00", total(w, "GRAND TOTAL"));
        Sale_Register r = new Sale_Register();
        rows(r, 2);
        assertEquals("2", total(r, "VOUCHERS"));
        assertEquals("4431.00", total(r, "TOTAL"));
    }

    @Test
    void deliveryChallansByDate() throws Exception {
        pos.ui.delivery.Datewise w = new pos.ui.delivery.Datewise();
        assertEquals("C-1", cell(rows(w, 1), 0, 2));
        assertEquals("600.00", total(w, "TOTAL"));
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
