package px.beverage.menubar;

import accounts.v2.voucher.ui.Account_Voucher;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import uiAction.win.WindowOpener;

/**
 * Accounts menu: one item per account voucher type. Each opens the voucher window of its type,
 * which lists that type's vouchers and enters new ones.
 */
public class Accounts extends JMenu {

    JDesktopPane desktopPane;

    /**
     * init must run before Actions, because Actions adds listeners to the items that init creates.
     */
    public Accounts(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }

    private void init() {
        setText("Accounts");
        Payment = new JMenuItem("Payment");
        Receipt = new JMenuItem("Receipt");
        Journal = new JMenuItem("Journal");
        Contra = new JMenuItem("Contra");
        CreditNote = new JMenuItem("Credit Note");
        DebitNote = new JMenuItem("Debit Note");
        add(Payment);
        add(Receipt);
        add(Journal);
        add(Contra);
        addSeparator();
        add(CreditNote);
        add(DebitNote);
    }

    // the type is the VCH_TYPE the voucher views filter on
    private void Actions() {
        Payment.addActionListener(e -> open("PAYMENT"));
        Receipt.addActionListener(e -> open("RECEIPT"));
        Journal.addActionListener(e -> open("JOURNAL"));
        Contra.addActionListener(e -> open("CONTRA"));
        CreditNote.addActionListener(e -> open("CREDIT NOTE"));
        DebitNote.addActionListener(e -> open("DEBIT NOTE"));
    }

    private void open(String vchType) {
        new WindowOpener(desktopPane).OpenDown(new Account_Voucher(vchType));
    }

    JMenuItem Payment, Receipt, Journal, Contra, CreditNote, DebitNote;
}
