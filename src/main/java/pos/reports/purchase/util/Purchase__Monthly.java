/*
 * Builds a twelve-month purchase summary in a Swing table, one row per month label, with invoice
 * count, amounts, discount and receivable for each month, and totals shown in labels. The caller
 * wires it with setUI and setupTable. populateTable then lists the months, and setTotalInvoice
 * queries Purchase_Sum for each month's range and writes columns 2 to 10. LoadTotal then sums
 * those cells back from the table into the total fields. The key shortcuts, print and Excel export
 * all read that same table, month list and totals.
 */
package pos.reports.purchase.util;

import app.comp.db.CompanyData;
import app.utils.files.Table_To_Excel;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import pos.db.purchase.Purchase_Sum;
import pos.reports.common.uiKey.TableKey;

import px.beverage.models.bev.PurchaseMaster;
import px.bx2.pos.purchase.ui.Purchase_Datewise;
import px.bx2.pos.purchase.ui.Purchase_Item_Summary;

import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Purchase__Monthly {

	JTable table;
	DefaultTableModel mdl;

	/**
	 * The frame is kept as the parent for the detail, item summary and print windows opened later.
	 */
	public Purchase__Monthly(JInternalFrame frame) {
		this.frame = frame;
	}

	//#Short-Cuts
	public void addShortCuts() {
		// Needs setupTable to have run so table is set; the handlers also read mList, so
		// populateTable must have filled it before a key is pressed.
		TableKey tKey = new TableKey(table);

		tKey.onKeyEnter(() -> { // DETAIL

			DateSetter ds = new DateSetter();
			// The selected row index doubles as the mList index, which holds because populateTable
			// adds one row per month in list order; the label is parsed back into the month's
			// first and last millisecond with the same MONTH_YEAR pattern it was formatted with.
			long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(table.getSelectedRow()), MONTH_YEAR);
			// The month range is set as the application duration before Purchase_Datewise, which
			// is built with no arguments, is opened; the Ctrl+Enter handler passes the range to
			// its constructor instead.
			Duration.setAppDuration(millis[0], millis[1]);

			new WindowOpener(frame).Open(new Purchase_Datewise());

		});

		tKey.onKeyCtrlEnter(() -> { // DETAIL

			DateSetter ds = new DateSetter();
			long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(table.getSelectedRow()), MONTH_YEAR);

			new WindowOpener(frame).Open(new Purchase_Item_Summary(millis[0], millis[1]));
		});

		tKey.onKeyCtrlP(() -> { // PRINT MONTHLY SUMMERY

			print();

		});

	}

	public void setupTable(JTable table) {
		this.table = table;
		// The model is cast to DefaultTableModel because rows are added to it; a table built with
		// another model type fails here with a ClassCastException.
		mdl = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);

		ts.changeHeader();
		// Clearing rows here makes the month rows start at row 0, which setTotalInvoice and the
		// shortcuts rely on when they use a list index as a row index.
		ts.ClearRows();

		// Column 2 holds the invoice count; columns 3 to 10 hold money amounts.
		ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();

	}

	public void populateTable() {
		// Rows are appended without clearing, so the table must be empty, as setupTable leaves it.
		mList = getMonths();
		DefaultTableModel mdl = (DefaultTableModel) table.getModel();

		int count = 1;
		for (String str : mList) {
			// Only the serial number and month label are set here; columns 2 to 10 stay empty
			// until setTotalInvoice runs.
			mdl.addRow(new Object[] { "" + count, str });
			count++;
		}

		// Order matters: LoadTotal parses every cell in columns 2 to 10, so they must be filled
		// first or toString on an empty cell fails.
		setTotalInvoice();
		LoadTotal();

	}

	public void LoadTotal() {

		// Totals are reset on each call so a rerun does not add onto earlier sums.
		invoice = 0;
		billed = new BigDecimal("0");
		advLavy = new BigDecimal("0");
		fees = new BigDecimal("0");
		vat = new BigDecimal("0");
		tcs = new BigDecimal("0");
		rebate = new BigDecimal("0");
		grandTotal = new BigDecimal("0");
		receviable = new BigDecimal("0");

		for (int i = 0; i < table.getRowCount(); i++) {
			// The cells are parsed back from the text setTotalInvoice wrote, so column 2 must hold
			// a whole number and columns 3 to 10 decimal text such as 974.50; BigDecimal keeps the
			// sums of these two-place values exact.
			invoice += Integer.parseInt(table.getValueAt(i, 2).toString());
			billed = billed.add(new BigDecimal(table.getValueAt(i, 3).toString()));
			advLavy = advLavy.add(new BigDecimal(table.getValueAt(i, 4).toString()));
			fees = fees.add(new BigDecimal(table.getValueAt(i, 5).toString()));
			vat = vat.add(new BigDecimal(table.getValueAt(i, 6).toString()));
			tcs = tcs.add(new BigDecimal(table.getValueAt(i, 7).toString()));
			grandTotal = grandTotal.add(new BigDecimal(table.getValueAt(i, 8).toString()));
			rebate = rebate.add(new BigDecimal(table.getValueAt(i, 9).toString()));
			receviable = receviable.add(new BigDecimal(table.getValueAt(i, 10).toString()));
		}

		// grandTotal is summed but shown on no label; print uses it.
		L_Invoice.setText("" + invoice);
		L_Billed.setText(df.format(billed));
		L_Adv.setText(df.format(advLavy));
		L_Fees.setText(df.format(fees));
		L_Vat.setText(df.format(vat));
		L_TCS.setText(df.format(tcs));
		L_Rebate.setText(df.format(rebate));
		L_Receiable.setText(df.format(receviable));

	}

	public void setTotalInvoice() {

		DateSetter ds = new DateSetter();
		Purchase_Sum sum = new Purchase_Sum();

		for (int i = 0; i < mList.size(); i++) {

			long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(i), MONTH_YEAR);
			long first = millis[0];
			long last = millis[1];

			PurchaseMaster master = sum.getMonthlySummary(first, last);

			// Receivable is billed minus discount, computed in double; for billed 1000.00 and
			// discount 25.50 the row shows 974.50 in column 10.
			double reciveable = master.getTotalAmountBilled() - master.getDiscountAmount();

			table.setValueAt(String.valueOf(master.getTotalInvoice()), i, 2);
			table.setValueAt(df.format(master.getTotalAmountBilled()), i, 3);
			table.setValueAt(df.format(master.getAdvLevy()), i, 4);
			table.setValueAt(df.format(master.getFees()), i, 5);
			table.setValueAt(df.format(master.getVat()), i, 6);
			table.setValueAt(df.format(master.getTcs()), i, 7);
			table.setValueAt(df.format(master.getGrandTotal()), i, 8);

			// The discount goes in column 9, which export writes under the REBATE header.
			table.setValueAt(df.format(master.getDiscountAmount()), i, 9);
			table.setValueAt(df.format(reciveable), i, 10);

		}
	}

	private List<String> getMonths() {

		// Reading the clock once keeps all twelve offsets on the same base instant.
		long now = System.currentTimeMillis();
		List<String> monthList = new ArrayList<String>();

		SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);
		for (int i = 12; i > 0; i--) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(now);
			// i runs from 12 down to 1, so the offset runs from -11 up to 0 months: the list holds
			// the eleven previous months and the current one, oldest first.
			cal.add(Calendar.MONTH, -i + 1);
			String Month = monthYear.format(cal.getTime());
			monthList.add(Month);
		}

		return monthList;

	}

	/**
	 * Must be called before populateTable, since LoadTotal writes to each of these labels.
	 */
	public void setUI(JLabel L_Invoice, JLabel L_Billed, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat, JLabel L_TCS,
			JLabel L_Rebate, JLabel L_Receiable) {
		this.L_Invoice = L_Invoice;
		this.L_Billed = L_Billed;
		this.L_Adv = L_Adv;
		this.L_Fees = L_Fees;
		this.L_Vat = L_Vat;
		this.L_TCS = L_TCS;
		this.L_Rebate = L_Rebate;
		this.L_Receiable = L_Receiable;

	}

	public void print() {

		Map<String, String> map = new HashMap<String, String>();

		map.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		map.put("ADDRESS", CompanyData.getCompany().getAddress());

		// Totals come from the last LoadTotal run; before one, the BigDecimal fields are null and
		// doubleValue throws.
		map.put("T_INVOICE", String.valueOf(invoice));
		map.put("T_BILLED", df.format(billed.doubleValue()));
		map.put("T_ADV_LEVY", df.format(advLavy.doubleValue()));
		map.put("T_FEES", df.format(fees.doubleValue()));
		map.put("T_VAT", df.format(vat.doubleValue()));
		map.put("T_TCS", df.format(tcs.doubleValue()));
		map.put("T_GRAND_TOTAL", df.format(grandTotal.doubleValue()));
		map.put("T_REBATE", df.format(rebate.doubleValue()));
		map.put("T_PAYABLE", df.format(receviable.doubleValue()));

		// Each of the eleven header names becomes a key whose value is COLUMN_n, n being that
		// column's index.
		for (int col = 0; col < 11; col++) {
			map.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/001_monthly_purchase_summary.jasper";
		Print_JTable PT = new Print_JTable("purchase SUMMARY", fileName, map, table);
		new WindowOpener(frame).OpenDown(PT);

	}

	public void exportToXL() {
		// chosse Directory
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);

		if (retValue == JFileChooser.APPROVE_OPTION) {
			// Header names pair by position with the columns array, one for each of the eleven
			// columns.
			String[] header = new String[] { "SL NO.", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES",
					"VAT", "TCS",
					"GRAND TOTAL", "REBATE",
					"TOTAL" };
			int[] columns = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

			// The file name is the chosen directory plus a fixed base name.
			Table_To_Excel toEx = new Table_To_Excel()
					.setColumnNames(header)
					.setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Purchase_Monthly_Summary").setTable(table);

			toEx.export();
		}
	}

	/**
	 * Two fixed decimals; every amount cell and label uses this format, and LoadTotal parses that
	 * text back.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Month labels in MONTH_YEAR form, one per table row in the same order.
	 */
	List<String> mList;
	/**
	 * The same pattern formats labels in getMonths and parses them in DateSetter; changing how it
	 * is used on only one side breaks the month ranges.
	 */
	final String MONTH_YEAR = "MMM yyyy";
	TableStyle ts;
	JInternalFrame frame;

	JLabel L_Invoice;
	JLabel L_Billed;
	JLabel L_Adv;
	JLabel L_Fees;
	JLabel L_Vat;
	JLabel L_TCS;
	JLabel L_Rebate;
	JLabel L_Receiable;

	/**
	 * Totals from the last LoadTotal, read by print.
	 */
	int invoice;
	BigDecimal billed;
	BigDecimal advLavy;
	BigDecimal fees;
	BigDecimal vat;
	BigDecimal tcs;
	BigDecimal grandTotal;
	BigDecimal rebate;
	BigDecimal receviable;
}
