/*
 * An abstract frame for picking a ledger. Subclasses supply defaultLoad, search and
 * onLedgerSelect. Each edit of the search field calls search with the trimmed text, or calls
 * defaultLoad when that text is blank. select maps the chosen view row back to a model index into
 * list. That list is whatever setList last received, and setTableItem draws those rows.
 */
package accounts.v2.account.ledger.ui;

import accounts.models.Ledgers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import px.bx2.pos.report.ReportFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

/**
 * A searchable list of ledgers. Typing searches, an empty field brings back the default list,
 * and Enter or a double click on a row hands its ledger to onLedgerSelect.
 */
public abstract class LedgerSelector extends ReportFrame {

    public LedgerSelector() {
        super("ID", "LEDGER NAME");
        setTitles("SELECT LEDGER");
        setWidths(60, 420);
        tf_Search = new JTextField(24);
        topBar.add(new JLabel("SEARCH"));
        topBar.add(tf_Search);
        L_Count = addTotal("LEDGERS");
        setSize(520, 560);

        // Only inserts and removals run a search. changedUpdate reports attribute changes, not
        // text.
        tf_Search.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                onSearch();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                onSearch();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        // Enter in the search field moves to the first row.
        tf_Search.addActionListener(e -> {
            if (table.getRowCount() > 0) {
                table.requestFocusInWindow();
                table.setRowSelectionInterval(0, 0);
            }
        });
        new TableKeysAction(table).setENTER(this::select);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    select();
                }
            }
        });
        new WinKeysAction(this).setFocusOnSearch(tf_Search);
        // defaultLoad runs at the end of the superclass constructor. At that point a subclass's
        // own field initializers have not yet run.
        defaultLoad();
    }

    public abstract void defaultLoad();

    public abstract void search(String str);

    public abstract void onLedgerSelect(Ledgers ledger);

    private void onSearch() {
        String str = tf_Search.getText().trim();
        if (str.isEmpty()) {
            defaultLoad();
        } else {
            search(str);
        }
    }

    private void select() {
        int row = table.getSelectedRow();
        if (row >= 0) {
            // convertRowIndexToModel keeps the choice right when the view is sorted. list must be
            // the list the rows were drawn from, or the index may point at another ledger or past
            // its end.
            onLedgerSelect(list.get(table.convertRowIndexToModel(row)));
        }
    }

    public void setList(ArrayList<Ledgers> list) {
        this.list = list;
    }

    /**
     * Replaces the rows with the list, in its order.
     */
    public void setTableItem() {
        onEdt(() -> {
            tStyle.clearRows();
            for (Ledgers ledger : list) {
                model.addRow(new Object[]{ledger.getId(), ledger.getLedgerName()});
            }
            L_Count.setText(list.size() + "");
        });
    }

    protected JTextField tf_Search;
    JLabel L_Count;
    ArrayList<Ledgers> list = new ArrayList<>();
}
