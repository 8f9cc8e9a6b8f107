/*
 * Builds the Excise menu with a daily statement and, below a separator, two annexure reports. Each
 * item opens its window in the desktop pane when clicked.
 */
package px.beverage.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.bx2.pos.excize.cats.Excise_Monthly_Summary_Cat;
import px.bx2.pos.excize.stmt.DailyStatement;
import px.bx2.pos.excize.ui.Excise_Annexure_A;

import uiAction.win.WindowOpener;

public class Excize extends JMenu{

    JDesktopPane desktopPane;
    public Excize(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }

    private void init() {
        setText("Excise");
        dailyStmt = new JMenuItem("Daily Statement");
        annexureB = new JMenuItem("ANNEXURE B");
        annexureA = new JMenuItem("ANNEXURE A");
                    
        add(dailyStmt);
        add(new JSeparator());
        // Annexure A is added ahead of B, so the menu order differs from the order in which the
        // items were created.
        add(annexureA);
        add(annexureB);
    }
    
    private void Actions() {
        dailyStmt.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new DailyStatement()));
        annexureA.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Excise_Annexure_A()));
        // The ANNEXURE B item opens the category-wise monthly excise summary window.
        annexureB.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Excise_Monthly_Summary_Cat()));
    }
    
    JMenuItem dailyStmt;
    JMenuItem annexureA;
    JMenuItem annexureB;
}
