package entry;

import static entry.EntrySeed.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.LongFunction;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pos.ui.sale_order.Sale_Order;

import px.bx2.pos.entr.parts.Voucher_Entry;
import px.bx2.pos.entr.ui.*;

/**
 * Each voucher window saves two items through its own party field, item layer and POS parts, is
 * opened again by id, and is deleted through the Delete window.
 */
class VoucherWindowsTest {

    @BeforeEach
    void seed() {
        EntrySeed.seed();
    }

    /**
     * sign: how stock moves (-1 out, 1 in, 0 none); partyDebit: 1 debited, -1 credited, 0 no
     * postings. Returns the master row.
     */
    JSONObject roundTrip(Voucher_Entry w, LongFunction<Voucher_Entry> open, String group, String io, int sign,
            double itemTotal, int partyDebit) throws Exception {
        pickParty(w);
        enterItem(w, itemA, 2, 6);
        enterItem(w, itemB, 1, 0);
        JSONObject m = row("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ?", group);
        long id = m.getLong("ID");
        assertEquals("1", m.getString("VOUCHER_NO"));
        assertEquals(party, m.getLong("LEDGER_ID"));
        assertEquals(itemTotal, m.getDouble("ITEM_TOTAL"), 0.001);
        assertEquals(m.getDouble("GRAND_TOTAL"), Double.parseDouble(((JLabel) get(w, "L_GrandTotal")).getText()), 0.001);

        JSONObject lines = row("SELECT COUNT(*) AS N, SUM(QNTY_BILLED) AS Q, MIN(IO_TYPE) AS IO FROM INV_VOUCHER "
                + "WHERE MASTER_ID = ?", id);
        assertEquals(2, lines.getInt("N"));
        assertEquals(54, lines.getInt("Q"));
        assertEquals(io, lines.getString("IO"));
        assertEquals(240 + sign * 30, closing(itemA));
        assertEquals(480 + sign * 24, closing(itemB));

        JSONObject ac = row("SELECT COUNT(*) AS N, SUM(DEBIT) AS DR, SUM(CREDIT) AS CR FROM LEDGER_ACCOUNT "
                + "WHERE VOUCHER_TYPE = ?", group);
        JSONObject p = row("SELECT SUM(DEBIT - CREDIT) AS BAL FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?", party);
        if (partyDebit == 0) {
            assertEquals(0, ac.getInt("N"));
        } else {
            assertEquals(ac.getDouble("DR"), ac.getDouble("CR"), 0.001);
            assertEquals(partyDebit * m.getDouble("GRAND_TOTAL"), p.getDouble("BAL"), 0.001);
        }

        Voucher_Entry again = open.apply(id);
        flush();
        assertEquals(2, ((JTable) get(again, "itemTable")).getRowCount());
        assertEquals(m.getDouble("GRAND_TOTAL"), Double.parseDouble(((JLabel) get(again, "L_GrandTotal")).getText()),
                0.001);

        ((JButton) get(new Delete(id, io), "Btn_Delete")).doClick();
        assertEquals(240, closing(itemA));
        assertEquals(480, closing(itemB));
        assertEquals(0, count("FROM INV_VOUCHER WHERE MASTER_ID = ?", id));
        assertEquals(0, count("FROM INV_VOUCHER_MASTER WHERE ID = ?", id));
        assertEquals(0, count("FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ?", group));
        return m;
    }

    @Test
    void sale() throws Exception {
        // 2 cases 6 btls of A at 1200 + 1 case of B at 2400; TCS 1% of 5610 is 56
        JSONObject m = roundTrip(new Sales(), Sales::new, "SALE", "O", -1, 5400, 1);
        assertEquals(5966, m.getDouble("GRAND_TOTAL"), 0.001);
        assertEquals(300, m.getDouble("VAT"), 0.001);
    }

    @Test
    void purchase() throws Exception {
        // at cost: 2 x 960 + 6 x 80 and 1920; TCS on the item total rounds 45.30 to 45
        JSONObject m = roundTrip(new Purchase(), Purchase::new, "PURCHASE", "I", 1, 4320, -1);
        assertEquals(4875, m.getDouble("GRAND_TOTAL"), 0.001);
    }

    @Test
    void challan() throws Exception {
        roundTrip(new Challan(), Challan::new, "CHALLAN", "O", -1, 5400, 0);
    }

    @Test
    void proforma() throws Exception {
        roundTrip(new ProformaInvoice(), ProformaInvoice::new, "PROFORMA", "N/A", 0, 5400, 0);
    }

    @Test
    void purchaseOrder() throws Exception {
        roundTrip(new Purchase_Order(), Purchase_Order::new, "PURCHASE ORDER", "N/A", 0, 4320, 0);
    }

    @Test
    void saleOrder() throws Exception {
        roundTrip(new Sale_Order(), Sale_Order::new, "SALE ORDER", "N/A", 0, 5400, 0);
    }

    @Test
    void adjustmentIn() throws Exception {
        roundTrip(new Adjustment_In(), Adjustment_In::new, "ADJUSTMENT", "I", 1, 4320, 0);
    }

    @Test
    void adjustmentOut() throws Exception {
        roundTrip(new Adjustment_Outt(), Adjustment_Outt::new, "ADJUSTMENT", "O", -1, 4320, 0);
    }

    @Test
    void godownBreakage() throws Exception {
        roundTrip(new Godown_Breakage(), Godown_Breakage::new, "BREAKAGE", "TL", -1, 4320, 0);
    }
}
