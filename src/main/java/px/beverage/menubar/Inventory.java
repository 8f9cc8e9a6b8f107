/*
 * Builds the Inventory menu: item masters and the price list, stock views, inward-outward reports,
 * statements and, last, a Stock Journals submenu holding adjustment entries and their reports. The
 * constructor runs init(), which creates the items, sets keyboard shortcuts and lays out the menu
 * with separators, and then Actions(), which attaches listeners to the items. That order matters
 * because the listeners go on fields that only init() fills. Each listener builds a new window
 * object on every click and passes it, with the desktop pane, to a WindowOpener. It uses either
 * the constructor-bound OpenDown form or the openDown form that takes the pane as an argument.
 */
package px.beverage.menubar;

import inventory.reports.statement.ui.Stock_Ledger_Analysis_;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_With_Permit;
import inventory.ui.stock.Inv_Statement_Summary;

import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.bx2.inv.category.ui.InvCategory_List;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.inv.master.ui.All_Items;
import px.bx2.inv.master.ui.Items_ByVendor;
import px.bx2.inv.pricing.ui.Price_List;
import px.bx2.inv.stmts.Category_Statement;
import px.bx2.inv.stock.ui.Closing_Stock;
import px.bx2.inv.stock.ui.Closing_Stock_Category;
import px.bx2.inv.stock.ui.Negative_Stock;
import px.bx2.inv.stock.ui.Reserved_Stock;
import px.bx2.inv.stock.ui.Stock_Summary;
import px.bx2.inv.stockio.ui.IO_CatList_Datewise;
import px.bx2.inv.stockio.ui.IO_GroupList_Datewise;
import px.bx2.inv.stockio.ui.IO_ItemList_Datewise;
import px.bx2.inv.stockio.ui.IO_SizeList_Datewise;
import px.bx2.pos.adjustment.ui.AdjstOutDatewise;
import px.bx2.pos.adjustment.ui.AdjstOutMonthlySummary;
import px.bx2.pos.entr.ui.Adjustment_In;
import px.bx2.pos.entr.ui.Adjustment_Outt;
import px.bx2.pos.entr.ui.Godown_Breakage;
import px.bx2.pos.jrnls.ui.AdjstDatewise;

import uiAction.win.WindowOpener;

public class Inventory extends JMenu{

    /**
     * This is the pane that every window opened from this menu goes into; the constructor sets it
     * once.
     */
    JDesktopPane desktopPane;
    
    public Inventory(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }
    
