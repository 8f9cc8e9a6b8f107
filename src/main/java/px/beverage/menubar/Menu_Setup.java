/*
 * Builds the "Setup" menu, which opens company, application, fiscal-year, user, import, backup,
 * update and developer-console windows. The constructor stores the desktop pane. init creates the
 * items and nests two import items under an "Import and Export" submenu. Actions wires each item
 * to open a new window through a WindowOpener bound to that pane.
 */
package px.beverage.menubar;

import app.comp.ui.Change_Company;
import app.comp.ui.View_Current_Company;
import app.starter.ui.App_Setup;
import app.users.user.ui.User_List;

import com.peasx.desktop.print.imports.FormatImport;

import dev.lconsole.ui.DbConsole;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.beverage.fyear.FY_Change;
import px.beverage.fyear.FY_Split;
import px.bx2.inv.entr.Excel_Import;

import sync.local_backup.ui.BackupData;
import sync.softupdate.ui.DownloadUpdate;

import uiAction.win.WindowOpener;

public class Menu_Setup extends JMenu{
	 JDesktopPane desktopPane;
	 JMenuItem CompanyView,CompanyChange,ApplicationSetup,
	 
	 FiscalYear,FYSpliter,UserManager,Backup,UpdateCheck,devConsole;

	 JMenu importExport;
	 JMenuItem importItem,importPrint;
	 
	 /**
	  * init has to precede Actions, since every listener is attached to a field that init assigns.
	  */
	 public Menu_Setup(JDesktopPane desktopPane)
	 {
		 this.desktopPane=desktopPane;
		 
		 init();
		 Actions();
	 }
	 
	private void init()
	{
		setText("Setup");
		// Changes the font of this menu's own title only; the items are separate components and
		// keep their default font.
		setFont(new Font("Tahoma", Font.PLAIN, 12));
		
		CompanyChange=new JMenuItem("Change Company");
		CompanyView=new JMenuItem("View Company Detail");
		ApplicationSetup=new JMenuItem("Application Setup");
	   	UserManager=new JMenuItem("User Manager");
	   	Backup=new JMenuItem("Backup Manager");
	   	UpdateCheck=new JMenuItem("Download Update");
	   			devConsole=new JMenuItem("Developer Console");
	   	FiscalYear=new JMenuItem("Change Fiscal Year");
	   	FYSpliter=new JMenuItem("Fiscal Year | Split or Merge");
	   	importExport = new JMenu("Import and Export");
	   	importItem = new JMenuItem("Import Items");
	   	importPrint = new JMenuItem("Import Print Format");


	    
	   	// Display order follows these add calls, so View Company comes before Change Company, and
	   	// the split/merge item sits above Change Fiscal Year although it was created after it.
	   	add(CompanyView);add(CompanyChange);add(ApplicationSetup);add(FYSpliter);
	   	add(FiscalYear);
	   	add(UserManager);
	   	
	   	// The submenu is added as a cascading entry, and its two items are reachable only by
	   	// opening it.
	   	add(importExport);
	   	importExport.add(importItem);
	   	importExport.add(importPrint);

	   	add(Backup);
	   	add(UpdateCheck);add(devConsole);
	}  
	
	private void Actions()
	{

	   	// Each listener builds a new WindowOpener on the shared pane and a new window on every
	   	// click; nothing is reused between clicks.
	   	CompanyChange.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Change_Company()));


		CompanyView.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new View_Current_Company()));
		ApplicationSetup.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new App_Setup()));
		importItem.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new Excel_Import()));
		importPrint.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new FormatImport()));



		UserManager.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WindowOpener(desktopPane).OpenDown(new User_List());
			}
		});

	   	devConsole.addActionListener(e->new WindowOpener(desktopPane).OpenDown(new DbConsole()));

	   	UpdateCheck.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new DownloadUpdate()));

		FiscalYear.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new FY_Change()));

		FYSpliter.addActionListener(e-> new WindowOpener(desktopPane).OpenDown(new FY_Split()));

	   	Backup.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new BackupData()));
	}

}
