package px.bx2.pos.lists;

import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.pos.report.ReportFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * A report frame with the period pickers and the search field in its top bar. The reports without
 * a helper of their own call setupReport, which binds LOAD (F5), PRINT (Ctrl+P), EXPORT and Enter,
 * then loads.
 */
public class ListFrame extends ReportFrame {

    public ListFrame(String title, String... columns) {
        super(columns);
        setTitles(title);
    }

    /**
     * Adds the from and to pickers; the helper or the window seeds them.
     */
    protected void addPeriod() {
        pkrFrom = new JXDatePicker();
        pkrTo = new JXDatePicker();
        pkrFrom.setFormats(Application.DATE_FORMAT);
        pkrTo.setFormats(Application.DATE_FORMAT);
        topBar.add(new JLabel("FROM"));
        topBar.add(pkrFrom);
        topBar.add(new JLabel("TO"));
        topBar.add(pkrTo);
    }

    protected void addSearch() {
        tf_Search = new JTextField(14);
        topBar.add(new JLabel("SEARCH"));
        topBar.add(tf_Search);
    }

    /**
     * The search field; Enter in it lists what matches its text, or everything when it is empty.
     */
    protected void addSearch(Runnable all, Consumer<String> search) {
        addSearch();
        tf_Search.addActionListener(e -> {
            String text = tf_Search.getText().trim();
            if (text.isEmpty()) {
                all.run();
            } else {
                search.accept(text);
            }
        });
    }

    /**
     * A from or to of 0 or less falls back to the first or last instant of the current month.
     */
    protected void setPeriod(long f, long t) {
        long[] month = new Duration().getThisMonth();
        pkrFrom.setDateInMillis(f > 0 ? f : month[0]);
        pkrTo.setDateInMillis(t > 0 ? t : month[1]);
    }

    /**
     * Seeds the pickers with the app-wide period.
     */
    protected void setAppPeriod() {
        long[] duration = Duration.getAppDuration();
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    /**
     * First millisecond of the from-day and last of the to-day, so both days count in full.
     */
    protected long from() {
        return ds.getFirstMillisOfDay(pkrFrom);
    }

    protected long to() {
        return ds.getLastMillisOfDay(pkrTo);
    }

    /**
     * Fills the table; F5 and the load buttons call it. A window whose helper loads leaves it be.
     */
    public void loadData() {
    }

    /**
     * Ctrl+D to the from-date, Ctrl+T to the table and F5 to reload.
     */
    protected WinKeysAction setKeys() {
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        wKey.setF5(this::loadData);
        return wKey;
    }

    protected void setupReport() {
        addButton("LOAD", this::loadData);
        addButton("PRINT", this::print);
        addButton("EXPORT", this::exportToXL);
        setKeys().setCtrlP(this::print);
        // the row is passed in model terms, so a sorted view still opens the row shown
        new TableKeysAction(table).setENTER(() -> {
            if (table.getSelectedRow() >= 0) {
                open(table.convertRowIndexToModel(table.getSelectedRow()));
            }
        });
        loadData();
    }

    /**
     * What Enter opens for a model row; nothing unless a report says so.
     */
    protected void open(int row) {
    }

    /**
     * The value of hidden column 0, the id of the row.
     */
    protected long idAt(int row) {
        return Long.parseLong(model.getValueAt(row, 0).toString());
    }

    public void print() {
        Map map = getPrintMap();
        map.put("HEADLINE", getTitle());
        map.put("DATE_FROM", ds.LongToStrDate(pkrFrom.getDateInMillis()));
        map.put("DATE_TO", ds.LongToStrDate(pkrTo.getDateInMillis()));
        new WindowOpener(this).OpenDown(new Print_JTable(getTitle(), "info/print/pos_report.jasper", map, table));
    }

    protected JXDatePicker pkrFrom, pkrTo;
    protected JTextField tf_Search;
    protected DateSetter ds = new DateSetter();
}
