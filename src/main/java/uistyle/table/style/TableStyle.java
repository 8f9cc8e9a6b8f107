package uistyle.table.style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * The look of a table and typed readers of its cells. Row and column numbers are those of the
 * view. A hidden column keeps its place in the model and in the view, at zero width, so the code
 * can still read it by index.
 */
public class TableStyle {

    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;
    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;

    JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void changeHeader() {
        JTableHeader header = table.getTableHeader();
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        header.setBackground(new Color(225, 232, 240));
        header.setReorderingAllowed(false);
        table.setRowHeight(Math.max(table.getRowHeight(), 22));
    }

    public void cellAlign(int col, int align) {
        DefaultTableCellRenderer r = new DefaultTableCellRenderer();
        r.setHorizontalAlignment(align);
        table.getColumnModel().getColumn(col).setCellRenderer(r);
    }

    public void HideColumn(int col) {
        TableColumn c = table.getColumnModel().getColumn(col);
        c.setMinWidth(0);
        c.setMaxWidth(0);
        c.setPreferredWidth(0);
        c.setResizable(false);
    }

    /** Widens each shown column to its heading and its widest cell. */
    public void autoResize() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        for (int c = 0; c < table.getColumnCount(); c++) {
            TableColumn col = table.getColumnModel().getColumn(c);
            if (col.getMaxWidth() == 0) continue;
            Component h = table.getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, c);
            int w = h.getPreferredSize().width;
            for (int r = 0; r < table.getRowCount(); r++) {
                w = Math.max(w, table.prepareRenderer(table.getCellRenderer(r, c), r, c).getPreferredSize().width);
            }
            col.setPreferredWidth(w + 12);
        }
    }

    public void ClearRows() {
        TableModel m = table.getModel();
        if (m instanceof DefaultTableModel dm) dm.setRowCount(0);
    }

    public void clearRows() {
        ClearRows();
    }

    /** Sorts the rows on a column, numbers by value, ascending. */
    public void shortColumn(int col) {
        TableRowSorter<TableModel> sorter = sorter(table);
        sorter.setComparator(table.convertColumnIndexToModel(col), NUMBER_FIRST);
        sorter.setSortKeys(List.of(new RowSorter.SortKey(table.convertColumnIndexToModel(col), SortOrder.ASCENDING)));
    }

    /**
     * The table's own sorter, or a new one set on it. Header clicks don't sort, as some code reads
     * the model with view rows.
     */
    @SuppressWarnings("unchecked")
    public static TableRowSorter<TableModel> sorter(JTable table) {
        if (table.getRowSorter() instanceof TableRowSorter<?> s && s.getModel() == table.getModel()) {
            return (TableRowSorter<TableModel>) s;
        }
        TableRowSorter<TableModel> s = new TableRowSorter<>(table.getModel());
        for (int c = 0; c < table.getModel().getColumnCount(); c++) s.setSortable(c, false);
        table.setRowSorter(s);
        return s;
    }

    static final Comparator<Object> NUMBER_FIRST = (a, b) -> {
        String x = String.valueOf(a).trim(), y = String.valueOf(b).trim();
        try {
            return new BigDecimal(x).compareTo(new BigDecimal(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    };

    /** The cell as text; an empty cell gives "". */
    public String getString(int row, int col) {
        Object v = table.getValueAt(row, col);
        return v == null ? "" : v.toString();
    }

    // The number readers take a blank cell as zero.

    public int getInt(int row, int col) {
        String s = getString(row, col).trim();
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    public long getLong(int row, int col) {
        String s = getString(row, col).trim();
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    public double getDouble(int row, int col) {
        String s = getString(row, col).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public BigDecimal getBigDecimal(int row, int col) {
        String s = getString(row, col).trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }
}
