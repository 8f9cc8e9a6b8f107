/*
 * Lists the vouchers of one account voucher type for a period and adds an entry strip for new
 * ones. The ledger combos are filled once from LedgerList2 in list order, and save() maps their
 * selected indexes back to ledgers. It checks the amount and the two sides, then writes an
 * AcVoucher through AcVoucherSaver and reloads the list so the new voucher shows.
 */
package accounts.v2.voucher.ui;

import accounts.db.account.AcVoucherLoader;
import accounts.db.account.sav.AcVoucherSaver;
import accounts.db.ledger.loader.LedgerList2;
import accounts.models.AcVoucher;
import accounts.models.Ledgers;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.pos.sale.util.ListReport;

/**
 * The vouchers of one account voucher type (PAYMENT, RECEIPT, JOURNAL, CONTRA, CREDIT NOTE or
 * DEBIT NOTE) over a period, the current month to start with, and below them the entry of a new
 * one: date, debit ledger, credit ledger, amount and narration.
 */
public class Account_Voucher extends ListReport<AcVoucher> {

    public Account_Voucher(String vchType) {
        // The 5 points at the AMOUNT column's index in this header.
        super(vchType + " | VOUCHERS", true, "VOUCHERS",
                new String[]{"ID", "DATE", "VCH NO", "DEBIT A/C", "CREDIT A/C", "AMOUNT", "NARRATION"}, 5);
        // vchType is set before initComponents, which puts it in the entry strip's title, and
        // before loadData, which filters by it.
        this.vchType = vchType;
        initComponents();
        setWidths(50, 90, 70, 220, 220);
        setPeriod(0, 0);
        loadData();
    }

    private void initComponents() {
        pkrDate = new JXDatePicker();
        pkrDate.setFormats(Application.DATE_FORMAT);
        ds.setDateToday(pkrDate);
        // The ledger list is read once per window, so ledgers created later do not appear until
        // the window reopens.
        ledgers = new LedgerList2().search("");
        cb_Debit = new JComboBox<>();
        cb_Credit = new JComboBox<>();
        // The debit and credit combos hold the same items in list order, so either combo's index
        // picks from ledgers.
        for (Ledgers l : ledgers) {
            cb_Debit.addItem(l.getLedgerName());
            cb_Credit.addItem(l.getLedgerName());
        }
        tf_Amount = new JTextField(9);
        tf_Note = new JTextField(18);
        L_Message = new JLabel(" ");
        JButton save = new JButton("SAVE");
        save.addActionListener(e -> save());

        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        entry.setBorder(BorderFactory.createTitledBorder("NEW " + vchType));
        entry.add(new JLabel("DATE"));
        entry.add(pkrDate);
        entry.add(new JLabel("DEBIT"));
        entry.add(cb_Debit);
        entry.add(new JLabel("CREDIT"));
        entry.add(cb_Credit);
        entry.add(new JLabel("AMOUNT"));
        entry.add(tf_Amount);
        entry.add(new JLabel("NARRATION"));
        entry.add(tf_Note);
        entry.add(save);
        entry.add(L_Message);
        // the entry goes between the table and the totals
        JPanel south = new JPanel(new BorderLayout());
        south.add(entry, BorderLayout.NORTH);
        // A Swing component has one parent, so adding totalBar here takes it out of wherever
        // ListReport placed it.
        south.add(totalBar, BorderLayout.SOUTH);
        // This panel takes the content pane's SOUTH slot, with the entry strip above the totals.
        getContentPane().add(south, BorderLayout.SOUTH);
    }

    @Override
    protected ArrayList<AcVoucher> load(long from, long to) {
        return new AcVoucherLoader().byDate(vchType, from, to);
    }

    @Override
    protected Object[] row(AcVoucher v, int index) {
        return new Object[]{v.getId(), ds.LongToStrDate(v.getLongDate()), v.getVoucherNo(), v.getDrLedgerName(),
            v.getCrLedgerName(), df.format(v.getAmount()), v.getNote()};
    }

    /**
     * Enters the voucher and reloads the list; false, with the reason shown, when the amount is
     * not above 0 or both sides name the same ledger.
     */
    public boolean save() {
        double amount;
        try {
            amount = Double.parseDouble(tf_Amount.getText().trim());
        } catch (NumberFormatException e) {
            // Empty or unparsable text becomes 0, so the check below rejects it with one message:
            // "abc" gives 0 and then "ENTER AN AMOUNT ABOVE 0".
            amount = 0;
        }
        if (amount <= 0) {
            L_Message.setText("ENTER AN AMOUNT ABOVE 0");
            tf_Amount.requestFocusInWindow();
            return false;
        }
        Ledgers dr = ledgers.get(cb_Debit.getSelectedIndex()), cr = ledgers.get(cb_Credit.getSelectedIndex());
        // Ledgers are compared by id, not by displayed name.
        if (dr.getId() == cr.getId()) {
            L_Message.setText("DEBIT AND CREDIT MUST BE DIFFERENT LEDGERS");
            return false;
        }
        AcVoucher v = new AcVoucher();
        v.setVchType(vchType);
        // The voucher is dated at the first millisecond of the picked day.
        v.setLongDate(ds.getFirstMillisOfDay(pkrDate));
        v.setDrLedgerId(dr.getId());
        v.setDrLedgerName(dr.getLedgerName());
        v.setCrLedgerId(cr.getId());
        v.setCrLedgerName(cr.getLedgerName());
        v.setAmount(amount);
        v.setNote(tf_Note.getText().trim());
        new AcVoucherSaver().save(v);
        // The date and both ledger choices stay for the next voucher; only the amount and
        // narration clear.
        tf_Amount.setText("");
        tf_Note.setText("");
        // The message shows the voucher number held by v after the saver has run.
        L_Message.setText("SAVED NO " + v.getVoucherNo());
        // The reload shows the new voucher when its date falls in the current period.
        loadData();
        return true;
    }

    String vchType;
    ArrayList<Ledgers> ledgers;
    JXDatePicker pkrDate;
    JComboBox<String> cb_Debit, cb_Credit;
    JTextField tf_Amount, tf_Note;
    JLabel L_Message;
}
