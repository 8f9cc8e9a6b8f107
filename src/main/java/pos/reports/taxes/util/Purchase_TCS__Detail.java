/*
 * Lists purchase invoices carrying TCS for the range in the pickers, either over all parties or
 * for one ledger. Each load replaces list, clears and refills the table, then totals the same list
 * with MasterListSum into five labels. The ENTER action and the export read that list and the
 * table afterwards. All three setupUI calls must come before a load, and setAction needs the table
 * and the search field already set.
 */
package pos.reports.taxes.util;

import app.utils.files.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.Purchase_TCS;
import pos.db.vchMaster.MasterListSum;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Purchase;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Purchase_TCS__Detail {

	public Purchase_TCS__Detail(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Column 0 holds the invoice id and is hidden; columns 5 to 7 are the amounts, aligned to the
	 * right.
	 */
	public void setupUI(JTable table , JTextField  tfSerach) {
		this.tfSerach = tfSerach;
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(0);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount,
			JLabel L_PartyCount) {
		this.L_ItemTotal = L_ItemTotal;
		this.L_TaxTotal = L_TaxTotal;
		this.L_GrandTotal = L_GrandTotal;
		this.L_InvoiceCount = L_InvoiceCount;
		this.L_PartyCount = L_PartyCount;
	}

	public void loadByDate(boolean groupParty) {
		
		// Both ends are widened to whole days, so invoices dated on the To day are included.
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);

		// The result replaces list, which loadTable, loadSum and getSelectedId all read.
		list = new Purchase_TCS()
				.getByDate(from, to, groupParty)
				.get();

		loadTable();
		loadSum();
	}

	public void loadByParty(long ledgerId) {
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);

		list = new Purchase_TCS()
				.getByParty(ledgerId, from, to)
				.get();

		loadTable();
		loadSum();
	}

	/**
	 * Runs after every load, empty or not, so the labels always match the current list.
	 */
	private void loadSum() {
		MasterListSum sum = new MasterListSum();
		sum.sum(list);

		L_ItemTotal.setText(sum.getItemTotal());
		L_TaxTotal.setText(sum.getTcs());
		L_GrandTotal.setText(sum.getGrandTotal());
		L_PartyCount.setText("" + sum.getLedgerCount());
		L_InvoiceCount.setText("" + sum.getInvoiceCount());
	}

	public void setAction() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tfSerach);
		
		// Typing in the search field filters the table rows, which is why getSelectedId converts
		// the view row back to a model row.
		new TableRowFilter(table)
		.filterOnKeyPress(tfSerach);
		
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
			// With no row selected the index is -1, so nothing opens.
			if (table.getSelectedRow() >= 0) {
				new WindowOpener(frame).OpenDown(new Purchase(getSelectedId()));
			}
		});
	}

	private long getSelectedId() {
		// the search filter may reorder view rows, so map back to the model row
		return list.get(table.convertRowIndexToModel(table.getSelectedRow())).getId();
	}

	/**
	 * Rows are added in list order, so model row i is list element i.
	 */
	public void loadTable() {
		ts.ClearRows();
		if (list.isEmpty()) {
			return;
		}

		for (InvVoucherMaster item : list) {
			// The id goes in as text in the hidden first column, and amounts as two-decimal text.
			model.addRow(new Object[] {
					String.valueOf(item.getId()),
					ds.LongToStrDate(item.getLongDate()),
					item.getVoucherNo(),
					item.getLedgerName(),
					item.getPanNumber(),
					df.format(item.getItemTotal()),
					df.format(item.getTcs()),
					df.format(item.getGrandTotal())
			});
		}
	}

	public void exportToXls() {

		if (table.getRowCount() == 0) {
			JOptionPane.showMessageDialog(null, "No data to export");
			return;
		}
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);

		// Dates for the file name come from the pickers at export time.
		String strF = ds.LongToStrDate(dateFrom.getDateInMillis());
		String strT = ds.LongToStrDate(dateTo.getDateInMillis());

		if (retValue == JFileChooser.APPROVE_OPTION) {
			String[] header = new String[] {
					"DATE",
					"INVOICE NO",
					"LEDGER A/C",
					"PAN NO",
					"BILLED AMOUNT",
					"TCS",
					"TOTAL"
			};

			// Column 0, the hidden id, is skipped; the seven indices pair with the seven headers.
			int[] columns = new int[] { 1, 2, 3, 4, 5, 6, 7};
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/TCS_Detail" + strF + "_" + strT).setTable(table);
			toEx.export();
		}
	}

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;

	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	JTextField tfSerach;
	
	DateSetter ds = new DateSetter();

	/**
	 * Invoices of the last load; model row order follows this list.
	 */
	ArrayList<InvVoucherMaster> list;

	JLabel L_ItemTotal;
	JLabel L_GrandTotal;
	JLabel L_TaxTotal;
	JLabel L_InvoiceCount;
	JLabel L_PartyCount;

	DecimalFormat df = new DecimalFormat("0.00");

}
