/*
 * Builds a closing-stock report grouped by category as of the end of the day picked in the date
 * picker. Each category gets a title row, one row per item with its closing quantity and rounded
 * values, a TOTAL row and a blank separator. Item rows whose product value is zero can then be
 * dropped, and a custom renderer draws rows without an item code in bold red. Both setupUI
 * overloads must run before LoadAll or setActions, which use the table, picker, check box and
 * search field they store. F5 reloads, Ctrl+Enter opens the selected item, and the table can be
 * exported.
 */
package px.bx2.inv.stock.utils;

import app.utils.files.Table_XLSExport;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.db.stock.StockList_ClosingOnly;
import inventory.model.StockIO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;
import px.bx2.inv.entr.Inventory_Master;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Utils__ClosingStockGroupByCat {


	public Utils__ClosingStockGroupByCat(JInternalFrame fram)
	{
		this.frame=fram;
	}
	public void setupUI(JTable table,JXDatePicker dtPicker,JLabel L_TotalItem,JLabel L_ClosingStock)
	{
		this.table=table;
		this.dtPicker=dtPicker;
		this.L_TotalItem=L_TotalItem;
		this.L_ClosingStock=L_ClosingStock;
		// The model is cast to DefaultTableModel, so the table must be built with one. Only the id
		// column is hidden.
		model=(DefaultTableModel)table.getModel();
		ts=new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(tcol_id);
		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_totalValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_mrpValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_vatValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_advValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_tpfValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_withTValu, TableStyle.CELL_ALIGN_RIGHT);

		ts.ClearRows();
		ts.autoResize();
	}

	public void setupUI(JTextField tf_ItemSearch, JCheckBox chkStock)
	{
		this.tf_ItemSearch=tf_ItemSearch;
		this.chkStock=chkStock;
	}

	public void LoadAll()
	{
		// The please-wait layer covers the whole rebuild, which runs on the calling thread, and is
		// hidden after the renderers are set.
		info=new InfoLayer(frame,false).build("Please wait...");
		info.showLayer();

		ts.clearRows();

		//Load All Stock
		long millis=new DateSetter().getLastMillisOfDay(dtPicker);
		ArrayList<InvStock>catList=new StockList_ClosingOnly().catList().get();
		// The movement summary is requested for the range from 0 to the end of the picked day. The
		// same list is then scanned for every item of every category.
		ArrayList<StockIO> ioList = new StockIO_StatementLoader().statementSummary(0L, millis);
		
		
		for(InvStock stock:catList)
		{
			long catId=stock.getItemCategoryId();
			// The title row has an empty code. The renderer and removeZeroLine use that empty code
			// to tell such rows apart from item rows.
			model.addRow(new Object[]{
					"","",
					stock.getItemCategoryName()+" ["+stock.getItemGroupName()+"] ",
					"","","","","","","","","",""
			});
			
			BigDecimal _totalVal=new BigDecimal("0");
			BigDecimal _totalVat=new BigDecimal("0");
			BigDecimal _totalMRP=new BigDecimal("0");
			BigDecimal _totalAdv=new BigDecimal("0");
			BigDecimal _totalFee=new BigDecimal("0");
			BigDecimal _totalG=new BigDecimal("0");


			// Items are loaded separately for each category.
			ArrayList<InvStock>iList = new Stock_ListLoader().getByCategoryId(catId);

			for(InvStock stk:iList)
			{
				int opening = stk.getOpeningStock();
				int in=0;
				int out=0;
				int lost=0;
				
				for(StockIO io:ioList)
				{
					if(io.getIoType().equals("I") && io.getItemId()==stk.getInvId())
					{
						in+=io.getQntySubUnit();
					}
					
					
					if(io.getIoType().equals("O")&& io.getItemId()==stk.getInvId())
					{
						out+=io.getQntySubUnit();
					}
					if(io.getIoType().equals("TL") && io.getItemId()==stk.getInvId())
					{
						lost+=io.getQntySubUnit();
					}
				}
				// Closing is opening plus inward, minus outward and lost, all in sub-units.
				// StockFactory turns it into text using bottles per case.
				int closing = (opening + in) -(out + lost);
				String _closing=new StockFactory().getStockInString(closing, stk.getBtlPerCase());
				
				BigDecimal _cl = new BigDecimal(closing);
				BigDecimal _val = new BigDecimal(stk.getItemValue());
				BigDecimal _mrp = new BigDecimal(stk.getItemMRPValue());
				BigDecimal _vat = new BigDecimal(stk.getVatValue());
				BigDecimal _adv=new BigDecimal(stk.getAdvValue());
				BigDecimal _tpf = new BigDecimal(stk.getFeesValue());
				
				
				// Each value is rounded to two decimals (half-even) on its own and then added to
				// the category totals, so a TOTAL cell is a sum of rounded parts.
				BigDecimal closingVal = _val.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);
				BigDecimal closingMRP = _mrp.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);
				BigDecimal closingVat = _vat.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);
				BigDecimal closingAdv = _adv.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);
				BigDecimal closingTpf = _tpf.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);
				
				// The with-tax figure multiplies the summed rates and rounds once. For example,
				// closing 3 with rates 10.50, 1.25, 0 and 0.30 gives parts 31.50, 3.75, 0.00 and
				// 0.90, and 3 × 12.05 = 36.15. It can differ by a cent from adding the rounded
				// parts, and the MRP value is not part of it.
				BigDecimal clWithTax = _cl.multiply(_val.add(_vat).add(_adv).add(_tpf)).setScale(2, RoundingMode.HALF_EVEN);
				
				_totalMRP = _totalMRP.add(closingMRP);
				_totalVal = _totalVal.add(closingVal);
				_totalVat = _totalVat.add(closingVat);
				_totalAdv = _totalAdv.add(closingAdv);
				_totalFee = _totalFee.add(closingTpf);
				
				_totalG = _totalG.add(clWithTax);

				// The cell order follows the tcol_ fields, and the values go in as strings of the
				// scaled BigDecimals.
				model.addRow(new Object[]
						{
								String.valueOf(stk.getInvId()),
								stk.getItemCode(),
								stk.getItemName(),
								String.valueOf(stk.getPacking()),
								""+ _closing,
								""+ closingVal,
								""+ closingMRP,
								""+closingVat,
								""+closingAdv,
								""+closingTpf,
								""+clWithTax
						});
			}
			
			// The TOTAL row puts its label in the name column and leaves the code empty, so it
			// survives removeZeroLine and is drawn bold.
			model.addRow(new Object[]
					{
							"","","TOTAL","","",
							""+_totalVal,
							""+_totalMRP,
							""+_totalVat,
							""+_totalAdv,
							""+_totalFee,
							""+_totalG
					});
			model.addRow(new Object[]
					{
							"","","","","","","","","","","","",""
					});
		}

		model.fireTableDataChanged();
		// This runs only after every category has been added, and it does nothing while chkStock
		// is ticked.
		removeZeroLine();

		// A new TableCell is installed on the name column and on the six value columns on every
		// load. The code, packing and stock columns keep the style set in setupUI.
		table.getColumnModel().getColumn(tcol_name).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_totalValu).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_mrpValu).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_vatValu).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_advValu).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_tpfValu).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_withTValu).setCellRenderer(new TableCell());


		info.hideLayer();
	}

	/**
	 * Ticking chkStock keeps every row; unticked, the item rows valued at zero go. Only rows with a
	 * code are candidates, so header, TOTAL and blank rows always stay.
	 */
	private void removeZeroLine()
	{
		if(chkStock.isSelected())return;
		// Every row is checked, so the search filter is lifted until the pass ends
		RowFilter<? super TableModel, ? super Integer> filter = TableStyle.sorter(table).getRowFilter();
		TableStyle.sorter(table).setRowFilter(null);
		try{
			// Going from the last row down keeps the indexes still to be checked valid after each
			// removal.
			int rows=table.getRowCount()-1;
			for(int row=rows; row>=0; row--)
			{
				info.setMessage("Removing zero values at "+row);
				String code = ts.getString(row, tcol_code);
				// The test uses the product value, not the closing quantity, so an item that has
				// stock but a zero product value is removed as well.
				double closingrow = ts.getDouble(row, tcol_totalValu);
				if(!code.isEmpty() && closingrow==0)
				{
					model.removeRow(row);
				}
			}
		}catch(Exception ex)
		{
			System.err.println("Error: "+ ex.toString());
		}
		TableStyle.sorter(table).setRowFilter(filter);
		model.fireTableDataChanged();
	}

	public void setActions()
	{
		WinKeysAction wKey=new WinKeysAction(frame);
		wKey.setFocusOnSearch(tf_ItemSearch);
		wKey.setFocusOnTable(table);
		// F5 rebuilds the whole report from the date currently in the picker.
		wKey.setF5(()->{
			LoadAll();
		});

		TableKeysAction tKey=new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			@Override
			public void run() {
			}
		});
		// Ctrl+Enter opens the item master with the id of the selected row.
		tKey.runOnKey(KeyEvent.VK_ENTER,KeyEvent.CTRL_DOWN_MASK, new OnTableKey() {
			@Override
			public void run() {
				new WindowOpener(frame).OpenDown(new Inventory_Master(getVal__Id()));
			}
		});

		// Typing in the search field filters rows through the table's row filter, which
		// removeZeroLine lifts and then restores.
		new TableRowFilter(table).filterOnKeyPress(tf_ItemSearch);
	}

	public void exportToXL()
	{
		String[] header = new String[]{
				"ITEM CODE",
				"ITEM NAME",
				"PACKING",
				"STOCK",
				"PRODUCT VALUE",
				"MRP VALUE",
				"VAT",
				"ADV.",
				"FEES",
				"WITH TAX"
		};

		// These are paired by position with the header array, and the id column is not exported.
		int[] columns = new int[]{
				tcol_code,
				tcol_name,
				tcol_packing,
				tcol_clStk,
				tcol_totalValu,
				tcol_mrpValu,
				tcol_vatValu,
				tcol_advValu,
				tcol_tpfValu,
				tcol_withTValu
		};

		Table_XLSExport export=new Table_XLSExport(table,header,columns);
		new WindowOpener(frame).OpenDown(export);
	}



	private long getVal__Id()
	{
		// Returns 0 when the table is empty or has no selection. Otherwise it parses the id cell of the selected row.
		return table.getRowCount()==0 || table.getSelectedRow()<0 ? 0: Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
	}
	/**
	 * Rows with an empty code (category titles, TOTAL and blank rows) are drawn in bold Tahoma 14,
	 * red or yellow when selected. Item rows are drawn black, or in the selection colour. Columns
	 * before 3 align left and columns after 3 align right.
	 */
	class TableCell extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable tbl, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			Component c= super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
			// The code is read through the outer table field at the row being painted, so it
			// decides the style for every cell in that row.
			String code=table.getValueAt(row, tcol_code).toString();
			if(code.isEmpty())
			{
				if(isSelected){c.setForeground(Color.YELLOW);}
				else
				{c.setForeground(Color.RED);}

				c.setFont(new Font("Tahoma",Font.BOLD,14));
			}
			else
			{
				if(isSelected)
				{c.setForeground(table.getSelectionForeground());}
				else
				{c.setForeground(Color.BLACK);}
			}

			if(column<3)setHorizontalAlignment(SwingConstants.LEFT);
			if(column>3)setHorizontalAlignment(SwingConstants.RIGHT);

			return c;
		}
	}


	JInternalFrame frame;
	JTable table;
	JLabel L_TotalItem;
	JLabel L_ClosingStock;
	JTextField tf_ItemSearch;
	JCheckBox chkStock;
	JXDatePicker dtPicker;

	DefaultTableModel model;
	TableStyle ts;

	DecimalFormat df=new DecimalFormat("0.00");
	StockFactory sf=new StockFactory();
	InfoLayer info;


	/**
	 * These are model column positions and must match the cell order of the item rows in LoadAll.
	 */
	int tcol_id=0;
	int tcol_code=1;
	int tcol_name=2;
	int tcol_packing=3;
	int tcol_clStk=4;
	int tcol_totalValu=5;
	int tcol_mrpValu=6;
	int tcol_vatValu=7;
	int tcol_advValu=8;
	int tcol_tpfValu=9;
	int tcol_withTValu=10;

}
