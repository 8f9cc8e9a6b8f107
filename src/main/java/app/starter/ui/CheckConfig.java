/*
 * Abstract splash frame that decides at start-up which window comes next. Subclasses supply the
 * branding and every outcome through the abstract hooks. runChecks calls one of the three
 * not-found hooks, or else checkDatabase, loadData and showGui in that order. The forms that add a
 * missing company or user call recheck on their checker, so the check can run again once the data
 * is in.
 */
package app.starter.ui;

import app.db.query.DbLoader;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The splash that checks, in order, for the fiscal year's database, the company and a user, and
 * then prepares and opens the program. A missing piece opens its own window and ends the check.
 */
public abstract class CheckConfig extends JFrame {

    JLabel L_SoftLogo = new JLabel("", SwingConstants.CENTER);
    JLabel L_Message = new JLabel(" ", SwingConstants.CENTER);
    JProgressBar progress = new JProgressBar(0, 100);

    public CheckConfig() {
        initComponents();
        // setAppName and setLogo run from this constructor, before any subclass field
        // initialisers, so their overrides can rely only on fields declared here.
        setAppName();
        setLogo();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Deferring to a later event lets the splash paint before the checks start, since
                // the checks run on the event thread.
                SwingUtilities.invokeLater(CheckConfig.this::runChecks);
            }
        });
    }

    private void initComponents() {
        setUndecorated(true);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel p = new JPanel(new BorderLayout(10, 10));
        p.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        L_Message.setFont(new Font("Tahoma", Font.PLAIN, 12));
        progress.setStringPainted(true);
        JPanel bottom = new JPanel(new BorderLayout(5, 5));
        bottom.add(L_Message, BorderLayout.NORTH);
        bottom.add(progress, BorderLayout.SOUTH);
        p.add(L_SoftLogo, BorderLayout.CENTER);
        p.add(bottom, BorderLayout.SOUTH);
        setContentPane(p);
        setSize(420, 260);
        setLocationRelativeTo(null);
    }

    public void runChecks() {
        Application.loadSettings();
        setMessage("Checking configuration...");
        // The order matters: the counts on COMPANY and USERS need the database first, and users
        // are looked for only once a company exists.
        if (!Application.isDbExists()) {
            onDatabaseNotFound();
        } else if (count("SELECT COUNT(*) AS N FROM COMPANY") == 0) {
            onCompanyNotFound();
        } else if (count("SELECT COUNT(*) AS N FROM USERS") == 0) {
            onUserNotFound();
        } else {
            checkDatabase();
            loadData();
            showGui();
        }
    }

    private long count(String query) {
        try {
            // The alias N is the key that ResultToJSON gives the count, so getLong("N") reads it.
            return new DbLoader().setQuery(query).getRow().getLong("N");
        } catch (IllegalStateException e) {
            // a database without the table counts as empty
            return 0;
        }
    }

    public abstract void setAppName();

    public abstract void setLogo();

    public abstract void onDatabaseNotFound();

    public abstract void onCompanyNotFound();

    public abstract void onUserNotFound();

    public abstract void checkDatabase();

    public abstract void loadData();

    public abstract void showGui();

    public JLabel getL_SoftLogo() {
        return L_SoftLogo;
    }

    public void hideFrame() {
        setVisible(false);
    }

    /**
     * true shows a moving bar for work of unknown length; the int overload sets a position on the
     * 0 to 100 scale.
     */
    public void setProgress(boolean indeterminate) {
        progress.setIndeterminate(indeterminate);
    }

    public void setProgress(int value) {
        progress.setValue(value);
    }

    public void setMessage(String message) {
        L_Message.setText(message);
    }
}
