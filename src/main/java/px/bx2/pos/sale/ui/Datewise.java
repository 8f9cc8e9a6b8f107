/*
 * Builds a sale list window with period pickers, a search field and five total labels, then hands
 * all of them to a Datewise__View helper that loads the rows for the given bounds and binds the
 * keys. SHOW reloads by date, and Enter in the search field runs the helper's search.
 */
package px.bx2.pos.sale.ui;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;
import px.bx2.pos.sale.util.Datewise__View;

/**
 * Sale vouchers by date. A bound of 0 means the current month's.
 */
public class Datewise extends ListFrame {

    JLabel L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount;

    public Datewise() {
        this(0, 0);
    }

    public Datewise(long f, long t) {
        super("SALE | DATEWISE VIEW",
                "ID", "DATE", "INVOICE NO", "LEDGER ID", "PARTY", "PERMIT NO", "PERMIT DATE", "QNTY", "AMOUNT");
        // Runs first because it assigns the total labels; the setupUI calls below would otherwise
        // receive null labels.
        initComponents();
        Datewise__View view = new Datewise__View(this);
        view.setupUI(table, tf_Search);
        view.setupUI(pkrFrom, pkrTo, f, t);
        view.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        view.loadByDate();
        view.setupKeys();
        // adds C for the category details; its Enter opens the same sale as setupKeys' Enter
        view.addShortCuts(this, table);
        addButton("SHOW", view::loadByDate);
        tf_Search.addActionListener(e -> view.LoadSearch());
    }

    private void initComponents() {
        addPeriod();
        addSearch();
        L_InvoiceCount = addTotal("INVOICES");
        L_PartyCount = addTotal("PARTIES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_TaxTotal = addTotal("TAX TOTAL");
        L_GrandTotal = addTotal("GRAND TOTAL");
    }
}
