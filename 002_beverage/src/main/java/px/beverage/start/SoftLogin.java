package px.beverage.start;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.starter.ui.FormFrame;

import conf.Application;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Checks the user against the active users, records the login and opens the main window.
 */
public class SoftLogin extends FormFrame {

    public JTextField tf_UserName = addField("User Name", new JTextField(20));
    public JPasswordField tf_Password = addField("Password", new JPasswordField());

    public SoftLogin() {
        super("Login", "Login");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        B_Save.addActionListener(e -> {
            if (login()) {
                new MainWin().setVisible(true);
                dispose();
            }
        });
        fit();
    }

    public boolean login() {
        String user = tf_UserName.getText().trim();
        String[] access = {null};
        long[] userId = {0};
        new DbLoader().setQuery("SELECT USER_ACCESS, ID FROM VIEW_USERS WHERE USER_NAME = ? AND USER_PASSWORD = ?")
                .bindParam(user).bindParam(new String(tf_Password.getPassword()))
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            access[0] = rs.getString(1);
                            userId[0] = rs.getLong(2);
                        }
                    } catch (java.sql.SQLException e) {
                        throw new IllegalStateException(e);
                    }
                });
        if (access[0] == null) {
            L_Message.setText("Wrong user name or password.");
            tf_Password.setText("");
            return false;
        }
        Application.ACCESS = access[0];
        new DbUpdater().setQuery("INSERT INTO USER_LOGIN (USER_ID, USER_NAME, LOGIN_TIME) VALUES (?, ?, ?)")
                .bindParam(userId[0]).bindParam(user).bindParam(System.currentTimeMillis()).executeRow();
        return true;
    }
}
