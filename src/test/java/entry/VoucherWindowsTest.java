/*
 * Drives the voucher and item windows over the items seeded before each test, reading results
 * straight from the database. roundTrip saves a voucher of ROYAL and OLD MONK through a voucher
 * window and checks its master row, lines, stock closings and ledger postings. It then reopens the
 * voucher by id and deletes it, after which stock and postings are as before. One test per voucher
 * window calls roundTrip with that window's group, stock code, stock direction and posting side.
 * Other tests print the transport pass, import a pending challan into a sale, switch voucher type
 * with F11, renumber and discount a saved sale, edit items and categories, and import sheets
 * written to a temporary folder.
 */
package entry;

import static org.junit.jupiter.api.Assertions.*;
import static testdb.Seed.*;
import static testdb.TestDb.count;
import static testdb.TestDb.row;
import static testdb.Ui.*;

import com.peasx.desktop.print.PrintDoc;

import globals.DateSetter;

import inventory.db.master.InventoryLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongFunction;

import javax.swing.*;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pos.ui.sale_order.Sale_Order;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;
import px.bx2.inv.category.ui.InvCategory_List;
import px.bx2.inv.entr.*;
import px.bx2.pos.entr.parts.*;
import px.bx2.pos.entr.ui.*;
import px.bx2.pos.entr.utils.*;
import px.bx2.pos.vchtype.ui.Vch_Type_Setup;

import testdb.Seed;
import testdb.TestDb;

/**
 * Over Seed.base, each voucher window saves two items through its own party field, item layer and
 * POS parts, is opened again by id, and is deleted through the Delete window. Then the windows that
 * change a voucher or an item after it is made, the import windows and the item master. ROYAL: 12
 * to a case, cost 960, price 1200, VAT 120, adv levy 60, fees 24 a case, 240 in stock; OLD MONK: 24
 * to a case, cost 1920, price 2400, no duties, 480 in stock.
 */
class VoucherWindowsTest {

    /**
     * JUnit supplies a fresh temporary folder, where sheet writes its workbooks.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() {
        // Runs before each test, so each first voucher is numbered 1 and stock starts at 240 and
        // 480.
        Seed.base();
    }

    /**
     * sign: how stock moves (-1 out, 1 in, 0 none); partyDebit: 1 debited, -1 credited, 0 no
     * postings. Returns the master row.
     */
    JSONObject roundTrip(Voucher_Entry w, LongFunction<Voucher_Entry> open, String group, String io, int sign,
            double itemTotal, int partyDebit) {
        // The party comes first. The two items then give 2 cases 6 bottles of ROYAL (30 bottles)
        // and 1 case of OLD MONK (24 bottles).
        pickParty(w);
        enterItem(w, royal, 2, 6);
        enterItem(w, oldMonk, 1, 0);
        // The voucher is already stored once its items are entered, and it is the only voucher of
        // its group.
        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ?", group);
        long id = m.getLong("ID");
        assertEquals("1", m.getString("VOUCHER_NO"));
        assertEquals(alpha, m.getLong("LEDGER_ID"));
        assertEquals(itemTotal, m.getDouble("ITEM_TOTAL"), 0.001);
        // The grand total shown on the window must match the stored one.
        assertEquals(m.getDouble("GRAND_TOTAL"), Double.parseDouble(((JLabel) get(w, "L_GrandTotal")).getText()), 0.001);

        JSONObject lines = row("SELECT COUNT(*) AS N, SUM(QNTY_BILLED) AS Q, MIN(IO_TYPE) AS IO FROM INV_VOUCHER "
                + "WHERE MASTER_ID = ?", id);
        assertEquals(2, lines.getInt("N"));
        // 30 + 24 = 54 bottles.
        assertEquals(54, lines.getInt("Q"));
        // Both lines carry the voucher's stock code, so MIN gives that code.
        assertEquals(io, lines.getString("IO"));
        // Stock moves by sign: a sale leaves ROYAL at 240 − 30 = 210, a purchase at 270.
        assertEquals(240 + sign * 30, closing(royal));
        assertEquals(480 + sign * 24, closing(oldMonk));

        JSONObject ac = row("SELECT COUNT(*) AS N, SUM(DEBIT) AS DR, SUM(CREDIT) AS CR FROM LEDGER_ACCOUNT "
                + "WHERE VOUCHER_TYPE = ?", group);
        JSONObject p = row("SELECT SUM(DEBIT - CREDIT) AS BAL FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?", alpha);
        if (partyDebit == 0) {
            // Vouchers that post nothing must leave no ledger rows under their group.
            assertEquals(0, ac.getInt("N"));
        } else {
            // The postings balance, with debits equal to credits.
            assertEquals(ac.getDouble("DR"), ac.getDouble("CR"), 0.001);
            // The party's balance is the grand total, debited for a sale (+1) and credited for a
            // purchase (−1).
            assertEquals(partyDebit * m.getDouble("GRAND_TOTAL"), p.getDouble("BAL"), 0.001);
        }

        // Reopens the stored voucher by id through the window's own constructor.
        Voucher_Entry again = open.apply(id);
        // Flushes before the table is read, because the reopened window fills it after
        // construction.
        flush();
        assertEquals(2, ((JTable) get(again, "itemTable")).getRowCount());
        assertEquals(m.getDouble("GRAND_TOTAL"), Double.parseDouble(((JLabel) get(again, "L_GrandTotal")).getText()),
                0.001);

        ((JButton) get(new Delete(id, io), "Btn_Delete")).doClick();
        assertEquals(240, closing(royal));
        assertEquals(480, closing(oldMonk));
        assertEquals(0, count("INV_VOUCHER WHERE MASTER_ID = ?", id));
        assertEquals(0, count("INV_VOUCHER_MASTER WHERE ID = ?", id));
        assertEquals(0, count("LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ?", group));
        // Returns the master row as read before deletion, so callers can check their own totals.
        return m;
    }

