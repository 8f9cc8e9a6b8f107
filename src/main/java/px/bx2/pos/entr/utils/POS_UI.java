/*
 * Fills a point-of-sale window from a voucher master and its item lines. setupTable must run
 * first: it stores the table and its DefaultTableModel, styles the columns by the TCOL_ indices
 * and clears the rows. After that, AddToTable appends one line, updateTable rebuilds every line
 * from a POS_Items list, and showRowSelected selects one row. The setter-style methods copy fields
 * of the master given through setMaster into labels, text fields and date pickers, showing money
 * with two decimals.
 */
package px.bx2.pos.entr.utils;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;

import uistyle.table.style.TableStyle;

public class POS_UI {
	/**
	 * Source for every label, field and picker filler below; it must be set before any of them
	 * runs, as they read it without a check.
	 */
	InvVoucherMaster master;
	public InvVoucherMaster getMaster() {
		return master;
	}
	public void setMaster(InvVoucherMaster master) {
		this.master = master;
	}

	JInternalFrame frame;
	public POS_UI(JInternalFrame frame) {
		this.frame=frame;
	}
	JTable itemTable;
	DefaultTableModel tModel;
	/**
	 * Must run before AddToTable, updateTable and showRowSelected, which use the itemTable and
	 * tModel stored here. The model must be a DefaultTableModel, or the cast throws
	 * ClassCastException. The SL, code and name columns keep their default alignment.
	 */
	public void setupTable(JTable table) {
		itemTable = table;
		tModel = (DefaultTableModel) table.getModel();
		TableStyle ts = new TableStyle(itemTable);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING,TableStyle.CELL_ALIGN_CENTER);
        
        ts.cellAlign(TCOL_MRP,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_QNTY,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT,TableStyle.CELL_ALIGN_RIGHT);   
        ts.cellAlign(TCOL_FEE,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL,TableStyle.CELL_ALIGN_RIGHT);
        
        ts.ClearRows();
	}
	public void AddToTable(InvVoucher item) {
		// The serial number continues from the current row count, so with 3 rows shown the new
		// line gets 4. Values go in TCOL_ order, with money as two-decimal strings.
		int slNo = itemTable.getRowCount()+1;
		tModel.addRow(new Object[] {slNo,item.getCode(),
				item.getItemName(),item.getPacking(),
				df.format(item.getMrp()),
				sf.getStockInString(item.getIO_QntySubUnit(),item.getItemUnitValue(),item.getItemUnit(),item.getItemSubUnit()),				
				df.format(item.getPricePerUnit()),
				df.format(item.getAdvLavyAmount()),
				df.format(item.getVatAmount()),
				df.format(item.getFees()),
				df.format(item.getTotalAmount())
				});		
		// getRowCount() here is one past the last index, so the rectangle lies at the table's
		// bottom edge, and scrolling to it brings the new last line into view.
		itemTable.scrollRectToVisible(itemTable.getCellRect(itemTable.getRowCount(), 0, true));
	}
	/**
	 * Clears all rows and rebuilds them from posItem's list, numbering from 1 in list order; an
	 * empty list leaves the table empty. The quantity column uses the two-argument stock string
	 * form, unlike AddToTable.
	 */
	public void updateTable(POS_Items posItem) {
		ArrayList<InvVoucher> list = posItem.getItemList();
		new TableStyle(itemTable).ClearRows();
		int slNo = 0;
		if(list.size()>0) {
			for (InvVoucher item : list) {
				slNo++;
				tModel.addRow(new Object[] {slNo,item.getCode(),
						item.getItemName(),item.getPacking(),
						df.format(item.getMrp()),
						sf.getStockInString(item.getIO_QntySubUnit(),item.getItemUnitValue()),
						df.format(item.getPricePerUnit()),
						df.format(item.getAdvLavyAmount()),
						df.format(item.getVatAmount()),						
						df.format(item.getFees()),
						df.format(item.getTotalAmount())
				});
			}
			
		}
	}
	/**
	 * row must be a valid index, because setRowSelectionInterval throws IllegalArgumentException
	 * otherwise. Selects that single row and scrolls it into view.
	 */
	public void showRowSelected(int row) {
		itemTable.setRowSelectionAllowed(true);
        itemTable.setRowSelectionInterval(row, row);
        itemTable.scrollRectToVisible(itemTable.getCellRect(row, 0, true));
	}
	
	public void setInvoiceDate(JXDatePicker picker) {
		picker.setDateInMillis(master.getLongDate());
	}
	public void setInvoiceDate(JTextField tf) {
		tf.setText(new DateSetter().LongToStrDate(master.getLongDate()));
	}
	/**
	 * Counts table rows rather than master data, so it reflects the last fill of the table.
	 */
	public void setItemCount(JLabel l) {l.setText(""+itemTable.getRowCount());}
	public void setTotalQnty(JLabel l) {l.setText(master.getWeight());}
	public void setInvoiceNo(JLabel l) {l.setText(master.getVoucherNo());}
	public void setDate(JXDatePicker dt) {dt.setDateInMillis(master.getLongDate());}
	public void setOrderNo(JTextField l) {l.setText(master.getOrderNo());}
	public void setOrderDate(JTextField l) {l.setText(master.getOrderDate());}
	public void setBillNo(JTextField l) {l.setText(master.getBillNo());}
	public void setBillDate(JTextField l) {l.setText(master.getBillDate());}
	public void setItemTotal(JLabel l) {l.setText(df.format(master.getItemTotal()));}
	public void setDiscountAmount(JLabel l) {l.setText(df.format(master.getDiscountAmount()));}
	public void setAmountAfterDiscount(JLabel l) {l.setText(df.format(master.getAmountAfterDiscount()));}
	public void setChargedAmount(JLabel l) {l.setText(df.format(master.getExtChargeAmount()));}
	public void setAdjustment(JLabel l) {l.setText(df.format(master.getAdjustment()));}
	public void setGrandTotal(JLabel l) {l.setText(df.format(master.getGrandTotal()));}
	public void setRoundOff(JLabel l) {l.setText(df.format(master.getRoundOff()));}
	public void setAdvLavy(JLabel l) {l.setText(df.format(master.getAdvLevy()));}
	public void setFees(JLabel l) {l.setText(df.format(master.getFees()));}
	public void setVat(JLabel l) {l.setText(df.format(master.getVat()));}
	public void setTcs(JLabel l) {l.setText(df.format(master.getTcs()));}
	public void setLit(JLabel l) {l.setText(df.format(master.getLitFee()));}
	public void setRlf(JLabel l) {l.setText(df.format(master.getRlFee()));}
	public void setTcsP(JLabel l) {l.setText(df.format(master.getTcsPercentage()));}
	
	public void setLedgerName(JTextField tf) {tf.setText(master.getLedgerName());}
	public void setAddress(JTextField tf) {tf.setText(master.getAddress());}
	public void setPhoneNo(JTextField tf) {tf.setText(master.getPhoneNo());}
	
	
	
	/**
	 * The pattern "0.00" always shows two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	/**
	 * Column indices of the item table model. They must match the order of values in the row
	 * arrays built by AddToTable and updateTable.
	 */
	final static int
	TCOL_SL = 0,
	TCOL_CODE = 1,
	TCOL_NAME = 2,
	TCOL_PACKING = 3,
	TCOL_MRP = 4,
	TCOL_QNTY = 5,
	TCOL_PRICE = 6,
	TCOL_ADV = 7,
	TCOL_VAT = 8,
	TCOL_FEE = 9,
	TCOL_TOTAL = 10;
	
	
	
}
