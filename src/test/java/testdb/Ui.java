package testdb;

import static org.junit.jupiter.api.Assertions.assertTrue;

import accounts.db.ledger.LedgerListLoader__POS;

import app.db.query.DbConnection;

import conf.Application;

import inventory.db.master.InventoryLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.pos.entr.parts.Item_EntryLayer;
import px.bx2.pos.entr.utils.POS_UIActions;
import px.bx2.pos.report.ReportFrame;

/**
 * What the window tests do to a window: open it as a menu or a row does, wait for its load, and
 * read its table and totals.
 */
public class Ui {

    /** Waits up to 15 s for a load in a worker or timer, then lets the event thread finish. */
    public static void waitFor(BooleanSupplier done) {
        try {
            for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean()
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
            flush();
            Thread.sleep(100);
            flush();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(done.getAsBoolean(), "window did not load in time");
    }

    public static void flush() {
        try {
            SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window's table once it holds n rows. */
    public static JTable rows(Container w, int n) {
        JTable t = table(w);
        waitFor(() -> t.getRowCount() == n);
        return t;
    }

    public static JTable table(Container w) {
        return w instanceof JTable ? (JTable) w
                : w instanceof ReportFrame ? ((ReportFrame) w).getTable() : find(w, JTable.class);
    }

    /** A cell of a shown row, "" for none. */
    public static String cell(Container w, int row, int col) {
        JTable t = table(w);
        Object v = t.getModel().getValueAt(t.convertRowIndexToModel(row), col);
        return v == null ? "" : v.toString();
    }

    /** The cells of a shown row in the columns given, joined by " | ". */
    public static String cells(Container w, int row, int... cols) {
        return Arrays.stream(cols).mapToObj(c -> cell(w, row, c)).collect(Collectors.joining(" | "));
    }

    /** The figures beside the captions, joined by " | ". */
    public static String totals(Container w, String... captions) {
        return Arrays.stream(captions).map(c -> total(w, c)).collect(Collectors.joining(" | "));
    }

    /** The row whose column reads the text. */
    public static int row(Container w, int col, String text) {
        for (int r = 0; r < table(w).getRowCount(); r++) {
            if (text.equals(cell(w, r, col))) {
                return r;
            }
        }
        throw new AssertionError(text + " not in column " + col);
    }

    /** The figure beside a caption along the bottom. */
    public static String total(Container c, String caption) {
        Component[] k = c.getComponents();
        for (int i = 0; i < k.length; i++) {
            if (k[i] instanceof JLabel && caption.equals(((JLabel) k[i]).getText().replace(" :", ""))
                    && i + 1 < k.length && k[i + 1] instanceof JLabel) {
                return ((JLabel) k[i + 1]).getText();
            }
            String t = k[i] instanceof Container ? total((Container) k[i], caption) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The components of a type, in layout order. */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(type.cast(k));
            }
            if (k instanceof Container) {
                found.addAll(all((Container) k, type));
            }
        }
        return found;
    }

    /** The first component of just that class, else the first of a subclass. */
    public static <T> T find(Container c, Class<T> type) {
        List<T> all = all(c, type);
        return all.stream().filter(k -> k.getClass() == type).findFirst().orElse(all.isEmpty() ? null : all.get(0));
    }

    public static AbstractButton button(Container c, String text) {
        return all(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + text));
    }

    public static void select(JComboBox<?> box, String text) {
        for (int i = 0; i < box.getItemCount(); i++) {
            if (text.equals(String.valueOf(box.getItemAt(i)))) {
                box.setSelectedIndex(i);
            }
        }
    }

    /** Sets the window's from and to pickers and presses SHOW. */
    public static void period(Container w, long from, long to) {
        List<JXDatePicker> p = all(w, JXDatePicker.class);
        p.get(0).setDateInMillis(from);
        p.get(1).setDateInMillis(to);
        button(w, "SHOW").doClick(0);
    }

    /** Clicks the menu item of a menu built over a new desktop and gives the window it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends JInternalFrame> T open(Function<JDesktopPane, JMenu> menu, String label) {
        JDesktopPane pane = desktop();
        for (Component c : menu.apply(pane).getMenuComponents()) {
            if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText())) {
                ((JMenuItem) c).doClick(0);
            }
        }
        return (T) opened(pane, List.of());
    }

    /** Selects the row and presses Enter, as the user does. */
    public static void press(Container w, int row) {
        JTable t = table(w);
        t.setRowSelectionInterval(row, row);
        Object key = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        t.getActionMap().get(key).actionPerformed(null);
    }

    /** Presses Enter on the row of a window in a desktop and gives the window it opened. */
    public static <T extends JInternalFrame> T enter(JInternalFrame w, int row) {
        return opens(w, () -> press(w, row));
    }

    /** Does the action on a window in a desktop and gives the window it opened there. */
    @SuppressWarnings("unchecked")
    public static <T extends JInternalFrame> T opens(JInternalFrame w, Runnable action) {
        if (w.getDesktopPane() == null) {
            desktop().add(w);
        }
        List<JInternalFrame> before = Arrays.asList(w.getDesktopPane().getAllFrames());
        action.run();
        return (T) opened(w.getDesktopPane(), before);
    }

    static JDesktopPane desktop() {
        JDesktopPane pane = new JDesktopPane();
        pane.setSize(1200, 800);
        return pane;
    }

    // the window the desktop holds that it did not before
    static JInternalFrame opened(JDesktopPane pane, List<JInternalFrame> before) {
        waitFor(() -> pane.getAllFrames().length > before.size());
        return Arrays.stream(pane.getAllFrames()).filter(f -> !before.contains(f)).findFirst().get();
    }

    /** A field of the window by its name, as the window's own code reaches it. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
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

    public static void set(Object o, String field, Object text) {
        ((JTextField) get(o, field)).setText(String.valueOf(text));
    }

    // the pickers' path: the party, then an item typed into the layer and entered from the bottles
    public static void pickParty(Object window) {
        ((POS_UIActions) get(window, "act")).setLedgerDetail(new LedgerListLoader__POS().LoadDataById(Seed.alpha));
    }

    public static void enterItem(Object window, long item, int cases, int btls) {
        Item_EntryLayer layer = get(window, "layer");
        ((POS_UIActions) get(window, "act")).LoadInLayer(new InventoryLoader().getInventory(item));
        set(layer, "TF_Qnty", cases == 0 ? "" : cases);
        set(layer, "TF_QntySU", btls == 0 ? "" : btls);
        ((JTextField) get(layer, "TF_QntySU")).postActionEvent();
        flush();
    }

    /** Points the program at an empty database, where every query fails, as when the data is gone. */
    public static void dbGone() {
        DbConnection.close();
        Application.DATA_DIR = TestDb.copy(null).toString();
    }

    /** Runs the action and waits for the error dialog it brings up: headless, the dialog throws on the event thread. */
    public static void errorShown(Runnable action) {
        AtomicBoolean shown = new AtomicBoolean();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> shown.compareAndSet(false, e instanceof HeadlessException));
        try {
            action.run();
            waitFor(shown::get);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    /** The non-daemon threads the action started and left running, given five seconds to end. */
    public static List<Thread> threadsLeft(Runnable action) {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        List<Thread> left = List.of();
        for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; ) {
            left = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t) && t.isAlive()
                    && !t.isDaemon() && !t.getName().startsWith("AWT-")).collect(Collectors.toList());
            if (left.isEmpty()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return left;
    }
}
