/*
 * Builds the "Orders" menu for proforma invoices, purchase orders and an Excel import. The
 * constructor stores the desktop pane, and init creates the items and adds them in three groups
 * divided by separators. Actions attaches a listener to each item that creates a new window and
 * opens it on the pane through either WindowOpen or WindowOpener.
 */
package px.beverage.menubar;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import pos.ui.sale_order.Datewise;
import pos.ui.sale_order.Sale_Order;

import px.bx2.pos.entr.ui.ProformaInvoice;
import px.bx2.pos.entr.ui.Purchase_Order;
import px.bx2.pos.entr.ui.XLS_Import;
import px.bx2.pos.proforma.ui.Prof_Item_Summary;

import uiAction.win.WindowOpener;

public class Order extends JMenu {

	 JDesktopPane desktopPane;

	 JMenuItem Sale_Order,Sale_Order_Datewise,Purchse_Order,
	 	Purchse_Order_Datewise,
		Proforma_Invoice,Proforma_Datewise,Proforma_ItemSummary;
	 	
	 JMenuItem XlImport;
	 
	/**
	 * Actions reads the item fields that init assigns, so these two calls must stay in this order.
	 */
	public Order(JDesktopPane desktopPane)
	 {
		 this.desktopPane=desktopPane;
		 
		 init();
		 Actions();
	 }
	 
	  private void init()
	    {
	    	this.setText("Orders");
	    	
	    	Sale_Order=new JMenuItem("Sale Order");
	    	Sale_Order_Datewise=new JMenuItem("Sale Order | Datewise View");
	    	Purchse_Order=new JMenuItem("Purchase Order");
	    	Purchse_Order_Datewise=new JMenuItem("Purchase Order | Datewise View");
	    	Proforma_Invoice=new JMenuItem("Proforma Invoice");
	    	Proforma_Datewise=new JMenuItem("Proforma Invoice | Datewise View");
	    	Proforma_ItemSummary=new JMenuItem("Proforma Item Summary");
	    	XlImport=new JMenuItem("Import from Excel");
	    	
	    	add(Proforma_Invoice);add(Proforma_Datewise);
	    	add(Proforma_ItemSummary);
	    	
	    	add(new JSeparator());add(Purchse_Order);add(Purchse_Order_Datewise);
	    	
	    	add(new JSeparator());
	    	add(XlImport);
	    }

	  private void Actions()
	  {
		  
		  // In this expression Sale_Order names the imported window class, not the field of the
		  // same name, because new always takes a type.
		  Sale_Order.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpen().openDown(new Sale_Order(), desktopPane);
			}
		});
		  Sale_Order_Datewise.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpen().openDown(new Datewise(), desktopPane);
				}
			});
		
		  Purchse_Order.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new	WindowOpener(desktopPane).OpenDown( new Purchase_Order());
				}
			});
			
		  Purchse_Order_Datewise.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Fully qualified names are needed because the simple name Datewise already
					// refers to the imported sale-order class, and this menu uses three different
					// Datewise classes.
					new WindowOpener(desktopPane).OpenDown(new pos.reports.porder.ui.Datewise());
				}
			});
		  Proforma_Invoice.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpener(desktopPane).OpenDown(new ProformaInvoice());
				}
			});
			
		  Proforma_Datewise.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpener(desktopPane).OpenDown(new px.bx2.pos.proforma.ui.Datewise());
				}
			});
		   Proforma_ItemSummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Prof_Item_Summary()));

		  // Uses WindowOpen, which receives the pane on each openDown call, unlike the
		  // WindowOpener handlers above, which take it in their constructor.
		  XlImport.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpen().openDown(new XLS_Import(), desktopPane);
				}
			});

	  }
}
