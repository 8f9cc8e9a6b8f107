// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.imports;

import com.peasx.desktop.print.db.PrintFormat;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Imports a format file for a document type: the file is copied into info/print and its name,
 * without extension, is added to PRINT_FORMATS, as the default when ticked.
 */
public class FormatImport extends JInternalFrame {

    public FormatImport() {
        super("SETUP | IMPORT PRINT FORMAT", true, true, true, true);
        initComponents();
    }

    private void initComponents() {
        C_DocType = new JComboBox<>(DOC_TYPES);
        tf_File = new JTextField(28);
        JButton browse = new JButton("BROWSE");
        browse.addActionListener(e -> browse());
        chk_Default = new JCheckBox("SET AS DEFAULT", true);
        JButton importBtn = new JButton("IMPORT");
        importBtn.addActionListener(e -> importFormat());
        L_Message = new JLabel(" ");

        JPanel form = new JPanel(new GridLayout(0, 2, 8, 8));
        form.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        form.add(new JLabel("DOCUMENT"));
        form.add(C_DocType);
        form.add(new JLabel("FORMAT FILE"));
        JPanel file = new JPanel(new BorderLayout(4, 0));
        file.add(tf_File, BorderLayout.CENTER);
        file.add(browse, BorderLayout.EAST);
        form.add(file);
        form.add(new JLabel(""));
        form.add(chk_Default);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(L_Message);
        bottom.add(importBtn);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(620, 220);
    }

    private void browse() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            tf_File.setText(chooser.getSelectedFile().getPath());
        }
    }

    private void importFormat() {
        File file = new File(tf_File.getText().trim());
        if (!file.isFile()) {
            L_Message.setText("Choose a format file");
            return;
        }
        try {
            Path dir = Files.createDirectories(Path.of("info", "print"));
            Files.copy(file.toPath(), dir.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            L_Message.setText("Cannot copy : " + e.getMessage());
            return;
        }
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        PrintFormat.save((String) C_DocType.getSelectedItem(), name, chk_Default.isSelected());
        L_Message.setText(name + " imported");
    }

    /** The document types POS_Print asks formats for. */
    static final String[] DOC_TYPES = {"invoice", "purchase_inv", "sale_return_inv", "purchase_return_inv",
        "sale_order", "purchase_order", "challan", "proforma", "adjustment_out", "adjustment_in", "rebate",
        "quotation", "transport_pass"};

    JComboBox<String> C_DocType;
    JTextField tf_File;
    JCheckBox chk_Default;
    JLabel L_Message;
}
