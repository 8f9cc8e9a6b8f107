/*
 * Builds an arrival report of purchase permits for a date range. A background task loads inward
 * vouchers and lost entries. On the event thread, each inward voucher becomes a table row, and its
 * lost and received figures are then patched from lost entries whose parent id matches. Label
 * totals are summed back from the table cells, so the table is what counts and BL sums reflect.
 * setupTable, setupUI and setUI must run before LoadDatewise, and print and exportToXls use the
 * date range stored by the last load.
 */
package px.bx2.pos.purchase.utils;

import app.comp.db.CompanyData;
import app.utils.files.Table_To_Excel;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.Purchase_Arrival_Loader;

import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.entr.ui.Purchase;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Purchase_Arrival_Detail {

    TableStyle ts;

    JInternalFrame frame;

    JLabel L_Invoice;
    JLabel L_Permit;
    JLabel L_InBL;
    JLabel L_InQnty;
    JLabel L_LostBL;
    JLabel L_ReceivedBL;

    JTable table;
    DefaultTableModel mdl;

    public Utils__Purchase_Arrival_Detail(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupTable(JTable table) {
        this.table = table;
        this.mdl = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(_id);
        ts.HideColumn(_ledger_id);
        ts.cellAlign(_bl_in_permit, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_bl_received, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_bl_lost, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * A positive f or t is used as given; zero or a negative value falls back to the current
     * month's start or end from getThisMonth().
     */
    public void setupUI(JXDatePicker pikFrom, JXDatePicker pikTo,long f,long t) {
        this.pickFrom = pikFrom;
        this.pickTo = pikTo;

        long[] month = new Duration().getThisMonth();

        pickFrom.setDateInMillis(f>0? f : month[0]);
        pickTo.setDateInMillis(t>0? t : month[1]);
    }

    public void LoadDatewise() {
         SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            protected Void doInBackground() throws Exception {
                // The range is kept in fields because print and exportToXls reuse the range of the
                // last load.
                datFrom = ds.getFirstMillisOfDay(pickFrom);
                datTo = ds.getLastMillisOfDay(pickTo);
                inList = new Purchase_Arrival_Loader().getInward(datFrom, datTo);
                lostList = new Purchase_Arrival_Loader().getLost(datFrom, datTo);
                return null;
            }

            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
               setInWards();
               setQntyInLabel();
            }
        };
        // SwingWorker is a Runnable, so running it on a single-thread executor still delivers
        // done() on the event thread. shutdown lets that thread end once the task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(worker);
        executor.shutdown();
    }

    public void setUI(JLabel L_Invoice,JLabel L_Permit,JLabel L_InQnty,JLabel L_InBL,JLabel L_LostBL,JLabel L_ReceivedBL){
        this.L_Invoice = L_Invoice;
        this.L_Permit = L_Permit;
        this.L_InBL = L_InBL;
        this.L_InQnty = L_InQnty;
        this.L_LostBL = L_LostBL;
        this.L_ReceivedBL = L_ReceivedBL;
    }
    
    private void setInWards(){
        ts.clearRows();
        for(InvVoucher p : inList) {
           // Each row starts with lost BL "0" and received BL equal to the BL in permit, and the
           // quantity column holds the billed quantity. The raw long date at column 11 is there
           // for orderByDate.
           mdl.addRow(new Object[]{
               String.valueOf(p.getMasterId()),String.valueOf(p.getLedgerId()),
               p.getLedgerName(),p.getOrderNo(),
               p.getOrderDate(), "PURCHASE",
               String.valueOf(p.getQntyBilledd()),
               Decimals.get3(p.getQntyBl()),
               Decimals.get3(p.getQntyBl()),
               "0",dtTime.getStrDate(p.getLongDate()),
               p.getLongDate()
           });
        }
        mdl.fireTableDataChanged();

        // In this second pass, each lost entry whose parent id equals a row's master id overwrites
        // that row's lost BL, its quantity (which becomes the received quantity) and its received
        // BL. For example, 10 billed and 7.5 BL in, with 2 lost and 1.5 BL lost, gives quantity 8,
        // received 6 and lost 1.5.
        for(int i=0; i<table.getRowCount(); i++){
            long _masterId = Long.parseLong(table.getValueAt(i, _id).toString());
            // Inward values are read before the inner loop, so each matching lost entry is
            // subtracted from the row's original inward figures.
            BigDecimal inQnty = new BigDecimal(table.getValueAt(i, _qnty).toString());
            BigDecimal inBl = new BigDecimal(table.getValueAt(i, _bl_in_permit).toString());

            for(InvVoucher p : lostList){
                if(p.getParentId() == _masterId) {

                    BigDecimal lostQnty = new BigDecimal(p.getQntyBilledd());
                    BigDecimal lostBl= new BigDecimal(p.getQntyBl());
                    
                    BigDecimal recQnty = inQnty.subtract(lostQnty);
                    BigDecimal recBl= inBl.subtract(lostBl);

                    table.setValueAt(Decimals.get3(lostBl),i,_bl_lost);
                    table.setValueAt(String.valueOf(recQnty),i,_qnty);
                    table.setValueAt(Decimals.get3(recBl),i,_bl_received);
                }
            }
        }
        mdl.fireTableDataChanged();
    }

    /**
     * Quantity is summed with Integer.parseInt, so the quantity column must hold whole-number
     * text. The BL columns are summed as BigDecimal so the decimals add exactly.
     */
    public void setQntyInLabel(){
        int qnty = 0;
        BigDecimal in = new BigDecimal("0");
        BigDecimal lost = new BigDecimal("0");

        for(int i=0; i<table.getRowCount(); i++){
            qnty += Integer.parseInt(table.getValueAt(i,_qnty).toString());
            in=in.add(new BigDecimal(table.getValueAt(i, _bl_in_permit).toString()));
            lost = lost.add(new BigDecimal(table.getValueAt(i, _bl_lost).toString()));
        }
        // The invoice and permit labels both show the row count, and there is one row per inward
        // voucher.
        this.L_Invoice.setText(""+table.getRowCount());
        this.L_Permit.setText(""+table.getRowCount());

        this.L_InBL.setText(""+in);
        this.L_InQnty.setText(""+qnty);
        this.L_LostBL.setText(""+lost);
        // setScale(3) without a rounding mode throws ArithmeticException if the difference has
        // more than three decimals. For example, 10.750 in minus 1.500 lost shows 9.250.
        this.L_ReceivedBL.setText(""+in.subtract(lost).setScale(3));

    }  

    /**
     * Sorts on the hidden master id. orderByDate sorts on column 11, the raw long date, rather
     * than on the formatted arrival date text.
     */
    public void orderByInvNo(){
        ts.shortColumn(_id);
    }

    public void orderByDate(){
        ts.shortColumn(_longdate);
    }

    public void setActions() {
        TableKeysAction tKey = new TableKeysAction(table);

        tKey.setENTER(()->{
            new WindowOpener(frame).OpenDown(new Purchase(getSelectedId()));
        });
    }

    private long getSelectedId(){
       return Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString());
    }

    public void print(){
       Calendar cal = Calendar.getInstance();
       cal.setTimeInMillis(datFrom);
       // The report's month caption comes only from the start date, so a range starting in March
       // prints MARCH followed by the year.
       String strMonth = new SimpleDateFormat(MONTH_YEAR).format(cal.getTimeInMillis());

         Map<String,String> map = new HashMap<>();
         map.put("COMPANY_NAME",CompanyData.getCompany().getCompanyName());
         map.put("ADDRESS",CompanyData.getCompany().getAddress());
         map.put("MONTH",strMonth.toUpperCase());

         // Maps each header of columns 0 to 10 to a COLUMN_n name that the report template uses as
         // a placeholder.
         for(int col=0; col<11; col++){
            map.put(table.getColumnName(col),"COLUMN_"+col);
         }

         String fileName = "info/print/001_excise_arrival_report.jasper";
         Print_JTable PT = new Print_JTable("purchase SUMMARY",fileName, map, table);
         new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXls() {
      if (table.getRowCount() == 0) {
         JOptionPane.showMessageDialog(null, "No data to export");
         return;
      }

      DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
      int retValue = dc.showSaveDialog(null);

      // The file name carries the last loaded range, giving Arrival_Report_from_to inside the
      // chosen directory.
      String strF = ds.LongToStrDate(datFrom);
      String strT = ds.LongToStrDate(datTo);

      if (retValue == JFileChooser.APPROVE_OPTION) {

         String[] header = {"LEDGER NAME","PERMIT NO","PERMIT DATE","QNTY","BL IN PERMIT","BL LOST","BL RECEIVED","DATE"};
         // These are model column indices paired with the headers above; 9 (lost) comes before 8
         // (received) so that each column lines up with its header.
         int[] columns = {2,3,4,6,7,9,8,10};

         Table_To_Excel toEx = new Table_To_Excel()
                 .setColumnNames(header)
                 .setColumns(columns)
                 .setFileName(dc.getSelectedFile() + "/Arrival_Report_" + strF + "_" + strT)
                 .setTable(table);
         toEx.export();
      }
   }

    DecimalFormat dff = new DecimalFormat("0.000");
    DateSetter ds = new DateSetter();
    DateTimes dtTime = new DateTimes();
    
    final String MONTH_YEAR = "MMMM yyyy";

    /**
     * Both stay zero until LoadDatewise has run. They are set on the worker thread and read by
     * print and exportToXls.
     */
    long datFrom,datTo;

    JXDatePicker pickFrom;
    JXDatePicker pickTo;
    
    ArrayList<InvVoucher> inList = new ArrayList<>();
    ArrayList<InvVoucher> lostList = new ArrayList<>();
    int orderBy = 0;

    /**
     * Column indices of the table model. Row arrays in setInWards must follow this order and hold
     * 12 values, ending with the long date at index 11.
     */
    private static final int _id = 0;
    private static final int _ledger_id = 1;
    private static final int _ledger_name = 2;
    private static final int _permit_no = 3;
    private static final int _permit_date = 4;
    private static final int _permit_type = 5;
    private static final int _qnty = 6;
    private static final int _bl_in_permit = 7;
    private static final int _bl_received = 8;
    private static final int _bl_lost = 9;
    private static final int _arrival_date = 10;
    private static final int _longdate = 11;
    
}
