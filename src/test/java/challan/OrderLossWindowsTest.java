package challan;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.Breakage;
import px.beverage.menubar.Order;
import px.bx2.pos.lost.ui.LostDatewise;
import px.bx2.pos.lost.ui.Lost_Item_Summary;
import px.bx2.pos.proforma.ui.Datewise;
import px.bx2.pos.proforma.ui.Prof_Item_Summary;

import static challan.ChallanSeed.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The Breakage and Orders lists: transit losses, proforma invoices, purchase and sale orders.
 */
class OrderLossWindowsTest {

    @BeforeEach
    void setUp() {
        seed();
        stock();
        line(master("PROFORMA", "PF1", apr(6), partyA, 2000, 0), w750, "N/A", 12, 2000);
        master("PURCHASE ORDER", "PO1", apr(8), partyB, 3000, 0);
        master("SALE ORDER", "SO1", apr(9), partyA, 4000, 0);
    }

    @Test
    void transitLossByDateListsTheBreakageVouchers() {
        LostDatewise w = open(new Breakage(pane), "Transit Loss | by Date");
        rows(w, 2);
        assertEquals("TL1", cell(w, 0, 2));
        assertEquals("GB1", cell(w, 1, 2));
        assertEquals("250.00", total(w, "TOTAL"));
        assertEquals("2", total(w, "VOUCHERS"));
    }

    @Test
    void transitLossItemSummaryStartsAtTheMonthAndTotalsTheLostItems() {
        Lost_Item_Summary w = open(new Breakage(pane), "Transit Loss | Item Summary");
        List<JXDatePicker> p = new ArrayList<>();
        pickers(w, p);
        assertEquals(new Duration().getThisMonth()[0], p.get(0).getDateInMillis());
        period(w, apr(1), apr(30));
        rows(w, 2);
        assertEquals("W750", cell(w, 0, 1));
        assertEquals("1", cell(w, 0, 3));
        assertEquals("250.00", total(w, "AMOUNT"));
    }

    @Test
    void proformaDatewiseListsTheProformaInvoices() {
        Datewise w = open(new Order(pane), "Proforma Invoice | Datewise View");
        rows(w, 1);
        assertEquals("PF1", cell(w, 0, 2));
        assertEquals("PARTY A", cell(w, 0, 3));
        assertEquals("2000.00", total(w, "ITEM TOTAL"));
    }

    @Test
    void proformaItemSummaryStartsAtTheMonthAndListsItsItems() {
        Prof_Item_Summary w = open(new Order(pane), "Proforma Item Summary");
        List<JXDatePicker> p = new ArrayList<>();
        pickers(w, p);
        assertEquals(new Duration().getThisMonth()[0], p.get(0).getDateInMillis());
        assertEquals(new DateSetter().getFirstMillisOfDay(), DateSetter.firstMillisOfDay(p.get(1).getDateInMillis()));
        period(w, apr(1), apr(30));
        rows(w, 1);
        assertEquals("W750", cell(w, 0, 1));
        assertEquals("2000.00", total(w, "AMOUNT"));
    }

    @Test
    void orderListsKeepPurchaseAndSaleOrdersApart() {
        pos.reports.porder.ui.Datewise po = open(new Order(pane), "Purchase Order | Datewise View");
        rows(po, 1);
        assertEquals("PO1", cell(po, 0, 2));
        assertEquals("3000.00", total(po, "TOTAL"));
        pos.ui.sale_order.Datewise so = new pos.ui.sale_order.Datewise();
        rows(so, 1);
        assertEquals("SO1", cell(so, 0, 2));
    }
}
