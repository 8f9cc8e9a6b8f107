package app.comp.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import px.beverage.fyear.FY_Change;

/**
 * Lists the companies whose data the program holds and switches to another. A new name starts a
 * new company, which then gets its fiscal year and registration.
 */
public class Change_Company extends JInternalFrame {

    public JList<String> list = new JList<>(companies());
    public JTextField tf_Company = new JTextField(15);

    public Change_Company() {
        super("CHANGE COMPANY", true, true, true, true);
        JButton B_Open = new JButton("Open");
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(new JLabel("Company"));
        bottom.add(tf_Company);
        bottom.add(B_Open);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        list.addListSelectionListener(e -> tf_Company.setText(list.getSelectedValue()));
        list.setSelectedValue(Application.COMPANY_DIR, true);
        B_Open.addActionListener(e -> {
            String company = tf_Company.getText().trim();
            if (!company.isEmpty()) {
                String[] years = FY_Change.years(company);
                FY_Change.switchTo(company, years.length == 0 ? "" : years[years.length - 1], this);
            }
        });
        setSize(420, 320);
    }

    // the folders that hold a fiscal year's database; downloads and the like are left out
    static String[] companies() {
        File[] dirs = new File(Application.DATA_DIR).listFiles(d -> FY_Change.years(d.getName()).length > 0);
        return dirs == null ? new String[0] : Arrays.stream(dirs).map(File::getName).sorted().toArray(String[]::new);
    }
}