    @Test
    void sale() {
        // 2 cases 6 btls of ROYAL at 1200 + 1 case of OLD MONK at 2400; TCS 1% of 5610 is 56
        JSONObject m = roundTrip(new Sales(), Sales::new, "SALE", "O", -1, 5400, 1);
        // 5400 + adv levy 60 × 2.5 cases + fees 24 × 2.5 = 5610; adding TCS 56 and VAT 300 gives
        // 5966.
        assertEquals(5966, m.getDouble("GRAND_TOTAL"), 0.001);
        // VAT of 120 a case × 2.5 cases of ROYAL; OLD MONK bears none.
        assertEquals(300, m.getDouble("VAT"), 0.001);
    }

    @Test
    void purchase() {
        // at cost: 2 x 960 + 6 x 80 and 1920; TCS on the item total rounds 45.30 to 45
        JSONObject m = roundTrip(new Purchase(), Purchase::new, "PURCHASE", "I", 1, 4320, -1);
        // 4320 + 150 levy + 60 fees = 4530, and 1% of that is 45.30, rounded to 45. Adding VAT 300
        // gives 4875.
        assertEquals(4875, m.getDouble("GRAND_TOTAL"), 0.001);
    }

    @Test
    void challan() {
        // Stock goes out but nothing is posted.
        roundTrip(new Challan(), Challan::new, "CHALLAN", "O", -1, 5400, 0);
    }

    // the pass of a challan of ten packings has a column group for each
    @Test
    void transportPassHoldsEveryPacking() {
        Challan c = new Challan();
        pickParty(c);
        enterItem(c, royal, 1, 0);
        enterItem(c, oldMonk, 1, 0);
        enterItem(c, badBeer, 1, 0);
        for (int ml : new int[] {1000, 500, 180, 90, 60, 200, 275}) {
            // Seven more items of new packings at 12 to a case, making ten packings in all.
            enterItem(c, TestDb.item("TP " + ml, imfl, whisky, ml, 12, 100, 120, 120), 1, 0);
        }
        PrintDoc pass = transportPass(c);
        // One row per item and one " ML" column group per packing, ten of each.
        assertEquals(10, pass.rows.size());
        assertEquals(10, Arrays.stream(pass.columns).filter(h -> h.endsWith(" ML")).count());
        // For TP 275: 1 case, 0 bottles, 12 in all.
        assertEquals("1 | 0 | 12", passCells(pass, "TP 275", "275 ML"));
    }

