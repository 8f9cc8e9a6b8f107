/*
 * Form that inserts the company row that the start check looks for. Save, or Enter through the
 * default button, checks the four starred fields and inserts all ten values. It then reloads
 * CompanyData, closes the form and asks the checker, cast to ConfigRecheck, to run its check
 * again, which can now find a company.
 */
package app.starter.ui;

import app.comp.db.CompanyData;
import app.db.query.DbUpdater;
import app.starter.utils.ConfigRecheck;

import javax.swing.JTextField;

/**
 * Registers the company in the current database, then runs the start check again.
 */
public class Company__Register extends FormFrame {

    CheckConfig checker;
    /**
     * Each addField call adds one label-and-field row to the grid, so the order of declaration is
     * the order on screen.
     */
    public JTextField tf_Name = addField("Company Name *", new JTextField(25));
    public JTextField tf_Address = addField("Address *", new JTextField());
    public JTextField tf_City = addField("City *", new JTextField());
    public JTextField tf_State = addField("State *", new JTextField());
    public JTextField tf_Zip = addField("PIN", new JTextField());
    public JTextField tf_Phone = addField("Phone", new JTextField());
    public JTextField tf_Email = addField("Email", new JTextField());
    public JTextField tf_Gstn = addField("GSTN", new JTextField());
    public JTextField tf_Pan = addField("PAN", new JTextField());
    public JTextField tf_Cst = addField("CST No", new JTextField());

    /**
     * Field initialisers run after FormFrame's constructor, so the grid exists when addField is
     * called, and fit can then size the form to every row.
     */
    public Company__Register(CheckConfig checker) {
        super("Register Company", "Save");
        this.checker = checker;
        B_Save.addActionListener(e -> save());
        fit();
    }

    public boolean save() {
        if (!isFilled(tf_Name, tf_Address, tf_City, tf_State)) {
            // isFilled has already set the message and focused the blank field.
            return false;
        }
        // Values bind in column order; optional fields left blank are stored as empty strings, not
        // NULL.
        new DbUpdater().setQuery("INSERT INTO COMPANY (COMPANY_NAME, ADDRESS, CITY, STATE, ZIP, PHONE_NO, EMAIL, "
                + "GSTN, PAN_NO, CST_NO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                .bindParam(tf_Name.getText().trim()).bindParam(tf_Address.getText().trim())
                .bindParam(tf_City.getText().trim()).bindParam(tf_State.getText().trim())
                .bindParam(tf_Zip.getText().trim()).bindParam(tf_Phone.getText().trim())
                .bindParam(tf_Email.getText().trim()).bindParam(tf_Gstn.getText().trim())
                .bindParam(tf_Pan.getText().trim()).bindParam(tf_Cst.getText().trim())
                .executeRow();
        CompanyData.reload();
        dispose();
        ((ConfigRecheck) checker).recheck();
        return true;
    }
}
