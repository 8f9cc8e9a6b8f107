/*
 * Builds the "Ledgers" drop-down menu for the desktop window. The constructor stores the shared
 * desktop pane, init creates and arranges the items, and Actions attaches click handlers. Each
 * handler constructs a fresh ledger, group or report window and hands it, together with the stored
 * pane, to one of two opener helpers: WindowOpen or WindowOpener. The pane is the only state the
 * handlers share.
 */
package px.beverage.menubar;

import accounts.v2.account.group.ui.Group_Summary;
import accounts.v2.account.group.ui.Ledger_Group_List;
import accounts.v2.account.ledger.ui.CashFlow_Monthly;
import accounts.v2.account.ledger.ui.Ledger_CashN_Bank;
import accounts.v2.account.ledger.ui.Ledger_Debtors_n_Creditors;
import accounts.v2.account.ledger.ui.Ledger_New;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;
import accounts.v2.account.ledger.ui.Ledger_View_All;
import accounts.v2.account.ledger.ui.Trial_Balance;
import accounts.v2.pnl.ui.Profit_n_Loss_Account;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import uiAction.win.WindowOpener;

public class Ledgers extends JMenu {
	 /**
	  * Received from the constructor and read by every click handler when it opens a window, so it
	  * must be set before any item is clicked.
	  */
	 JDesktopPane desktopPane;
	 
	 JMenuItem Ledger,LedgerList,DebtorsNCreditors,
		 		LedgerGroups,LedgerStatements,DayBook,
		 		CashFlow,CashBank,GroupSummary,
		 		SaleRegister,PurchaseRegister,JournalRegister,
		 		TrialBalance,PLAccount,BalanceSheet;
		 			
	 
	 /**
	  * init must run before Actions. Actions calls addActionListener on the item fields, which
	  * stay null until init creates them, so the wrong order would throw a NullPointerException.
	  */
	 public Ledgers(JDesktopPane desktopPane)
	 {
		 this.desktopPane=desktopPane;
		 
		 init();
		 Actions();
	 }
	 

	    private void init()
	    {
	    	this.setText("Ledgers");
	    				
	    	Ledger=new JMenuItem("Create new Ledger");
	    	LedgerList=new JMenuItem("List of Ledgers");
	    	DebtorsNCreditors=new JMenuItem("Debtors and Creditors");
	    	LedgerGroups=new JMenuItem("Ledger Groups");
	    	LedgerStatements=new JMenuItem("Ledger Statements");
	    	DayBook=new JMenuItem("Day Book");
	    	CashBank=new JMenuItem("Cash and Bank Book");
	    	CashFlow=new JMenuItem("Cash Flow");
	    	GroupSummary=new JMenuItem("Group Summary");
	    	
	    	SaleRegister=new JMenuItem("Sale Register");
	    	PurchaseRegister=new JMenuItem("Purchase Register");
	    	JournalRegister=new JMenuItem("Journal Register");
	    	
	    	TrialBalance=new JMenuItem("Trial Balance");
	    	PLAccount=new JMenuItem("Profit and Loss Account");
	    	BalanceSheet=new JMenuItem("Balance Sheet");
	    	
	    	// Balance Sheet is shown greyed out, so it cannot be chosen.
	    	BalanceSheet.setEnabled(false);
	    	
	    	// Once the menu sits in a menu bar, Ctrl+L triggers Create new Ledger from the
	    	// keyboard through the same listener as a mouse click.
	    	Ledger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
	    	
	    	// Items appear in the order of these add calls, not the order they were created in, so
	    	// regrouping the menu means moving these calls.
	    	add(Ledger);add(LedgerList);add(DebtorsNCreditors);
	    	add(LedgerStatements);
	    	add(LedgerGroups);add(LedgerStatements);
	    	add(new JSeparator());
	    	add(CashFlow);add(CashBank);
	    	add(GroupSummary);
	    	
	    	add(new JSeparator());
	    	
	    	add(new JSeparator());
	    	
	    	add(TrialBalance);add(PLAccount);add(BalanceSheet);
	    	
	    }
	    
	   
	    
	    private void Actions()
	    {
	    	// Every click builds a new window object and a new opener, and nothing is kept between
	    	// clicks, so each click constructs another instance.
	    	Ledger.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WindowOpen win=new WindowOpen();
					Ledger_New frame=new Ledger_New();
					win.openDown(frame, desktopPane);
				}
			});
	    	
	    	LedgerList.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WindowOpen win=new WindowOpen();
					Ledger_View_All frame=new Ledger_View_All();
					win.openDown(frame, desktopPane);
					
				}
			});
	    	
	    	DebtorsNCreditors.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpen().openDown(new Ledger_Debtors_n_Creditors(), desktopPane);
				}
			});
	    	
	    	
	    	LedgerGroups.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WindowOpen win=new WindowOpen();
					Ledger_Group_List frame=new Ledger_Group_List();
					win.openDown(frame, desktopPane);
					
				}
			});
	    	
	       // WindowOpener takes the pane in its constructor and offers Open and OpenDown.
	       // WindowOpen, used above, instead takes the pane on each openDown call.
	       LedgerStatements.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpener(desktopPane).Open(new Ledger_Statement_Monthly());		
				}
			});	
	    	CashBank.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpener(desktopPane).OpenDown(new Ledger_CashN_Bank());
				}
			});
	    	
	    	
	    	CashFlow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WindowOpener(desktopPane).OpenDown(new CashFlow_Monthly());
				}
			});
	    	
	    	
	    	GroupSummary.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WindowOpen win=new WindowOpen();
					Group_Summary frame=new Group_Summary();
					win.openDown(frame, desktopPane);
					
				}
			});
	    	
		    // Uses WindowOpener's no-argument constructor and an openDown overload that takes the
		    // pane first and the window second.
		    PLAccount.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Profit_n_Loss_Account()));
	    	
	    	TrialBalance.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WindowOpen win=new WindowOpen();
					Trial_Balance frame=new Trial_Balance();
					win.openDown(frame, desktopPane);
					
				}
			});
	    	
	    }
}
