/*
 * A base internal frame for windows that read an .xls or .xlsx sheet into a table. A subclass
 * calls initLayout with its table, a width and its own buttons. initLayout puts the file path and
 * a BROWSE button above the scrolling table, and the message label with those buttons below it.
 * BROWSE opens a file chooser limited to those two extensions and passes the chosen file to the
 * subclass's load. The path field and message label are protected so subclasses can write to them.
 */
package app.utils.files;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import styles.TF;

/**
 * A window that reads a sheet (.xls or .xlsx): the file and BROWSE on top, the rows in the table,
 * and the message and the window's own buttons along the bottom.
 */
public abstract class Sheet_Import extends JInternalFrame {

    /**
     * initLayout makes this read-only, and nothing in this class writes to it, so it shows only
     * what a subclass puts there.
     */
    protected JTextField TF_filePath = new TF().TF2();
    /**
     * A single space rather than empty text keeps the label's height before any message is shown.
     */
    protected JLabel L_Message = new JLabel(" ");

    protected Sheet_Import(String title) {
        super(title, true, true, true, true);
    }

    /**
     * Reads the sheet picked with BROWSE.
     */
    protected abstract void load(File file);

    void browse() {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("Excel sheets", "xls", "xlsx"));
        // Only an approved choice reaches load; a cancelled or failed dialog changes nothing.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) load(fc.getSelectedFile());
    }

    protected JButton button(String text, Runnable r) {
        JButton b = new JButton(text);
        b.addActionListener(e -> r.run());
        return b;
    }

    /**
     * This builds and installs the whole content pane, so calling it again replaces the layout.
     * The height is fixed at 500 and only the width is chosen.
     */
    protected void initLayout(JTable table, int width, JButton... buttons) {
        setBackground(Application.FRAME_TRANSPARENT);
        TF_filePath.setEditable(false);
        JPanel top = new JPanel(new BorderLayout(6, 0));
        top.add(new JLabel("FILE "), BorderLayout.WEST);
        top.add(TF_filePath, BorderLayout.CENTER);
        top.add(button("BROWSE", this::browse), BorderLayout.EAST);

        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        south.add(L_Message);
        for (JButton b : buttons) south.add(b);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(width, 500);
    }
}
