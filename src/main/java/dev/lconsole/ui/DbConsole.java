/*
 * An internal frame where the user types one SQL statement and runs it, with the button or
 * Ctrl+Enter, on the connection from DbConnection.get(). A query's rows replace the table's model,
 * headed by the column labels. Any other statement shows only its update count. Errors appear as
 * the label's text.
 */
package dev.lconsole.ui;

import app.db.query.DbConnection;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Runs the SQL the user types on the current database and shows the rows or the update count.
 */
public class DbConsole extends JInternalFrame {

    public JTextArea ta_Query = new JTextArea(6, 60);
    public JTable table = new JTable();
    public JLabel L_Message = new JLabel(" ");
    JButton B_Run = new JButton("Run (Ctrl+Enter)");

    public DbConsole() {
        super("DEVELOPER CONSOLE", true, true, true, true);
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JScrollPane(ta_Query), BorderLayout.CENTER);
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bar.add(B_Run);
        bar.add(L_Message);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, new JScrollPane(table)));
        B_Run.addActionListener(e -> run());
        // Ctrl+Enter is bound in the text area's focused input map, so while typing it calls the
        // same run() as the button.
        ta_Query.getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ctrl ENTER"), "run");
        ta_Query.getActionMap().put("run", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                run();
            }
        });
        setSize(800, 500);
    }

    public void run() {
        String sql = ta_Query.getText().trim();
        // Only one trailing semicolon is removed, so a statement copied from an SQL script runs as
        // typed. Semicolons elsewhere go to the driver unchanged.
        if (sql.endsWith(";")) {
            sql = sql.substring(0, sql.length() - 1);
        }
        // Try-with-resources closes only the Statement, which by JDBC also closes its ResultSet.
        // The connection from DbConnection.get() is left open.
        try (Statement st = DbConnection.get().createStatement()) {
            // execute returns true only when the first result is a ResultSet; updates and DDL take
            // the else branch.
            if (st.execute(sql)) {
                ResultSet rs = st.getResultSet();
                ResultSetMetaData md = rs.getMetaData();
                Vector<String> cols = new Vector<>();
                // JDBC columns are numbered from 1. getColumnLabel returns the AS alias where one
                // is given.
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    cols.add(md.getColumnLabel(c));
                }
                // Each query builds a fresh model with zero rows, so earlier results never mix
                // with new ones.
                DefaultTableModel model = new DefaultTableModel(cols, 0);
                while (rs.next()) {
                    Vector<Object> row = new Vector<>();
                    for (int c = 1; c <= cols.size(); c++) {
                        row.add(rs.getObject(c));
                    }
                    model.addRow(row);
                }
                table.setModel(model);
                L_Message.setText(model.getRowCount() + " rows");
            } else {
                L_Message.setText(st.getUpdateCount() + " rows updated");
            }
        } catch (Exception e) {
            // Only the message is shown, and the table keeps its previous result. A failed run
            // therefore still shows the last good rows.
            L_Message.setText(e.getMessage());
        }
    }
}
