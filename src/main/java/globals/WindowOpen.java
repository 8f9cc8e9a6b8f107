package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import uiAction.win.WindowOpener;

/**
 * The older opener, window first and pane second; it opens as WindowOpener does.
 */
public class WindowOpen {

    public void open(JInternalFrame window, JDesktopPane pane) {
        new WindowOpener(pane).Open(window);
    }

    public void openDown(JInternalFrame window, JDesktopPane pane) {
        new WindowOpener().openDown(pane, window);
    }
}
