/*
 * Shows the company cached by CompanyData, followed by the fiscal year and database path from
 * Application, as label–value pairs in a two-column grid.
 */
package app.comp.ui;

import app.comp.db.Company;
import app.comp.db.CompanyData;

import conf.Application;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The current company's details and where its data lives.
 */
public class View_Current_Company extends JInternalFrame {

    /**
     * In the two-column grid each row() call fills one line: its label cell, then its value cell.
     */
    JPanel panel = new JPanel(new GridLayout(0, 2, 10, 6));

    public View_Current_Company() {
        super("COMPANY DETAIL", true, true, true, true);
        // The cached company may predate a change until CompanyData.reload() clears it.
        Company c = CompanyData.getCompany();
        row("Company Name", c.getCompanyName());
        row("Address", c.getAddress());
        row("City", c.getCity());
        row("State", c.getState());
        row("PIN", c.getZip());
        row("Phone", c.getPhoneNo());
        row("Email", c.getEmail());
        row("GSTN", c.getGstn());
        row("PAN", c.getPanNo());
        row("CST No", c.getCstNo());
        row("Fiscal Year", Application.FISCAL_YEAR);
        row("Data Folder", Application.getDbPath());
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        getContentPane().add(panel);
        // The window is sized to fit all the rows.
        pack();
    }

    private void row(String label, String value) {
        panel.add(new JLabel(label));
        panel.add(new JLabel(value));
    }
}
