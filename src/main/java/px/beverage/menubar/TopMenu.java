/*
 * Assembles the application's main menu bar from the per-area menus. Each menu is built over the
 * same desktop pane, so its items open their windows inside that pane. init creates the menus,
 * gives them one shared margin and their keyboard mnemonics, and then adds them left to right
 * between two panels supplied by TopMenuComp.
 */
package px.beverage.menubar;

import app.starter.ui.TopMenuComp;

import java.awt.Insets;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class TopMenu extends JMenuBar {

    /**
     * A single Insets object shared by the bar and all ten menus: 10 pixels top and bottom, 20
     * pixels left and right.
     */
    Insets menuMargin = new Insets(10, 20, 10, 20);

    JDesktopPane desktopPane;

    public TopMenu(JDesktopPane desktopPane) {

        this.desktopPane = desktopPane;
        init();
    }

    JMenu __App;
    JMenu __Inventory;
    JMenu __Purchase;
    JMenu __Challan;
    JMenu __Sale;
    JMenu __Order;
    JMenu __Breakage;
    JMenu __Excise;
    JMenu __Ledgers;
    JMenu __Accounts;
    JMenu Setup;

    public void init() {

        this.setMargin(menuMargin);

        Setup = new Menu_Setup(desktopPane);
        __Inventory = new Inventory(desktopPane);
        __Purchase = new Purchase(desktopPane);
        __Challan = new Challan(desktopPane);
        __Sale = new Sale(desktopPane);
        __Order = new Order(desktopPane);
        __Breakage = new Breakage(desktopPane);
        __Excise = new Excize(desktopPane);
        __Ledgers = new Ledgers(desktopPane);
        __Accounts = new Accounts(desktopPane);

        Setup.setMargin(menuMargin);
        __Inventory.setMargin(menuMargin);
        __Purchase.setMargin(menuMargin);
        __Sale.setMargin(menuMargin);
        __Challan.setMargin(menuMargin);
        __Order.setMargin(menuMargin);
        __Breakage.setMargin(menuMargin);
        __Excise.setMargin(menuMargin);
        __Ledgers.setMargin(menuMargin);
        __Accounts.setMargin(menuMargin);

        // A mnemonic lets Alt plus the letter open that menu; Setup takes 'U' because 'S' already
        // belongs to Sale.
        __Inventory.setMnemonic('I');
        __Purchase.setMnemonic('P');
        __Sale.setMnemonic('S');
        __Challan.setMnemonic('C');
        __Breakage.setMnemonic('B');
        __Order.setMnemonic('O');
        __Excise.setMnemonic('E');
        __Ledgers.setMnemonic('L');
        __Accounts.setMnemonic('A');
        Setup.setMnemonic('U');

        TopMenuComp comp = new TopMenuComp(this);

        // The add order sets the on-screen order: the left panel first, then the menus, and the
        // other TopMenuComp panel last.
        this.add(comp.getLeftMenuPanel());

        this.add(__Inventory);
        this.add(__Purchase);
        this.add(__Sale);
        this.add(__Challan);
        this.add(__Breakage);
        this.add(__Order);
        this.add(__Excise);
        this.add(__Ledgers);
        this.add(__Accounts);
        this.add(Setup);

        this.add(comp.getMenuPanel());

    }
}