    // an item entered twice is carried once, with both lines' quantities
    @Test
    void transportPassAddsUpAnItemEnteredTwice() {
        Challan c = new Challan();
        pickParty(c);
        enterItem(c, royal, 1, 0);
        enterItem(c, royal, 0, 6);
        PrintDoc pass = transportPass(c);
        // Both ROYAL lines fold into one row: 1 case + 6 bottles = 12 + 6 = 18.
        assertEquals(1, pass.rows.size());
        assertEquals("1 | 6 | 18", passCells(pass, "ROYAL", "750 ML"));
    }

    PrintDoc transportPass(Challan c) {
        // Clicking the button opens a print window; opens returns it, and its doc field gives the
        // PrintDoc.
        return get(opens(c, () -> button(c.getContentPane(), "TRANSPORT PASS").doClick()), "doc");
    }

    // the cases, bottles and total of the item under the size
    static String passCells(PrintDoc pass, String item, String size) {
        // The packing header's column holds the cases, and the next two hold bottles and total.
        // indexOf gives −1 for an absent header, and reading the row then fails.
        int col = Arrays.asList(pass.columns).indexOf(size);
        // The item name sits in column 2 of each row, and get fails when no row has that name.
        String[] r = pass.rows.stream().filter(x -> x[2].equals(item)).findFirst().get();
        return r[col] + " | " + r[col + 1] + " | " + r[col + 2];
    }

    @Test
    void proforma() {
        // No stock move and no postings, and the lines carry N/A.
        roundTrip(new ProformaInvoice(), ProformaInvoice::new, "PROFORMA", "N/A", 0, 5400, 0);
    }

    @Test
    void purchaseOrder() {
        roundTrip(new Purchase_Order(), Purchase_Order::new, "PURCHASE ORDER", "N/A", 0, 4320, 0);
    }

    @Test
    void saleOrder() {
        roundTrip(new Sale_Order(), Sale_Order::new, "SALE ORDER", "N/A", 0, 5400, 0);
    }

    @Test
    void adjustmentIn() {
        // Adjustments are valued at cost, 4320, and post nothing.
        roundTrip(new Adjustment_In(), Adjustment_In::new, "ADJUSTMENT", "I", 1, 4320, 0);
    }

    @Test
    void adjustmentOut() {
        roundTrip(new Adjustment_Outt(), Adjustment_Outt::new, "ADJUSTMENT", "O", -1, 4320, 0);
    }

    @Test
    void godownBreakage() {
        // Breakage lines carry TL and take stock out.
        roundTrip(new Godown_Breakage(), Godown_Breakage::new, "BREAKAGE", "TL", -1, 4320, 0);
    }

    @Test
    void aLineWithoutQuantityIsRefused() {
        Sales w = new Sales();
        pickParty(w);
        enterItem(w, royal, 0, 0);
        assertEquals("ENTER THE QUANTITY", ((JLabel) get((Item_EntryLayer) get(w, "layer"), "L_Message")).getText());
        // The line is refused before any voucher is stored.
        assertEquals(0, count("INV_VOUCHER_MASTER"));
        assertEquals(240, closing(royal));
    }

