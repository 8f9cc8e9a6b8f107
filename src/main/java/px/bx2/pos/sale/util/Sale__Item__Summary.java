/*
 * Drives an item-wise sales summary screen for a chosen date range. The three setupUI overloads
 * store the table and search field, the two date pickers and the five total labels; all three must
 * run before loading or adding shortcuts, because those read these fields. loadByDate fetches one
 * InvVoucher per summary row into sList, rebuilds the table rows, then totals the list into the
 * labels. Shortcuts open Itemwise from a row, reload with F5 and print with Ctrl+P, and printing
 * reads the label texts left by the last load.
 */
package px.bx2.pos.sale.util;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.uiKey.WinKey;
import pos.ui.sale.Itemwise;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Sale__Item__Summary{
    
    
    JInternalFrame frame;
    JTable table;
    JXDatePicker  dt_from, dt_to;
    DefaultTableModel model;
    JTextField TF_Search;
    JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;
    
    
    /**
     * Model column indexes. The Object[] built in populateTable must list its values in exactly
     * this order, and the Enter handler reads the item id from tcol_id.
     */
    private static final int tcol_id=0;
    private static final int tcol_item_name=1;
    private static final int tcol_packing=2;
    private static final int tcol_invoice=3;
    private static final int tcol_qnty=4;
    private static final int tcol_bl=5;
    private static final int tcol_lpl=6;
    private static final int tcol_item_total=7;
    private static final int tcol_vat=8;
    private static final int tcol_exduty=9;
    private static final int tcol_tpf=10;
    private static final int tcol_amount=11;
    
    
    public Sale__Item__Summary(JInternalFrame frame){
        this.frame=frame;
    }
    
    public void setupUI(JTable table, JTextField TF_Search){
        this.table=table;
        model=(DefaultTableModel)table.getModel();
        this.TF_Search=TF_Search;
        
        TableStyle ts=new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        
	ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_invoice, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_bl, TableStyle.CELL_ALIGN_RIGHT);
	ts.cellAlign(tcol_lpl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vat, TableStyle.CELL_ALIGN_RIGHT);
	ts.cellAlign(tcol_exduty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_tpf, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_amount, TableStyle.CELL_ALIGN_RIGHT);
        
        // Typing in the search field filters the visible rows, so selection indexes refer to the
        // view; JTable.getValueAt converts them back to the model.
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
    }
    
    /**
     * A zero or negative f or t means no preset, so each missing bound falls back to the current
     * month's start or end from Duration. For example, f=0 with a positive t keeps t and takes the
     * month start.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to,long f,long t){
        this.dt_from=dt_from;
        this.dt_to=dt_to;
        long[]duration=new Duration().getThisMonth();
        dt_from.setDateInMillis(f>0?f:duration[0]);
        dt_to.setDateInMillis(t>0?t:duration[1]);
    }
    
    public void setupUI(JLabel L_Item, JLabel L_Qnty, JLabel L_Billed, JLabel L_BL, JLabel L_LPL){
        this.L_Item=L_Item;
        this.L_Qnty=L_Qnty;
        this.L_Billed=L_Billed;
        this.L_BL=L_BL;
        this.L_LPL=L_LPL;
    }
    
    /**
     * The range runs from the first millisecond of the from-day to the last millisecond of the
     * to-day, so a single-day range covers the whole day. The new list replaces sList before the
     * table and totals are rebuilt from it.
     */
    public void loadByDate(){
        long f=ds.getFirstMillisOfDay(dt_from);
        long t=ds.getLastMillisOfDay(dt_to);
        
        sList=new ItemSummaryList().getSalesSummary(f, t);
        populateTable();
        loadTotal();
    }
    
    /**
     * Each value is rounded through its display format before it is added, so the totals match the
     * sum of what the rows show. Two rows of 0.3333 BL add as 0.333+0.333=0.666, not the 0.667
     * that rounding the raw sum would give. With an empty list every total reads 0.
     */
    public void loadTotal(){
        BigDecimal
                bl=new BigDecimal("0"),
                lpl=new BigDecimal("0"),
                amount=new BigDecimal("0");
        for(InvVoucher io: sList){
            bl=bl.add(new BigDecimal(dff.format(io.getQntyBl())));
            lpl=lpl.add(new BigDecimal(dff.format(io.getQntyLpl())));
            amount=amount.add(new BigDecimal(df.format(io.getBilledAmount())));
        }
        L_Item.setText(""+sList.size());
        L_LPL.setText(""+lpl);
        L_BL.setText(""+bl);
        L_Billed.setText(""+amount);
        L_Qnty.setText(""+StrStocks.getIOTotal(sList));
    }
    
    private void populateTable(){
        TableStyle ts=new TableStyle(table);
        ts.clearRows();
        
        // StockFactory renders the quantity from the billed quantity and the item's unit value. BL
        // and LPL keep three decimals and the money columns keep two.
        for(InvVoucher io: sList){
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()),
                io.getItemName(),String.valueOf(io.getPacking()),String.valueOf(io.getInvoiceCount()),
                sf.getStockInString(io.getQntyBilledd(), io.getItemUnitValue()),
                dff.format(io.getQntyBl()), dff.format(io.getQntyLpl()),
                df.format(io.getItemTotal()),
                df.format(io.getVatAmount()),
                df.format(io.getAdvLavyAmount()),
                df.format(io.getFees()),
                df.format(io.getBilledAmount())
            });
        }
        model.fireTableDataChanged();
        // Selecting the first row lets Enter open a drill-down without a click first.
        if(table.getRowCount()>0)table.setRowSelectionInterval(0, 0);
    }
    
    
    public void setShortcuts(){
        new WinKey(frame).setFocusDuration(dt_from);
        new WinKey(frame).setFocusOnSearch(TF_Search);
        new WinKey(frame).setFocusOnTable(table);
        
        // Enter opens Itemwise for the selected item over the range set in the pickers at the
        // moment of the key press. If the dates were changed without F5, the drill-down covers
        // dates the table does not show.
        new TableKeys(table)
            .setKey(KeyEvent.VK_ENTER, "enter")
            .setAction(new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                                        
                long itemId=Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
                long f=ds.getFirstMillisOfDay(dt_from);
                long t=ds.getLastMillisOfDay(dt_to);
                
                new WindowOpener(frame).OpenDown(new Itemwise(itemId, f, t));
            }
        });
        
        new WinKeys(frame)
            .setKey(KeyEvent.VK_F5,"F5")
            .setAction(new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                loadByDate();
            }
        });
        
        new WinKeys(frame)
            .setKey(KeyEvent.VK_P,KeyEvent.CTRL_DOWN_MASK,"CTRL_P")
            .setAction(new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
    }
    
    /**
     * Totals come from the label texts, so they reflect the last loadTotal call. The dates use the
     * pickers' raw millis, not the day bounds.
     */
    public void print(){
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("HEADLINE", "SOLD ITEM SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());

        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        
        hm.put("TOTAL_ITEM",""+L_Item.getText());
        hm.put("TOTAL_QNTY",""+L_Qnty.getText());
        hm.put("TOTAL_BL",""+L_BL.getText());
        hm.put("TOTAL_LPL",""+L_LPL.getText());
        hm.put("TOTAL_AMOUNT",""+L_Billed.getText());

        // Only columns 0 to 7, from id through item total, are mapped. Each header text is the key
        // for its COLUMN_n placeholder, so renaming a header changes the key the report receives.
        for (int col = 0; col < 8; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        
        String fileName = "info/print/001_pos_item_summery.jasper";

		Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
    StockFactory sf=new StockFactory();
    DateSetter ds=new DateSetter();
    SimpleDateFormat sdf=new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df=new DecimalFormat("0.00");
    DecimalFormat dff=new DecimalFormat("0.000");
    /**
     * sList starts empty, so calling loadTotal before any load shows zeros instead of failing on
     * null.
     */
    ArrayList<InvVoucher>sList=new ArrayList<>();
    
    List<Long>itemIdList=new ArrayList<>();
    
}
