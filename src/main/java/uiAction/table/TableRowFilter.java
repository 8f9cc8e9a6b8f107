package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;

import uistyle.table.style.TableStyle;

/**
 * Shows only the rows that hold the given text in some cell, ignoring case. The view rows then
 * differ from the model rows.
 */
public class TableRowFilter {

    JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    /** Filters on the field's text after each key. */
    public void filterOnKeyPress(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                filter(tf.getText());
            }
        });
    }

    public void filter(String text) {
        TableStyle.sorter(table).setRowFilter(text == null || text.isEmpty() ? null
                : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
    }
}
