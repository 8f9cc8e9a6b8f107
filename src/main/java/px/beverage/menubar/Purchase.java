/*
 * Builds the "Purchase" menu, which covers purchase entry, date, monthly, party, item, category
 * and group views, tax and TCS reports, the register, rebates and voucher-type setup. The
 * constructor keeps the desktop pane. init creates the items, binds F4 to purchase entry and lays
 * the items out in groups divided by separators, and Actions registers click handlers on them.
 * Most handlers create a new window and open it on the pane through a WindowOpener built for that
 * click.
 */
package px.beverage.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import pos.reports.purchase.ui.Item_Group_Summary;
import pos.reports.purchase.ui.Purchase_Party_Monthly;
import pos.reports.purchase.ui.Purchase_Register;
import pos.reports.taxes.ui.Purchase_TCS_Detail;
import pos.ui.purchase.Tax_Monthly_Summary;
import pos.ui.rebate.Purchase_Rebate;

import px.bx2.pos.purchase.ui.P_Party_Summary;
import px.bx2.pos.purchase.ui.Purchase_Arrival_Monthly;
import px.bx2.pos.purchase.ui.Purchase_Cat_Summary;
import px.bx2.pos.purchase.ui.Purchase_Challans_View;
import px.bx2.pos.purchase.ui.Purchase_Datewise;
import px.bx2.pos.purchase.ui.Purchase_Item_Summary;
import px.bx2.pos.purchase.ui.Purchase_MonthlySummary;
import px.bx2.pos.purchase.ui.Purchase_Tax_Summary;
import px.bx2.pos.purchase.ui.Purchase_VAT_Detail;
import px.bx2.pos.vchtype.ui.Vch_Type_Setup;

import uiAction.win.WindowOpener;

public class Purchase extends JMenu{
	 /**
	  * Set once by the constructor and read by the handlers when they build their WindowOpener, so
	  * it must be assigned before the menu is used.
	  */
	 JDesktopPane desktopPane;
	 JMenuItem Purchase,PurchaseChallanView,Purchase_Datewise,Purchase_Monthly,
	 	Purchase_MonthlyArrivalSummary,Purchase_Partywise,Purchase_Party_Summary,
	 	Purchase_Item_Summary,Purchase_Category_Summary,Purchase_Group_Summary,
	 	Purchase_Items_from_Party,Purchase_Tax_Details_All,Purchase_TCS_Summary,Purchase_TCS_Detail,
	 	Purchase_MonthlyTaxSummary,Purchase_Vat_Return,Purchase_Register,
	 	Rebate_byDate,Configure_VchType;
	/**
	 * init must run first, because Actions registers listeners on fields that stay null until init
	 * assigns them.
	 */
	public Purchase(JDesktopPane desktopPane)
	 {
		 this.desktopPane=desktopPane;
		 
		 init();
		 Actions();
	 }
	 
