/*
 * Drives a purchase voucher list window. A background load fetches vouchers either for the picked
 * date range or for a search text and stores them in the shared list field. The event thread then
 * fills the table. Date loads also refresh the five summary labels, while search loads refresh
 * only the table. The three setupUI overloads must run before any load, because loadTable,
 * loadTotal and setupKeys rely on the table style, model, pickers, labels and search field they
 * store. Key bindings open either the voucher or a delete window for the selected row.
 */
package px.bx2.pos.purchase.utils;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.PurchaseMaster__Loader;
import pos.reports.common.uiKey.WinKey;
import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Delete;
import px.bx2.pos.entr.ui.Purchase;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_Purchase_Datewise {

    

     JTable table;
     DefaultTableModel model;
     JXDatePicker dt_from;
     JXDatePicker dt_to;
     
     JInternalFrame frame;

     JLabel L_ItemTotal;
     JLabel L_GrandTotal;
     JLabel L_TaxTotal;
     JLabel L_InvoiceCount;
     JLabel L_PartyCount;

     JTextField tf_Search;

     TableStyle ts;
     
     public Utils_Purchase_Datewise(JInternalFrame frame) {
        this.frame = frame;
     }

    /**
     * Caches the table's model as a DefaultTableModel, so the table must already use that model
     * type or the cast fails. Column 0 holds the voucher id; it is hidden but still read by getId.
     */
    public void setupUI(JTable table,JTextField tf_Search) {
         this.table = table;
         this.tf_Search  = tf_Search;
    
        this.model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);

        ts.changeHeader();
        ts.HideColumn(_id);
        ts.cellAlign(_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_tax_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    /**
     * Both pickers start at the application-wide period in Duration.APP_DURATION, where index 0 is
     * the start and index 1 the end, in milliseconds.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;

        long[] duration = Duration.APP_DURATION;
        dt_from.setDateInMillis(duration[0]);
        dt_to.setDateInMillis(duration[1]);
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

   public void loadByDate() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            protected Void doInBackground() throws Exception {
                // Taking the first millisecond of the from-day and the last millisecond of the
                // to-day makes the range include both whole days.
                long f = ds.getFirstMillisOfDay(dt_from);
                long t = ds.getLastMillisOfDay(dt_to);
                list = new PurchaseMaster__Loader().byDate(f, t);
                return null;
            }

            protected void done() {
                // get() rethrows any exception from doInBackground wrapped in an
                // ExecutionException. On failure a dialog is shown and the table and totals keep
                // their previous contents.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                loadTable();
                loadTotal();
            }
        };
        worker.execute();
    }

    public void LoadSearch() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            protected Void doInBackground() throws Exception {
                // The search text is upper-cased before it reaches the loader, and the result
                // replaces list.
                list = new PurchaseMaster__Loader().search(tf_Search.getText().toUpperCase());
                return null;
            }

            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // Unlike loadByDate, this does not recompute the summary labels, so they still
                // describe the last date load.
                loadTable();
            }
        };
        worker.execute();
    }

    public void loadTable() {
        ts.ClearRows();
        // Rows are cleared first, so an empty result leaves an empty table.
        if(list.isEmpty()) return;

        for(InvVoucherMaster p : list) {
            
            // Values must follow the column order fixed by the index constants: id at 0, and item,
            // tax and grand totals at 7, 8 and 9. Amounts get two decimals, so 1234.5 becomes
            // 1234.50.
            model.addRow(new Object[]{
                String.valueOf(p.getId()),
                ds.LongToStrDate(p.getLongDate()),
                p.getVoucherNo(),
                p.getVchType(),
                p.getLedgerName(),
                p.getBillNo(),
                p.getOrderNo(),
                df.format(p.getItemTotal()),
                df.format(getTaxAmount(p)),
                df.format(p.getGrandTotal())                
            });
        }
    }

    /**
     * The tax shown per row is the sum of six charges; for example, levy 10 and VAT 25.5 with the
     * rest zero gives 35.50 after formatting.
     */
    private double getTaxAmount(InvVoucherMaster p) {
        return p.getAdvLevy()
        +p.getVat()
        +p.getFees()
        +p.getRlFee()
        +p.getLitFee()
        +p.getTcs();
    }

    /**
     * Totals come from the whole loaded list, not from the rows currently shown in the table.
     */
    public void loadTotal(){
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();

        this.L_InvoiceCount.setText(""+t.getTotalRow());
        this.L_PartyCount.setText(""+t.getTotalLedger());

        this.L_ItemTotal.setText(t.getItemTotal());
        this.L_TaxTotal.setText(t.getTaxTotal());
        this.L_GrandTotal.setText(t.getGrandTotal());

    }

    public void setupKeys() {
        WinKey wKey = new WinKey(frame);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);   

        TableKeysAction tKey = new TableKeysAction(frame,table);

        // Enter opens the selected voucher.
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey(){
            public void run(){
                new WindowOpener(frame).OpenDown(new Purchase(getId()));
            }
        });

        // L key is bound but does nothing
        tKey.runOnKey(KeyEvent.VK_L, new OnTableKey(){
            public void run(){
            }
        });

        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey(){
            public void run(){
                new WindowOpener(frame).OpenDown(new Delete(getId(),"I"));
            }
        });
    }

    /**
     * Needs a selected row. It reads the hidden id column, which loadTable fills with
     * String.valueOf text, and parses it back to a long.
     */
    private long getId(){
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString());
    }    

    static int _id = 0;
    static int _item_total = 7;
    static int _tax_total = 8;
    static int _grand_total = 9;

    
    /**
     * The worker thread replaces this list in doInBackground, and the event thread reads it in
     * done().
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");

}
