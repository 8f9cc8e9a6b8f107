/*
 * Shows the stock of one inventory id, one row per batch, with its closing quantity and value. It
 * also fills a set of text fields with opening, inward, outward and closing totals. StockFactory
 * turns raw quantities into unit text and a "0.00" format renders the values. setupUI must run
 * before loadTable, which uses the model and style set there.
 */
package inventory.hack.stock;

import conf.Application;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;
import px.bx2.inv.stock.ui.Stock_IO;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__By__InvId {

	public Stock__By__InvId(JInternalFrame frame) {
		this.frame = frame;
		frame.setBackground(Application.FRAME_TRANSPARENT);
	}
	
	/**
	 * Columns 3 and 4, the stock text and its value, are right aligned.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		this.ts = new TableStyle(table);
		this.ts.changeHeader();
                
                ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
                ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
	}
	
	/**
	 * Loads the batches of the given inventory id and shows them through loadTable.
	 */
	public void loadItem(long invId) {
		ArrayList<InvStock> sList = new Stock_ListLoader().getByInvId(invId);
		loadTable(sList);
	}
	public void loadSummary(long invId,JTextField tf_opStock,JTextField tf_opValue,JTextField tf_inStock,JTextField tf_inValue,JTextField tf_outStock,JTextField tf_outValue,JTextField tf_clStock,JTextField tf_clValue)
	{
		// All four quantities are formatted with the same unit value, unit and sub-unit from the
		// single totals record.
		InvStock stk = new StockCounter().getTotalSum(invId);
                tf_opStock.setText(sf.getStockInString(stk.getOpeningStock(),stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
                tf_inStock.setText(sf.getStockInString(stk.getInwardStock(),stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
                tf_outStock.setText(sf.getStockInString(stk.getOutwardStock(),stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
                tf_clStock.setText(sf.getStockInString(stk.getClosingStock(),stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
                
              
                
                tf_opValue.setText(df.format(stk.getOpeningValue()));
                tf_inValue.setText(df.format(stk.getInwardValue()));
                tf_outValue.setText(df.format(stk.getOutwardValue()));
		tf_clValue.setText(df.format(stk.getClosingValue()));		
	}
	/**
	 * Returns right after clearing when the list is empty. Serial numbers start at 1 because slNo
	 * is incremented before each row is added.
	 */
	public void loadTable(ArrayList<InvStock> sList) {
            ts.ClearRows();
            if(sList.isEmpty())
                return;
		
		int slNo = 0;
		for(InvStock stk: sList) {
			slNo++;
			// Column 1 is left empty. The value is the closing quantity times the item value, e.g.
			// 20 at 1.25 shows as 25.00.
			model.addRow(new Object[] {
				slNo, // Sl.No.
				"",
				stk.getBatchNo(), // batch no
				sf.getStockInString(stk.getClosingStock(),
                                        stk.getItemUnitValue(),
                                        stk.getItemUnit(),
                                        stk.getItemSubUnit()),
                                df.format(stk.getClosingStock()*stk.getItemValue()),
			});
		}
	}

	/**
	 * Enter always opens the movement window for the itemId given here, whichever row is selected.
	 */
	public void TableShortcuts(long itemId) {
		WindowOpener opener = new WindowOpener();
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Stock_IO stockIO = new Stock_IO(itemId);
				opener.openDown(frame.getDesktopPane(), stockIO);
			}
		});
	}
	
	StockFactory sf = new StockFactory();
	DecimalFormat df = new DecimalFormat("0.00");
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;

}
