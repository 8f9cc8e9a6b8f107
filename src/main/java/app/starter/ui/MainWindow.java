/*
 * Abstract main frame built around a JDesktopPane. The constructor lays out the pane and then
 * calls setWindowTitle, setSoftLogo, setMenuItems, addActions and dbUpgrade in that order, so
 * dbUpgrade runs before the frame is shown. appStarted runs once the window first opens. Because
 * these hooks are called from a superclass constructor, they run before the subclass's own field
 * initialisers.
 */
package app.starter.ui;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

/**
 * The program's main frame: a desktop pane that holds every window, with the logo in its middle.
 */
public abstract class MainWindow extends JFrame {

    JDesktopPane desktopPane = new JDesktopPane();
    JLabel L_SoftLogo = new JLabel("", SwingConstants.CENTER);

    public MainWindow() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // the logo lies under every window and fills the pane
        desktopPane.add(L_SoftLogo, JLayeredPane.FRAME_CONTENT_LAYER);
        // A desktop pane has no layout manager, so the logo is resized by hand on each resize to
        // cover it.
        desktopPane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                L_SoftLogo.setBounds(0, 0, desktopPane.getWidth(), desktopPane.getHeight());
            }
        });
        getContentPane().add(desktopPane, BorderLayout.CENTER);
        setSize(1200, 760);
        setLocationRelativeTo(null);
        // The 1200 by 760 size, centred, is what the frame returns to when it is no longer
        // maximised.
        setExtendedState(JFrame.MAXIMIZED_BOTH);

        setWindowTitle();
        setSoftLogo();
        setMenuItems();
        addActions();
        dbUpgrade();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                appStarted();
            }
        });
    }

    public abstract void addActions();

    public abstract void setWindowTitle();

    public abstract void setMenuItems();

    public abstract void setSoftLogo();

    public abstract void dbUpgrade();

    public abstract void openKbMenu();

    public abstract void appStarted();

    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    public JLabel getL_SoftLogo() {
        return L_SoftLogo;
    }
}
