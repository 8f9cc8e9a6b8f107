/*
 * Builds the Breakage menu with two transit-loss report items, and each click opens a report
 * window in the shared desktop pane.
 */
package px.beverage.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.bx2.pos.lost.ui.LostDatewise;
import px.bx2.pos.lost.ui.Lost_Item_Summary;

import uiAction.win.WindowOpener;

public class Breakage extends JMenu{

    JDesktopPane desktopPane;
    
    public Breakage(JDesktopPane desktopPane) {
        this.desktopPane=desktopPane;
        // init() must run before Actions(), because Actions() attaches listeners to the items that
        // init() creates. Reversed, those calls would hit null fields.
        init();
        Actions();
    }
    
    private void init() {
        setText("Breakage");
        trnsLostByDate = new JMenuItem("Transit Loss | by Date");
        trnsLostItemsSummary = new JMenuItem("Transit Loss | Item Summary");
        add(trnsLostByDate);
        add(trnsLostItemsSummary);
    }
    
    private void Actions() {
        // Each click constructs a new window object, so every selection gets its own report
        // instance.
        trnsLostByDate.addActionListener(e->new WindowOpener().openDown(desktopPane, new LostDatewise()));
        trnsLostItemsSummary.addActionListener(e->new WindowOpener().openDown(desktopPane, new Lost_Item_Summary()));
    }
    
    JMenuItem trnsLostEntry;
    JMenuItem trnsLostByDate;
    JMenuItem trnsLostItemsSummary;
    
}
