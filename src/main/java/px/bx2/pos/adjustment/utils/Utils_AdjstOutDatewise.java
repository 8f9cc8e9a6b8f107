/*
 * Drives a date-wise list of outward adjustment vouchers inside a JInternalFrame. The frame hands
 * over its widgets through setDatePkr, setLabel and setTable, and these must all run before
 * loadData, whose worker reads the pickers and whose done() writes to the model, table style and
 * labels. loadData fetches the vouchers for the picked range in the background, then fills the
 * rows, the total labels and the key bindings on the event thread. The rows keep the voucher id in
 * hidden column 0, which the Enter and Delete actions parse back to open or delete that voucher.
 */
package px.bx2.pos.adjustment.utils;

import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.adjustment.AdjstMaster__Loader;
import px.bx2.pos.entr.ui.Adjustment_Outt;
import px.bx2.pos.entr.ui.Delete;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_AdjstOutDatewise {

    public Utils_AdjstOutDatewise(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setDatePkr(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        // APP_DURATION holds the range as millis, index 0 the start and index 1 the end; another
        // window may have set it just before this one opened.
        long[] duration=Duration.APP_DURATION;
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setLabel(JLabel L_ItemTotal, JLabel L_VatTotal, JLabel L_ExDutyTotal, JLabel L_FeesTotal, JLabel L_GrantTotal, JLabel L_InvoiceCount, JLabel L_Party, JLabel L_LitFees, JLabel L_RlFees, JLabel L_Tcs) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_VatTotal = L_VatTotal;
        this.L_ExDutyTotal = L_ExDutyTotal;
        this.L_FeesTotal = L_FeesTotal;
        this.L_GrantTotal = L_GrantTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_Party = L_Party;
        this.L_LitFees = L_LitFees;
        this.L_RlFees = L_RlFees;
        this.L_Tcs = L_Tcs;
    }

    public void setTable(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        model=(DefaultTableModel)table.getModel();
        tStyle=new TableStyle(table);
        tStyle.changeHeader();
        // Column 0 carries the voucher id used by the Enter and Delete actions, so it stays in the
        // model but is hidden.
        tStyle.HideColumn(0);
        // Columns 6 to 13 are the eight money columns that setTableRow formats with df (item total
        // through grand total); column 5, the quantity, stays unaligned.
        tStyle.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    public void loadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long from=DatePkrs.getFirstMillis(pkrFrom);
                long to=DatePkrs.getLastMillis(pkrTo);
                // list is replaced on the worker thread and read in done(), which runs on the
                // event thread after doInBackground finishes. If the query throws, done() says so
                // and leaves the rows and totals as they were.
                list= new AdjstMaster__Loader().loadByDateOutward(from, to);
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // These three calls all read the new list; setTotal must follow the rows only in
                // the sense that both describe the same list, and setAction is bound again after
                // every successful load.
                setTableRow();
                setTotal();
                setAction();
            }

        };
        worker.execute();
    }
    
    private void setTableRow(){
        // The table is emptied first so a reload replaces rows instead of appending them; an empty
        // list leaves an empty table.
        tStyle.clearRows();
        // The serial number counts rows from 1 in list order and has no link to the voucher id.
        int slNo=1;
        for(InvVoucherMaster row: list){
            // Cells follow the header order: id, serial number, date, voucher number, ledger,
            // quantity, then amounts; for example an item total of 1234.5 shows as 1234.50 through
            // the "0.00" format.
            model.addRow(new Object[] {
                String.valueOf(row.getId()),
                String.valueOf(slNo),
                ds.LongToStrDate(row.getLongDate()),
                row.getVoucherNo(),
                row.getLedgerName(),
                row.getTotalQnty(),
                df.format(row.getItemTotal()),
                df.format(row.getFees()),
                df.format(row.getLitFee()),
                df.format(row.getAdvLevy()),
                df.format(row.getVat()),
                df.format(row.getRlFee()),
                df.format(row.getTcs()),
                df.format(row.getGrandTotal())
            });
            slNo++;
        }
    }

    private void setTotal() {
        // Totals are computed from the same list the rows came from, so labels and rows stay in
        // step after each load.
        Datewise__MasterTotal t=new Datewise__MasterTotal(list);
        t.calculate();

        L_ItemTotal.setText(t.getItemTotal());
        L_VatTotal.setText(t.getVat());
        // The duty label shows the advance levy total.
        L_ExDutyTotal.setText(t.getAdvLavy());
        L_FeesTotal.setText(t.getFees());
        L_GrantTotal.setText(t.getGrandTotal());
        // Count getters return numbers, and the empty-string concatenation turns them into label
        // text.
        L_InvoiceCount.setText(""+t.getTotalRow());
        L_Party.setText(""+t.getTotalLedger());
        L_LitFees.setText(t.getLf());
        L_RlFees.setText(t.getRlfee());
        L_Tcs.setText(t.getTcs());
    }
    
    private void setAction(){
        WinKeysAction wKey=new WinKeysAction(frame);
        TableKeysAction tKey=new TableKeysAction(table);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        
        tKey.setENTER(()->{
            // Reads the id from the hidden column 0 of the selected row and parses it back to
            // long. With no row selected it opens nothing.
            if (table.getSelectedRow() < 0) return;
            long id=Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).OpenDown(new Adjustment_Outt(id));
        });
        
        tKey.setDELETE(()->{
            // The "O" argument is passed to Delete along with the id taken from hidden column 0.
            long id=Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).Open(new Delete(id, "O"));
        });
    }
    
    public void print(){
        // The report parameters carry the two picker dates plus one entry per column, mapping each
        // header text to its field name, e.g. a header in column 3 maps to "COLUMN_3"; the hidden
        // column 0 is included.
        Map <String,String> hm=new HashMap<>();
        hm.put("DATE_FROM",DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        for (int col=0; col<table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col),"COLUMN_"+col);
        }

        String fileName="info/print/pos_adjst_out_datewise.jasper";
        Print_JTable PT=  new Print_JTable("Adjustment Out Date Wise", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
    DateSetter ds=new DateSetter();
    DecimalFormat df=new DecimalFormat("0.00");
    /**
     * Starts empty so the list is never null before the first load completes.
     */
    ArrayList<InvVoucherMaster> list=new ArrayList<InvVoucherMaster>();
    
    JTextField tf_Search;
    TableStyle tStyle;
    DefaultTableModel model;
    JTable table;
    JLabel L_ItemTotal;
    JLabel L_VatTotal;
    JLabel L_ExDutyTotal;
    JLabel L_FeesTotal;
    JLabel L_GrantTotal;
    JLabel L_InvoiceCount;
    JLabel L_Party;
    JLabel L_LitFees;
    JLabel L_RlFees;
    JLabel L_Tcs;
    JXDatePicker pkrFrom;
    JXDatePicker pkrTo;
    JInternalFrame frame;
    
    long delay=800;
}