    @Test
    void pendingChallanIsBroughtIntoTheSale() {
        Challan c = new Challan();
        pickParty(c);
        enterItem(c, royal, 1, 0);
        Sales s = new Sales();
        // The sale is a separate voucher with its own OLD MONK line.
        pickParty(s);
        enterItem(s, oldMonk, 1, 0);

        // The import works on the sale's POS_Components.
        Challan_Import ci = new Challan_Import((POS_Components) get(s, "pos"));
        // the import changes the sale's table, its own message and its closing on the event thread only
        List<String> offEdt = new CopyOnWriteArrayList<>();
        ((JTable) get(s, "itemTable")).getModel().addTableModelListener(e -> offEdt(offEdt, "table"));
        ((JLabel) get(ci, "l_Message")).addPropertyChangeListener("text", e -> offEdt(offEdt, "message"));
        ci.addPropertyChangeListener(JInternalFrame.IS_CLOSED_PROPERTY, e -> offEdt(offEdt, "close"));
        // Waits for the challan to appear as the only pending one.
        waitFor(() -> ((JComboBox<?>) get(ci, "cbxPending")).getItemCount() == 1);
        button(ci.getContentPane(), "LOAD CHALLAN").doClick();
        waitFor(() -> ((JTable) get(ci, "item_table")).getRowCount() == 1);
        button(ci.getContentPane(), "IMPORT TO SALE").doClick();
        // The window closes itself once the import ends.
        waitFor(ci::isClosed);
        assertEquals(List.of(), offEdt);
        // The sale's own line plus the imported ROYAL line.
        assertEquals(2, ((JTable) get(s, "itemTable")).getRowCount());

        JSONObject sale = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        // The sale records the challan's number.
        assertEquals("1", sale.getString("CHALLAN_NOS"));
        assertEquals(2, count("INV_VOUCHER WHERE MASTER_ID = ?", sale.getLong("ID")));
        // The challan's bill number becomes "1", the number a first sale gets.
        assertEquals("1", row("SELECT BILL_NO FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'CHALLAN'").getString("BILL_NO"));
    }

    // LOAD CHALLAN with none pending says so and lists none of the sale's own lines
    @Test
    void loadWithNoPendingChallanSaysSo() {
        Sales s = new Sales();
        pickParty(s);
        enterItem(s, oldMonk, 1, 0);
        Challan_Import ci = new Challan_Import((POS_Components) get(s, "pos"));
        // Waits for the pending list to be read, so LOAD CHALLAN meets an empty list and not one
        // still loading.
        waitFor(() -> get(ci, "pendingChallans") != null);
        errorShown(() -> button(ci.getContentPane(), "LOAD CHALLAN").doClick());
        // None of the sale's own lines are listed.
        assertEquals(0, ((JTable) get(ci, "item_table")).getRowCount());
    }

    // IMPORT TO SALE before a challan is loaded leaves the sale as it was
    @Test
    void importBeforeALoadLeavesTheSaleAlone() {
        Sales s = new Sales();
        pickParty(s);
        enterItem(s, oldMonk, 1, 0);
        Challan_Import ci = new Challan_Import((POS_Components) get(s, "pos"));
        assertEquals(List.of(), threadsLeft(() -> button(ci.getContentPane(), "IMPORT TO SALE").doClick()));
        assertEquals("Load a challan first", ((JLabel) get(ci, "l_Message")).getText());
        // The sale's line keeps its 24 bottles, one case of OLD MONK.
        assertEquals(24, row("SELECT QNTY_BILLED FROM INV_VOUCHER").getInt("QNTY_BILLED"));
    }

    static void offEdt(List<String> seen, String what) {
        // Records the kind of change only when it runs off the event dispatch thread.
        if (!SwingUtilities.isEventDispatchThread()) seen.add(what);
    }

    // the voucher date into a text field
    @Test
    void invoiceDateIsWrittenIntoATextField() {
        POS_Components pos = get(new Sales(), "pos");
        JTextField tf = new JTextField();
        pos.getPosUI().setInvoiceDate(tf);
        // The expected text is the master's date formatted by DateSetter.
        assertEquals(new DateSetter().LongToStrDate(pos.getMaster().getLongDate()), tf.getText());
    }

    // stock posted for a list 5 s later leaves no thread behind
    @Test
    void stockPostedLaterLeavesNoThread() {
        Sales s = new Sales();
        pickParty(s);
        enterItem(s, royal, 1, 0);
        POS_Components pos = get(s, "pos");
        // The sale's lines as held by the item part of its POS components.
        ArrayList<InvVoucher> lines = pos.getPosItems().getItemList();
        assertEquals(List.of(), threadsLeft(() -> {
            // Posts the lines' stock again; the wait below allows for the posting finishing later.
            new POS_to_Db(pos.getMaster()).UpdateStockFromList(lines);
            // 216 = 240 − 12 for the entered line − 12 for this posting.
            waitFor(() -> closing(royal) == 216);
        }));
    }

