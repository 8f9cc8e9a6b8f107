/*
 * Fills in the MainWindow hooks for the main application window: its title, a top menu bar built
 * over the window's desktop pane, the logo, a database upgrade check, and a login history task
 * started once the app is up. The action and keyboard-menu hooks are left empty.
 */
package px.beverage.start;

import app.starter.ui.MainWindow;

import javax.swing.ImageIcon;

import px.beverage.dbcheck.CheckUpgrade;
import px.beverage.menubar.TopMenu;

import sync.push.LoginHistory;

public class MainWin extends MainWindow {

    @Override
    public void addActions() {
    }

    @Override
    public void setWindowTitle() {
        this.setTitle("BEVx7 | 11.01.24 | A management information system for bonded warehouse");
    }

    @Override
    public void setMenuItems() {
        TopMenu menu = new TopMenu(getDesktopPane());
        this.setJMenuBar(menu);

    }

    @Override
    public void setSoftLogo() {
        this.getL_SoftLogo().setIcon(new ImageIcon(this.getClass().getResource("/px/beverage/assets/pubapp.png")));
    }

    @Override
    public void dbUpgrade() {
        new CheckUpgrade(this).check();

    }

    @Override
    public void openKbMenu() {
    }

    @Override
    public void appStarted() {
        new LoginHistory().start();

    }

}
