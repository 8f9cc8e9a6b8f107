/*
 * Builds a closing-stock table for the date shown in the date label. A background load fetches the
 * stock list and the stock movements up to the end of that day. Back on the event thread, rows are
 * filled with opening stock and per-unit rates, and the closing quantity and its values are
 * computed. Rows with zero stock are then dropped, and the remaining values are totalled into the
 * labels. Both setupUI overloads must run before loadItems, because the worker reads the date
 * label and the follow-up steps use the table model, the style helper and the total labels.
 */
package px.bx2.inv.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.model.StockIO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;
import px.beverage.db.models.StrStocks;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Closing__Stock {

	public Closing__Stock(JInternalFrame fram)
	{
		this.frame=fram;
	}

	/**
	 * Hides the id column and the seven per-unit rate columns (16 to 22). They stay in the model
	 * because LoadClosing reads the rates back from them to value each row.
	 */
	public void setupUI(JTable table)
	{
		this.table=table;

		model=(DefaultTableModel)table.getModel();
		tStyle=new TableStyle(table);
		tStyle.changeHeader();
		tStyle.HideColumn(TCOL_ID);
		tStyle.HideColumn(TCOL_MRP);
		tStyle.HideColumn(TCOL_PRODUCT);
		tStyle.HideColumn(TCOL_VAT);
		tStyle.HideColumn(TCOL_EXDUTY);
		tStyle.HideColumn(TCOL_TPF);
		tStyle.HideColumn(TCOL_LITFEE);
		tStyle.HideColumn(TCOL_RLF);

		tStyle.cellAlign(TCOL_CLOSING_STOCK, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_MRP_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_PRODUCT_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_VAT_VALUE, TableStyle.CELL_ALIGN_RIGHT);	
		tStyle.cellAlign(TCOL_EXDUTY_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(TCOL_TPF_VALUE, TableStyle.CELL_ALIGN_RIGHT);			
		tStyle.cellAlign(TCOL_LIT_FEE_VALUE, TableStyle.CELL_ALIGN_RIGHT);	
		tStyle.cellAlign(TCOL_RLF_VALUE, TableStyle.CELL_ALIGN_RIGHT);	
		tStyle.cellAlign(TCOL_CL_WITH_VALUE, TableStyle.CELL_ALIGN_RIGHT);		

		tStyle.autoResize();	
	}

	public void setupUI(
			JLabel L_Date,
			JLabel L_MrpValue,
			JLabel L_ProductValue,
			JLabel L_VatValue,
			JLabel L_AdvLevyValue,
			JLabel L_TpfValue)
	{
		this.L_Date=L_Date;
		this.L_MrpValue=L_MrpValue;
		this.L_ProductValue=L_ProductValue;
		this.L_VatValue=L_VatValue;
		this.L_AdvLevyValue=L_AdvLevyValue;
		this.L_TpfValue=L_TpfValue;

		// The label starts at today's date. loadItems later converts this text back to the last
		// millisecond of that day, so the text has to be in a form DateTimes can read back.
		L_Date.setText(new DateTimes().getStrDate(System.currentTimeMillis()));
	}

	public void loadItems()
	{
		SwingWorker<Void,Void> worker=new SwingWorker<Void,Void>(){
			@Override
			protected Void doInBackground() throws Exception {

				// Both loads only store their results here. They are used in done(), which Swing
				// runs on the event thread after this method returns.
				stockList=new Stock_ListLoader().loadAll(true);
				ioClosing = new StockIO_StatementLoader().getclosingList(new DateTimes().getLastMillis(L_Date.getText()));
				return null;
			}

			@Override
			protected void done() {
				// get() rethrows any exception from the background loads, so on failure the dialog
				// shows it and the table is not touched. Otherwise the four steps run in this
				// order because each reads what the previous one wrote: closing counts need the
				// rate columns, zero-row removal needs the closing count as a plain integer, and
				// the totals must see only the rows that remain.
				try {
					get();
				} catch (InterruptedException | ExecutionException ex) {
					JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
					return;
				}
				setTableItems();
				LoadClosing();
				cleanUP();
				loadTotal();
			}			
		};
		worker.execute();
	}

	private void setTableItems()
	{
		tStyle.ClearRows();
		// An empty stock list still leaves the table cleared, and the later steps then find no
		// rows.
		if(stockList.size()==0)return;
		for(InvStock item:stockList)
		{
			// The cell order must follow the TCOL_ constants. Columns 7 to 15 start blank for
			// LoadClosing to fill. Columns 16 to 22 hold the per-unit rates already rounded to two
			// decimals by Decimals.get2, so the row values are computed from those rounded rates.
			model.addRow(new Object[]{
					String.valueOf(item.getInvId()),
					item.getItemCode(),
					item.getItemName(),
					String.valueOf(item.getPacking()),
					String.valueOf(item.getBtlPerCase()),
					item.getItemCategoryName(),
					String.valueOf(item.getOpeningStock()),
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					Decimals.get2(item.getItemMRPValue()),
					Decimals.get2(item.getItemValue()),
					Decimals.get2(item.getVatValue()),
					Decimals.get2(item.getAdvValue()),
					Decimals.get2(item.getFeesValue()),
					Decimals.get2(item.getLitFeeValue()),
					Decimals.get2(item.getRlfValue())
			});
		}
	}

	private void LoadClosing()
	{
		int rows=table.getRowCount();
		for(int i=0; i<rows; i++)
		{
			int inward=0;
			int outward=0;
			int lost=0;; 

			long itemId = tStyle.getLong(i, TCOL_ID);
			int itemOpeing=tStyle.getInt(i, TCOL_OPEING_STOCK);
			BigDecimal mrp = tStyle.getBigDecimal(i,TCOL_MRP);
			BigDecimal product = tStyle.getBigDecimal(i,TCOL_PRODUCT);
			BigDecimal vat = tStyle.getBigDecimal(i,TCOL_VAT);
			BigDecimal adv = tStyle.getBigDecimal(i,TCOL_EXDUTY);
			BigDecimal tpf = tStyle.getBigDecimal(i,TCOL_TPF);
			BigDecimal lit = tStyle.getBigDecimal(i,TCOL_LITFEE);
			BigDecimal rlf = tStyle.getBigDecimal(i,TCOL_RLF);

			// Every movement is scanned for every row. Only types I, O and TL count, any other
			// type is ignored, and quantities are summed in sub-units.
			for(StockIO io:ioClosing)
			{
				if(io.getItemId()==itemId)
				{
					if(io.getIoType().equals("I"))inward += io.getQntySubUnit();
					if(io.getIoType().equals("O"))outward += io.getQntySubUnit();
					if(io.getIoType().equals("TL"))lost += io.getQntySubUnit();
				}
			}
			// For example, opening 24, inward 12, outward 10 and lost 2 give closing 24. With an
			// MRP rate of 150.00 the MRP value is then 3600.00. A negative result is kept as it
			// is.
			int closing = (itemOpeing + inward) - (outward + lost);

			BigDecimal mrpValue = mrp.multiply(new BigDecimal(closing));
			BigDecimal productValue = product.multiply(new BigDecimal(closing));
			BigDecimal vatValue = vat.multiply(new BigDecimal(closing));
			BigDecimal advValue = adv.multiply(new BigDecimal(closing));
			BigDecimal tpfValue = tpf.multiply(new BigDecimal(closing));
			BigDecimal litValue = lit.multiply(new BigDecimal(closing));
			BigDecimal rlfValue = rlf.multiply(new BigDecimal(closing));
			// The closing value adds the product value to the five duty and fee values. The MRP
			// value is not part of it.
			BigDecimal closingValue = productValue.add(vatValue).add(advValue).add(tpfValue).add(litValue).add(rlfValue);

			table.setValueAt(String.valueOf(closing), i, TCOL_CLOSING_STOCK);
			table.setValueAt(Decimals.get2(mrpValue),i, TCOL_MRP_VALUE);
			table.setValueAt(Decimals.get2(productValue),i, TCOL_PRODUCT_VALUE);
			table.setValueAt(Decimals.get2(vatValue),i, TCOL_VAT_VALUE);
			table.setValueAt(Decimals.get2(advValue),i, TCOL_EXDUTY_VALUE);
			table.setValueAt(Decimals.get2(tpfValue),i, TCOL_TPF_VALUE);
			table.setValueAt(Decimals.get2(litValue),i, TCOL_LIT_FEE_VALUE);
			table.setValueAt(Decimals.get2(rlfValue),i, TCOL_RLF_VALUE);
			table.setValueAt(Decimals.get2(closingValue),i, TCOL_CL_WITH_VALUE);
		}
	}

	private void cleanUP()
	{
		try{
			int rows=table.getRowCount();
			// Walking from the last row down means a removed row never shifts the rows still to be
			// visited.
			for(int i=rows-1; i>-1; i--)
			{
				int closing = tStyle.getInt(i, TCOL_CLOSING_STOCK);
				int unit = tStyle.getInt(i, TCOL_UNIT);
				if(closing==0)
				{
					model.removeRow(i);
				}
				else
				{
					// Non-zero counts, negative ones included, are rewritten as text by StrStocks
					// using the bottles-per-case value held in the unit column. After this the
					// closing column no longer holds a plain integer.
					table.setValueAt(StrStocks.getStrStk(closing,unit), i, TCOL_CLOSING_STOCK);
				}
			}
			model.fireTableDataChanged();
		}catch(Exception e)
		{
			System.err.println("clen up error "+ e.toString());
		}
	}

	/**
	 * Sums five value columns over the rows left after cleanUP; the lit fee, RLF and closing value
	 * columns are not totalled. With no rows, each label gets Decimals.get2 of zero.
	 */
	private void loadTotal()
	{
		int rows = table.getRowCount();
		BigDecimal mrpTotal = BigDecimal.ZERO;
		BigDecimal productTotal= BigDecimal.ZERO;
		BigDecimal vatTotal= BigDecimal.ZERO;
		BigDecimal exdutyTotal= BigDecimal.ZERO;
		BigDecimal tpfTotal= BigDecimal.ZERO;
		for(int i=0; i<rows; i++)
		{
			mrpTotal = mrpTotal.add(tStyle.getBigDecimal(i, TCOL_MRP_VALUE));
			productTotal = productTotal.add(tStyle.getBigDecimal(i, TCOL_PRODUCT_VALUE));
			vatTotal = vatTotal.add(tStyle.getBigDecimal(i, TCOL_VAT_VALUE));
			exdutyTotal = exdutyTotal.add(tStyle.getBigDecimal(i, TCOL_EXDUTY_VALUE));
			tpfTotal = tpfTotal.add(tStyle.getBigDecimal(i, TCOL_TPF_VALUE));
		}
		L_MrpValue.setText(Decimals.get2(mrpTotal));
		L_ProductValue.setText(Decimals.get2(productTotal));
		L_VatValue.setText(Decimals.get2(vatTotal));
		L_AdvLevyValue.setText(Decimals.get2(exdutyTotal));
		L_TpfValue.setText(Decimals.get2(tpfTotal));
	}

	public void exportToXL()
	{
		String[] header = new String[]{
				"ITEM BARCODE",
				"ITEM NAME",
				"PACKING",
				"UNIT",
				"CATEGORY",
				"CLOSNING STOCK",
				"MRP VALUE",
				"PRODUCT VALUE",
				"VAT VALUE",
				"ADV LAVY VALUE",
				"TPF VALUE",
				"LIT VALUE",
				"RLF VALUE",
				"CLOSING VALUE"
		};

		// Each header is paired by position with a column index here, so the two arrays must keep
		// the same length and order. The id and rate columns are left out of the export.
		int[] columns = new int[]{
				TCOL_CODE,
				TCOL_ITEM_NAME,
				TCOL_PACKING,
				TCOL_UNIT,
				TCOL_CATEGORY,
				TCOL_CLOSING_STOCK,
				TCOL_MRP_VALUE,
				TCOL_PRODUCT_VALUE,
				TCOL_VAT_VALUE,
				TCOL_EXDUTY_VALUE,
				TCOL_TPF_VALUE,
				TCOL_LIT_FEE_VALUE,
				TCOL_RLF_VALUE,
				TCOL_CL_WITH_VALUE
		};

		Table_XLSExport export=new Table_XLSExport(table,header,columns);
		new WindowOpener(frame).OpenDown(export);
	}

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle tStyle;

	//Date
	JLabel L_Date;

	//Total
	JLabel L_MrpValue;
	JLabel L_ProductValue;
	JLabel L_VatValue;
	JLabel L_AdvLevyValue;
	JLabel L_TpfValue;

	StockFactory sf=new StockFactory();
	/**
	 * Both lists start empty and are replaced by each background load.
	 */
	ArrayList<InvStock>stockList=new ArrayList<>();
	ArrayList<StockIO>ioClosing = new ArrayList<>();
	
	/**
	 * These are model column positions, and their order must match the cell order in
	 * setTableItems.
	 */
	private final static int TCOL_ID=0;
	private final static int TCOL_CODE=1;
	private final static int TCOL_ITEM_NAME=2;
	private final static int TCOL_PACKING=3;
	private final static int TCOL_UNIT=4;
	private final static int TCOL_CATEGORY=5;
	private final static int TCOL_OPEING_STOCK=6;
	private final static int TCOL_CLOSING_STOCK=7;
	private final static int TCOL_MRP_VALUE=8;
	private final static int TCOL_PRODUCT_VALUE=9;
	private final static int TCOL_VAT_VALUE=10;
	private final static int TCOL_EXDUTY_VALUE=11;
	private final static int TCOL_TPF_VALUE=12;
	private final static int TCOL_LIT_FEE_VALUE=13;
	private final static int TCOL_RLF_VALUE=14;
	private final static int TCOL_CL_WITH_VALUE=15;
	private final static int TCOL_MRP=16;
	private final static int TCOL_PRODUCT=17;
	private final static int TCOL_VAT=18;
	private final static int TCOL_EXDUTY=19;
	private final static int TCOL_TPF=20;
	private final static int TCOL_LITFEE=21;
	private final static int TCOL_RLF=22;
}
