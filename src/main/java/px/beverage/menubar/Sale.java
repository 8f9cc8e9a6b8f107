/*
 * Builds the Sale drop-down menu and connects its entries to entry and report windows opened on
 * one shared desktop pane. The constructor creates and arranges the items in init, then attaches
 * click handlers in Actions. Every handler builds a new WindowOpener over the stored pane and
 * passes it a freshly constructed window, so each click opens a new window instance rather than
 * bringing back an earlier one. The Sale entry also responds to the F2 key.
 */
package px.beverage.menubar;

import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import pos.reports.taxes.ui.Sale_TCS_ByParty;
import pos.reports.taxes.ui.Sale_TCS_Detail;
import pos.reports.taxes.ui.Sale_Tax_Summary_Excise;
import pos.ui.rebate.Sale_Rebate;
import pos.ui.sale.Sale_Yearly_Graph;

import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.sale.ui.Datewise;
import px.bx2.pos.sale.ui.ItemToPartyWithVendor_LedgerSelect;
import px.bx2.pos.sale.ui.ItemToParty_LedgerSelect;
import px.bx2.pos.sale.ui.Item_Category_Summary;
import px.bx2.pos.sale.ui.Item_Group_Summary;
import px.bx2.pos.sale.ui.Item_Summery;
import px.bx2.pos.sale.ui.Party_Monthly;
import px.bx2.pos.sale.ui.Sale_DateWiseVatDetails;
import px.bx2.pos.sale.ui.Sale_MonthlyVatSummary;
import px.bx2.pos.sale.ui.Sale_Monthly_byCity;
import px.bx2.pos.sale.ui.Sale_PartySummery;
import px.bx2.pos.sale.ui.Sale_Register;
import px.bx2.pos.sale.ui.Sale_monthlySummary;
import px.bx2.pos.vchtype.ui.Vch_Type_Setup;

import uiAction.win.WindowOpener;

public class Sale extends JMenu {

    /**
     * Desktop pane that every opened window is placed into; it is set once by the constructor and
     * read by the handlers only when an item is clicked.
     */
    JDesktopPane desktopPane;

    JMenuItem Sale;
    JMenuItem Sale_Datewise;
    JMenuItem Sale_Monthly;
    JMenuItem Sale_Partywise;
    JMenuItem Sale_Party_Summary;
    JMenuItem Sale_Monthly_Location;
    JMenuItem Sale_Item_Summary;
    JMenuItem Sale_Category_Summary;
    JMenuItem Sale_Group_Summary;
    JMenuItem Sale_Items_to_Party_WithVendor;
    JMenuItem Sale_Items_to_Party;
    JMenuItem Sale_YearlyGraph;
    JMenuItem Sale_Register;
    JMenuItem Sale_MonthlyVatSummary;
    JMenuItem Sale_MonthlyVatDetails;
    JMenuItem Sale_TCSDetail;
    JMenuItem Sale_TCSPartySummary;
    JMenuItem Sale_TaxSummary_Excise;
    JMenuItem Configure_VchType;

    JMenuItem Sale_Return_Datewise;
    JMenuItem Sale_Return_Partywise;
    JMenuItem Sale_Return_Party_Summary;
    JMenuItem Sale_ReturnVoucher;
    JMenuItem Sale_ReturnVoucher_Datewise;
    JMenuItem Delivery_Challan_Datewise;
    
    JMenuItem Rebate_byDate;

    public Sale(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        // Must run after init, because Actions registers listeners on the item fields that init
        // creates; called first, it would hit null fields and throw NullPointerException.
        Actions();
    }

