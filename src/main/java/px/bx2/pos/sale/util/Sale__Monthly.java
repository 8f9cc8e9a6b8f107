/*
 * Builds a twelve-month sales summary table that ends at the current month, with one row per month
 * and that month's figures from Sale_Sum. setupTable and setUI store the table and labels and must
 * run before populateTable. populateTable adds the month rows, has setTotalInvoice fill columns 2
 * to 10, then has LoadTotal sum those columns into fields and labels. print and exportToXL work
 * from that filled table and those fields, so they need populateTable first. Table shortcuts turn
 * the selected month label back into a millisecond range and open day-wise or item-wise views.
 */
package px.bx2.pos.sale.util;

import app.comp.db.CompanyData;
import app.utils.files.Table_To_Excel;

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

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import pos.db.sale.Sale_Sum;
import pos.reports.common.uiKey.DataLoader;
import pos.reports.common.uiKey.TableKey;

import px.beverage.models.bev.SaleMaster;
import px.bx2.pos.sale.ui.Datewise;
import px.bx2.pos.sale.ui.Item_Summery;

import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Sale__Monthly{
    public Sale__Monthly(JInternalFrame frame){
        this.frame=frame;
    }
    
    /**
     * Both drill-downs map the selected row back through mList, so row order must match mList. The
     * month text is parsed with MONTH_YEAR into that month's first and last millisecond.
     */
    public void addShortCuts(){
        TableKey tKey=new TableKey(table);
        tKey.onKeyEnter(new DataLoader(){
            @Override
            public void load() {
                DateSetter ds=new DateSetter();
                long[]millis=ds.getFirstAndLastMillisOfMonth(
                    mList.get(table.getSelectedRow()),MONTH_YEAR
                );
                new WindowOpener(frame).Open(
                    new Datewise(millis[0], millis[1])
                );
            }
        });
        
        // Ctrl+Enter opens the item summary for the same month range instead of the day-wise list.
        tKey.onKeyCtrlEnter(new DataLoader(){
            @Override
            public void load() {
                DateSetter ds=new DateSetter();
                long[]millis=ds.getFirstAndLastMillisOfMonth(
                    mList.get(table.getSelectedRow()),MONTH_YEAR
                );
                new WindowOpener(frame).Open(
                    new Item_Summery(millis[0], millis[1])
                );
            }
        });
        tKey.onKeyCtrlP(new DataLoader(){
            @Override
            public void load() {
                print();
            }
        });
    }
    
    public void setupTable(JTable table){
        this.table=table;
        mdl=(DefaultTableModel)table.getModel();
        ts=new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        // Column 0 is the serial and column 1 the month. Column 2 is the invoice count, and
        // columns 3 to 10 are amounts ending with receivable.
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);//Receivable
        
        ts.autoResize();
    }
    
    /**
     * Rows are appended, and setTotalInvoice writes by index, so row i must be month i. The table
     * therefore has to start empty, as setupTable leaves it. The serial starts at 1.
     */
    public void populateTable(){
        mList=getMonths();
        DefaultTableModel mdl=(DefaultTableModel)table.getModel();
        int count=1;
        for(String month: mList){
            mdl.addRow(new Object[]{""+count,month});
            count++;
        }
        setTotalInvoice();
        LoadTotal();
    }
    
    /**
     * Every total is reset to zero first so that repeated calls do not accumulate. The formatted
     * cell text is then parsed back, so the sums are of the two-decimal values shown. Grand total
     * gets no label but is kept for print.
     */
    public void LoadTotal(){
        invoice=0;
        billed=new BigDecimal("0");
        advLavy=new BigDecimal("0");
        fees=new BigDecimal("0");
        vat=new BigDecimal("0");
        tcs=new BigDecimal("0");
        rebate=new BigDecimal("0");
        grandTotal=new BigDecimal("0");
        receviable=new BigDecimal("0");
        
        for(int i=0;i<table.getRowCount();i++){
            // Integer.parseInt needs column 2 to hold plain digits, which setTotalInvoice writes
            // with String.valueOf.
            invoice=invoice+Integer.parseInt(table.getValueAt(i, 2).toString());
            billed=billed.add(new BigDecimal(table.getValueAt(i, 3).toString()));
            advLavy=advLavy.add(new BigDecimal(table.getValueAt(i, 4).toString()));
            fees=fees.add(new BigDecimal(table.getValueAt(i, 5).toString()));
            vat=vat.add(new BigDecimal(table.getValueAt(i, 6).toString()));
            tcs=tcs.add(new BigDecimal(table.getValueAt(i, 7).toString()));
            grandTotal=grandTotal.add(new BigDecimal(table.getValueAt(i, 8).toString()));
            rebate=rebate.add(new BigDecimal(table.getValueAt(i, 9).toString()));
            receviable=receviable.add(new BigDecimal(table.getValueAt(i, 10).toString()));
        }
        
        L_Invoice.setText(""+invoice);
        L_Billed.setText(df.format(billed));
        L_Adv.setText(df.format(advLavy));
        L_Fees.setText(df.format(fees));
        L_Vat.setText(df.format(vat));
        L_TCS.setText(df.format(tcs));
        L_Rebate.setText(df.format(rebate));
        L_Receiable.setText(df.format(receviable));
    }
    
    /**
     * Runs one getMonthlySummary query for each entry in mList, using that month's first and last
     * millisecond.
     */
    public void setTotalInvoice(){
        DateSetter ds=new DateSetter();
        Sale_Sum sum=new Sale_Sum();
        SaleMaster master;
        for(int i=0;i<mList.size();i++){
            long[]millis=ds.getFirstAndLastMillisOfMonth(mList.get(i),MONTH_YEAR);
            long first=millis[0];
            long last=millis[1];
            
            master=sum.getMonthlySummary(first,last);
            // Receivable is the grand total less the discount: a grand total of 1000.00 with a
            // discount of 25.50 gives 974.50. The discount is also shown as the rebate column.
            double reciveable=master.getGrandTotal()-master.getDiscountAmount();
            
            table.setValueAt(String.valueOf(master.getTotalInvoice()),i, 2);
            table.setValueAt(df.format(master.getTotalAmountBilled()), i, 3);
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
     * Offsets run from -11 up to 0 months from now, so the list is oldest first and ends with the
     * current month. Calendar.add keeps each result in its target month, for example by clamping
     * the 31st to a shorter month's last day, so every label is distinct.
     */
    private List<String> getMonths() {
	long now = System.currentTimeMillis();	
	List<String> monthList = new ArrayList<>();			
	SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);	
        for(int i=12;i>0;i--){
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(now);			
                cal.add(Calendar.MONTH, -i+1);				
                String month=monthYear.format(cal.getTime());
                monthList.add(month);		
        }
	return monthList;
    }
    
    public void setUI(
            JLabel L_Invoice, JLabel L_Billed,
            JLabel L_Adv, JLabel L_Fees,
            JLabel L_Vat, JLabel L_TCS,
            JLabel L_Rebate, JLabel L_Receiable
    ){
        this.L_Invoice=L_Invoice;
        this.L_Billed=L_Billed;
        this.L_Adv=L_Adv;
        this.L_Fees=L_Fees;
        this.L_Vat=L_Vat;
        this.L_TCS=L_TCS;
        this.L_Rebate=L_Rebate;
        this.L_Receiable=L_Receiable;
    }
    
    /**
     * Totals come from the fields that LoadTotal set, so this needs a prior populateTable. Each of
     * the 11 header texts is mapped to its COLUMN_n placeholder for the template.
     */
    public void print(){
        Map<String,String>map=new HashMap<>();
        
		map.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		map.put("ADDRESS", CompanyData.getCompany().getAddress());

		map.put("T_INVOICE", String.valueOf(invoice));
		map.put("T_BILLED", df.format(billed.doubleValue()));
		map.put("T_ADV_LEVY", df.format(advLavy.doubleValue()));
		map.put("T_FEES", df.format(fees.doubleValue()));
		map.put("T_VAT", df.format(vat.doubleValue()));
		map.put("T_TCS", df.format(tcs.doubleValue()));
		map.put("T_GRAND_TOTAL", df.format(grandTotal.doubleValue()));
		map.put("T_REBATE", df.format(rebate.doubleValue()));
		map.put("T_RECEIVABLE", df.format(receviable.doubleValue()));

		for (int col = 0; col < 11; col++)
			map.put(table.getColumnName(col), "COLUMN_" + col);
        
        String fileName="info/print/001_monthly_summary.jasper";
        Print_JTable PT=new Print_JTable(
                "SALES SUMMARY",fileName, map, table
        );
        new WindowOpener(frame).OpenDown(PT);
    }
    
    /**
     * Nothing is written unless the user approves the dialog. The file goes into the chosen
     * directory under a fixed base name.
     */
    public void exportToXL(){
        DirectoryChooser dc=new DirectoryChooser(
            FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue=dc.showSaveDialog(null);
        if(retValue==dc.APPROVE_OPTION){
            // header and columns are parallel: header[k] labels table column columns[k], so both
            // must change together.
            String[] header={
                "SL NO.","MONTH-YEAR",
                "INVOICE","BILLED","AD. LEVY",
                "TP/IP FEES","VAT","TCS","GRAND TOTAL",
                "REBATE","TOTAL"
            };
            
            int[]columns={0,1,2,3,4,5,6,7,8,9,10};
            
            Table_To_Excel toEx=new Table_To_Excel()
                .setColumnNames(header)
                .setColumns(columns)
                .setFileName(dc.getSelectedFile()+"/Sale_Monthly_Summary")
                .setTable(table);
            toEx.export();
        }
        
    }
    
    DecimalFormat df=new DecimalFormat("0.00");
    List<String>mList;
    /**
     * The same pattern formats the month labels in getMonths and is handed to DateSetter to turn
     * them back into ranges, so both uses must stay in step.
     */
    final String MONTH_YEAR="MMM yyyy";
    TableStyle ts;
    JInternalFrame frame;
    JTable table;
    
    JLabel L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Receiable;
    DefaultTableModel mdl;
    
    /**
     * Running totals written by LoadTotal and read by print.
     */
    int 
        invoice;
    BigDecimal
        billed,
        advLavy,
        fees,
        vat,
        tcs,
        grandTotal,
        rebate,
        receviable;
    
}
