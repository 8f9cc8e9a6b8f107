/*
 * Shows one summary row per stock item in a table, and fills total labels from the same list. The
 * three setupUI overloads store the table and valuation combo, the total labels, and the search
 * field and item-count label; all three must run before loadAll, because its completion step
 * writes to every one of them. loadAll fetches the stock list off the Swing thread into sList,
 * then refills the table and totals from that shared list. setActions wires keyboard focus and
 * live row filtering, and exportToXL exports the table's columns.
 */
package px.bx2.inv.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Stock_Summary {

	JInternalFrame frame;
	JTable table;
	JLabel L_OpeningStock;
	JLabel L_OpeningValue;
	JLabel L_InwardStock;
	JLabel L_InwardValue;
	JLabel L_OutwardStock;
	JLabel L_OutwardValue;
	JLabel L_ClosingStock;
	JLabel L_ClosingValue;
	JLabel L_TotalItem;
	JComboBox cBoxValuation;
	JTextField tfSearch;
	DefaultTableModel model;
	TableStyle ts;

	public Utils__Stock_Summary(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Column alignment goes through the shared TableStyle built here, and the model cast requires
	 * the table to be backed by a DefaultTableModel. ClearRows empties any design-time rows before
	 * data arrives.
	 */
	public void setupUI(JTable table, JComboBox cBoxValuation) {

		this.table = table;
		this.cBoxValuation = cBoxValuation;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();

		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);

		ts.cellAlign(tcol_opStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(tcol_inStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(tcol_ouStk, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(tcol_lsStk, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);

		ts.ClearRows();
		ts.autoResize();
	}

	public void setupUI(JLabel L_OpeningStock, JLabel L_OpeningValue, JLabel L_InwardStock, JLabel L_OutwardStock,
			JLabel L_ClosingStock, JLabel L_ClosingValue) {

		this.L_OpeningStock = L_OpeningStock;
		this.L_OpeningValue = L_OpeningValue;

		this.L_InwardStock = L_InwardStock;

		this.L_OutwardStock = L_OutwardStock;

		this.L_ClosingStock = L_ClosingStock;
		this.L_ClosingValue = L_ClosingValue;
	}

	public void setupUI(JTextField tfSearch, JLabel L_TotalItem) {
		this.L_TotalItem = L_TotalItem;
		this.tfSearch = tfSearch;
	}

	/**
	 * The SwingWorker is handed to a single-thread scheduled executor, which runs it after a 300
	 * ms delay; doInBackground runs on that executor thread and done() runs on the Swing event
	 * thread. Calling shutdown right after schedule still lets the delayed task run and then lets
	 * the executor end.
	 */
	public void loadAll() {
		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				sList = new Stock_ListLoader().loadAll(true);
				return null;
			}

			@Override
			protected void done() {
				// get() rethrows any failure from doInBackground, so a load error shows a dialog
				// and returns early, leaving the table and totals as they were.
				try {
					get();
				} catch (InterruptedException | ExecutionException ex) {
					JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
					return;
				}
				setTableItems();
				total();
			}
		};
		ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
		service.schedule(loader, 300, TimeUnit.MILLISECONDS);
		service.shutdown();
	}

	/**
	 * Totals are recomputed from the whole sList rather than from the visible, possibly filtered,
	 * rows. Values are formatted with "0.00", so 1234.5 shows as "1234.50".
	 */
	public void total() {
		StockFactory sf = new StockFactory();
		L_OpeningStock.setText(sf.getTotalOpeningStock(sList));
		L_InwardStock.setText(sf.getTotalInwardStock(sList));
		L_OutwardStock.setText(sf.getTotalOutwardStock(sList));
		L_ClosingStock.setText(sf.getTotalClosingStock(sList));
		L_OpeningValue.setText(df.format(sf.getTotalOpeningValue(sList)));
		L_ClosingValue.setText(df.format(sf.getTotalClosingValue(sList)));
		// Counts every loaded item, for example 3 items gives "3 Items".
		L_TotalItem.setText(sList.size() + " Items");
	}

	/**
	 * Rebuilds the table from sList, so each call first clears the old rows.
	 */
	private void setTableItems() {
		ts.ClearRows();
		if (sList.size() > 0) {
			for (InvStock item : sList) {

				BigDecimal opStock = new BigDecimal(item.getOpeningStock());
				BigDecimal clStock = new BigDecimal(item.getClosingStock());

				BigDecimal OP_mrpValue = opStock.multiply(new BigDecimal(item.getItemMRPValue()));
				BigDecimal OP_wTaxValue = opStock.multiply(new BigDecimal(item.getItemValueWithTax()));
				BigDecimal OP_woTaxValue = opStock.multiply(new BigDecimal(item.getItemValue()));

				BigDecimal CL_mrpValue = clStock.multiply(new BigDecimal(item.getItemMRPValue()));
				BigDecimal CL_wTaxValue = clStock.multiply(new BigDecimal(item.getItemValueWithTax()));
				BigDecimal CL_woTaxValue = clStock.multiply(new BigDecimal(item.getItemValue()));

				BigDecimal opValue = new BigDecimal(item.getOpeningValue());
				BigDecimal clValue = new BigDecimal(item.getClosingValue());

				// The valuation combo picks the unit price that values both opening and closing
				// stock: index 0 uses item value, 1 value with tax, 2 MRP. Any other index keeps
				// the stored opening and closing values. For example, opening stock 12 at item
				// value 50 with index 0 gives an opening value of 600.
				if (cBoxValuation.getSelectedIndex() == 0) {
					opValue = OP_woTaxValue;
					clValue = CL_woTaxValue;
				}
				if (cBoxValuation.getSelectedIndex() == 1) {
					opValue = OP_wTaxValue;
					clValue = CL_wTaxValue;
				}
				if (cBoxValuation.getSelectedIndex() == 2) {
					opValue = OP_mrpValue;
					clValue = CL_mrpValue;
				}
				// The array order must match the tcol_ indices 0 to 9. Stock counts are formatted
				// through getStockInString with the item's bottles-per-case figure.
				model.addRow(new Object[] {
						item.getInvId(),
						item.getItemName(),
						String.valueOf(item.getPacking()),
						item.getStockInString(item.getOpeningStock(), item.getBtlPerCase()),
						Decimals.get2(opValue),
						item.getStockInString(item.getInwardStock(), item.getBtlPerCase()),
						item.getStockInString(item.getOutwardStock(), item.getBtlPerCase()),
						item.getStockInString(item.getLostStock(), item.getBtlPerCase()),
						item.getStockInString(item.getClosingStock(), item.getBtlPerCase()),
						Decimals.get2(clValue)
				});
			}
		}

	}

	/**
	 * Needs the table and tfSearch set by the setupUI overloads first. Typing in tfSearch filters
	 * the table rows.
	 */
	public void setActions() {
		WinKeysAction action = new WinKeysAction(frame);
		action.setFocusOnSearch(tfSearch);
		action.setFocusOnTable(table);

		new TableKeysAction(table);
		new TableRowFilter(table).filterOnKeyPress(tfSearch);
	}

	/**
	 * Headers and column indices are paired by position, so both arrays must stay the same length
	 * and order.
	 */
	public void exportToXL() {

		String[] header = {
				"SL NO",
				"ITEM NAME",
				"PACKING",
				"OPENING",
				"OP. VALUE",
				"INWARD",
				"OUTWARD",
				"LOST",
				"CLOSING",
				"CL. VALUE"
		};

		int[] columns = {
				tcol_id,
				tcol_name,
				tcol_packing,
				tcol_opStk,
				tcol_opVal,
				tcol_inStk,
				tcol_ouStk,
				tcol_lsStk,
				tcol_clStk,
				tcol_clVal
		};

		Table_XLSExport et = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(et);
	}

	/*
	 * variables
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Starts empty and is replaced by each load, so total() run before loadAll finishes shows zero
	 * items.
	 */
	ArrayList<InvStock> sList = new ArrayList<>();

	/*
	 * table columns
	 */
	int tcol_id = 0;
	/**
	 * These indices must match both the table's column order and the row array built in
	 * setTableItems.
	 */
	int tcol_name = 1;
	int tcol_packing = 2;
	int tcol_opStk = 3;
	int tcol_opVal = 4;
	int tcol_inStk = 5;
	int tcol_ouStk = 6;
	int tcol_lsStk = 7;
	int tcol_clStk = 8;
	int tcol_clVal = 9;

}
