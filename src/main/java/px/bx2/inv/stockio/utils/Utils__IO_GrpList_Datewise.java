/*
 * Builds a date-range report in a Swing table, with one row per group (optionally per packing)
 * showing inward and outward quantity and value. Callers hand over the table, the date pickers,
 * the total labels and the packing checkbox through setupTable and the setupUI overloads, then
 * call loadAll. loadAll fetches three voucher lists off the event thread and then, on it, lays out
 * the rows, fills the inward and outward columns, drops empty rows and writes the totals. The
 * lists and totals are shared fields that each load overwrites, and print and exportToXL read the
 * table as it stands.
 */
package px.bx2.inv.stockio.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.GrpSummaryList;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__IO_GrpList_Datewise {

	/**
	 * The frame is kept for the wait overlay, the print preview's desktop pane and the export
	 * window, so it must be non-null.
	 */
	public Utils__IO_GrpList_Datewise(JInternalFrame frame) {
		this.frame = frame;
		initInfo();
	}

	private void initInfo() {
		infoLayer = new InfoLayer(frame, true).build("Please wait..");
	}

	private void showMessage(String msg) {
		SwingUtilities.invokeLater(() -> infoLayer.setMessage(msg));
	}

	/**
	 * The table's model must be a DefaultTableModel, or the cast throws ClassCastException. Column
	 * 2 (packing) is centred and columns 3 to 6 (quantities and values) are right-aligned.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		this.ts = new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();

		ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);

	}

	/**
	 * A bound of zero or less falls back to the current month. For example, f = 0 with a positive
	 * t sets the from-picker to month[0] and keeps t.
	 */
	public void setupUI(JXDatePicker pkrF, JXDatePicker pkrT, long f, long t) {
		this.pkrF = pkrF;
		this.pkrT = pkrT;

		long[] month = new Duration().getThisMonth();

		pkrF.setDateInMillis(f > 0 ? f : month[0]);
		pkrT.setDateInMillis(t > 0 ? t : month[1]);

	}

	public void setupUI(JLabel L_InwardQnty, JLabel L_InwardValue, JLabel L_OutwardQnty, JLabel L_OutwardValue) {

		this.L_InwardQnty = L_InwardQnty;
		this.L_InwardValue = L_InwardValue;
		this.L_OutwardQnty = L_OutwardQnty;
		this.L_OutwardValue = L_OutwardValue;

	}

	public void setupUI(JCheckBox chkPacking) {

		this.chkPacking = chkPacking;
	}

	/**
	 * The worker is scheduled on a single-thread executor after delay milliseconds, 200 on the
	 * first call. SwingWorker.run executes doInBackground on that executor's thread and then runs
	 * done on the event thread. Calling shutdown right after scheduling still lets the delayed
	 * task run, because a scheduled executor by default runs delayed tasks that are already
	 * queued.
	 */
	public void loadAll() {
		ts.clearRows();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				long f = DatePkrs.getFirstMillis(pkrF);
				long t = DatePkrs.getLastMillis(pkrT);

				showMessage("Loading categories, please wait..");
				// All three queries use the same range and the checkbox state as read here.
				// catList sets which rows exist and in what order.
				catList = new GrpSummaryList().getCatList(f, t, chkPacking.isSelected());

				showMessage("Loading outward, please wait..");
				outList = new GrpSummaryList().getChallansSummary(f, t, chkPacking.isSelected());

				showMessage("Loading inward, please wait..");
				inList = new GrpSummaryList().getPurchaseSummary(f, t, chkPacking.isSelected());

				return null;
			}

			@Override
			protected void done() {
				// get rethrows any failure from doInBackground. On failure the table stays
				// cleared, delay keeps its value, and no totals are written.
				try {
					get();
				} catch (InterruptedException | ExecutionException ex) {
					JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
					return;
				}
				// The order matters. Rows must exist before the fills, and the fills index catList
				// by row. removeBlank must follow both fills because it tests columns 3 and 5.
				showMessage("Setting up items, please wait..");
				setTableItems();

				showMessage("Setting up inward items, please wait..");
				setTableItems_I();

				showMessage("Setting up outward items, please wait..");
				setTableItems_O();

				showMessage("Setting up outward items, please wait..");
				removeBlank();

				showMessage("Calculating total, please wait..");
				// Totals come from the lists rather than the table rows, so rows removed by
				// removeBlank still count.
				setTotals();

				// Once a load succeeds, later reloads start without waiting.
				delay = 0;
				model.fireTableDataChanged();

			}

		};

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(worker, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	/**
	 * Row layout is id, name, packing (empty without packing), then four empty strings. The empty
	 * strings give removeBlank a non-null value to test with isEmpty.
	 */
	private void setTableItems() {
		ts.clearRows();

		if (chkPacking.isSelected()) {
			for (InvVoucher inv : catList) {
				model.addRow(new Object[] { inv.getGroupId(), inv.getGroupName(),
						String.valueOf(inv.getPacking()), "", "", "", "" });
			}

		} else {
			for (InvVoucher inv : catList) {
				model.addRow(new Object[] { inv.getGroupId(), inv.getGroupName(), "", "", "", "", "" });
			}

		}

	}

	/**
	 * Fills inward quantity and value (columns 3 and 4) on rows whose group id, and with packing
	 * selected also packing and bottles per case, match a voucher. With packing, row i is still
	 * catList's entry i here, since removeBlank runs later, and it gives the bottles per case.
	 */
	private void setTableItems_I() {
		if (chkPacking.isSelected()) {
			for (int i = 0; i < table.getRowCount(); i++) {
				long groupId = ts.getLong(i, 0);
				int packing = ts.getInt(i, 2);
				for (InvVoucher vch : inList) {
					if (vch.getGroupId() == groupId && vch.getPacking() == packing
							&& vch.getItemUnitValue() == catList.get(i).getItemUnitValue()) {
						
						table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 3);
						table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 4);
						
					}

				}
			}

		} else {
			// Without packing, rows match on group id alone. When several vouchers share an id,
			// each one overwrites the cell, so the last one in inList is shown.
			for (int i = 0; i < table.getRowCount(); i++) {
				long groupId = ts.getLong(i, 0);

				for (InvVoucher vch : inList) {
					if (vch.getGroupId() == groupId) {

						table.setValueAt(vch.getQntyBilledd() + " BTLS", i, 3);
						table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 4);
					}

				}
			}

		}
		model.fireTableDataChanged();

	}

	/**
	 * Mirrors setTableItems_I for outList and writes to columns 5 and 6. With packing, it also
	 * relies on row i still being catList's entry i.
	 */
	private void setTableItems_O() {

		if (chkPacking.isSelected()) {
			for (int i = 0; i < table.getRowCount(); i++) {
				long groupId = ts.getLong(i, 0);
				int packing = ts.getInt(i, 2);

				for (InvVoucher vch : outList) {
					if (vch.getGroupId() == groupId && vch.getPacking() == packing
							&& vch.getItemUnitValue() == catList.get(i).getItemUnitValue()) {
						table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, 5);
						table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 6);
					}

				}

			}
		} else {
			for (int i = 0; i < table.getRowCount(); i++) {
				long groupId = ts.getLong(i, 0);

				for (InvVoucher vch : outList) {
					if (vch.getGroupId() == groupId) {
						table.setValueAt(vch.getQntyBilledd() + " BTLS", i, 5);
						table.setValueAt(Decimals.get3(vch.getItemTotal()), i, 6);
					}

				}

			}
		}
		model.fireTableDataChanged();

	}

	/**
	 * Walking from the last row down means removing row i shifts only rows already checked. For
	 * example, with rows 0 to 4 where rows 1 and 3 are blank, row 3 goes first, row 4 moves into
	 * index 3, and then row 1 goes.
	 */
	private void removeBlank() {
		for (int i = table.getRowCount() - 1; i >= 0; i--) {
			String inQ = ts.getString(i, 3);
			String outQ = ts.getString(i, 5);

			if (inQ.isEmpty() && outQ.isEmpty()) {
				model.removeRow(i);

			}

		}
		model.fireTableDataChanged();
	}

	/**
	 * Counters restart at zero on every load, so repeated loads do not accumulate.
	 */
	private void setTotals() {
		inAmount = BigDecimal.ZERO;
		outAmount = BigDecimal.ZERO;
		inCase = 0;
		inBtls = 0;
		outCase = 0;
		outBtl = 0;
		for (InvVoucher vch : inList) {
			inAmount = inAmount.add(new BigDecimal(vch.getItemTotal()));
			inCase = inCase + vch.getQntyInUnit();
			inBtls = inBtls + vch.getQntyInSubUnit();
		}

		for (InvVoucher vch : outList) {
			outAmount = outAmount.add(new BigDecimal(vch.getItemTotal()));
			outCase = outCase + vch.getQntyInUnit();
			outBtl = outBtl + vch.getQntyInSubUnit();
		}

		L_InwardValue.setText(Decimals.get2(inAmount));
		L_OutwardValue.setText(Decimals.get2(outAmount));

		// A zero count prints nothing. With inCase 0 and inBtls 5, the label reads " 5 BTLS ", and
		// with both zero it shows a single space.
		String strInC = inCase > 0 ? inCase + " CASE " : " ";
		String strInB = inBtls > 0 ? inBtls + " BTLS " : "";
		String strOutC = outCase > 0 ? outCase + " CASE " : " ";
		String strOutB = outBtl > 0 ? outBtl + " BTLS " : "";

		L_InwardQnty.setText(strInC + strInB);
		L_OutwardQnty.setText(strOutC + strOutB);

	}

	/**
	 * The report parameters hold a headline, the two picker dates and each column header mapped to
	 * "COLUMN_n". The dates come from the pickers' raw millis, not the adjusted first and last
	 * values used for loading.
	 */
	public void print() {
		Map<String, String> hm = new HashMap<String, String>();

		hm.put("HEADLINE", "INWARD AND OUTWARD GROUP SUMMARY");
		hm.put("DATE_FROM", new DateTimes().getStrDate(pkrF.getDateInMillis()));
		hm.put("DATE_TO", new DateTimes().getStrDate(pkrT.getDateInMillis()));

		for (int col = 0; col < table.getColumnCount(); col++) {
			hm.put(table.getColumnName(col), "COLUMN_" + col);

		}

		final String fileName = "info/print/inv_inward_outward_group.jasper";

		final Print_JTable preview = new Print_JTable("", fileName, hm, table);

		new WindowOpener().openDown(frame.getDesktopPane(), preview);

	}

	/**
	 * Column 0, the group id, is left out of the export. The header entries line up one-to-one
	 * with columns 1 to 6.
	 */
	public void exportToXL() {

		String[] header = { "GROUP NAME", "PACKING", "INWARD QNTY ", "INWARD VALUE", "OUTWARD QNTY", "OUTWARD VALUE" };
		int[] columns = { 1, 2, 3, 4, 5, 6 };
		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);

	}

	StockFactory sf = new StockFactory();
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");

	/**
	 * These are written on the worker thread and read in done. Completion of the SwingWorker's
	 * future orders those writes before done runs.
	 */
	ArrayList<InvVoucher> inList = new ArrayList<>();
	ArrayList<InvVoucher> outList = new ArrayList<>();
	ArrayList<InvVoucher> catList = new ArrayList<>();

	BigDecimal inAmount, outAmount;
	int inCase, inBtls, outCase, outBtl;

	long f, t;

	JXDatePicker pkrF, pkrT;
	JCheckBox chkPacking;

	JLabel L_InwardQnty, L_InwardValue, L_OutwardQnty, L_OutwardValue;

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	InfoLayer infoLayer;

	/**
	 * Starts at 200 ms and is set to 0 after the first successful load.
	 */
	long delay = 200;

}
