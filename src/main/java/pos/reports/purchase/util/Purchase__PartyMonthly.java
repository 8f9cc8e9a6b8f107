/*
 * Builds a per-month purchase summary for one ledger in a Swing table, taking the months and their
 * date ranges from FYMonths. After setUI, setupTable and setLedger, populateTable clears the table
 * and adds a row per month. setTotalInvoice then queries Purchase_Sum with the ledger id and each
 * month's range to fill columns 2 to 10, and LoadTotal sums those cells into the total fields and
 * labels. Shortcuts open ledger or item detail for the selected month, and print and Excel export
 * read the same table and totals.
 */
package pos.reports.purchase.util;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

import app.comp.db.CompanyData;
import app.utils.files.Table_To_Excel;
import app.utils.xtra.FYMonths;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import pos.db.purchase.Purchase_Sum;
import pos.reports.purchase.ui.Partywise;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.sale.ui.Item_Summery;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Purchase__PartyMonthly {

	JTable table;
	DefaultTableModel mdl;

	/**
	 * The frame parents the detail and print windows and owns the glass pane that populateTable
	 * hides.
	 */
	public Purchase__PartyMonthly(JInternalFrame frame) {
		this.frame = frame;
	}

	public void addShortCuts() {
		// The handlers read table, mList and ledger, so setupTable, setLedger and populateTable
		// must have run before a key is pressed.
		TableKeysAction tKey = new TableKeysAction(table);

		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				int row = table.getSelectedRow();
				// The selected row indexes mList directly, which holds because populateTable
				// clears the table before adding one row per month in order; each entry carries
				// its own start and end millis.
				long f = mList.get(row).getDatFrom();
				long t = mList.get(row).getDatTo();
				// Enter opens this ledger's purchases for the selected month's range.
				new WindowOpener(frame).Open(new Partywise(ledger.getId(), f, t));
			}
		});

		tKey.runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, new OnTableKey() {

			@Override
			public void run() {

				int row = table.getSelectedRow();
				long f = mList.get(row).getDatFrom();
				long t = mList.get(row).getDatTo();

				// Ctrl+Enter passes only the date range, not the ledger id.
				new WindowOpener(frame).Open(new Item_Summery(f, t));

			}
		});

	}

	public void setupTable(JTable table) {
		this.table = table;
		// The cast needs a DefaultTableModel because populateTable adds rows to mdl.
		mdl = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();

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

	public void loadLedgerBalance() {

		// The ledger is loaded again by id rather than read from the held Ledgers object;
		// setLedger and setUI(JTextField, JLabel) must have run first.
		Ledgers lezr = new LedgerLoader().getLedger(ledger.getId());

		// The text is the balance in two decimals, then a space, then the value of getCrdr.
		L_Balance.setText(df.format(lezr.getBalance()) + " " + lezr.getCrdr());

	}

	public void populateTable() {

		// Clearing first means a rerun replaces the rows instead of adding to them.
		ts.ClearRows();

		mList = new FYMonths().getMonths();

		int count = 1;
		for (FYMonths.FYDates fyDat : mList) {
			mdl.addRow(new Object[] { "" + count, fyDat.getStrMonth() });
			count++;
		}

		table.grabFocus();

		table.setRowSelectionAllowed(true);
		table.setRowSelectionInterval(0, 0);
		if (frame.getGlassPane().isVisible()) {
			frame.getGlassPane().setVisible(false);

		}

		// setTotalInvoice must run before LoadTotal, which parses the cells it fills.
		setTotalInvoice();
		LoadTotal();

	}

	public void LoadTotal() {

		// Totals are reset on each call so they reflect only the current rows.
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
			// Cells are parsed from the df text setTotalInvoice wrote; BigDecimal keeps the
			// two-place sums exact.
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

		// Only invoice, grand total, item total, rebate and receivable have labels; the other sums
		// are kept for print.
		L_Invoice.setText("" + invoice);

		L_GrandTotal.setText(df.format(grandTotal));
		L_ItemTotal.setText(df.format(billed));

		L_Rebate.setText(df.format(rebate));
		L_Receiable.setText(df.format(receviable));

	}

	public void setTotalInvoice() {

		DateSetter ds = new DateSetter();
		Purchase_Sum sum = new Purchase_Sum();

		for (int i = 0; i < mList.size(); i++) {

			long first = mList.get(i).getDatFrom();
			long last = mList.get(i).getDatTo();

			InvVoucherMaster master = sum.getMonthlySummary(ledger.getId(), first, last);

			// Here receivable is grand total minus discount: grand total 1180.00 with discount
			// 30.00 gives 1150.00 in column 10.
			double reciveable = master.getGrandTotal() - master.getDiscountAmount();

			table.setValueAt(String.valueOf(master.getTotalInvoice()), i, 2);
			// Column 3 takes the item total, which LoadTotal sums as billed and shows on
			// L_ItemTotal.
			table.setValueAt(df.format(master.getItemTotal()), i, 3);
			table.setValueAt(df.format(master.getAdvLevy()), i, 4);
			table.setValueAt(df.format(master.getFees()), i, 5);
			table.setValueAt(df.format(master.getVat()), i, 6);
			table.setValueAt(df.format(master.getTcs()), i, 7);

			table.setValueAt(df.format(master.getGrandTotal()), i, 8);

			table.setValueAt(df.format(master.getDiscountAmount()), i, 9);
			table.setValueAt(df.format(reciveable), i, 10);

		}
	}

	/**
	 * These are the labels LoadTotal writes; set them before populateTable.
	 */
	public void setUI(JLabel L_Invoice, JLabel L_ItemTotal, JLabel L_GrandTotal, JLabel L_Rebate, JLabel L_Receiable) {
		this.L_Invoice = L_Invoice;
		this.L_ItemTotal = L_ItemTotal;
		this.L_GrandTotal = L_GrandTotal;
		this.L_Rebate = L_Rebate;
		this.L_Receiable = L_Receiable;

	}

	/**
	 * Must be called before setLedger, which writes the ledger name into tfLedgerName.
	 */
	public void setUI(JTextField tfLedgerName, JLabel L_Balance) {
		this.tfLedgerName = tfLedgerName;
		this.L_Balance = L_Balance;
	}

	public void print() {

		Map<String, String> map = new HashMap<String, String>();

		map.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		map.put("ADDRESS", CompanyData.getCompany().getAddress());

		// Totals come from the last LoadTotal; before one, the BigDecimal fields are null and
		// doubleValue throws.
		map.put("T_INVOICE", String.valueOf(invoice));
		map.put("T_BILLED", df.format(billed.doubleValue()));
		map.put("T_ADV_LEVY", df.format(advLavy.doubleValue()));
		map.put("T_FEES", df.format(fees.doubleValue()));
		map.put("T_VAT", df.format(vat.doubleValue()));
		map.put("T_TCS", df.format(tcs.doubleValue()));
		map.put("T_GRAND_TOTAL", df.format(grandTotal.doubleValue()));
		map.put("T_REBATE", df.format(rebate.doubleValue()));
		// The receivable total goes under the T_RECEIVABLE key, and this report uses its own
		// template file and title.
		map.put("T_RECEIVABLE", df.format(receviable.doubleValue()));

		// Each of the eleven header names becomes a key whose value is COLUMN_n for its index.
		for (int col = 0; col < 11; col++) {
			map.put(table.getColumnName(col), "COLUMN_" + col);
		}

		String fileName = "info/print/001_monthly_summary.jasper";
		Print_JTable PT = new Print_JTable("SALES SUMMARY", fileName, map, table);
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

			// The export file name is the chosen directory plus a fixed base name.
			Table_To_Excel toEx = new Table_To_Excel()
					.setColumnNames(header)
					.setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Purchase_Party_Monthly_Summary").setTable(table);

			toEx.export();
		}
	}

	/**
	 * The ledger id drives the shortcuts, the monthly queries and loadLedgerBalance, so this must
	 * be called before populateTable.
	 */
	public void setLedger(Ledgers ledger) {
		this.ledger = ledger;
		tfLedgerName.setText(ledger.getLedgerName());
	}

	/**
	 * Two fixed decimals for every amount cell and label; LoadTotal parses that text back.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * One entry per table row, in row order, each with a label and a from/to millisecond range.
	 */
	List<FYMonths.FYDates> mList;
	final String MONTH_YEAR = "MMM yyyy";
	TableStyle ts;
	JInternalFrame frame;

	JLabel L_Invoice;
	JLabel L_ItemTotal;
	JLabel L_GrandTotal;
	JLabel L_Rebate;
	JLabel L_Receiable;
	JTextField tfLedgerName;
	JLabel L_Balance;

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
	/**
	 * Set by setLedger; its id scopes every monthly query and the Enter detail window.
	 */
	Ledgers ledger;

}
