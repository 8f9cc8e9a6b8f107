package challan;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.menubar.Excize;
import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIO_Loader_Cat;
import px.beverage.posdb.excise.ExciseIO_SummaryCat;
import px.beverage.posdb.excise.ExciseItem_Loader;
import px.bx2.pos.excize.cats.Excise_Category_Wise_Details;
import px.bx2.pos.excize.cats.Excise_Monthly_Summary_Cat;
import px.bx2.pos.excize.entr.Excise_OpeningStock;
import px.bx2.pos.excize.entr.Excise_OpeningStockCat;
import px.bx2.pos.excize.entr.Excise_ValueEdit;
import px.bx2.pos.excize.size.StmtOf_Size;
import px.bx2.pos.excize.size.StmtOf_Size_Detail;
import px.bx2.pos.excize.stmt.DailyStatement;
import px.bx2.pos.excize.stmt.DailyStatement_Detail;
import px.bx2.pos.excize.ui.Excise_Annexure_A;
import px.bx2.pos.excize.ui.Excise_Item_List;
import px.bx2.pos.excize.ui.Excise_Monthly_Summary;

import testdb.TestDb;

import static challan.ChallanSeed.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The Excise menu over 1 to 5 April: 750 ml opens at 120 bottles, gets 24 and loses 2 on the 3rd
 * and issues 12 on the 5th (closing 130); 375 ml opens at 48 and issues 24 and breaks 1 on the 5th
 * (closing 23).
 */
class ExciseWindowsTest {

    @BeforeEach
    void setUp() {
        seed();
        stock();
        Duration.setAppDuration(DateSetter.firstMillisOfDay(apr(1)), DateSetter.lastMillisOfDay(apr(5)));
    }

    static void register(int from, int to) {
        new ExciseIO_SummaryCat().getDailySummary(DateSetter.firstMillisOfDay(apr(from)), DateSetter.lastMillisOfDay(apr(to)));
    }

    static ExciseIOCat row750(int day) {
        return new ExciseIO_Loader_Cat().getByDate(apr(day)).get(0);
    }

    @Test
    void dailyStatementGivesEachDayWithTheOpeningAndClosingOfThePeriod() {
        DailyStatement w = open(new Excize(pane), "Daily Statement");
        rows(w, 5);
        assertEquals("01-04-2024", cell(w, 0, 0));
        assertEquals("168", cell(w, 0, 1));
        assertEquals("24", cell(w, 2, 2));
        assertEquals("190", cell(w, 2, 6));
        assertEquals("168", total(w, "OPENING"));
        assertEquals("24", total(w, "RECEIPT"));
        assertEquals("2", total(w, "TRANSIT BRKG"));
        assertEquals("36", total(w, "ISSUE"));
        assertEquals("1", total(w, "GODOWN BRKG"));
        assertEquals("153", total(w, "CLOSING"));
    }

    @Test
    void dayDetailSplitsTheDayByCategoryAndSize() {
        register(1, 5);
        DailyStatement_Detail w = new DailyStatement_Detail("05-04-2024");
        rows(w, 2);
        assertEquals("750", cell(w, 0, 6));
        assertEquals("142", cell(w, 0, 8));
        assertEquals("12", cell(w, 0, 11));
        assertEquals("130", cell(w, 0, 13));
        assertEquals("190", total(w, "OPENING"));
        assertEquals("1", total(w, "GODOWN BRKG"));
        assertEquals("153", total(w, "CLOSING"));
    }

    @Test
    void sizeStatementSumsTheDayBySizeAndOpensTheItemsOfASize() {
        register(1, 5);
        StmtOf_Size w = new StmtOf_Size("05-04-2024");
        rows(w, 2);
        assertEquals("750", cell(w, 0, 1));
        assertEquals("142", cell(w, 0, 5));
        assertEquals("130", cell(w, 0, 8));
        assertEquals("153", total(w, "CLOSING"));

        StmtOf_Size_Detail d = enter(w, 0);
        await(() -> d.getTable().getRowCount() == 1 && "130 BTLS".equals(cell(d, 0, 9)));
        assertEquals("W750", cell(d, 0, 2));
        assertEquals("142 BTLS", cell(d, 0, 4));
        assertEquals("12 BTLS", cell(d, 0, 6));
        assertEquals("142", total(d, "OPENING"));
        assertEquals("130", total(d, "CLOSING"));
    }

