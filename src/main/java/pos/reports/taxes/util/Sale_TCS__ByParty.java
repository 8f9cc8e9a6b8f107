/*
 * Summarises sale TCS per party for the range in the pickers. loadByDate fetches one entry per
 * ledger, refills the table and writes four summary labels from MasterListSum. The range is kept
 * in from and to, so ENTER opens the detail window for the selected party over exactly that range.
 * The table, pickers and labels must be set through setupUI before loading, and setActions needs
 * the table.
 */
package pos.reports.taxes.util;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.Sale_TCS;
import pos.db.vchMaster.MasterListSum;
import pos.reports.taxes.ui.Sale_TCS_Detail;

import px.beverage.models.pos.InvVoucherMaster;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Sale_TCS__ByParty {

	public Sale_TCS__ByParty(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Column 0 holds the hidden ledger id, and the amount columns are aligned to the right.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(0);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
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

	public void loadByDate() {

		// Kept in fields rather than locals because the ENTER action reuses them.
		from = ds.getFirstMillisOfDay(dateFrom);
		to = ds.getLastMillisOfDay(dateTo);

		list = new Sale_TCS()
				.partySummary(from, to)
				.get();

		loadTable();
		loadSum();
	}

	private void loadSum() {
		MasterListSum sum = new MasterListSum();
		sum.sum(list);

		L_TaxTotal.setText(sum.getTcs());
		L_GrandTotal.setText(sum.getGrandTotal());
		L_PartyCount.setText("" + sum.getLedgerCount());
		L_InvoiceCount.setText("" + sum.getInvoiceCount());
	}

	public void loadTable() {
		ts.ClearRows();
		// An empty result leaves the table cleared, and loadSum still runs after.
		if (list.isEmpty()) {
			return;
		}

		for (InvVoucherMaster item : list) {
			// The ledger id is stored as text in the hidden first column; amounts use two
			// decimals.
			model.addRow(new Object[] {
					String.valueOf(item.getLedgerId()),
					item.getLedgerName(),
					item.getPanNumber(),
					df.format(item.getTcs()),
					df.format(item.getGrandTotal())
			});
		}
	}

	public void setActions() {
		WinKeysAction act = new WinKeysAction(frame);
		act.setFocusOnTable(table);
		
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			@Override
			public void run() {
				// Uses the view row directly as the list index, which holds only while view order
				// equals list order. The dates are those of the last load, as the rows are.
				long ledgerId = list.get(table.getSelectedRow()).getLedgerId();
				new WindowOpener(frame).OpenDown(new Sale_TCS_Detail(ledgerId, from, to));
			}
		});

	}

	JInternalFrame frame;

	JTable table;
	DefaultTableModel model;
	TableStyle ts;

	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	DateSetter ds = new DateSetter();
	/**
	 * Range of the last load, which the ENTER action reuses.
	 */
	long from, to;

	/**
	 * Party entries of the last load, in the same order as the table rows.
	 */
	ArrayList<InvVoucherMaster> list;

	JLabel L_ItemTotal;
	JLabel L_GrandTotal;
	JLabel L_TaxTotal;
	JLabel L_InvoiceCount;
	JLabel L_PartyCount;

	DecimalFormat df = new DecimalFormat("0.00");

}
