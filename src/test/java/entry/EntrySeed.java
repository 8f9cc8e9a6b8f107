package entry;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.DefaultLedgerGroups;

import inventory.db.master.InventoryLoader;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.json.JSONObject;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.models.xtra.Preference;
import px.bx2.pos.entr.parts.Item_EntryLayer;
import px.bx2.pos.entr.utils.POS_UIActions;

import testdb.TestDb;

/**
 * A fresh database with a party and two items of one category, and the ways the tests reach a
 * window's parts. A: 12 to a case, cost 960, price 1200, VAT 120, adv levy 60, fees 24 a case,
 * 240 in stock. B: 24 to a case, cost 1920, price 2400, no duties, 480 in stock.
 */
class EntrySeed {

    static long party, group, category, itemA, itemB;

    static void seed() {
        TestDb.fresh();
        InvVoucherType_Loader.loadAll();
        Preference.loadPrefList();
        party = TestDb.ledger("PARTY ONE", DefaultLedgerGroups.SUNDRY_DEBTORS);
        group = TestDb.category("IMFL", 1);
        category = TestDb.category("WHISKY", group);
        itemA = TestDb.item("ALPHA", group, category, 750, 12, 960, 1200, 240);
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET VAT_IN_UNIT = 120, ADV_LAVY_IN_UNIT = 60, FEES_IN_UNIT = 24 "
                + "WHERE INV_ID = ?", itemA);
        itemB = TestDb.item("BETA", group, category, 180, 24, 1920, 2400, 480);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    static void set(Object o, String field, Object text) {
        ((JTextField) get(o, field)).setText(String.valueOf(text));
    }

    static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    // the button of this text anywhere in the window
    static AbstractButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    // the pickers' path: the party, then an item typed into the layer and entered from the bottles
    static void pickParty(Object window) {
        ((POS_UIActions) get(window, "act")).setLedgerDetail(new LedgerListLoader__POS().LoadDataById(party));
    }

    static void enterItem(Object window, long item, int cases, int btls) throws Exception {
        Item_EntryLayer layer = get(window, "layer");
        ((POS_UIActions) get(window, "act")).LoadInLayer(new InventoryLoader().getInventory(item));
        set(layer, "TF_Qnty", cases == 0 ? "" : cases);
        set(layer, "TF_QntySU", btls == 0 ? "" : btls);
        ((JTextField) get(layer, "TF_QntySU")).postActionEvent();
        flush();
    }

    static JSONObject row(String sql, Object... p) {
        return TestDb.row(sql, p);
    }

    static int count(String sql, Object... p) {
        return row("SELECT COUNT(*) AS N " + sql, p).getInt("N");
    }

    static int closing(long item) {
        return row("SELECT CLOSING_STOCK FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", item).getInt("CLOSING_STOCK");
    }
}
