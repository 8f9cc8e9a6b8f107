/*
 * Shows one item's stock movements between two picked dates, with opening, inward, outward, lost
 * and closing figures in labels. The constructor fixes the item id; setupTable, setupLabel and
 * setupDate wire the widgets and set the pickers to the application's date range. LoadByDate loads
 * the item master and the vouchers in range, then fills the table. getOpening rebuilds the stock
 * as it stood just before the from-date and stores it in openingStock and openingValue, and
 * ioCount must run after it because closing figures start from those fields. print and exportToXL
 * then read the labels and table as they stand.
 */
package px.bx2.inv.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.WindowOpen;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_AutoReconcile;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.inv.stock.Stock_Loader;
import px.beverage.db.inv.stockio.ItemIO;
import px.beverage.db.models.InvMaster;
import px.beverage.db.models.InvStock;
import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.entr.ui.Challan;
import px.bx2.pos.entr.ui.Purchase;
import px.bx2.pos.entr.ui.Sales;

import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Stock__IO {

	public Utils__Stock__IO(JInternalFrame frame, long itemID) {
		this.frame = frame;
		this.itemID = itemID;
	}

	/**
	 * COL_ID is hidden but stays in the model, and the Enter action reads COL_MASTER_ID from it.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(COL_ID);

		ts.cellAlign(COL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_INWARD_VALUE, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(COL_LOST, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_LOST_VALUE, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(COL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_OUTWARD_VALUE, TableStyle.CELL_ALIGN_RIGHT);
	}

	public void setupLabel(JLabel L_OpeningStock, JLabel L_OpeningValue, JLabel L_InwardStock, JLabel L_InwardValue,
			JLabel L_OutwardStock, JLabel L_OutwardValue, JLabel L_LostStock, JLabel L_LostValue, JLabel L_ClosingStock,
			JLabel L_ClosingValue, JLabel L_ItemOpening, JLabel L_ItemClosing) {

		this.L_OpeningStock = L_OpeningStock;
		this.L_OpeningValue = L_OpeningValue;

		this.L_InwardStock = L_InwardStock;
		this.L_InwardValue = L_InwardValue;

		this.L_OutwardStock = L_OutwardStock;
		this.L_OutwardValue = L_OutwardValue;

		this.L_LostStock = L_LostStock;
		this.L_LostValue = L_LostValue;

		this.L_ClosingStock = L_ClosingStock;
		this.L_ClosingValue = L_ClosingValue;

		this.L_ItemOpening = L_ItemOpening;
		this.L_ItemClosing = L_ItemClosing;
	}

	/**
	 * duration holds the from millis at index 0 and the to millis at index 1.
	 */
	public void setupDate(JXDatePicker dtFrom, JXDatePicker dtTo) {
		this.pkrFrom = dtFrom;
		this.pkrTo = dtTo;
		duration = Duration.getAppDuration();
		pkrFrom.setDateInMillis(duration[0]);
		pkrTo.setDateInMillis(duration[1]);
	}

	/**
	 * From runs from the first millisecond of the start day, and to runs to the last millisecond
	 * of the end day, so both days are fully included. This must run before LoadItemDetail,
	 * ioCount and PopulateTable, which use inventory and list, and both are null until now.
	 */
	public void LoadByDate() {
		long from = DatePkrs.getFirstMillis(pkrFrom);
		long to = DatePkrs.getLastMillis(pkrTo);
		inventory = new InventoryLoader().getInventory(itemID);
		list = new ItemIO().LoadItemIOBy_Date(from, to, itemID);
		PopulateTable();
	}

	public void LoadItemDetail(JLabel L_itemName) {
		L_itemName.setText(inventory.getItemName() + " " + inventory.getPacking() + "ML");
		this.L_itemName = L_itemName;
	}

	/**
	 * Opening = stored opening stock + all inward − outward − lost from time 0 up to one
	 * millisecond before the from-date. Vouchers dated on the from-date therefore count in the
	 * period, not in the opening. For example, stored 100, inward 40, outward 25 and lost 3 give
	 * 112 BTLS. Voucher types other than "O", "I" and "TL" are left out of the sum.
	 */
	public void getOpening() {

		long to = DatePkrs.getFirstMillis(pkrFrom) - 1;

		InvStock stk = new Stock_Loader().getByInvId(itemID);
		int itemOpening = stk.getOpeningStock();
		double ItemOpValue = stk.getOpeningValue();

		ArrayList<InvVoucher> ioList = new ItemIO().getIOSum(itemID, 0, to);

		int inward = 0;
		double inwardValue = 0.0;
		int outward = 0;
		double outwardValue = 0.0;
		int lost = 0;
		double lostValue = 0.0;
		if (ioList.size() > 0) {
			for (InvVoucher item : ioList) {
				if (item.getIoType().equals("O")) {
					outward += item.getQntyBilledd();
					outwardValue += item.getBilledAmount();
				}
				if (item.getIoType().equals("I")) {
					inward += item.getQntyBilledd();
					inwardValue += item.getBilledAmount();
				}

				if (item.getIoType().equals("TL")) {
					lost += item.getQntyBilledd();
					lostValue += item.getBilledAmount();
				}
			}
		}
		openingStock = itemOpening + inward - outward - lost;
		openingValue = ItemOpValue + inwardValue - outwardValue - lostValue;
		// The opening label shows the plain bottle count with " BTLS", while ioCount formats its
		// counts through getStockInString.
		L_OpeningStock.setText(openingStock + " BTLS");
		L_OpeningValue.setText(df.format(openingValue));
	}

	/**
	 * Sums the in-range vouchers held in list, then closing = opening + inward − outward − lost.
	 * For example, an opening of 112 with 10 in, 30 out and 2 lost gives 90. It relies on
	 * getOpening having set openingStock and openingValue first; otherwise they are still 0.
	 */
	public void ioCount() {

		int inward = 0;
		double inValue = 0;
		int outward = 0;
		double outValue = 0;
		int lost = 0;
		double lostValue = 0;
		int closing = 0;
		double closingValue = 0;

		if (list.size() > 0) {
			for (InvVoucher item : list) {
				if (item.getIoType().equals("O")) {
					outward += item.getQntyBilledd();
					outValue += item.getBilledAmount();
				}
				if (item.getIoType().equals("I")) {
					inward += item.getQntyBilledd();
					inValue += item.getBilledAmount();
				}

				if (item.getIoType().equals("TL")) {
					lost += item.getQntyBilledd();
					lostValue += item.getBilledAmount();
				}
			}
		}
		closing = openingStock + inward - outward - lost;
		closingValue = openingValue + inValue - outValue - lostValue;
		L_InwardStock.setText(new StockFactory().getStockInString(inward, inventory.getSubUnitValue()));
		L_InwardValue.setText(df.format(inValue));
		L_OutwardStock.setText(new StockFactory().getStockInString(outward, inventory.getSubUnitValue()));
		L_OutwardValue.setText(df.format(outValue));
		L_LostStock.setText(new StockFactory().getStockInString(lost, inventory.getSubUnitValue()));
		L_LostValue.setText(df.format(lostValue));
		L_ClosingStock.setText(new StockFactory().getStockInString(closing, inventory.getSubUnitValue()));
		L_ClosingValue.setText(df.format(closingValue));
	}

	public void ShortCuts() {
		String key_enter = "ENTER";
		String key_down = "DOWN";
		KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
		Action __enter = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// Voucher types other than SALE, PURCHASE and CHALLAN open nothing, nor does Enter
				// with no row selected.
				if (table.getSelectedRow() < 0)
					return;
				// The master id and voucher type are read from the selected row's cells, so
				// PopulateTable must keep them at COL_MASTER_ID and COL_VCH_TYPE.
				long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), COL_MASTER_ID).toString());
				String vchType = table.getValueAt(table.getSelectedRow(), COL_VCH_TYPE).toString();

				WindowOpen win = new WindowOpen();
				if (vchType.equals("SALE")) {
					Sales sale = new Sales(masterId);
					win.open(sale, frame.getDesktopPane());
				} else if (vchType.equals("PURCHASE")) {
					Purchase purchase = new Purchase(masterId);
					win.open(purchase, frame.getDesktopPane());
				}

				else if (vchType.equals("CHALLAN")) {
					Challan challan = new Challan(masterId);
					win.open(challan, frame.getDesktopPane());
				}

			}
		};

		// Bound on the frame, so Down from another field, such as a date picker, moves focus into
		// the table and selects the first row. Once the table has focus, Down falls through to the
		// table's normal row navigation.
		Action __down = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (!table.isFocusOwner()) {
					if (table.getRowCount() > 0) {
						table.grabFocus();
						table.setRowSelectionInterval(0, 0);
					}
				}

			}
		};

		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
		table.getActionMap().put(key_enter, __enter);

		frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
		frame.getActionMap().put(key_down, __down);

	}

	/**
	 * "I" rows fill the inward columns and "TL" rows fill the lost columns. Any other type, not
	 * only "O", fills the outward columns. Each row has 12 cells, matching COL_ID through
	 * COL_OUTWARD_VALUE.
	 */
	public void PopulateTable() {
		new TableStyle(table).ClearRows();
		if (list.size() == 0)
			return;
		for (InvVoucher item : list) {
			Calendar cl = Calendar.getInstance();
			cl.setTimeInMillis(item.getLongDate());
			String strStock = new StockFactory().getStockInString(item.getQntyBilledd(), item.getItemUnitValue());
			if (item.getIoType().equals("I")) {
				model.addRow(new Object[] {
						item.getId(),
						item.getMasterId(),
						sdf.format(cl.getTimeInMillis()),
						item.getLedgerName(),
						item.getVchType(),
						item.getVchNo(),
						strStock,
						df.format(item.getBilledAmount()),
						"",
						"",
						"",
						"",
				});

			} else if (item.getIoType().equals("TL")) {

				model.addRow(new Object[] {
						item.getId(),
						item.getMasterId(),
						sdf.format(cl.getTimeInMillis()),
						item.getLedgerName(),
						item.getVchType(),
						item.getVchNo(),
						"",
						"",
						strStock,
						df.format(item.getBilledAmount()),
						"",
						"",
				});

			} else {
				model.addRow(new Object[] {
						item.getId(),
						item.getMasterId(),
						sdf.format(cl.getTimeInMillis()),
						item.getLedgerName(),
						item.getVchType(),
						item.getVchNo(),
						"",
						"",
						"",
						"",
						strStock,
						df.format(item.getBilledAmount()),
				});

			}
		}
	}

	/**
	 * Reconciles the given invId and batch, which can differ from this window's itemID.
	 */
	public void reconcile(long invId, String batchNo) {
		new Stock_AutoReconcile(invId, batchNo).reconcile();
	}

	/**
	 * The label keys feed the report's parameters, and each visible column name maps to "COLUMN_n"
	 * by its index. L_itemName is set only by LoadItemDetail, so that must run first.
	 */
	public void print() {
		Map<String, String> hm = new HashMap<>();
		hm.put("ITEM_NAME", L_itemName.getText());
		hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
		hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
		hm.put("OPENING_STOCK", L_OpeningStock.getText());
		hm.put("OPENING_VALUE", L_OpeningValue.getText());
		hm.put("INWARD_STOCK", L_InwardStock.getText());
		hm.put("INWARD_VALUE", L_InwardValue.getText());
		hm.put("LOST_STOCK", L_LostStock.getText());
		hm.put("LOST_VALUE", L_LostValue.getText());
		hm.put("OUTWARD_STOCK", L_OutwardStock.getText());
		hm.put("OUTWARD_VALUE", L_OutwardValue.getText());
		hm.put("CLOSING_STOCK", L_ClosingStock.getText());
		hm.put("CLOSING_VALUE", L_ClosingValue.getText());

		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);
		}
		String fileName = "info/print/inv_io_details.jasper";
		Print_JTable PT = new Print_JTable("inv io details", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	/**
	 * Leaves out COL_ID and COL_MASTER_ID; headers and indices are paired by position.
	 */
	public void exportToXL() {
		String[] headers = {
				"DATE",
				"LEDGER A/C / PARTICULARS",
				"VOUCHER TYPE",
				"VOUCHER NO",
				"INWARD STOCK",
				"INWARD VALUE",
				"LOST STOCK",
				"LOST VALUE",
				"OUTWARD STOCK",
				"OUTWARD VALUE",

		};

		int[] columns = {
				COL_DATE,
				COL_LEDGER_AC_PARTICULARS,
				COL_VCH_TYPE,
				COL_VCH_NO,
				COL_INWARD,
				COL_INWARD_VALUE,
				COL_LOST,
				COL_LOST_VALUE,
				COL_OUTWARD,
				COL_OUTWARD_VALUE,

		};

		Table_XLSExport export = new Table_XLSExport(table, headers, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	/*
	 * variables
	 */
	long[] duration = { 0, 0 };
	JXDatePicker pkrFrom;
	JXDatePicker pkrTo;
	JInternalFrame frame;
	JTable table;
	JLabel L_itemName;
	JLabel L_OpeningStock;
	JLabel L_OpeningValue;
	JLabel L_InwardStock;
	JLabel L_InwardValue;
	JLabel L_OutwardStock;
	JLabel L_OutwardValue;
	JLabel L_LostStock;
	JLabel L_LostValue;
	JLabel L_ClosingStock;
	JLabel L_ClosingValue;
	JLabel L_ItemOpening;
	JLabel L_ItemClosing;

	DefaultTableModel model;
	TableStyle ts;

	InvMaster inventory;

	ArrayList<InvVoucher> list;

	long itemID = 0;
	/**
	 * Written by getOpening and read by ioCount as the starting point for closing figures.
	 */
	int openingStock = 0;
	double openingValue = 0;

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");

	/*
	 * table column index
	 */
	private static final int COL_ID = 0;
	private static final int COL_MASTER_ID = 1;
	private static final int COL_DATE = 2;
	private static final int COL_LEDGER_AC_PARTICULARS = 3;
	private static final int COL_VCH_TYPE = 4;
	private static final int COL_VCH_NO = 5;
	private static final int COL_INWARD = 6;
	private static final int COL_INWARD_VALUE = 7;
	private static final int COL_LOST = 8;
	private static final int COL_LOST_VALUE = 9;
	private static final int COL_OUTWARD = 10;
	private static final int COL_OUTWARD_VALUE = 11;

}
