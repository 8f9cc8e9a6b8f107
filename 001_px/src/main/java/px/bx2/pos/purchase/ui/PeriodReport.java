package px.bx2.pos.purchase.ui;

import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import java.util.Map;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.pos.report.ReportFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * A report frame with a from and a to date on its top bar. The reports without a helper of their
 * own call setupReport, which binds LOAD (F5), PRINT (Ctrl+P), EXPORT and Enter, then loads.
 */
public abstract class PeriodReport extends ReportFrame {

    public PeriodReport(String title, String... columns) {
        super(columns);
        setTitles(title);
        pkrF.setFormats(Application.DATE_FORMAT);
        pkrT.setFormats(Application.DATE_FORMAT);
        topBar.add(new JLabel("FROM"));
        topBar.add(pkrF);
        topBar.add(new JLabel("TO"));
        topBar.add(pkrT);
    }

    public abstract void load();

    /**
     * A from or to of 0 or less falls back to the first or last instant of the current month.
     */
    protected void setPeriod(long f, long t) {
        long[] month = new Duration().getThisMonth();
        pkrF.setDateInMillis(f > 0 ? f : month[0]);
        pkrT.setDateInMillis(t > 0 ? t : month[1]);
    }

    protected void setupReport() {
        addButton("LOAD", this::load);
        addButton("PRINT", this::print);
        addButton("EXPORT", this::exportToXL);

        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(pkrF);
        wKey.setFocusOnTable(table);
        wKey.setF5(this::load);
        wKey.setCtrlP(this::print);
        // the row is passed in model terms, so a sorted view still opens the row shown
        new TableKeysAction(table).setENTER(() -> {
            if (table.getSelectedRow() >= 0) {
                open(table.convertRowIndexToModel(table.getSelectedRow()));
            }
        });
        load();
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

    /**
     * First millisecond of the from-day and last of the to-day, so both days count in full.
     */
    protected long from() {
        return ds.getFirstMillisOfDay(pkrF);
    }

    protected long to() {
        return ds.getLastMillisOfDay(pkrT);
    }

    public void print() {
        Map map = getPrintMap();
        map.put("HEADLINE", getTitle());
        map.put("DATE_FROM", ds.LongToStrDate(pkrF.getDateInMillis()));
        map.put("DATE_TO", ds.LongToStrDate(pkrT.getDateInMillis()));
        new WindowOpener(this).OpenDown(new Print_JTable(getTitle(), "info/print/pos_report.jasper", map, table));
    }

    protected JXDatePicker pkrF = new JXDatePicker(), pkrT = new JXDatePicker();
    protected DateSetter ds = new DateSetter();
}