	 private void init()
	    {
	    	this.setText("Purchase");
	    	
	    	Purchase=new JMenuItem("Purchase");
	    	PurchaseChallanView=new JMenuItem("Purchase Challans View");
	    	
	    	Purchase_Datewise=new JMenuItem("Purchase | Datewise View");
	    	Purchase_Monthly=new JMenuItem("Purchase | Monthly Summary");
	    	Purchase_MonthlyArrivalSummary=new JMenuItem("Purchase | Monthly Arraival Summary");
	    	Purchase_Partywise=new JMenuItem("Purchase | Partywise View");
	    	Purchase_Party_Summary=new JMenuItem("Purchase | Party Summary");
	    	Purchase_Items_from_Party=new JMenuItem("Items Purchased from Party");
	    	Purchase_Item_Summary=new JMenuItem("Purchase | Item Summary");
	    	Purchase_Category_Summary=new JMenuItem("Purchase | Category Summary");
	    	Purchase_Group_Summary=new JMenuItem("Purchase | Group Summary");
	    	Purchase_Tax_Details_All=new JMenuItem("Purchase | Tax Details");
	    	Purchase_TCS_Detail=new JMenuItem("Purchase | TCS Detail");
	    	Purchase_MonthlyTaxSummary=new JMenuItem("Monthly Tax Summary");
	    	Purchase_Vat_Return=new JMenuItem("Purchase | VAT Return");
	    	Purchase_Register=new JMenuItem("Purchase Register");
	    	Rebate_byDate=new JMenuItem("Rebate");
	    	Configure_VchType=new JMenuItem("Configure Voucher Types");
	    	
	    	// F4 with no modifier key opens purchase entry through this item's listener, as long
	    	// as the menu is part of the window's menu bar.
	    	Purchase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
	    	
	    	// These add calls fix the menu order: entry with the date, monthly and party views;
	    	// then item-level summaries; then tax reports followed by the challans view; then the
	    	// register and rebate; and finally voucher-type setup.
	    	add(Purchase);
	    	add(Purchase_Datewise);add(Purchase_Monthly);
	    	add(Purchase_MonthlyArrivalSummary);add(Purchase_Partywise);add(Purchase_Party_Summary);
	    	
	    	add(new JSeparator());
	    	
	    	
	    	add(Purchase_Item_Summary);
	    	add(Purchase_Category_Summary);add(Purchase_Group_Summary);add(Purchase_Items_from_Party);
	    	
	    	
	    	add(new JSeparator());
	    	
	    	
	    	add(Purchase_Tax_Details_All);add(Purchase_TCS_Detail);
	    	add(Purchase_MonthlyTaxSummary);add(Purchase_Vat_Return);
	    	
	    	add(PurchaseChallanView);
	    	
	    	add(new JSeparator());add(Purchase_Register);
	    	
	    	add(Rebate_byDate);
	    	add(new JSeparator());
	    	add(Configure_VchType);
	    }
	   
	   private void Actions()
	   {
		   
		   Purchase.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The fully qualified name is required because inside this class the simple name
				// Purchase refers to the menu class itself, so new Purchase() would build another
				// menu instead of the entry window.
				new WindowOpener(desktopPane).OpenDown(new px.bx2.pos.entr.ui.Purchase());
			}
		});
		   // Each click creates a new WindowOpener on the stored pane and a new window object;
		   // nothing is kept between clicks.
		   PurchaseChallanView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Challans_View());
			}
		});
		   Purchase_Monthly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_MonthlySummary());
			}
		});
		   
		   Purchase_MonthlyArrivalSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Arrival_Monthly());
			}
		});
		   
		   Purchase_Datewise.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Datewise());
			}
		});
		   
		   // The Partywise View item opens Purchase_Party_Monthly, a class from the purchase
		   // reports package rather than the px.bx2 purchase UI package.
		   Purchase_Partywise.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Party_Monthly());
			}
		});
		   
		   Purchase_Item_Summary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Item_Summary());
			}
		});
		   
		   Purchase_Category_Summary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Cat_Summary());
			}
		});
		   Purchase_Group_Summary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Group Summary opens Item_Group_Summary, which comes from the purchase reports
				// package.
				new WindowOpener(desktopPane).OpenDown(new Item_Group_Summary());
			}
		});
		   
		   Purchase_Items_from_Party.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		   
		   // The VAT Return item opens Purchase_VAT_Detail, and Tax Details below opens
		   // Purchase_Tax_Summary.
		   Purchase_Vat_Return.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_VAT_Detail());
			}
		});
		   
		   Purchase_Tax_Details_All.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Tax_Summary());
			}
		});
		   
		   Purchase_TCS_Detail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_TCS_Detail());
			}
		});
		   // Monthly Tax Summary uses Tax_Monthly_Summary from the pos.ui.purchase package rather
		   // than the reports package.
		   Purchase_MonthlyTaxSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Tax_Monthly_Summary());
			}
		});
		   Purchase_Party_Summary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new P_Party_Summary());
			}
		});
		   Purchase_Register.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Register());
			}
		});
		   Rebate_byDate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new Purchase_Rebate());
			}
		});
		   Configure_VchType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the other windows, the voucher-type setup window is constructed with an
				// argument, the literal "PURCHASE", which it receives on every click.
				new WindowOpener(desktopPane).OpenDown(new Vch_Type_Setup("PURCHASE"));
			}
		});
		   
	   }
}
