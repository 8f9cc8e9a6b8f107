/*
 * Form shown when no user exists. It requires a name and a password and checks that the
 * confirmation matches. It then inserts the user with ADMIN access and active flag Y, closes, and
 * asks the checker, cast to ConfigRecheck, to run the start check again.
 */
package app.starter.ui;

import app.db.query.DbUpdater;
import app.starter.utils.ConfigRecheck;

import java.util.Arrays;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Creates the first user, an administrator, then runs the start check again.
 */
public class NoUserFound extends FormFrame {

    CheckConfig checker;
    public JTextField tf_UserName = addField("User Name *", new JTextField(20));
    public JPasswordField tf_Password = addField("Password *", new JPasswordField());
    public JPasswordField tf_Confirm = addField("Confirm Password *", new JPasswordField());

    public NoUserFound(CheckConfig checker) {
        super("Create First User", "Create");
        this.checker = checker;
        B_Save.addActionListener(e -> save());
        fit();
    }

    public boolean save() {
        if (!isFilled(tf_UserName, tf_Password)) {
            return false;
        }
        // Compares the char arrays directly, so a blank confirmation fails here with its own
        // message rather than through isFilled.
        if (!Arrays.equals(tf_Password.getPassword(), tf_Confirm.getPassword())) {
            L_Message.setText("The passwords don't match.");
            return false;
        }
        new DbUpdater().setQuery("INSERT INTO USERS (USER_NAME, USER_PASSWORD, USER_ACCESS, IS_ACTIVE) VALUES (?, ?, 'ADMIN', 'Y')")
                .bindParam(tf_UserName.getText().trim()).bindParam(new String(tf_Password.getPassword()))
                .executeRow();
        dispose();
        ((ConfigRecheck) checker).recheck();
        return true;
    }
}
