package px.bx2.pos.sale.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * A report over one loader: a period (unless the report has none), one table row per loaded
 * element, and along the bottom the row count and the sums of the chosen columns. Enter opens what
 * drill gives for the selected element.
 */
public abstract class ListReport<T> extends ListFrame {

    protected ArrayList<T> list = new ArrayList<>();
    protected DecimalFormat df = new DecimalFormat("0.00");

    JLabel L_Count;
    int[] sums;
    JLabel[] L_Sums;

    /**
     * sums are the indexes of the columns totalled at the bottom; their cells must hold plain
     * numbers.
     */
    protected ListReport(String title, boolean period, String countCaption, String[] columns, int... sums) {
        super(title, columns);
        this.sums = sums;
        initComponents(period, countCaption, columns);
    }

    private void initComponents(boolean period, String countCaption, String[] columns) {
        if (period) {
            addPeriod();
            addButton("SHOW", this::loadData);
        }
        addButton("EXPORT", this::exportToXL);
        alignRight(sums);
        L_Count = addTotal(countCaption);
        L_Sums = new JLabel[sums.length];
        for (int i = 0; i < sums.length; i++) {
            L_Sums[i] = addTotal(columns[sums[i]]);
        }
        new TableKeysAction(table).setENTER(() -> {
            int row = table.getSelectedRow();
            JInternalFrame w = row < 0 ? null : drill(list.get(row));
            if (w != null) {
                new WindowOpener(this).OpenDown(w);
            }
        });
    }

    /**
     * Runs on the calling thread. Whole days are taken, from the first millisecond of the from-day
     * to the last of the to-day.
     */
    public void loadData() {
        list = pkrFrom == null ? load(0, 0) : load(from(), to());
        model.setRowCount(0);
        for (int i = 0; i < list.size(); i++) {
            model.addRow(row(list.get(i), i));
        }
        L_Count.setText("" + list.size());
        // The cells are summed as shown, so the totals keep their scale and match the rows.
        for (int i = 0; i < sums.length; i++) {
            BigDecimal sum = BigDecimal.ZERO;
            for (int r = 0; r < model.getRowCount(); r++) {
                sum = sum.add(new BigDecimal(model.getValueAt(r, sums[i]).toString()));
            }
            L_Sums[i].setText(sum.toPlainString());
        }
    }

    protected abstract ArrayList<T> load(long from, long to);

    protected abstract Object[] row(T item, int index);

    protected JInternalFrame drill(T item) {
        return null;
    }
}
