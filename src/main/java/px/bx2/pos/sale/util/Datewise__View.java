/*
 * Drives a date-wise sales list inside a given internal frame. The setupUI overloads hand it the
 * table and search field, the two date pickers and the total labels, and they must run before any
 * load. loadByDate and LoadSearch replace the shared list on a worker thread, then loadTable
 * redraws rows on the Swing thread; only the date load also refreshes the totals. Hidden id and
 * ledger-id columns let key bindings open a sales voucher, its category details or the ledger
 * statement for the selected row.
 */
package px.bx2.pos.sale.util;

import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import globals.DateSetter;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.SaleMaster__Loader;
import pos.reports.common.util.Datewise__MasterTotal;
import pos.ui.sale.Sale_Category_Details_ById;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Sales;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Datewise__View {

    /**
     * Two fixed decimals, so 1234.5 shows as 1234.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    DateTimes dtTime = new DateTimes();
    /**
     * Shared result list: each load replaces it, and loadTable and loadTotal read whatever it
     * holds at the time.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from, dt_to;
    JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
    JTextField tf_Search;
    TableStyle ts;
    /**
     * Column indexes in the table model, matching the order in which loadTable adds values; column
     * 7 receives the weight value.
     */
    static int _id = 0;
    static int _ledger_id = 3;
    static int _qnty = 7;
    static int _grand_total = 8;

    public Datewise__View(JInternalFrame frame) {
        this.frame = frame;
    }

    public void loadByDate() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The range runs from the first millisecond of the from-day to the last
                // millisecond of the to-day, so both end days are included in full.
                long f = ds.getFirstMillisOfDay(dt_from);
                long t = ds.getLastMillisOfDay(dt_to);
                list = new SaleMaster__Loader().loadByDate(f, t);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows a loader failure; on error the dialog shows and returns, so the
                // table and totals keep their previous content.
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
            @Override
            protected Void doInBackground() throws Exception {
                // The search text is upper-cased before the query; totals are not recomputed here,
                // so the labels keep the figures from the last date load.
                list = new SaleMaster__Loader().loadSearchResult(tf_Search.getText().toUpperCase());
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
                loadTable();

            }
        };
        worker.execute();
    }

    /**
     * Binds four keys on the given table while focus is anywhere inside it, using the parameters
     * rather than the fields. Enter and Ctrl+Enter both open the Sales entry for the selected row,
     * C opens its category details, and Ctrl+P is bound to an action that does nothing.
     */
    public void addShortCuts(JInternalFrame frame, JTable table) {
        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";
        String key_ctrl_p = "CTRL_P";
        String key_c = "C";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, false);
        KeyStroke CTRL_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, false);
        KeyStroke C = KeyStroke.getKeyStroke(KeyEvent.VK_C, 0, false);

        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                // The id comes from hidden column 0, which loadTable stores as a string and which
                // is parsed back to a long here.
                Sales sale = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString()));
                win.openDown(sale, frame.getDesktopPane());

            }
        };
        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                Sales sale = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString()));
                win.openDown(sale, frame.getDesktopPane());

            }
        };
        Action __ctrl_p = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };

        Action __c = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                Sale_Category_Details_ById details = new Sale_Category_Details_ById(Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString()));
                win.openDown(details, frame.getDesktopPane());

            }
        };

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_P, key_ctrl_p);
        table.getActionMap().put(key_ctrl_p, __ctrl_p);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(C, key_c);
        table.getActionMap().put(key_c, __c);
    }

    public void loadTable() {
        // Rows are cleared first, so an empty result leaves an empty table.
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucherMaster item : list) {
            // Values go in column order 0 to 8; the id and ledger id are stored as strings so the
            // key actions can parse them.
            model.addRow(new Object[]{String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                String.valueOf(item.getLedgerId()),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getOrderDate(),
                item.getWeight(),
                df.format(item.getGrandTotal()),});

        }

    }

    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        // The cast requires the table to use a DefaultTableModel; any other model throws
        // ClassCastException.
        this.model = (DefaultTableModel) table.getModel();
        this.ts = new TableStyle(table);
        this.ts.changeHeader();

        // The id and ledger-id columns stay in the model for the key actions but are hidden from
        // view.
        ts.HideColumn(_id);
        ts.HideColumn(_ledger_id);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * Each bound falls back independently: with f = 0 and a nonzero t, the from picker gets the
     * month's first day and the to picker keeps t.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        long duration[] = new Duration().getThisMonth();
        // a zero bound falls back to the current month
        this.dt_from.setDateInMillis(f == 0 ? duration[0] : f);
        this.dt_to.setDateInMillis(t == 0 ? duration[1] : t);

    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void loadTotal() {
        // Totals are computed from the current list, so they only reflect a load that has already
        // filled it. The counts are shown as plain numbers, and the amounts as the strings the
        // calculator returns.
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_InvoiceCount.setText("" + t.getTotalRow());
        L_PartyCount.setText("" + t.getTotalLedger());
        L_ItemTotal.setText(t.getItemTotal());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());

    }

    /**
     * Needs the frame, table, from picker and search field already set by the constructor and
     * setupUI. Enter opens the Sales entry for the row's id, and L opens the ledger statement
     * using hidden column 3.
     */
    public void setupKeys() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        tKey.setENTER(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString());
            new WindowOpener(frame).OpenDown(new Sales(id));
        });
        tKey.setL(() -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), _ledger_id).toString());
            new WindowOpener(frame).OpenDown(new Ledger_Statement(id));
        });
    }
}