    @Test
    void annexureAListsEachPurchasedBrandWithItsBottlesPerSize() {
        Excise_Annexure_A w = open(new Excize(pane), "ANNEXURE A");
        await(() -> w.getTable().getRowCount() == 1 && "24".equals(cell(w, 0, 9)));
        assertEquals("W750", cell(w, 0, 3));
        assertEquals("", cell(w, 0, 10));
        assertEquals("PARTY B", cell(w, 0, 16));
        assertEquals("P-1", cell(w, 0, 17));
    }

    @Test
    void annexureBSumsThePeriodPerCategoryAndSizeAndOpensItsDays() {
        Excise_Monthly_Summary_Cat w = open(new Excize(pane), "ANNEXURE B");
        // first the current month, which opens with every April movement behind it
        await(() -> "153".equals(total(w, "OPENING")));
        period(w, DateSetter.firstMillisOfDay(apr(1)), DateSetter.lastMillisOfDay(apr(5)));
        await(() -> "168".equals(total(w, "OPENING")));
        assertEquals("750", cell(w, 0, 4));
        assertEquals("24", cell(w, 0, 7));
        assertEquals("142", cell(w, 0, 9));
        assertEquals("130", cell(w, 0, 12));
        assertEquals("153", total(w, "CLOSING"));
        assertEquals("36", total(w, "ISSUED"));

        Excise_Category_Wise_Details d = enter(w, 0);
        await(() -> "130".equals(total(d, "CLOSING")));
        assertEquals(5, d.getTable().getRowCount());
        assertEquals("120", total(d, "OPENING"));
        assertEquals("24", total(d, "INWARD"));
        assertEquals("2", total(d, "TRANSIT BRKG"));
    }

    @Test
    void aCorrectedDayCarriesItsClosingIntoTheLaterDaysAndIsKept() {
        register(1, 5);
        int[] reloads = {0};
        Excise_ValueEdit e = new Excise_ValueEdit(row750(3).getId(), () -> reloads[0]++);
        List<JTextField> f = fields(e, new ArrayList<>());
        f.get(1).setText("x");
        click(e, "SAVE");
        assertEquals(0, reloads[0]);
        f.get(1).setText("36");
        click(e, "SAVE");
        assertEquals(1, reloads[0]);
        assertEquals(154, row750(3).getClosingStock().intValue());
        assertEquals(154, row750(4).getOpeningStock().intValue());
        assertEquals(142, row750(5).getClosingStock().intValue());

        Excise_OpeningStockCat o = new Excise_OpeningStockCat(row750(1).getId());
        fields(o, new ArrayList<>()).get(0).setText("100");
        click(o, "SAVE");
        assertEquals(122, row750(5).getClosingStock().intValue());
        register(1, 5);
        assertEquals(122, row750(5).getClosingStock().intValue());
    }

    @Test
    void aLaterPeriodStartsFromTheLastWrittenDayPlusTheMovementsSince() {
        register(1, 2);
        register(5, 5);
        assertEquals(142, row750(5).getOpeningStock().intValue());
        assertEquals(130, row750(5).getClosingStock().intValue());
        assertEquals(0, new ExciseIO_Loader_Cat().getByDate(apr(3)).size());
    }

    @Test
    void itemListShowsTheExciseOpeningsAndItsEntrySavesOne() {
        Excise_Item_List w = new Excise_Item_List();
        rows(w, 2);
        assertEquals("W750", cell(w, 1, 1));
        assertEquals("120", cell(w, 1, 6));
        assertEquals("2", total(w, "ITEMS"));

        Excise_OpeningStock o = new Excise_OpeningStock(w750);
        fields(o, new ArrayList<>()).get(0).setText("60");
        click(o, "SAVE");
        assertEquals(60, new ExciseItem_Loader().getItem(w750).getExciseOpeningStock());
    }

    @Test
    void monthlySummaryShowsTheRegisterOfEachMonth() {
        long today = DateSetter.firstMillisOfDay(System.currentTimeMillis());
        TestDb.exec("INSERT INTO EXCISE_IO_CAT (LONGDATE, GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE, OPENING_STOCK, "
                + "INWORD_STOCK, CLOSING_STOCK) VALUES (?, ?, ?, 750, 12, 100, 10, 110)", today, group, category);
        Excise_Monthly_Summary w = new Excise_Monthly_Summary();
        await(() -> "110".equals(total(w, "CLOSING")));
        assertEquals(12, w.getTable().getRowCount());
        assertEquals("100", total(w, "OPENING"));
        assertEquals("10", total(w, "INWARD"));
    }

    static List<JTextField> fields(Container c, List<JTextField> out) {
        for (Component k : c.getComponents()) {
            if (k.getClass() == JTextField.class) {
                out.add((JTextField) k);
            } else if (k instanceof Container) {
                fields((Container) k, out);
            }
        }
        return out;
    }
}
