/*
 * Internal window for managing the USERS table. load clears the table model and refills it from a
 * fresh query. addUser and deactivate each write one change through DbUpdater and then call load,
 * so after each change the list is read again from the table.
 */
package app.users.user.ui;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.json.JSONObject;

/**
 * Lists the users, adds one, and deactivates the one selected.
 */
public class User_List extends JInternalFrame {

    /**
     * Cells can't be edited, so the table only shows rows and lets the user pick one.
     */
    public DefaultTableModel model = new DefaultTableModel(new String[]{"ID", "USER NAME", "ACCESS", "ACTIVE"}, 0) {
        @Override
        public boolean isCellEditable(int r, int c) {
            return false;
        }
    };
    public JTable table = new JTable(model);
    public JTextField tf_UserName = new JTextField(12);
    public JPasswordField tf_Password = new JPasswordField(10);
    public JComboBox<String> cb_Access = new JComboBox<>(new String[]{"USER", "ADMIN"});
    public JLabel L_Message = new JLabel(" ");

    public User_List() {
        super("USER MANAGER", true, true, true, true);
        JButton B_Add = new JButton("Add User");
        JButton B_Deactivate = new JButton("Deactivate Selected");
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("User Name"));
        top.add(tf_UserName);
        top.add(new JLabel("Password"));
        top.add(tf_Password);
        top.add(cb_Access);
        top.add(B_Add);
        top.add(B_Deactivate);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(L_Message, BorderLayout.SOUTH);
        B_Add.addActionListener(e -> addUser());
        B_Deactivate.addActionListener(e -> deactivate());
        load();
        setSize(700, 400);
    }

    public void load() {
        model.setRowCount(0);
        // ResultToJSON gives null columns as "", so getString succeeds on a null name or flag.
        for (Object o : new DbLoader().setQuery("SELECT ID, USER_NAME, USER_ACCESS, IS_ACTIVE FROM USERS ORDER BY ID").getAll()) {
            JSONObject u = (JSONObject) o;
            // The ID is kept as a Long in column 0 so that deactivate can bind it back as the key.
            model.addRow(new Object[]{u.getLong("ID"), u.getString("USER_NAME"), u.getString("USER_ACCESS"), u.getString("IS_ACTIVE")});
        }
    }

    public void addUser() {
        String name = tf_UserName.getText().trim();
        // The password is checked only by length, so spaces alone count as entered, while the name
        // is trimmed first.
        if (name.isEmpty() || tf_Password.getPassword().length == 0) {
            L_Message.setText("Enter a user name and a password.");
            return;
        }
        // The access level is the combo's selected item, USER or ADMIN, bound as an object; new
        // users always start active.
        new DbUpdater().setQuery("INSERT INTO USERS (USER_NAME, USER_PASSWORD, USER_ACCESS, IS_ACTIVE) VALUES (?, ?, ?, 'Y')")
                .bindParam(name).bindParam(new String(tf_Password.getPassword()))
                .bindParam(cb_Access.getSelectedItem()).executeRow();
        tf_UserName.setText("");
        tf_Password.setText("");
        L_Message.setText("User added.");
        load();
    }

    public void deactivate() {
        // No row sorter is set on the table, so the view row is also the model row read below.
        int row = table.getSelectedRow();
        // With nothing selected the index is -1, and the button does nothing.
        if (row < 0) {
            return;
        }
        // Deactivating only sets IS_ACTIVE to N; the user stays in the table and in the list.
        new DbUpdater().setQuery("UPDATE USERS SET IS_ACTIVE = 'N' WHERE ID = ?").bindParam(model.getValueAt(row, 0)).executeRow();
        load();
    }
}