    @Test
    void typeChosenWithF11NumbersTheVoucherAndMovesStockItsWay() {
        // A new SALE type with prefix B/ and stock code N/A.
        Vch_Type_Setup setup = new Vch_Type_Setup("SALE");
        set(setup, "tfName", "sale-b");
        set(setup, "tfPrefix", "B/");
        ((JComboBox<?>) get(setup, "cbxIo")).setSelectedItem("N/A");
        button(setup.getContentPane(), "SAVE").doClick();

        Sales s = new Sales();
        Change_VchType f11 = new Change_VchType(s, "SALE");
        JList<?> list = get(f11, "list");
        // Index 1 in the F11 list is taken as the new type.
        list.setSelectedIndex(1);
        // Calls the PICK action bound on the list directly.
        list.getActionMap().get("PICK").actionPerformed(null);
        pickParty(s);
        enterItem(s, royal, 1, 0);

        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        // The type name is stored upper-case.
        assertEquals("SALE-B", m.getString("VCH_TYPE"));
        // Numbered from the prefix: B/1.
        assertEquals("B/1", m.getString("VOUCHER_NO"));
        // An N/A type moves no stock.
        assertEquals(240, closing(royal));
        // The party is debited the grand total under the new number.
        assertEquals(m.getDouble("GRAND_TOTAL"), row("SELECT DEBIT FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? "
                + "AND VOUCHER_NO = 'B/1'", alpha).getDouble("DEBIT"), 0.001);
    }

    @Test
    void newNumberAndDiscountReachTheStoredVoucherAndItsPostings() {
        Sales s = new Sales();
        pickParty(s);
        enterItem(s, royal, 1, 0);
        POS_Components pos = get(s, "pos");
        // the sale's rebate takes the new number too; another voucher's postings keep theirs
        TestDb.posting(11, day1, 50, 0, "RBT SALE", "1");
        TestDb.posting(alpha, day1, 0, 100, "RECEIPT", "1");

        // Renumbers the stored sale to S-9.
        InvoiceNumber no = new InvoiceNumber(pos);
        set(no, "tfVoucherNo", "S-9");
        button(no.getContentPane(), "SAVE").doClick();
        // Sets a 10% discount and a vehicle number on the same sale.
        InvoiceDetails details = new InvoiceDetails(pos);
        set(details, "tfDiscount", 10);
        set(details, "tfVehicle", "KA-01");
        button(details.getContentPane(), "SAVE").doClick();

        // 1200 less 10%, with adv levy and fees 1164, TCS 12, VAT 120
        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        assertEquals("S-9", m.getString("VOUCHER_NO"));
        assertEquals("KA-01", m.getString("VEHICLE_NO"));
        // 1164 + 12 + 120 = 1296.
        assertEquals(1296, m.getDouble("GRAND_TOTAL"), 0.001);
        assertEquals("RECEIPT", row("SELECT VOUCHER_TYPE FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = '1'").getString("VOUCHER_TYPE"));
        // The RECEIPT posting keeps its number and is the only row left under "1".
        assertEquals(1, count("LEDGER_ACCOUNT WHERE VOUCHER_NO = '1'"));
        // The rebate posting moves to S-9.
        assertEquals(1, count("LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'RBT SALE' AND VOUCHER_NO = 'S-9'"));
        assertEquals(1296, row("SELECT SUM(DEBIT - CREDIT) AS B FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? "
                + "AND VOUCHER_NO = 'S-9'", alpha).getDouble("B"), 0.001);
    }