    private void init() {
        // Caption shown on the menu bar itself; the item captions below use ' | ' to separate the
        // report family from the particular view.
        this.setText("Sale");
        Sale = new JMenuItem("Sale");
        Sale_Datewise = new JMenuItem("Sale | Datewise View");
        Sale_Monthly = new JMenuItem("Sale | Monthly Summary");
        Sale_Partywise = new JMenuItem("Sale | Partywise View");
        Sale_Party_Summary = new JMenuItem("Sale | Party Summary");
        Sale_Monthly_Location = new JMenuItem("Sale | Monthly Summary | Locationwise");
        Sale_Item_Summary = new JMenuItem("Sale | Item Summary");
        Sale_Category_Summary = new JMenuItem("Sale | Category Summary");
        Sale_Group_Summary = new JMenuItem("Sale | Group Summary");
        Sale_Items_to_Party = new JMenuItem("Items Sold to Party");
        Sale_Items_to_Party_WithVendor = new JMenuItem("Items Sold to Party | With Item Vendor");

        Sale_YearlyGraph = new JMenuItem("Sale | Yearly Graph");
        Sale_MonthlyVatSummary = new JMenuItem("Sale | Vat Summary");
        Sale_MonthlyVatDetails = new JMenuItem("Sale | Vat Details");
        Sale_TCSDetail = new JMenuItem("Sale | TCS Detail");
        Sale_TCSPartySummary = new JMenuItem("Sale | TCS Summary");
        Sale_TaxSummary_Excise = new JMenuItem("Sale | Tax Summary All");
        Sale_Register = new JMenuItem("Sale | Register");
        Configure_VchType = new JMenuItem("Configure Voucher Types");

        Sale_Return_Datewise = new JMenuItem("Sale Return | Datewise View");
        Sale_Return_Partywise = new JMenuItem("Sale Return | Partywise View");
        Sale_Return_Party_Summary = new JMenuItem("Sale Return | Party Summary");
        Sale_ReturnVoucher = new JMenuItem("Sale Return | Voucher Mode");
        Sale_ReturnVoucher_Datewise = new JMenuItem("Sale Return Vouchers | Datewise View");
        Delivery_Challan_Datewise = new JMenuItem("Delivery Challan");
        
        Rebate_byDate = new JMenuItem("Rebate");

        // F2 with no modifier key fires the Sale item's action without the user having to open the
        // menu first.
        Sale.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

        // Items appear in the order they are added. The JSeparator instances split the list into
        // groups: sales views, item-level summaries with the yearly graph, VAT views, and voucher
        // type setup at the end.
        this.add(Sale);
        this.add(Sale_Datewise);
        this.add(Sale_Monthly);
        this.add(Sale_Partywise);
        this.add(Sale_Party_Summary);
        this.add(Sale_Monthly_Location);
        this.add(new JSeparator());
        this.add(Sale_Item_Summary);
        this.add(Sale_Category_Summary);
        this.add(Sale_Group_Summary);
        this.add(Sale_Items_to_Party);
        this.add(Sale_Items_to_Party_WithVendor);
        this.add(Sale_YearlyGraph);
        this.add(new JSeparator());
        this.add(Sale_MonthlyVatSummary);
        this.add(Sale_MonthlyVatDetails);

        this.add(new JSeparator());
        this.add(Configure_VchType);

    }

    private void Actions() {
        // Sales is the entry window, opened through OpenDown in the same way as each report window
        // below.
        Sale.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sales());
        });
        Sale_Datewise.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Datewise());
        });
        Sale_Monthly.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_monthlySummary());
        });
        Sale_Partywise.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Party_Monthly());
        });
        Sale_Party_Summary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_PartySummery());
        });
        Sale_Item_Summary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Item_Summery());
        });
        Sale_Category_Summary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Item_Category_Summary());
        });
        Sale_Group_Summary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Item_Group_Summary());
        });
        Sale_Monthly_Location.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_Monthly_byCity());
        });
        Sale_Items_to_Party.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new ItemToParty_LedgerSelect());
        });
        Sale_Items_to_Party_WithVendor.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new ItemToPartyWithVendor_LedgerSelect());
        });
        Sale_YearlyGraph.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_Yearly_Graph());
        });
        Sale_MonthlyVatSummary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_MonthlyVatSummary());
        });
        // The item captioned Vat Details opens the date-wise VAT details window, whatever its
        // field name suggests.
        Sale_MonthlyVatDetails.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_DateWiseVatDetails());
        });

        Sale_TCSPartySummary.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_TCS_ByParty());

        });

        Sale_TCSDetail.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_TCS_Detail());

        });
        Sale_TaxSummary_Excise.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_Tax_Summary_Excise());
        });
        Sale_Register.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_Register());

        });
        Delivery_Challan_Datewise.addActionListener(e -> {
            // Written fully qualified because the simple name Datewise already refers to the
            // imported px.bx2.pos.sale.ui class.
            new WindowOpener(desktopPane).OpenDown(new pos.ui.delivery.Datewise());
        });
        
        Rebate_byDate.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_Rebate());
        });

        Configure_VchType.addActionListener(e -> {
            // Vch_Type_Setup is the only window in this menu constructed with an argument; it
            // receives the literal "SALE".
            new WindowOpener(desktopPane).OpenDown(new Vch_Type_Setup("SALE"));
        });
    }
}
