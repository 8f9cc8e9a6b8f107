package uiAction.win;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a window in a desktop pane: the pane given, or the pane of the window given, looked up
 * when a window is opened. Open centres the window; OpenDown puts it at the top, centred across.
 */
public class WindowOpener {

    JInternalFrame frame;
    JDesktopPane desktopPane;

    public WindowOpener() {
    }

    public WindowOpener(JInternalFrame frame) {
        this.frame = frame;
    }

    public WindowOpener(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
    }

    public void Open(JInternalFrame window) {
        show(getPane(), window, false);
    }

    public void OpenDown(JInternalFrame window) {
        show(getPane(), window, true);
    }

    public void openDown(JDesktopPane pane, JInternalFrame window) {
        show(pane, window, true);
    }

    JDesktopPane getPane() {
        if (desktopPane != null || frame == null) return desktopPane;
        if (frame.getDesktopPane() != null) return frame.getDesktopPane();
        return (JDesktopPane) SwingUtilities.getAncestorOfClass(JDesktopPane.class, frame);
    }

    static void show(JDesktopPane pane, JInternalFrame window, boolean down) {
        if (pane == null) {
            System.err.println("No desktop pane to show " + window.getTitle());
            return;
        }
        if (window.getWidth() == 0 || window.getHeight() == 0) window.pack();
        Dimension d = pane.getSize(), w = window.getSize();
        // a window larger than the pane is shrunk to fit when the pane has a size
        if (d.width > 0 && d.height > 0) {
            w = new Dimension(Math.min(w.width, d.width), Math.min(w.height, d.height));
            window.setSize(w);
        }
        int x = Math.max(0, (d.width - w.width) / 2);
        int y = down ? 0 : Math.max(0, (d.height - w.height) / 2);
        window.setLocation(x, y);
        pane.add(window);
        window.setVisible(true);
        pane.moveToFront(window);
        try {
            window.setSelected(true);
        } catch (PropertyVetoException e) {
            // a window that refuses the selection still shows
        }
    }
}
