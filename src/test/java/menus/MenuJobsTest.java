/*
 * Builds the whole top menu over a fresh database that holds one company, clicks every leaf item
 * on the Swing thread, and checks that no click throws and which items open no window. Errors from
 * any thread are gathered through the default uncaught-exception handler, and an item counts as
 * silent when the desktop's frame count has not grown after its click.
 */
package menus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import px.beverage.menubar.TopMenu;

import testdb.TestDb;
import testdb.Ui;

/**
 * Every menu item with a job opens its window inside the desktop pane, without an error, as a user
 * clicking through the menus would see.
 */
class MenuJobsTest {

    /**
     * Walks depth-first, so items come out in menu order, the order the expected silent list is
     * written in; separators and any other non-item components are skipped.
     */
    static void items(JMenu menu, List<JMenuItem> all) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenu) {
                items((JMenu) c, all);
            } else if (c instanceof JMenuItem) {
                all.add((JMenuItem) c);
            }
        }
    }

    @Test
    void everyMenuItemOpensItsWindow() throws Exception {
        TestDb.fresh();
        TestDb.exec("INSERT INTO COMPANY (COMPANY_NAME) VALUES ('ACME')");
        List<Throwable> errors = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        JDesktopPane desktop = new JDesktopPane();
        TopMenu bar = new TopMenu(desktop);
        List<JMenuItem> all = new ArrayList<>();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (bar.getMenu(i) != null) {
                items(bar.getMenu(i), all);
            }
        }
        List<String> silent = new ArrayList<>();
        for (JMenuItem item : all) {
            int before = desktop.getAllFrames().length;
            SwingUtilities.invokeAndWait(item::doClick);
            // The pause and flush give a window that finishes opening after the click time to land
            // before the frame count is compared.
            Thread.sleep(150);
            Ui.flush();
            if (desktop.getAllFrames().length == before) {
                silent.add(item.getText());
            }
        }
        // The longer final wait lets late background loads fail into the handler before the errors
        // are checked.
        Thread.sleep(1500);
        Ui.flush();
        assertTrue(errors.isEmpty(), () -> errors.toString());
        // the items the first commit leaves without a job: no listener, an empty one, or disabled
        assertEquals(List.of("Stock | Closing with Category", "Stock Adjustments | Item Summary",
                "Items Purchased from Party", "Balance Sheet"), silent);
    }
}
