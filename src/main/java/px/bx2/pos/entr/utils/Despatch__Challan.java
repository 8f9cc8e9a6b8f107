/*
 * Fills a Swing table with one row per item name and one column per distinct packing size, then
 * prints that table as a despatch challan report. setupUI must run before loadData, because
 * loadData writes column headers and cells through the table and TableStyle it stores. loadData
 * then builds the size list, places each voucher's quantity in the cell for its item row and size
 * column, and numbers the rows. loadTotal works separately: it sums case and bottle counts per
 * group id from a database query into counters that the five getters return as two-element arrays.
 */
package px.bx2.pos.entr.utils;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.stock.StockFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.ItemGroupCount;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Despatch__Challan {

    Object mdlObj[]; 
    List<Integer> packings;
 
    /**
     * Only the frame is kept here; the window that print opens is attached to it.
     */
    public Despatch__Challan(JInternalFrame frame) {
        this.frame=frame;
       
    }
    /**
     * Casts the table's model to DefaultTableModel, so a table with any other model type fails
     * here; columns 2 to 10 are right-aligned to hold the size quantities.
     */
    public void setupUI(JTable table)
    {
        this.table=table;
        tblModel=(DefaultTableModel)table.getModel();
         ts=new TableStyle(table);
            ts.changeHeader();
           ts.cellAlign(2,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(3,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(4,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(5,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(6,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(7,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(8,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(9,TableStyle.CELL_ALIGN_RIGHT);
           ts.cellAlign(10,TableStyle.CELL_ALIGN_RIGHT);
           ts.clearRows();
           ts.autoResize();
    }

    /**
     * The order matters: sizeList must exist before setItems looks up columns, and serial numbers
     * are written only after every row has been added.
     */
    public void loadData(ArrayList <InvVoucher> vchList,InvVoucherMaster master)
    {
        this.vchList=vchList;
        this.master=master;
        loadSizes();
        setItems();
        setSlNos();
    }
    /**
     * Example: packings 750, 180, 750, 375 dedupe and sort descending to [750, 375, 180], then the
     * two inserts make [0, 2, 750, 375, 180], so columns 2, 3 and 4 get headers "750 ML", "375 ML"
     * and "180 ML". Headers of columns beyond the last size keep their previous text, and more
     * distinct sizes than table columns would make getColumn throw.
     */
    private void loadSizes()
    {
        sizeList=new ArrayList<>();
        for(InvVoucher vch:vchList)
        {
            sizeList.add(vch.getPacking());
        }
        Set<Integer> distinct=new HashSet<Integer>(sizeList);
        sizeList=new ArrayList<>(distinct);
        Collections.sort(sizeList,Collections.reverseOrder());
       // placeholders for the serial and item name columns, so list index matches table column
       sizeList.add(0, 0);
       sizeList.add(1, 2);
       
        for(int i=2;i<sizeList.size();i++)
        {
            table.getColumnModel().getColumn(i).setHeaderValue(sizeList.get(i)+" ML");
        }
    }
    /**
     * Rows are matched by item name, not by id. A second voucher with the same item and packing
     * overwrites the earlier cell instead of adding to it.
     */
    private void setItems()
    {
        ts.clearRows();
        for(InvVoucher vch:vchList)
        {
            int row = getTRow(vch);
            if (row < 0) {
                tblModel.addRow(getBlankRow());
                int rowNo = table.getRowCount() - 1;
                 table.setValueAt(vch.getItemName(),rowNo, 1);
                int colNo = getTColumn(vch);
                // Example: 3 units and 6 sub-units are written as "3-6 CS".
                String qnty = vch.getQntyInUnit() + "-" + vch.getQntyInSubUnit() + " CS";
                table.setValueAt(qnty, rowNo, colNo);

            } else {
                //SAME ROW
                int rowNo = row;
                int colNo = getTColumn(vch);
                String qnty = vch.getQntyInUnit() + "-" + vch.getQntyInSubUnit() + " CS";
                table.setValueAt(qnty, rowNo, colNo);
            }
        }
        
    }
    
   /**
    * Writes 1-based serials as strings into column 0, in the current row order.
    */
   private void setSlNos() {
        int ok = 0;
        for (int i = 0; i < table.getRowCount(); i++) {
            table.setValueAt(String.valueOf(i + 1), i, 0);
        }
    }
    
    
    /**
     * Linear scan of column 1 that returns -1 when no row holds this item name yet; setItems uses
     * that -1 to add a new row.
     */
    private int getTRow(InvVoucher vch)
    {
        int row=-1;
        for(int i=0;i<table.getRowCount();i++)
        {
            String itemName=ts.getString(i,1);
            if(itemName.equals(vch.getItemName())){
               row=i;
               break;
            }
        }
        return row;
    }
    /**
     * The index into sizeList is also the table column, because of the two leading placeholders.
     * Inside loadData a match is always found, since sizeList was built from the same voucher
     * list.
     */
    private int getTColumn(InvVoucher vch)
    {
        int col=-1;
        for(int i=0;i<sizeList.size();i++)
        {
            if(vch.getPacking()==sizeList.get(i))
            {
                col=i;
                break;
            }
        }
        return col;
    }
    /**
     * Twelve empty strings, so size cells with no voucher show blank rather than null.
     */
    private Object[] getBlankRow()
    {
        return new Object[]{"", "", "", "", "", "", "", "", "", "", "", ""};
    }
  
    /**
     * SIZE_1 to SIZE_9 carry the current headers of columns 2 to 10, so the table needs at least
     * 11 columns. The COLUMN_n entries are keyed by JTable.getColumnName, which comes from the
     * model rather than from the headers changed in loadSizes. If two columns share a name, the
     * later index wins.
     */
    public void print()
    {
        HashMap<String,String>hm=new HashMap<>();
        
         hm.put("SIZE_1",table.getColumnModel().getColumn(2).getHeaderValue().toString());
         hm.put("SIZE_2",table.getColumnModel().getColumn(3).getHeaderValue().toString());
         hm.put("SIZE_3",table.getColumnModel().getColumn(4).getHeaderValue().toString());
         hm.put("SIZE_4",table.getColumnModel().getColumn(5).getHeaderValue().toString());
         hm.put("SIZE_5",table.getColumnModel().getColumn(6).getHeaderValue().toString());
         hm.put("SIZE_6",table.getColumnModel().getColumn(7).getHeaderValue().toString());
         hm.put("SIZE_7",table.getColumnModel().getColumn(8).getHeaderValue().toString());
         hm.put("SIZE_8",table.getColumnModel().getColumn(9).getHeaderValue().toString());
         hm.put("SIZE_9",table.getColumnModel().getColumn(10).getHeaderValue().toString());
      
        for(int col=0; col<table.getColumnCount();col++){
              hm.put(table.getColumnName(col),"COLUMN_"+col);
          }
      
        
        String fileName = "info/print/pos_despatch_challan.jasper";
     
        
        Print_JTable PT=new Print_JTable("DESPATCH CHALLAN",fileName,hm,table);
        new WindowOpener(frame).OpenDown(PT);
     
        
    }
    
    /**
     * The counters are fields and are never reset, so calling this twice for the same master
     * doubles every total. Example: rows (group 5, 2, 3) and (group 6, 1, 0) give IMFL 2/3, beer
     * 1/0 and totals 3/3. Sub-units are summed as they come and are not carried into units.
     */
    public void loadTotal(long masterId)
    
    {
        ArrayList<InvVoucher>totalList=new ItemGroupCount().getQntyList(masterId);
        for(InvVoucher vv:totalList)
        {
            // Groups 4 and 5 both feed the IMFL counters; a group outside 4 to 8 adds only to the
            // totals.
            if(vv.getGroupId()==5||vv.getGroupId()==4)
            {
                imflCase+=vv.getQntyInUnit();
                imflBtl+=vv.getQntyInSubUnit();
            }      
            if(vv.getGroupId()==6)
            {
                beerCase+=vv.getQntyInUnit();
                beerBtl+=vv.getQntyInSubUnit();
            }  
             if(vv.getGroupId()==7)
            {
                wineCase+=vv.getQntyInUnit();
                wineBtl+=vv.getQntyInSubUnit();
            }  
             if(vv.getGroupId()==8)
            {
                csCase+=vv.getQntyInUnit();
                csBtl+=vv.getQntyInSubUnit();
            } 
             
             tCase+=vv.getQntyInUnit();
             tBtl+=vv.getQntyInSubUnit();
        }
    }
    /**
     * Each getter returns a new array of {case count, bottle count}, read after loadTotal.
     */
    public int[] getIMFL(){
        return new int[]{imflCase,imflBtl};
    }
    public int[] getBeer(){
        return new int[]{beerCase,beerBtl};
    }
    public int[] getWine(){
        return new int[]{wineCase,wineBtl};
    }
    public int[] getCS(){
        return new int[]{csCase,csBtl};
    }
    public int[] getTotals(){
        return new int[]{tCase,tBtl};
    }
    
    /**
     * Starts empty and is replaced by each loadSizes call.
     */
    List<Integer> sizeList = new ArrayList<>();
    List<Long> catList;
    ArrayList<InvVoucher> vchList;

    StockFactory sf = new StockFactory();
    ArrayList<DespatchChallan> challnList = new ArrayList<>();
    InvVoucherMaster master;

    int imflCase, imflBtl, beerCase, beerBtl, wineCase, wineBtl, csCase, csBtl, tCase, tBtl;
    DefaultTableModel tblModel;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    
}
