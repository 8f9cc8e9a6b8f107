/*
 * Wires the keyboard, mouse and focus behaviour of a point-of-sale entry window, and relays picked
 * ledgers and items into the shared POS_Components. The prepare methods store the widgets they
 * receive. So prepareTextField, prepareItemTable and prepareEntryLayer have to run before
 * prepareGlass, setActions and layerActions, which read those fields, and setPosComponent must run
 * before any handler that reaches pos fires. Items are entered in an overlay layer run by
 * LayerManager: showLayer and showlayerToEdit open it, and hideLayer closes it and returns focus
 * to item search. Three check boxes mirror numbered Preference entries.
 */
package px.bx2.pos.entr.utils;

import accounts.models.Ledgers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.InvMaster;
import px.beverage.models.xtra.Preference;
import px.bx2.pos.entr.parts.Change_VchType;
import px.bx2.pos.entr.parts.Glass_LedgerLoader;
import px.bx2.pos.entr.parts.Glass__InventoryPicker;
import px.bx2.pos.entr.parts.InvoiceDetails;
import px.bx2.pos.entr.parts.InvoiceNumber;
import px.bx2.pos.entr.parts.ItemLoader;
import px.bx2.pos.entr.parts.LedgerSetter;

import uiAction.focus.TField;
import uiAction.table.TableKeysAction;
import uiAction.win.LayerManager;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class POS_UIActions implements LedgerSetter, ItemLoader {
	POS_Components pos;	
	public void setPosComponent(POS_Components pos) {this.pos=pos;}	
	JInternalFrame frame;
	JPanel layerPanel;
	JTextField TF_Code, TF_Qnty;
	JLabel L_LayerCloser;
	JTextField TF_LedgerName, TF_Address, TF_ItemSearch;
	JTable itemTable;
	DefaultTableModel tModel;
	Pos_EntryUI itemEntry;
	LayerManager layerManager;
	
	public POS_UIActions(JInternalFrame frame) {
		this.frame = frame;
	}
	/**
	 * Enter in the address field opens the InvoiceDetails window when pos asks for invoice
	 * details; otherwise it moves focus to item search.
	 */
	public void prepareTextField(JTextField TF_LedgerName, JTextField TF_Address, JTextField TF_ItemSearch) {
		this.TF_LedgerName = TF_LedgerName;
		this.TF_Address = TF_Address;
		this.TF_ItemSearch = TF_ItemSearch;
		
		new TField(TF_LedgerName).moveTo(TF_Address);
		new TField(TF_Address,TF_LedgerName).onEnter(()->{
			if(pos.isAddInvDetails()) new WindowOpener(frame).OpenDown(new InvoiceDetails(pos));
			else TF_ItemSearch.grabFocus();
		});
		new TField(TF_ItemSearch).remember(TF_Address);
	}
	
	public void prepareItemTable(JTable table) {
		itemTable = table;
		tModel = (DefaultTableModel) table.getModel();
		// Local copy of the column indices, which must match the table model's column order.
		final int
		TCOL_SL = 0,
		TCOL_CODE = 1,
		TCOL_NAME = 2,
		TCOL_PACKING = 3,
		TCOL_MRP = 4,
		TCOL_QNTY = 5,
		TCOL_PRICE = 6,
		TCOL_ADV = 7,
		TCOL_VAT = 8,
		TCOL_FEE = 9,
		TCOL_TOTAL = 10;
		
        TableStyle ts = new TableStyle(itemTable);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING,TableStyle.CELL_ALIGN_CENTER);
        
        // The MRP column is hidden in this table, while the other numeric columns are right
        // aligned.
        ts.HideColumn(TCOL_MRP);
        ts.cellAlign(TCOL_QNTY,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT,TableStyle.CELL_ALIGN_RIGHT);   
        ts.cellAlign(TCOL_FEE,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL,TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
	}
	
	public void prepareEntryLayer(Pos_EntryUI itemEntry) {
		this.itemEntry = itemEntry;
		layerPanel = itemEntry.getPanel();
		TF_Code = itemEntry.getTF_ItemCode();
		TF_Qnty = itemEntry.getTF_Qnty();
		L_LayerCloser = itemEntry.getL_LayerCloser();
		// The layer is built on the entry panel passed in; later show and hide calls run their
		// callbacks through this manager.
		layerManager = new LayerManager(frame).build(layerPanel, false);
	}
	
	/**
	 * Hands this object, as LedgerSetter and ItemLoader, to a ledger picker on TF_LedgerName and
	 * to item pickers on TF_ItemSearch and the layer's TF_Code. TF_Code must already be set by
	 * prepareEntryLayer.
	 */
	public void prepareGlass() {
		Glass_LedgerLoader glassLedger = new Glass_LedgerLoader(TF_LedgerName,frame); 	
		Glass__InventoryPicker 
			invGlass_1 = new Glass__InventoryPicker(TF_ItemSearch,frame),
			invGlass_2 = new Glass__InventoryPicker(TF_Code,frame);
		
		
		glassLedger.setActions(this);
		invGlass_1.addActions(this);
		invGlass_2.addActions(this);		
	}
	
	public void setActions() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnSearch(TF_ItemSearch);
		// Ctrl+Space moves focus to the first table row. It does nothing while the entry layer is
		// open, or when the table is empty, where selecting row 0 would fail.
		wKey.runOnKey(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE", ()->{
			if(layerManager.isVisible()) return;
			if (itemTable.getRowCount()==0) return;
			itemTable.requestFocus();
			itemTable.grabFocus();
			itemTable.setRowSelectionAllowed(true);
            itemTable.setRowSelectionInterval(0,0);
            itemTable.scrollRectToVisible(itemTable.getCellRect(0, 0, true));			
		});
		
		
		TableKeysAction tKey = new TableKeysAction(itemTable);
		// Enter edits the selected row in the layer. For Delete, only a Yes answer removes the row
		// through pos; No, Cancel or closing the dialog keep it.
		tKey.setENTER(()->showlayerToEdit(itemTable.getSelectedRow()));
		tKey.setDELETE(()->{
			int ans = JOptionPane.showConfirmDialog(null, "Item will be removed. Proceed? ");
			if(ans != JOptionPane.YES_OPTION) return;
			pos.deleteItem(itemTable.getSelectedRow());
		});
		wKey.setCtrlU(()-> new WindowOpener(frame).Open(new InvoiceNumber(pos)));
	}
	public void changeVchType(VchTypeResetter observer) {
		// F11 offers a voucher type change only while the master id is 0; other handlers here
		// treat an id above 0 as an existing voucher.
		new WinKeys(frame).setKey(KeyEvent.VK_F11, "F11").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(pos.getMaster().getId()==0)
					new WindowOpener(frame).Open(new Change_VchType(observer,pos.getMaster().getVchGroup()));
			}
		});	
	}
	
	public void changeDate(JXDatePicker dt) {
		dt.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only a committed pick changes the master date. For a master that already has an
				// id above 0, pos.updateExtra is also called.
				if ("datePickerCommit".equals(e.getActionCommand())) {
					pos.getMaster().setLongDate(dt.getDateInMillis());
					if(pos.getMaster().getId() > 0) {
						System.out.println("Extra will be updated");
						pos.updateExtra();
					}					
				}
			}
		});
	}
	public void changeItemDisplay(JCheckBox chk) {
		// The box starts checked when preference 101 is "YES", and every toggle writes "YES" or
		// "NO" back. The two methods below do the same for preferences 401 and 501.
		chk.setSelected(Preference.getValue(101).equals("YES"));
		chk.addItemListener((e)->{
			Preference.setValue(101, chk.isSelected() ? "YES" : "NO");
		});
	}
	
	
	public void changeChallanPrint(JCheckBox chk) {
		chk.setSelected(Preference.getValue(401).equals("YES"));
		chk.addItemListener((e)->{
			Preference.setValue(401, chk.isSelected() ? "YES" : "NO");
		});
	}
	
	public void changeAdjstPrint(JCheckBox chk) {
		chk.setSelected(Preference.getValue(501).equals("YES"));
		chk.addItemListener((e)->{
			Preference.setValue(501, chk.isSelected() ? "YES" : "NO");
		});
	}
	
	/**
	 * Starts at -1, outside every valid row index, and is read and written only through these
	 * accessors.
	 */
	int EditingRow = -1;
	public int getEditingRow() {return EditingRow;}
	public void setEditingRow(int row) {EditingRow=row;}
	boolean layerIdVisible = false;
	
	boolean inFullScreen = false;
	/**
	 * Three things close the entry layer: item search gaining focus, a click on the closer label,
	 * and Escape while any component inside the layer panel has focus.
	 */
	public void layerActions() {
		TF_ItemSearch.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) { hideLayer();}
		});
		L_LayerCloser.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) { hideLayer();}
		});
		
		layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
	    .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
	    layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {hideLayer();}
		});
	}
	/**
	 * listIndex comes from getSelectedRow, so it is -1 when no row is selected; it is passed to
	 * loadForEdit unchanged.
	 */
	private void showlayerToEdit(int listIndex) {
		layerManager.showLayer(()->itemEntry.loadForEdit(listIndex));
	}
	
	private void showLayer(InvMaster inventory) {
		layerManager.showLayer(()->{
			itemEntry.setInventory(inventory);
			itemEntry.loadItemDetails();
		});		
	}
	/**
	 * After hiding, the search field is emptied and focused, ready for the next item.
	 */
	private void hideLayer() {
		layerManager.hideLayer(()-> {
			TF_ItemSearch.setText("");
			TF_ItemSearch.requestFocusInWindow();
			TF_ItemSearch.grabFocus();
		});
	}
	/**
	 * Copies the picked ledger into pos and the master; the master name is read back from the text
	 * field just filled. A ledger interest rate of 0 gives a TCS percentage of 1, and any other
	 * rate is kept, so 2.5 stays 2.5. For a master with an id above 0, updateExtra is called.
	 */
	@Override
	public void setLedgerDetail(Ledgers ledger) {
		pos.setLedger(ledger);
		TF_LedgerName.setText(ledger.getLedgerName());
		TF_Address.setText(ledger.getAddress());
		TF_Address.grabFocus();
		pos.getMaster().setLedgerId(ledger.getId());
		pos.getMaster().setLedgerName(ledger.getLedgerName());
		pos.getMaster().setName(TF_LedgerName.getText());
		pos.getMaster().setAddress(TF_Address.getText());
		pos.getMaster().setTcsPercentage(ledger.getInterestRate()==0 ? 1 : ledger.getInterestRate());
		
		if(pos.getMaster().getId() > 0) pos.updateExtra();
		System.out.println("tcs percentage: "+ ledger.getInterestRate());
	}
	
	/**
	 * Opens the layer for the picked item, loads it into the entry form again, then hides the
	 * frame's glass pane if it is visible.
	 */
	@Override
	public void LoadInLayer(InvMaster view) {
		showLayer(view);
		itemEntry.setInventory(view);
		itemEntry.loadItemDetails();
		if(frame.getGlassPane().isVisible())
			frame.getGlassPane().setVisible(false);
	}

	
}
