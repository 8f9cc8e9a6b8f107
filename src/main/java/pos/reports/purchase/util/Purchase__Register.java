/*
 * Builds a purchase register for a date range. LoadDatewise reads the two pickers and fetches
 * purchase invoices on a background thread. When that finishes, it fills the table row by row,
 * adds each amount to BigDecimal total fields, and computes a quantity total from stock movements.
 * The label setters, the export and the print all read those shared totals and the invoice list,
 * so they show current figures only after a load has completed. setupTable and setupUI must run
 * before loading, because loading uses the table, its model and both date pickers.
 */
package pos.reports.purchase.util;

import accounts.hack.common.WinActions;

import app.comp.db.CompanyData;
import app.utils.files.Table_To_Excel;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.PurchaseMaster__Loader;
import pos.hack.stockio.Stock_QntyIO;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Purchase;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Purchase__Register {

	/**
	 * Only the frame is kept here; the table and the date pickers arrive later through setupTable
	 * and setupUI.
	 */
	public Purchase__Register(JInternalFrame frame) {
		this.frame = frame;

	}

	public void LoadDatewise() { // date wise load purchase invoices and add row into table

		// Only the query runs in the background; done() runs on the event dispatch thread, where
		// changes to the table model are made.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				// The range runs from the first millisecond of the From day to the last
				// millisecond of the To day, so both end days are included. dt_from and dt_to keep
				// the range for calculateQnty and the export file name.
				dt_from = ds.getFirstMillisOfDay(dateFrom);
				dt_to = ds.getLastMillisOfDay(dateTo);
				sList = new PurchaseMaster__Loader().register(dt_from, dt_to);

				return null;
			}

			@Override
			protected void done() {
				loadTable();
				calculateQnty();
			}
		};
		worker.execute();

	}

	/**
	 * NILL stays as the shown quantity if either following call throws. Otherwise the text becomes
	 * the outward total that Stock_QntyIO computes from the stock movements of the same range as
	 * the invoices.
	 */
	private void calculateQnty() {
		totalStringQnty = "NILL";
		ArrayList<StockIO> io = new Stock_IO_Loader().getInOut(dt_from, dt_to, "I");
		Stock_QntyIO sq = new Stock_QntyIO(io);
		totalStringQnty = sq.getTotalOutwardStock();
	}

	/**
	 * Needs setupTable and setupUI first, since it wires focus keys to the table and to the From
	 * picker.
	 */
	public void addShortCuts() {
		WinActions action = new WinActions(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);

		// ENTER opens the selected purchase invoice
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The invoice id is read from the TCOL_ID column of the selected row and parsed to
				// a long for the Purchase window.
				new WindowOpener(frame).Open(new Purchase(
						Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString())));
			}
		});
	}

	/**
	 * The table must be built with a DefaultTableModel because of this cast. The ID and ledger ID
	 * columns are hidden from view, but loadTable still fills them.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();

		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(TCOL_ID);
		ts.HideColumn(TCOL_LEDGER_ID);
		ts.autoResize();

		// Amount columns are aligned to the right.
		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXCISE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_REBATE, TableStyle.CELL_ALIGN_RIGHT);
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {

		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	/**
	 * Sets both the stored range and the pickers; LoadDatewise recomputes the range from the
	 * pickers when it runs.
	 */
	public void setDate(long from, long to) {
		this.dt_from = from;
		this.dt_to = to;
		this.dateFrom.setDateInMillis(from);
		this.dateTo.setDateInMillis(to);
	}

	/**
	 * this will load table and also add sum of columns
	 */
	private void loadTable() {
		// Every total is reset on each load, so the figures cover only the current sList and never
		// add to an earlier run.
		TableStyle ts = new TableStyle(table);
		ts.ClearRows();

		mrpValue = new BigDecimal("0");
		itemTotal = new BigDecimal("0");
		advLavy = new BigDecimal("0");
		vat = new BigDecimal("0");
		fees = new BigDecimal("0");
		tcs = new BigDecimal("0");
		total = new BigDecimal("0");
		rebate = new BigDecimal("0");
		receivable = new BigDecimal("0");

		// Each invoice adds one row and adds its amounts to the running totals; an empty list
		// leaves every total at zero. For the MRP, a VAT of 192.50 gives 192.50 / 19.25 =
		// 10.000000, and times 100 that is 1000.000000.
		for (InvVoucherMaster item : sList) {

			// MRP derived back from VAT at 19.25%
			BigDecimal mrp = new BigDecimal(String.valueOf(item.getVat())).divide(new BigDecimal("19.25"),
					6, RoundingMode.HALF_EVEN).multiply(new BigDecimal("100"));

			// add to variables
			mrpValue = mrpValue.add(mrp);
			itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
			vat = vat.add(new BigDecimal(item.getVat()));
			fees = fees.add(new BigDecimal(item.getFees()));
			tcs = tcs.add(new BigDecimal(item.getTcs()));
			total = total.add(new BigDecimal(item.getGrandTotal()));
			rebate = rebate.add(new BigDecimal(item.getRebate()));


			// Values follow the TCOL_ order from ID to REBATE. Amounts go in as two-decimal text
			// from df, not as numbers.
			model.addRow(new Object[] {
					item.getId(),// ID
					item.getVoucherNo(),// INVOICE NO
					ds.LongToStrDate(item.getLongDate()),// DATE
					item.getLedgerId(),// LEDGER ID
					item.getLedgerName(), // LEDGER NAME
					item.getWeight(), // WEIGHT
					df.format(mrp.doubleValue()),// MARKED_PRICE
					df.format(item.getItemTotal()),// ITEM TOTAL
					df.format(item.getAdvLevy()),// EXCISE DUTY
					df.format(item.getFees()),// FEES
					df.format(item.getVat()),// VAT
					df.format(item.getTcs()),// TCS
					df.format(item.getGrandTotal()),// GRAND TOTAL
					df.format(item.getRebate())// REBATE AMT
			});
		}

		// Receivable is the grand total less the rebate, for example 1000.00 - 50.00 = 950.00.
		receivable = total.subtract(rebate);

		model.fireTableDataChanged();
	}

	public void exportToXls() {

		if (table.getRowCount() == 0) {

			JOptionPane.showMessageDialog(null, "No data to export");
			return;
		}
		// The chooser starts at the home directory. The date strings come from dt_from and dt_to,
		// set by the last load or by setDate, not from the pickers as they are now.
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);

		String strF = ds.LongToStrDate(dt_from);
		String strT = ds.LongToStrDate(dt_to);

		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = new String[] {
					"INVOICE NO",// INVOICE NO
					"DATE",// DATE
					"LEDGER A/C",// LEDGER NAME
					"QNTY",// QNTY
					"MRP", // MARKED_PRICE
					"ITEM TOTAL",// ITEM TOTAL
					"EXCISE DUTY",// EXCISE DUTY
					"FEES",// FEES
					"VAT",// VAT
					"TCS",// TCS
					"TOTAL",// GRAND TOTAL
					"REBATE"// REBATE AMT
			};

			// The hidden ID and ledger ID columns are left out; the twelve indices pair with the
			// twelve header names by position.
			int[] columns = new int[] { TCOL_INV_NO, TCOL_DATE, TCOL_LEDGER_AC, TCOL_QNTY, TCOL_MRP, TCOL_BILLED,
					TCOL_EXCISE, TCOL_FEES, TCOL_VAT, TCOL_TCS, TCOL_TOTAL, TCOL_REBATE };
			// The file name is the chosen directory followed by Purchase_Register_ and both dates;
			// no extension is added here.
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Purchase_Register_" + strF + "_" + strT).setTable(table);
			toEx.export();
		}

	}

	// setters
	public void setItemTotal(JLabel tf) {
		// These setters copy the totals of the last load into labels. The total fields are null
		// until a load has finished, so call the setters only after that.
		tf.setText(df.format(itemTotal));
	}

	public void setMRP(JLabel tf) {
		tf.setText(df.format(mrpValue));
	}

	public void setAdvLavy(JLabel tf) {
		tf.setText(df.format(advLavy));
	}

	public void setVat(JLabel tf) {
		tf.setText(df.format(vat));
	}

	public void setFees(JLabel tf) {
		tf.setText(df.format(fees));
	}

	public void setTCS(JLabel tf) {
		tf.setText(df.format(tcs));
	}

	public void setTotalTax(JLabel tf) {
		// Total tax adds VAT, excise, fees and TCS, for example 100 + 200 + 10 + 5 = 315.00.
		BigDecimal totalTax = vat.add(advLavy).add(fees).add(tcs);
		tf.setText(df.format(totalTax));
	}

	public void setTotal(JLabel tf) {
		tf.setText(df.format(total));
	}

	public void setRebate(JLabel tf) {
		tf.setText(df.format(rebate));
	}

	public void setReceivable(JTextField tf) {
		tf.setText(df.format(receivable));
	}

	public void setTotalInvoice(JLabel tf) {
		// Counts the invoices in the last loaded list, which is the same number as the table rows
		// it produced.
		tf.setText(String.valueOf(sList.size()));
	}

	public void setTotalQnty(JLabel tf) {
		tf.setText(totalStringQnty);
	}

	/**
	 * Collects the company details, the range now shown in the pickers and the totals of the last
	 * load as report parameters. It then opens a print preview of the table, built from the
	 * compiled report layout, through WindowOpener.
	 */
	public void printSaleRegister() {

		Map<String, String> hm = new HashMap<String, String>();
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS", CompanyData.getCompany().getAddress());
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

		hm.put("BILLED_AMOUNT", "" + df.format(itemTotal));
		hm.put("VAT_AMOUNT", "" + df.format(vat));
		hm.put("ADV_AMOUNT", "" + df.format(advLavy));
		hm.put("FEE_AMOUNT", "" + df.format(fees));
		hm.put("MRP_AMOUNT", "" + df.format(mrpValue));
		hm.put("TCS_AMOUNT", "" + df.format(tcs));
		hm.put("REBATE_AMOUNT", "" + df.format(rebate));
		hm.put("ROUND_OFF_AMOUNT", "");
		hm.put("TOTAL_AMOUNT", "" + df.format(total));

		hm.put("TOTAL_INVOICE", "" + sList.size());
		hm.put("TOTAL_QNTY", "" + totalStringQnty);

		// Maps each of the 14 table header names to COLUMN_0 through COLUMN_13, in the same order
		// as the TCOL_ indices.
		for (int i = 0; i < 14; i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		String fileName = "info/print/001_purchase_register.jasper";
		Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	// others
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	/**
	 * Two-decimal pattern used for every amount in rows, labels and print parameters.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	// INITIALIZATIONS
	BigDecimal mrpValue;
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal vat;
	BigDecimal fees;
	BigDecimal tcs;
	BigDecimal total;
	BigDecimal roundOff;
	BigDecimal rebate;
	BigDecimal receivable;
	/**
	 * Outward quantity text from calculateQnty, or NILL.
	 */
	String totalStringQnty;

	JTable table;
	DefaultTableModel model;
	JInternalFrame frame;
	JXDatePicker dateFrom;
	JXDatePicker dateTo;

	/**
	 * Range of the last load or of setDate, in milliseconds.
	 */
	long dt_from;
	long dt_to;

	DateSetter ds = new DateSetter();
	/**
	 * Invoices of the last load; null until one has finished.
	 */
	ArrayList<InvVoucherMaster> sList;

	// column indices
	final static int TCOL_ID = 0;
	/**
	 * Model column order, matching the row array built in loadTable; the export column list and
	 * the print mapping depend on it.
	 */
	final static int TCOL_INV_NO = 1;
	final static int TCOL_DATE = 2;
	final static int TCOL_LEDGER_ID = 3;
	final static int TCOL_LEDGER_AC = 4;
	final static int TCOL_QNTY = 5;
	final static int TCOL_MRP = 6;
	final static int TCOL_BILLED = 7;
	final static int TCOL_EXCISE = 8;
	final static int TCOL_FEES = 9;
	final static int TCOL_VAT = 10;
	final static int TCOL_TCS = 11;
	final static int TCOL_TOTAL = 12;
	final static int TCOL_REBATE = 13;

}
