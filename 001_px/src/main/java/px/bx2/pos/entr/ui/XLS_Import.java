package px.bx2.pos.entr.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.function.Consumer;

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
import javax.swing.table.DefaultTableModel;

import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.utils.XLS_Import_UIUtil;
import px.bx2.pos.entr.utils.XLS_to_Db;

import styles.TF;

/**
 * Reads an order sheet (.xls or .xlsx), matches its rows with the items, and makes a proforma,
 * sale or purchase of the matched ones, which then opens. Rows not found stay red and are left
 * out.
 */
public class XLS_Import extends JInternalFrame {

    XLS_Import_UIUtil util = new XLS_Import_UIUtil(this);
    JTable table = new JTable(new DefaultTableModel(new Object[] {"ID", "CODE", "ITEM NAME", "PACKING", "MRP",
        "QNTY (BTLS)"}, 0));
    // the voucher table XLS_to_Db fills; the voucher itself opens in its own window
    JTable voucherTable = new JTable(new DefaultTableModel(new Object[] {"SL", "CODE", "ITEM", "PACKING", "MRP",
        "QNTY", "PRICE", "ADV", "VAT", "FEE", "TOTAL"}, 0));
    JTextField TF_filePath = new TF().TF2();
    JLabel L_Message = new JLabel(" ");

    public XLS_Import() {
        super("ORDERS | IMPORT FROM EXCEL", true, true, true, true);
        initComponents();
        util.setUI(table);
        util.setUI(TF_filePath, L_Message);
        util.setAction();
    }

    void browse() {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("Excel sheets", "xls", "xlsx"));
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) util.loadFileDetail(fc.getSelectedFile());
    }

    void convert(Consumer<ArrayList<InvMaster>> to) {
        ArrayList<InvMaster> found = new ArrayList<>();
        if (util.getItemList() != null) {
            for (InvMaster inv : util.getItemList()) {
                if (inv.getId() > 0) found.add(inv);
            }
        }
        if (found.isEmpty()) {
            L_Message.setText("NO ITEM TO IMPORT");
            return;
        }
        to.accept(found);
        doDefaultCloseAction();
    }

    JButton button(String text, Runnable r) {
        JButton b = new JButton(text);
        b.addActionListener(e -> r.run());
        return b;
    }

    private void initComponents() {
        setBackground(Application.FRAME_TRANSPARENT);
        TF_filePath.setEditable(false);
        L_Message.setForeground(new Color(153, 0, 0));

        JPanel top = new JPanel(new BorderLayout(6, 0));
        top.add(new JLabel("FILE "), BorderLayout.WEST);
        top.add(TF_filePath, BorderLayout.CENTER);
        top.add(button("BROWSE", this::browse), BorderLayout.EAST);

        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        south.add(L_Message);
        south.add(button("TO PROFORMA", () -> convert(l -> new XLS_to_Db(this).setupUI(voucherTable).toProforma(l))));
        south.add(button("TO SALE", () -> convert(l -> new XLS_to_Db(this).setupUI(voucherTable).toSale(l))));
        south.add(button("TO PURCHASE", () -> convert(l -> new XLS_to_Db(this).setupUI(voucherTable).toPurchase(l))));

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(850, 500);
    }
}
