package entry;

import static entry.EntrySeed.*;
import static org.junit.jupiter.api.Assertions.*;

import accounts.models.DefaultLedgerGroups;

import inventory.db.master.InventoryLoader;

import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.bx2.inv.category.ui.InvCategory_List;
import px.bx2.inv.entr.Change_OpeningStock;
import px.bx2.inv.entr.Price_n_Stock_Entry;
import px.bx2.inv.entr.Update_Bl_N_Lpl;
import px.bx2.inv.entr.Update_Company;
import px.bx2.pos.entr.parts.Change_VchType;
import px.bx2.pos.entr.parts.InvoiceDetails;
import px.bx2.pos.entr.parts.InvoiceNumber;
import px.bx2.pos.entr.parts.UpdateInvNoChallan;
import px.bx2.pos.entr.ui.Challan;
import px.bx2.pos.entr.ui.Challan_Import;
import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.excize.entr.Excise_OpeningStock;
import px.bx2.pos.excize.entr.Excise_ValueEdit;
import px.bx2.pos.vchtype.ui.Vch_Type_Setup;

import testdb.TestDb;

/**
 * The windows that change a voucher or an item after it is made.
 */
class EntryEditsTest {

    @BeforeEach
    void setUp() {
        seed();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(100)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            flush();
        }
    }

    @Test
    void pendingChallanIsBroughtIntoTheSale() throws Exception {
        Challan c = new Challan();
        pickParty(c);
        enterItem(c, itemA, 1, 0);
        Sales s = new Sales();
        pickParty(s);
        enterItem(s, itemB, 1, 0);

        Challan_Import ci = new Challan_Import((POS_Components) get(s, "pos"));
        waitFor(() -> ((JComboBox<?>) get(ci, "cbxPending")).getItemCount() == 1);
        button(ci.getContentPane(), "LOAD CHALLAN").doClick();
        waitFor(() -> ((JTable) get(ci, "item_table")).getRowCount() == 1);
        button(ci.getContentPane(), "IMPORT TO SALE").doClick();
        waitFor(() -> !row("SELECT CHALLAN_NOS FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'")
                .getString("CHALLAN_NOS").isEmpty());

        JSONObject sale = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        assertEquals("1", sale.getString("CHALLAN_NOS"));
        assertEquals(2, count("FROM INV_VOUCHER WHERE MASTER_ID = ?", sale.getLong("ID")));
        assertEquals("1", row("SELECT BILL_NO FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'CHALLAN'").getString("BILL_NO"));
    }

    @Test
    void typeChosenWithF11NumbersTheVoucherAndMovesStockItsWay() throws Exception {
        Vch_Type_Setup setup = new Vch_Type_Setup("SALE");
        set(setup, "tfName", "sale-b");
        set(setup, "tfPrefix", "B/");
        ((JComboBox<?>) get(setup, "cbxIo")).setSelectedItem("N/A");
        button(setup.getContentPane(), "SAVE").doClick();

        Sales s = new Sales();
        Change_VchType f11 = new Change_VchType(s, "SALE");
        JList<?> list = get(f11, "list");
        list.setSelectedIndex(1);
        list.getActionMap().get("PICK").actionPerformed(null);
        pickParty(s);
        enterItem(s, itemA, 1, 0);

        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        assertEquals("SALE-B", m.getString("VCH_TYPE"));
        assertEquals("B/1", m.getString("VOUCHER_NO"));
        assertEquals(240, closing(itemA));
        assertEquals(m.getDouble("GRAND_TOTAL"), row("SELECT DEBIT FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? "
                + "AND VOUCHER_NO = 'B/1'", party).getDouble("DEBIT"), 0.001);
    }

    @Test
    void newNumberAndDiscountReachTheStoredVoucherAndItsPostings() throws Exception {
        Sales s = new Sales();
        pickParty(s);
        enterItem(s, itemA, 1, 0);
        POS_Components pos = get(s, "pos");

        InvoiceNumber no = new InvoiceNumber(pos);
        set(no, "tfVoucherNo", "S-9");
        button(no.getContentPane(), "SAVE").doClick();
        InvoiceDetails details = new InvoiceDetails(pos);
        set(details, "tfDiscount", 10);
        set(details, "tfVehicle", "KA-01");
        button(details.getContentPane(), "SAVE").doClick();

        // 1200 less 10%, with adv levy and fees 1164, TCS 12, VAT 120
        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 'SALE'");
        assertEquals("S-9", m.getString("VOUCHER_NO"));
        assertEquals("KA-01", m.getString("VEHICLE_NO"));
        assertEquals(1296, m.getDouble("GRAND_TOTAL"), 0.001);
        assertEquals(0, count("FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = '1'"));
        assertEquals(1296, row("SELECT SUM(DEBIT - CREDIT) AS B FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? "
                + "AND VOUCHER_NO = 'S-9'", party).getDouble("B"), 0.001);
    }

    @Test
    void challanBilledByHandLeavesThePendingList() throws Exception {
        Challan c = new Challan();
        pickParty(c);
        enterItem(c, itemA, 1, 0);
        UpdateInvNoChallan w = new UpdateInvNoChallan(row("SELECT ID FROM INV_VOUCHER_MASTER").getLong("ID"));
        set(w, "tfBillNo", "INV-5");
        button(w.getContentPane(), "SAVE").doClick();
        JSONObject m = row("SELECT BILL_NO, CONVERTED FROM INV_VOUCHER_MASTER");
        assertEquals("INV-5", m.getString("BILL_NO"));
        assertEquals("YES", m.getString("CONVERTED"));
    }

    @Test
    void itemEditsSaveTheirFields() throws Exception {
        Price_n_Stock_Entry price = new Price_n_Stock_Entry(itemB);
        set(price, "tfPrice", 2500);
        button(price.getContentPane(), "SAVE").doClick();
        Change_OpeningStock opening = new Change_OpeningStock(itemB);
        set(opening, "tfCases", 2);
        button(opening.getContentPane(), "SAVE").doClick();
        Update_Bl_N_Lpl bl = new Update_Bl_N_Lpl(itemB);
        set(bl, "tfBl", 4.32);
        button(bl.getContentPane(), "SAVE").doClick();
        long supplier = TestDb.ledger("SUPPLIER", DefaultLedgerGroups.SUNDRY_CREDITORS);
        Update_Company company = new Update_Company(itemB);
        button(company.getContentPane(), "SAVE").doClick();

        assertEquals(2500, new InventoryLoader().getInventory(itemB).getSellingPrice(), 0.001);
        JSONObject stock = row("SELECT OPENING_STOCK, CLOSING_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", itemB);
        assertEquals(48, stock.getInt("OPENING_STOCK"));
        assertEquals(528, stock.getInt("CLOSING_STOCK"));
        JSONObject m = row("SELECT BL_IN_SUB_UNIT, COMPANY_ID FROM INVENTORY_MASTER WHERE ID = ?", itemB);
        assertEquals(0.18, m.getDouble("BL_IN_SUB_UNIT"), 0.0001);
        assertEquals(supplier, m.getLong("COMPANY_ID"));
    }

    @Test
    void groupsAndCategoriesAreAddedUnderTheirParent() throws Exception {
        InvCategory_List w = new InvCategory_List();
        set(w, "tfName", "beer");
        button(w.getContentPane(), "SAVE").doClick();
        JComboBox<?> under = get(w, "cbxGroup");
        for (int i = 0; i < under.getItemCount(); i++) {
            if (under.getItemAt(i).toString().equals("BEER")) under.setSelectedIndex(i);
        }
        set(w, "tfName", "lager");
        button(w.getContentPane(), "SAVE").doClick();

        long beer = row("SELECT ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = 'BEER'").getLong("ID");
        assertEquals(1, row("SELECT P_ID FROM INVENTORY_CATEGORY WHERE ID = ?", beer).getLong("P_ID"));
        assertEquals(beer, row("SELECT P_ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = 'LAGER'").getLong("P_ID"));
        assertEquals(4, ((JTable) get(w, "table")).getRowCount());
    }

    @Test
    void exciseCorrectionsAreKept() throws Exception {
        long id = TestDb.insert("INSERT INTO EXCISE_IO_CAT (LONGDATE, GROUP_ID, CATEGORY_ID, PACKING, BTL_PER_CASE, "
                + "OPENING_STOCK, INWORD_STOCK, OUTWARD_STOCK, CLOSING_STOCK) VALUES (?, ?, ?, 750, 12, 100, 10, 20, 90)",
                System.currentTimeMillis(), group, category);
        boolean[] reloaded = {false};
        Excise_ValueEdit edit = new Excise_ValueEdit(id, () -> reloaded[0] = true);
        set(edit, "tfOutward", 30);
        button(edit.getContentPane(), "SAVE").doClick();
        Excise_OpeningStock item = new Excise_OpeningStock(itemA);
        set(item, "tfStock", 60);
        button(item.getContentPane(), "SAVE").doClick();

        assertTrue(reloaded[0]);
        assertEquals(80, row("SELECT CLOSING_STOCK FROM EXCISE_IO_CAT WHERE ID = ?", id).getInt("CLOSING_STOCK"));
        assertEquals(60, row("SELECT EXCISE_OPENING_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", itemA)
                .getInt("EXCISE_OPENING_STOCK"));
    }
}
