package px.bx2.pos.report;

import app.comp.db.Company;
import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * The frame the report bases share: the headline and tools along the top, the table in the
 * centre and the totals along the bottom.
 */
public class ReportFrame extends JInternalFrame {

    public ReportFrame(String... columns) {
        super("", true, true, true, true);
        initComponents(columns);
    }

    private void initComponents(String[] columns) {
        L_Headline = new JLabel();
        L_Headline.setFont(L_Headline.getFont().deriveFont(Font.BOLD, 15f));
        topBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 2));
        JPanel top = new JPanel(new BorderLayout());
        top.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        top.add(L_Headline, BorderLayout.WEST);
        top.add(topBar, BorderLayout.EAST);

        model = new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowHeight(24);
        tStyle = new TableStyle(table);
        tStyle.changeHeader();

        totalBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 4));

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totalBar, BorderLayout.SOUTH);
        setSize(1050, 560);
    }

    /**
     * Shows the headline both as the frame title and above the table.
     */
    public void setTitles(String title) {
        setTitle(title);
        L_Headline.setText(title);
    }

    public JTable getTable() {
        return table;
    }

    /**
     * Adds a caption and its value to the bottom bar and returns the value label. The value also
     * goes into the print map as TOTAL_ plus the caption.
     */
    protected JLabel addTotal(String caption) {
        JLabel value = new JLabel("0");
        value.setFont(value.getFont().deriveFont(Font.BOLD));
        totalBar.add(new JLabel(caption + " :"));
        totalBar.add(value);
        totals.put("TOTAL_" + caption.replace(' ', '_'), value);
        return value;
    }

    protected JButton addButton(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        topBar.add(button);
        return button;
    }

    /** Preferred widths of the first columns, in order. */
    protected void setWidths(int... widths) {
        for (int col = 0; col < widths.length; col++) {
            table.getColumnModel().getColumn(col).setPreferredWidth(widths[col]);
        }
    }

    protected void alignRight(int... columns) {
        for (int col : columns) {
            tStyle.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
    }

    /**
     * The company, the totals and every column keyed to COLUMN_n, for Print_JTable.
     */
    public Map getPrintMap() {
        Map<String, String> map = new HashMap<>();
        Company company = CompanyData.getCompany();
        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("ADDRESS", company.getAddress());
        totals.forEach((key, label) -> map.put(key, label.getText()));
        for (int col = 0; col < table.getColumnCount(); col++) {
            map.put(table.getColumnName(col), "COLUMN_" + col);
        }
        return map;
    }

    /**
     * Sends the shown columns, without hidden ones, to the Excel export window.
     */
    public void exportToXL() {
        ArrayList<Integer> cols = new ArrayList<>();
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn column = table.getColumnModel().getColumn(col);
            if (column.getMaxWidth() > 0 && column.getWidth() > 0) {
                cols.add(column.getModelIndex());
            }
        }
        String[] heads = new String[cols.size()];
        int[] index = new int[cols.size()];
        for (int i = 0; i < index.length; i++) {
            index[i] = cols.get(i);
            heads[i] = model.getColumnName(index[i]);
        }
        new WindowOpener(this).OpenDown(new Table_XLSExport(table, heads, index));
    }

    /**
     * Runs the change on the event thread and waits for it, so that a loader thread sees the rows
     * as soon as the call returns.
     */
    public static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected JLabel L_Headline;
    protected JPanel topBar, totalBar;
    protected JTable table;
    protected DefaultTableModel model;
    protected TableStyle tStyle;
    private final Map<String, JLabel> totals = new LinkedHashMap<>();
}