    @Test
    void challanBilledByHandLeavesThePendingList() {
        Challan c = new Challan();
        pickParty(c);
        enterItem(c, royal, 1, 0);
        // Only the challan exists, so the first master row is that challan.
        UpdateInvNoChallan w = new UpdateInvNoChallan(row("SELECT ID FROM INV_VOUCHER_MASTER").getLong("ID"));
        set(w, "tfBillNo", "INV-5");
        button(w.getContentPane(), "SAVE").doClick();
        JSONObject m = row("SELECT BILL_NO, CONVERTED FROM INV_VOUCHER_MASTER");
        assertEquals("INV-5", m.getString("BILL_NO"));
        assertEquals("YES", m.getString("CONVERTED"));
    }

    @Test
    void itemEditsSaveTheirFields() {
        Price_n_Stock_Entry price = new Price_n_Stock_Entry(oldMonk);
        set(price, "tfPrice", 2500);
        button(price.getContentPane(), "SAVE").doClick();
        Change_OpeningStock opening = new Change_OpeningStock(oldMonk);
        set(opening, "tfCases", 2);
        button(opening.getContentPane(), "SAVE").doClick();
        Update_Bl_N_Lpl bl = new Update_Bl_N_Lpl(oldMonk);
        set(bl, "tfBl", 4.32);
        button(bl.getContentPane(), "SAVE").doClick();
        Update_Company company = new Update_Company(oldMonk);
        select(get(company, "cbxCompany"), "WEST AGENCY");
        button(company.getContentPane(), "SAVE").doClick();

        assertEquals(2500, new InventoryLoader().getInventory(oldMonk).getSellingPrice(), 0.001);
        JSONObject stock = row("SELECT OPENING_STOCK, CLOSING_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", oldMonk);
        assertEquals(48, stock.getInt("OPENING_STOCK"));
        // 480 in stock + 48 = 528.
        assertEquals(528, stock.getInt("CLOSING_STOCK"));
        JSONObject m = row("SELECT BL_IN_SUB_UNIT, COMPANY_ID FROM INVENTORY_MASTER WHERE ID = ?", oldMonk);
        // 4.32 for the case over 24 bottles = 0.18 a bottle.
        assertEquals(0.18, m.getDouble("BL_IN_SUB_UNIT"), 0.0001);
        assertEquals(west, m.getLong("COMPANY_ID"));
    }

    @Test
    void groupsAndCategoriesAreAddedUnderTheirParent() {
        InvCategory_List w = new InvCategory_List();
        set(w, "tfName", "wine");
        // With no group chosen, WINE is saved under parent 1, upper-cased.
        button(w.getContentPane(), "SAVE").doClick();
        // WINE, just saved, is now in the group list and becomes PORT's parent.
        select(get(w, "cbxGroup"), "WINE");
        set(w, "tfName", "port");
        button(w.getContentPane(), "SAVE").doClick();

        long wine = row("SELECT ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = 'WINE'").getLong("ID");
        assertEquals(1, row("SELECT P_ID FROM INVENTORY_CATEGORY WHERE ID = ?", wine).getLong("P_ID"));
        assertEquals(wine, row("SELECT P_ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = 'PORT'").getLong("P_ID"));
        // Seven categories are listed after the two additions.
        assertEquals(7, ((JTable) get(w, "table")).getRowCount());
    }

