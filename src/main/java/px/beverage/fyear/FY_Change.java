/*
 * Lists the fiscal-year databases in the current company's folder and, when Open is pressed,
 * switches the program to the year picked. switchTo is static and is also used by FY_Split. It
 * closes the database connection, stores the new company and year in Application and saves them,
 * reloads company data, closes the calling window and shows SoftConfig again.
 */
package px.beverage.fyear;

import app.comp.db.CompanyData;
import app.db.query.DbConnection;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import px.beverage.start.SoftConfig;

/**
 * Lists the fiscal years held for the current company and switches to the one picked.
 */
public class FY_Change extends JInternalFrame {

    /**
     * The list is filled once, from the company folder set when the frame is built, so a year
     * created later shows only in a new frame.
     */
    public JList<String> list = new JList<>(years(Application.COMPANY_DIR));

    public FY_Change() {
        super("CHANGE FISCAL YEAR", true, true, true, true);
        JButton B_Open = new JButton("Open");
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(B_Open);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        // Selects and scrolls to the open year if the list has it; otherwise nothing is selected.
        list.setSelectedValue(Application.FISCAL_YEAR, true);
        B_Open.addActionListener(e -> {
            // With no selection, getSelectedValue is null and the click does nothing.
            if (list.getSelectedValue() != null) {
                switchTo(Application.COMPANY_DIR, list.getSelectedValue(), this);
            }
        });
        setSize(300, 300);
    }

    // the fiscal-year databases in a company's folder, newest last
    public static String[] years(String company) {
        // listFiles returns null when the folder is missing or is not a directory, and that case
        // yields an empty array.
        File[] dirs = new File(Application.DATA_DIR, company).listFiles(Application::isDb);
        // Names are sorted as strings, which puts 2025-26 before 2026-27.
        return dirs == null ? new String[0] : Arrays.stream(dirs).map(File::getName).sorted().toArray(String[]::new);
    }

    // opens another company or year: the start check runs again over it
    public static void switchTo(String company, String fiscalYear, Component from) {
        // The connection is closed before the globals change, so the next query opens against the
        // chosen year.
        DbConnection.close();
        Application.COMPANY_DIR = company;
        Application.FISCAL_YEAR = fiscalYear;
        Application.saveSettings();
        CompanyData.reload();
        // Closing the whole window that holds this frame lets SoftConfig start fresh.
        Window w = SwingUtilities.getWindowAncestor(from);
        if (w != null) {
            w.dispose();
        }
        new SoftConfig().setVisible(true);
    }
}
