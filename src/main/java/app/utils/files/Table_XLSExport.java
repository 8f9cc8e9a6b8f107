/*
 * An internal frame where the user picks which columns of a JTable to export, and where to put the
 * file. Each entry of columns gets a checkbox, ticked at start and labelled with header at the
 * same index. The folder field starts at the home directory and the file name starts from the
 * current time. EXPORT collects the ticked index and label pairs in order and hands them, the path
 * and the table to Table_To_Excel. That class writes the file and shows its own dialog, and this
 * frame's label then shows the saved name or the failure.
 */
package app.utils.files;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

import uistyle.fileChooser.DirectoryChooser;

/**
 * Exports a table to Excel: header[k] heads column columns[k]. The user ticks the columns to
 * write, picks the folder and names the file.
 */
public class Table_XLSExport extends JInternalFrame {

    JTable table;
    String[] header;
    /**
     * These are view column indexes of table, parallel to checks: checks[k] decides whether
     * columns[k] is written.
     */
    int[] columns;
    JCheckBox[] checks;
    JTextField tf_Folder, tf_FileName;
    JLabel L_Message;

    /**
     * The arrays are kept as passed. header may be shorter than columns, and the extra boxes then
     * get empty labels.
     */
    public Table_XLSExport(JTable table, String[] header, int[] columns) {
        this.table = table;
        this.header = header;
        this.columns = columns;
        initComponents();
    }

    private void initComponents() {
        setTitle("EXPORT | EXCEL");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        JPanel top = new JPanel(new GridLayout(2, 1, 4, 4));
        JPanel folder = new JPanel(new BorderLayout(4, 4));
        folder.add(new JLabel("FOLDER"), BorderLayout.WEST);
        // The field is editable as well as set by BROWSE, so typed text is used as the folder just
        // as it stands.
        tf_Folder = new JTextField(FileSystemView.getFileSystemView().getHomeDirectory().getPath(), 28);
        folder.add(tf_Folder, BorderLayout.CENTER);
        JButton b_Browse = new JButton("BROWSE");
        b_Browse.addActionListener(e -> browse());
        folder.add(b_Browse, BorderLayout.EAST);
        JPanel name = new JPanel(new BorderLayout(4, 4));
        name.add(new JLabel("FILE NAME"), BorderLayout.WEST);
        // The pattern goes down to the second, so each opening gives a different default name. The
        // ".xlsx" label beside it is only a hint; Table_To_Excel adds the extension.
        tf_FileName = new JTextField("Export_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
        name.add(tf_FileName, BorderLayout.CENTER);
        name.add(new JLabel(".xlsx"), BorderLayout.EAST);
        top.add(folder);
        top.add(name);
        top.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        JPanel list = new JPanel(new GridLayout(0, 1));
        checks = new JCheckBox[columns.length];
        for (int k = 0; k < columns.length; k++) {
            checks[k] = new JCheckBox(k < header.length ? header[k] : "", true);
            list.add(checks[k]);
        }
        // the boxes stack at the top rather than spread over the height
        JPanel holder = new JPanel(new BorderLayout());
        holder.add(list, BorderLayout.NORTH);
        JScrollPane sp = new JScrollPane(holder);
        sp.setBorder(BorderFactory.createTitledBorder("COLUMNS"));

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        L_Message = new JLabel(" ");
        JButton b_Export = new JButton("EXPORT");
        b_Export.addActionListener(e -> export());
        bottom.add(L_Message);
        bottom.add(b_Export);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(sp, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(520, 420);
    }

    private void browse() {
        // The chooser starts from whatever folder text is present. Only an approved choice
        // replaces that text.
        DirectoryChooser dc = new DirectoryChooser(new File(tf_Folder.getText()));
        if (dc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            tf_Folder.setText(dc.getSelectedFile().getPath());
        }
    }

    /** Writes the ticked columns; returns the file written, or null. */
    File export() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> cols = new ArrayList<>();
        for (int k = 0; k < columns.length; k++) {
            if (!checks[k].isSelected()) continue;
            // The heading is taken from the box's own text, which is header[k] or blank.
            names.add(checks[k].getText());
            cols.add(columns[k]);
        }
        // Both checks stop before any file is touched. isBlank treats a name of only spaces as
        // missing.
        if (cols.isEmpty() || tf_FileName.getText().isBlank()) {
            L_Message.setText("Tick a column and give a file name.");
            return null;
        }
        // The trimmed name is joined to the folder with the platform separator. For example,
        // folder "out" and name " sales " give out/sales, which Table_To_Excel turns into
        // sales.xlsx.
        File file = new Table_To_Excel()
                .setColumnNames(names.toArray(new String[0]))
                .setColumns(cols.stream().mapToInt(Integer::intValue).toArray())
                .setFileName(new File(tf_Folder.getText(), tf_FileName.getText().trim()).getPath())
                .setTable(table)
                .export();
        // Null means Table_To_Excel caught an exception, and its dialog has already shown the
        // details.
        L_Message.setText(file == null ? "Export failed." : "Saved " + file.getName());
        return file;
    }
}
