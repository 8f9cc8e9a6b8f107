/*
 * A login window: the Login button runs login, which looks up the name and password in VIEW_USERS.
 * On a match it stores the user's access in Application.ACCESS and inserts a USER_LOGIN row, and
 * the button then opens MainWin and disposes this frame. With no match it shows a message and
 * clears the password, leaving the frame open for another try.
 */
package px.beverage.start;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.starter.ui.FormFrame;

import conf.Application;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.json.JSONObject;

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
        // The name is trimmed but the password is bound exactly as typed, so surrounding spaces in
        // it count.
        JSONObject found = new DbLoader().setQuery("SELECT USER_ACCESS, ID FROM VIEW_USERS WHERE USER_NAME = ? AND USER_PASSWORD = ?")
                .bindParam(user).bindParam(new String(tf_Password.getPassword())).getRow();
        if (found.isEmpty()) {
            L_Message.setText("Wrong user name or password.");
            tf_Password.setText("");
            return false;
        }
        Application.ACCESS = found.getString("USER_ACCESS");
        // LOGIN_TIME is stored as epoch milliseconds from the system clock.
        new DbUpdater().setQuery("INSERT INTO USER_LOGIN (USER_ID, USER_NAME, LOGIN_TIME) VALUES (?, ?, ?)")
                .bindParam(found.getLong("ID")).bindParam(user).bindParam(System.currentTimeMillis()).executeRow();
        return true;
    }
}
