/*
 * Shows a stored voucher and can delete it. The master is loaded by id into a POS_Components set
 * up with the given IO type and the master's voucher type, which fills the item table and reports
 * the grand total through updateUI. delete passes the lines of that IO type, loaded by master id,
 * to deleteAll, then removes the ledger postings and closes the window.
 */
package px.bx2.pos.entr.ui;

import conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchmaster.VchMasterLoader;
import px.bx2.pos.entr.parts.Voucher_Entry;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.entr.utils.POS_Observer;
import px.bx2.pos.entr.utils.POS_UI;

/**
 * Shows a stored voucher with its items; DELETE VOUCHER removes its lines and master, gives back
 * the stock of the lines of the given IO type and removes its ledger postings.
 */
public class Delete extends JInternalFrame implements POS_Observer {

    long masterId;
    String ioType;
    POS_Components pos;
    /**
     * Uses the entry screen's column list, so POS_Components fills it the same way it fills a
     * voucher window's table.
     */
    JTable itemTable = new JTable(new DefaultTableModel(Voucher_Entry.ITEM_COLUMNS, 0));
    JLabel L_Voucher = new JLabel(), L_GrandTotal = new JLabel(), L_Message = new JLabel(" ");
    JButton Btn_Delete = new JButton("DELETE VOUCHER");

    public Delete(long masterId, String ioType) {
        super("DELETE VOUCHER", true, true, true, true);
        this.masterId = masterId;
        this.ioType = ioType;
        initComponents();

        InvVoucherMaster master = new VchMasterLoader().loadById(masterId);
        // The window is passed for both arguments; the only callback it answers is updateUI.
        pos = new POS_Components(this, this);
        pos.setMaster(master);
        pos.setIO_TYPE(ioType);
        pos.setInvVoucherType(InvVoucherType_Loader.getVoucherTypeByName(master.getVchType()));
        pos.setupUI(itemTable);
        pos.reloadItems();
        L_Voucher.setText(master.getVchType() + "  " + master.getVoucherNo() + "  |  "
                + new DateSetter().LongToStrDate(master.getLongDate()) + "  |  " + master.getLedgerName());
        // The button is enabled only when the loaded master has a stored id.
        Btn_Delete.setEnabled(master.getId() > 0);
    }

    void delete() {
        // The lines are removed before the ledger postings. Only lines of this window's IO type
        // are loaded and passed, so the stock given back follows that IO type.
        pos.deleteAll(new Inv_Voucher_Items_Loader().byMasterId(masterId, ioType));
        pos.deleteAccEntry();
        Btn_Delete.setEnabled(false);
        L_Message.setText("VOUCHER DELETED");
        // The message and the disabled button last only until the frame closes on the next line.
        doDefaultCloseAction();
    }

    @Override
    public void updateUI(POS_UI updatedUI) {
        // Only the grand total is shown; the other values POS_UI carries are not used here.
        updatedUI.setGrandTotal(L_GrandTotal);
    }

    private void initComponents() {
        setBackground(Application.FRAME_TRANSPARENT);
        L_Voucher.setFont(L_Voucher.getFont().deriveFont(Font.BOLD, 16f));
        L_GrandTotal.setFont(L_GrandTotal.getFont().deriveFont(Font.BOLD, 16f));
        L_Message.setForeground(new Color(153, 0, 0));
        Btn_Delete.setForeground(new Color(153, 0, 0));
        // Alt+D presses DELETE VOUCHER.
        Btn_Delete.setMnemonic('D');
        Btn_Delete.addActionListener(e -> delete());

        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        south.add(L_Message);
        south.add(new JLabel("GRAND TOTAL"));
        south.add(L_GrandTotal);
        south.add(Btn_Delete);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(L_Voucher, BorderLayout.NORTH);
        content.add(new JScrollPane(itemTable), BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(950, 480);
    }
}
