/*
 * Internal window that edits three settings held in static fields of conf.Application. Its widgets
 * start from the current values. save writes the widget values back to those fields and then calls
 * Application.saveSettings, so any code that reads the fields afterwards sees the new values.
 */
package app.starter.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The settings the program reads from conf.Application: login, date format and the server
 * address that sharing, login history and updates go to.
 */
public class App_Setup extends JInternalFrame {

    public JCheckBox cb_Login = new JCheckBox("Ask for user name and password at start");
    public JTextField tf_DateFormat = new JTextField(Application.DATE_FORMAT, 15);
    public JTextField tf_Server = new JTextField(Application.SERVER_URL, 25);
    public JLabel L_Message = new JLabel(" ");

    public App_Setup() {
        super("APPLICATION SETUP", true, true, true, true);
        // What save writes reads back the same way: "YES" has three letters and ticks the box,
        // while "NO" has two and leaves it clear.
        cb_Login.setSelected(Application.USE_LOGIN.length() == 3);
        JPanel form = new JPanel(new GridLayout(0, 2, 8, 6));
        form.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        form.add(new JLabel("Login"));
        form.add(cb_Login);
        form.add(new JLabel("Date Format"));
        form.add(tf_DateFormat);
        form.add(new JLabel("Server Address"));
        form.add(tf_Server);
        JButton B_Save = new JButton("Save");
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(L_Message);
        bottom.add(B_Save);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        B_Save.addActionListener(e -> save());
        pack();
    }

    public void save() {
        // a three-letter value turns the login on (SoftConfig.showGui)
        Application.USE_LOGIN = cb_Login.isSelected() ? "YES" : "NO";
        // Text is trimmed but not checked, so a blank format or address is saved as an empty
        // string.
        Application.DATE_FORMAT = tf_DateFormat.getText().trim();
        Application.SERVER_URL = tf_Server.getText().trim();
        Application.saveSettings();
        // The message stays as it is until the window closes; nothing clears it on a later edit.
        L_Message.setText("Saved.");
    }
}
