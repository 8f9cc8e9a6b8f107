/*
 * Asks for a fiscal-year name, stores it as the current year, closes the open connection and runs
 * the schema and fixed-row check. Save opens SoftConfig only after create returns true.
 */
package px.beverage.fyear;

import app.db.query.DbConnection;
import app.starter.ui.FormFrame;

import conf.Application;

import java.time.LocalDate;

import javax.swing.JTextField;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.start.SoftConfig;

/**
 * Creates the database of a fiscal year, then runs the start check again.
 */
public class FY_New extends FormFrame {

    public JTextField tf_FiscalYear = addField("Fiscal Year (e.g. 2026-27) *", new JTextField(currentFY(), 12));

    public FY_New() {
        super("New Fiscal Year", "Create");
        // Closing this form ends the program.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        B_Save.addActionListener(e -> {
            if (create()) {
                dispose();
                new SoftConfig().setVisible(true);
            }
        });
        fit();
    }

    public boolean create() {
        if (!isFilled(tf_FiscalYear)) {
            return false;
        }
        // Setting and saving the year before closing the connection means checkDatabase's queries
        // go to this year's database.
        Application.FISCAL_YEAR = tf_FiscalYear.getText().trim();
        Application.saveSettings();
        DbConnection.close();
        new CheckDatabase().checkDatabase();
        return true;
    }

    // the April–March year of today, as 2026-27
    public static String currentFY() {
        LocalDate d = LocalDate.now();
        // January to March belong to the year that began the previous April: February 2027 gives
        // 2026, and April 2026 also gives 2026.
        int y = d.getMonthValue() < 4 ? d.getYear() - 1 : d.getYear();
        // The second part is two digits of y+1: 2026 gives "2026-27", and 2099 gives "2099-00".
        return y + "-" + String.format("%02d", (y + 1) % 100);
    }
}
