/*
 * Builds a form for a new ledger and fills the group combo from GroupList. On Save it writes a
 * Ledgers object through LedgerSaver, with the chosen group's id and the opening balance placed on
 * the debit or the credit side. The groups list and the group combo hold one order, so the combo's
 * selected index picks the group. After a save the text fields clear and focus returns to the
 * name; a failed check leaves every input as typed.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.GroupList;
import accounts.db.ledger.sav.LedgerSaver;
import accounts.models.DefaultLedgerGroups;
import accounts.models.LedgerGroup;
import accounts.models.Ledgers;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates a ledger: name, group, address and opening balance. A ledger without a name is refused.
 */
public class Ledger_New extends JInternalFrame {

    public Ledger_New() {
        super("LEDGER | CREATE NEW", true, true, true, true);
        initComponents();
        // Groups load after initComponents because loadGroups fills cb_Group, which must exist
        // first.
        loadGroups();
    }

    private void initComponents() {
        tf_LedgerName = new JTextField(24);
        tf_Alias = new JTextField(24);
        cb_Group = new JComboBox<>();
        tf_Address = new JTextField(24);
        tf_City = new JTextField(24);
        tf_PhoneNo = new JTextField(24);
        tf_Opening = new JTextField(12);
        // Index 0 is DR and index 1 is CR; save() tests for index 0 to decide the side.
        cb_DrCr = new JComboBox<>(new String[]{"DR", "CR"});
        L_Message = new JLabel(" ");
        JButton save = new JButton("SAVE");
        save.addActionListener(e -> save());

        JPanel opening = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        opening.add(tf_Opening);
        opening.add(cb_DrCr);
        JPanel form = new JPanel(new GridLayout(0, 2, 8, 6));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(new JLabel("LEDGER NAME"));
        form.add(tf_LedgerName);
        form.add(new JLabel("ALIAS"));
        form.add(tf_Alias);
        form.add(new JLabel("GROUP"));
        form.add(cb_Group);
        form.add(new JLabel("ADDRESS"));
        form.add(tf_Address);
        form.add(new JLabel("CITY"));
        form.add(tf_City);
        form.add(new JLabel("PHONE NO"));
        form.add(tf_PhoneNo);
        form.add(new JLabel("OPENING BALANCE"));
        form.add(opening);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.setBorder(BorderFactory.createEmptyBorder(4, 10, 8, 10));
        bottom.add(L_Message, BorderLayout.CENTER);
        bottom.add(save, BorderLayout.EAST);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        // With SAVE as the default button, Enter in any field of the form saves.
        getRootPane().setDefaultButton(save);
        setSize(480, 360);
    }

    // sundry debtors to start with, the group most new ledgers go to
    private void loadGroups() {
        // Items are added in list order, keeping the combo index equal to the index in groups.
        groups = new GroupList().getAll();
        for (LedgerGroup g : groups) {
            cb_Group.addItem(g.getGroupName());
            if (g.getId() == DefaultLedgerGroups.SUNDRY_DEBTORS) {
                // getItemCount() - 1 is the index of the item just added, that is, the sundry
                // debtors group.
                cb_Group.setSelectedIndex(cb_Group.getItemCount() - 1);
            }
        }
    }

    /**
     * Writes the ledger and clears the form for the next; false, with the reason shown, when the
     * name is empty or the opening balance is not a number.
     */
    public boolean save() {
        // The name is trimmed, so a name of spaces only counts as empty and is refused.
        String name = tf_LedgerName.getText().trim();
        if (name.isEmpty()) {
            L_Message.setText("ENTER THE LEDGER NAME");
            tf_LedgerName.requestFocusInWindow();
            return false;
        }
        double opening;
        try {
            String text = tf_Opening.getText().trim();
            // An empty field counts as 0; any other text must parse as a double, or the catch
            // below rejects it.
            opening = text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            L_Message.setText("THE OPENING BALANCE MUST BE A NUMBER");
            tf_Opening.requestFocusInWindow();
            return false;
        }
        Ledgers ledger = new Ledgers();
        ledger.setLedgerName(name);
        ledger.setLedgerAlias(tf_Alias.getText().trim());
        ledger.setAddress(tf_Address.getText().trim());
        ledger.setCity(tf_City.getText().trim());
        ledger.setPhoneNo(tf_PhoneNo.getText().trim());
        boolean dr = cb_DrCr.getSelectedIndex() == 0;
        // The opening amount goes to exactly one side: 500 with CR gives the debit argument 0 and
        // the credit argument 500.
        new LedgerSaver().save(ledger, groups.get(cb_Group.getSelectedIndex()).getId(), dr ? opening : 0, dr ? 0 : opening);

        // Only text fields clear; the chosen group and DR/CR stay for the next ledger.
        for (JTextField tf : new JTextField[]{tf_LedgerName, tf_Alias, tf_Address, tf_City, tf_PhoneNo, tf_Opening}) {
            tf.setText("");
        }
        L_Message.setText("SAVED " + name);
        tf_LedgerName.requestFocusInWindow();
        return true;
    }

    /**
     * The groups hold the same order as cb_Group's items and map the selected index to a group id.
     */
    ArrayList<LedgerGroup> groups;
    JTextField tf_LedgerName, tf_Alias, tf_Address, tf_City, tf_PhoneNo, tf_Opening;
    JComboBox<String> cb_Group, cb_DrCr;
    JLabel L_Message;
}
