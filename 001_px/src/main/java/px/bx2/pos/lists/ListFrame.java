package px.bx2.pos.lists;

import conf.Application;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.pos.report.ReportFrame;

/**
 * A report frame with the period pickers and the search field in its top bar.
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

    protected JXDatePicker pkrFrom, pkrTo;
    protected JTextField tf_Search;
}
