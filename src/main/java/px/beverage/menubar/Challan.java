/*
 * Builds the Challan menu: an entry item, four challan reports and, after a separator, a TCS party
 * summary. The constructor creates the items in init() and only then wires them in actions(),
 * since the listeners and the accelerator are set on those fields. Every click creates a new
 * window and hands it to a WindowOpener bound to the desktop pane.
 */
package px.beverage.menubar;

import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.bx2.pos.chln.ui.ChallanDateWise;
import px.bx2.pos.chln.ui.ChallanItemToParty_LedgerSelect;
import px.bx2.pos.chln.ui.ChallanMonthlySummary;
import px.bx2.pos.chln.ui.ChallanPatrySummary;
import px.bx2.pos.chln.ui.ChallanTcsPartySummary;

import uiAction.win.WindowOpener;

public class Challan extends JMenu {
    JDesktopPane desktopPane;
    public Challan(JDesktopPane desktopPane) {
        this.desktopPane=desktopPane;
        init();
        actions();
    }

    private void init() {
        setText("Challan");
        challan = new JMenuItem("Challan");
        challanDatewise = new JMenuItem("Challan | Datewise View");
        challanMonthlySummary = new JMenuItem("Challan | Monthly Summary");
        challanPartySummary = new JMenuItem("Challan | Party Summary");
        challanPartyItems = new JMenuItem("Challan | Party Item Summary");
        tcsPartyWise = new JMenuItem("TCS | Party Summary");
        
        add(challan);
        add(challanDatewise);
        add(challanMonthlySummary);
        add(challanPartySummary);
        add(challanPartyItems);
        add(new JSeparator());
        add(tcsPartyWise);
    }

    private void actions() {
        // Ctrl+Q opens the challan entry window without going through the menu.
        challan.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK));
        // The entry window is named by its full package because the simple name Challan here
        // refers to this menu class.
        challan.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new px.bx2.pos.entr.ui.Challan()));
        challanDatewise.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new ChallanDateWise()));
        challanMonthlySummary.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new ChallanMonthlySummary()));
        challanPartySummary.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new ChallanPatrySummary()));
        challanPartyItems.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new ChallanItemToParty_LedgerSelect()));
        // The TCS report opens the same way as the challan reports, although init() places it
        // below the separator.
        tcsPartyWise.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new ChallanTcsPartySummary()));
    }

    JMenuItem challan;
    JMenuItem challanDatewise;
    JMenuItem challanMonthlySummary;
    JMenuItem challanPartySummary;
    JMenuItem challanPartyItems;
    JMenuItem tcsPartyWise;
}