    File sheet(Object[]... rows) throws Exception {
        // Writes the rows to sheet.xlsx in the temporary folder, replacing any earlier file.
        // Number cells are stored as doubles and anything else as its String.valueOf text, so an
        // empty string stays a blank text cell.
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
                new Object[] {1, "", "royal", "", 2, 6, 750, "", 150},
                new Object[] {2, "", "OLD MONK", "", 1, 0, 375, "", 110},
                new Object[] {3, "", "GAMMA", "", 1, 0, 750, "", 90});
        XLS_Import w = new XLS_Import();
        ((XLS_Import_UIUtil) get(w, "util")).loadFileDetail(f);
        // GAMMA is absent, so a warning is shown, but the rows that were found stay.
        assertEquals("Some of the items are not found in database", ((JLabel) get(w, "L_Message")).getText());
        button(w.getContentPane(), "TO SALE").doClick();

        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        JSONObject lines = row("SELECT COUNT(*) AS N, SUM(QNTY_BILLED) AS Q FROM INV_VOUCHER WHERE MASTER_ID = ?",
                m.getLong("ID"));
        // Only ROYAL ("royal" in the sheet) and OLD MONK remain: 30 + 24 = 54 bottles, 3000 + 2400
        // = 5400.
        assertEquals(2, lines.getInt("N"));
        assertEquals(54, lines.getInt("Q"));
        assertEquals(5400, m.getDouble("ITEM_TOTAL"), 0.001);
        // 240 − 30 = 210 after the sale.
        assertEquals(210, closing(royal));
    }

    // a blank bottles cell is none
    @Test
    void orderSheetRowWithoutBottlesIsRead() throws Exception {
        File f = sheet(new Object[] {"SL", "CODE", "NAME", "", "CASES", "BTLS", "ML", "", "MRP"},
                new Object[] {1, "", "ROYAL", "", 2, "", 750, "", 150});
        XLS_Import w = new XLS_Import();
        ((XLS_Import_UIUtil) get(w, "util")).loadFileDetail(f);
        // 2 cases × 12 = 24 bottles in column 5.
        assertEquals("24", cell(w, 0, 5));
    }

    @Test
    void itemSavedInTheItemMasterComesBackFromTheLoaders() {
        Inventory_Master w = new Inventory_Master();
        select(get(w, "cbxGroup"), "IMFL");
        select(get(w, "cbxCategory"), "WHISKY");
        set(w, "tfName", "gamma rum");
        set(w, "tfPacking", 375);
        set(w, "tfBtlPerCase", 24);
        set(w, "tfCost", 1800);
        set(w, "tfPrice", 2160);
        set(w, "tfVat", 240);
        set(w, "tfOpening", 50);
        button(w.getContentPane(), "SAVE").doClick();

        // Found by the upper-cased name and packing.
        InvMaster inv = new InventoryLoader().getInventory("GAMMA RUM", 375);
        assertTrue(inv.getItemId() > 0);
        assertEquals(whisky, inv.getCategoryId());
        assertEquals(24, inv.getSubUnitValue());
        assertEquals(2160, inv.getSellingPrice(), 0.001);
        assertEquals(240, inv.getVatInUnit(), 0.001);
        assertEquals(50, inv.getCurrentStock());
        // A lower-case search finds the new item.
        assertEquals(inv.getItemId(), new InventoryListLoader().LoadSearch("gamma").get(0).getItemId());
    }

    @Test
    void itemSheetAddsItemsAndUpdatesThoseThere() throws Exception {
        File f = sheet(new Object[] {"CODE", "NAME", "GROUP", "CATEGORY", "ML", "BTL", "MRP", "COST", "PRICE", "VAT",
            "ADV", "FEES", "OPENING"},
                new Object[] {"B1", "OLD MONK", "IMFL", "RUM", 375, 24, 120, 2000, 2500, 0, 0, 0, 0},
                new Object[] {"D1", "DELTA BEER", "BEER", "STRONG", 650, 12, 90, 700, 800, 50, 0, 0, 36});
        Excel_Import w = new Excel_Import();
        // load is private, so it is reached by reflection. An exception inside it comes out
        // wrapped in InvocationTargetException.
        Method load = Excel_Import.class.getDeclaredMethod("load", File.class);
        load.setAccessible(true);
        load.invoke(w, f);
        button(w.getContentPane(), "IMPORT").doClick();

        // OLD MONK, already there, is updated in place.
        assertEquals(2500, new InventoryLoader().getInventory(oldMonk).getSellingPrice(), 0.001);
        InvMaster delta = new InventoryLoader().getInventory("DELTA BEER", 650);
        assertEquals("BEER", delta.getGroupName());
        assertEquals("STRONG", delta.getCategoryName());
        // The OPENING column becomes DELTA BEER's stock.
        assertEquals(36, delta.getCurrentStock());
    }

    static int closing(long item) {
        // The item's current closing stock, read straight from the stock table.
        return row("SELECT CLOSING_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", item).getInt("CLOSING_STOCK");
    }
}
