package app.starter.ui;

import app.comp.db.CompanyData;

import conf.Application;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The panels at the two ends of the menu bar: the company on the left, the fiscal year on the
 * right.
 */
public class TopMenuComp {

    JMenuBar bar;

    public TopMenuComp(JMenuBar bar) {
        this.bar = bar;
    }

    public JPanel getLeftMenuPanel() {
        return panel(CompanyData.getCompany().getCompanyName(), FlowLayout.LEFT);
    }

    public JPanel getMenuPanel() {
        return panel("FY " + Application.FISCAL_YEAR, FlowLayout.RIGHT);
    }

    private JPanel panel(String text, int align) {
        JPanel p = new JPanel(new FlowLayout(align));
        p.setOpaque(false);
        JLabel l = new JLabel(text);
        l.setFont(new Font("Tahoma", Font.BOLD, 12));
        p.add(l);
        return p;
    }
}