    private void init() {
        setText("Inventory");
        // The field named Inventory shares its name with this class. In expressions the simple
        // name resolves to the field, so Inventory.setAccelerator below acts on this menu item,
        // not on the class.
        Inventory               = new JMenuItem("New Item");
        ItemGroups              = new JMenuItem("Item Groups / Categories");
        Item_Company            = new JMenuItem("Items by Vendor");
        AllItems                = new JMenuItem("View All Items");
        PriceList               = new JMenuItem("Price List");
        StockSummary            = new JMenuItem("Stock | Summary");
        ClosingStock            = new JMenuItem("Stock | Closing/Current");
        ClStock_Cat             = new JMenuItem("Stock | Closing By Category");
        ClosingStockWithCat     = new JMenuItem("Stock | Closing with Category");
        NegativeStock           = new JMenuItem("Stock | Negative and Zero");
        reservedStock           = new JMenuItem("Stock | Reserved");
        Inventory_IO_Datewise   = new JMenuItem("Inward-Outward | By Date");
        Inventory_IO_Group      = new JMenuItem("Inward-Outward | By Group");
        Inventory_IO_Category   = new JMenuItem("Inward-Outward | By Category");
        Inventory_IO_Size       = new JMenuItem("Inward-Outward | By Size/Packing");
        MovementAnalysis        = new JMenuItem("Movement Analysis");
        MovementAnalysis_Grouped= new JMenuItem("Movement Analysis | Grouped");
        StockLedgerAnalysis     = new JMenuItem("Stock Ledger Analysis");
        StockLedgerAnalysis_Permit = new JMenuItem("Stock Ledger Analysis | Permit");
        Inventory_Statement     = new JMenuItem("Inventory Statement");
        categoryStatement       = new JMenuItem("Category Statement");
        // stkJournal is a JMenu rather than a JMenuItem, so adding it to this menu produces a
        // cascading submenu.
        stkJournal              = new JMenu("Stock Journals");
        adjstIn                 = new JMenuItem("Adjustment-Inward");
        adjstOut                = new JMenuItem("Adjustment-Outward");
        breakage                = new JMenuItem("Godown Breakage");
        adjstOutDatewise        = new JMenuItem("Adjustments Outward | View by Date");
        adjstOutMonthlySummary  = new JMenuItem("Adjustments Outward | Monthly Summary");
        adjstDatewise           = new JMenuItem("Stock Adjustments | View by Date");
        adjstItems              = new JMenuItem("Stock Adjustments | Item Summary");
                
        
        // Ctrl+I, Ctrl+O and Ctrl+K are tied to the new-item, all-items and closing-stock items.
        // adjstOut takes F6 with no modifier (0) even though it sits inside the Stock Journals
        // submenu.
        Inventory.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK));
        AllItems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
        ClosingStock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_DOWN_MASK));
        adjstOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
                
        add(Inventory);
        add(ItemGroups);
        // AllItems is added before Item_Company, so View All Items shows above Items by Vendor
        // even though they were created the other way round.
        add(AllItems);
        add(Item_Company);
        add(PriceList);
        add(new JSeparator());
        add(StockSummary);
        add(ClosingStock);
        add(ClStock_Cat);
        add(ClosingStockWithCat);
        add(NegativeStock);
        add(reservedStock);
        add(new JSeparator());
        // The inward-outward reports appear in the order date, category, group, size, which
        // differs from their creation order.
        add(Inventory_IO_Datewise);
        add(Inventory_IO_Category);
        add(Inventory_IO_Group);
        add(Inventory_IO_Size);
        add(new JSeparator());
        
        // The statement group is set off from the inward-outward reports by the separator before
        // it and from the submenu by the one after it.
        add(StockLedgerAnalysis);
        add(StockLedgerAnalysis_Permit);
        add(Inventory_Statement);
        add(categoryStatement);
        add(new JSeparator());
        add(stkJournal);
        
        // The adjustment entries and their reports go into the submenu, so they appear only when
        // Stock Journals is opened, not at this menu's top level.
        stkJournal.add(adjstIn);
        stkJournal.add(adjstOut);
        stkJournal.add(breakage);
        stkJournal.add(adjstOutDatewise);
        stkJournal.add(adjstOutMonthlySummary);
        stkJournal.add(adjstDatewise);
        stkJournal.add(adjstItems);
    }
    
    private void Actions() {
        // Each lambda reads the desktopPane field when the item is clicked, not when the listener
        // is attached.
        Inventory.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Inventory_Master()));
        ItemGroups.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new InvCategory_List()));
        Item_Company.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Items_ByVendor()));
        // This form creates the opener without a pane and passes desktopPane together with the
        // window instead.
        AllItems.addActionListener(e->new WindowOpener().openDown(desktopPane, new All_Items()));
        PriceList.addActionListener(e->new WindowOpener().openDown(desktopPane, new Price_List()));
        StockSummary.addActionListener(e->new WindowOpener().openDown(desktopPane, new Stock_Summary()));
        ClosingStock.addActionListener(e->new WindowOpener().openDown(desktopPane, new Closing_Stock()));
        ClStock_Cat.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Closing_Stock_Category()));
        NegativeStock.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Negative_Stock()));
        reservedStock.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Reserved_Stock()));
        Inventory_IO_Datewise.addActionListener(e->new WindowOpener().openDown(desktopPane, new IO_ItemList_Datewise()));
        Inventory_IO_Category.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new IO_CatList_Datewise()));
        Inventory_IO_Group.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new IO_GroupList_Datewise()));
        Inventory_IO_Size.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new IO_SizeList_Datewise()));
        StockLedgerAnalysis.addActionListener(e->new WindowOpener().openDown(desktopPane, new Stock_Ledger_Analysis_()));
        StockLedgerAnalysis_Permit.addActionListener(e->new WindowOpener().openDown(desktopPane, new Stock_Ledger_Analysis_With_Permit()));
        Inventory_Statement.addActionListener(e->new WindowOpener().openDown(desktopPane, new Inv_Statement_Summary()));
        categoryStatement.addActionListener(e->new WindowOpener().openDown(desktopPane, new Category_Statement()));
        // The Stock Journals listeners open entry windows (inward, outward, breakage) and
        // adjustment report windows through the same constructor-bound opener call.
        adjstDatewise.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new AdjstDatewise()));
        adjstIn.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Adjustment_In()));
        breakage.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Godown_Breakage()));
        adjstOut.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Adjustment_Outt()));
        adjstOutDatewise.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new AdjstOutDatewise()));
        adjstOutMonthlySummary.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new AdjstOutMonthlySummary()));
    }
    
    WindowOpener opener = new WindowOpener();
    
    JMenuItem Inventory;
    JMenuItem ItemGroups;
    JMenuItem Item_Company;
    JMenuItem AllItems;
    JMenuItem PriceList;
    
    JMenuItem ClosingStock;
    JMenuItem ClStock_Cat;
    JMenuItem ClosingStockWithCat;
    JMenuItem NegativeStock;
    JMenuItem reservedStock;
    JMenuItem StockSummary;
      
    JMenuItem Inventory_IO_Datewise;
    JMenuItem Inventory_IO_Group;
    JMenuItem Inventory_IO_Category;
    JMenuItem Inventory_IO_Size;
    
    JMenuItem MovementAnalysis;
    JMenuItem MovementAnalysis_Grouped;
    
    JMenuItem StockLedgerAnalysis;
    JMenuItem StockLedgerAnalysis_Permit;
    JMenuItem Inventory_Statement;
    JMenuItem categoryStatement;
    
    JMenu stkJournal;
    JMenuItem breakage;
    JMenuItem adjstOut;
    JMenuItem adjstIn;
    JMenuItem adjstDatewise;
    JMenuItem adjstItems;
    JMenuItem adjstOutDatewise;
    JMenuItem adjstOutMonthlySummary;
}
