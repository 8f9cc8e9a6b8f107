/*
 * Shows the purchase register of a period, with Purchase__Register loading the rows in the
 * background and filling the table. The frame builds the total labels and a read-only receivable
 * field, seeds the period with the current month and starts the first load; LOAD reruns the same
 * load. The totals are copied into the labels only after a whole-table change event, so they
 * follow each load.
 */
package pos.reports.purchase.ui;

import app.utils.xtra.Duration;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import pos.reports.purchase.util.Purchase__Register;

import px.bx2.pos.lists.ListFrame;

/**
 * The purchase register of a period, the current month at first.
 */
public class Purchase_Register extends ListFrame {

    public Purchase_Register() {
        super("PURCHASE REGISTER", "ID", "INVOICE NO", "DATE", "LEDGER ID", "LEDGER A/C", "QNTY", "MRP",
                "ITEM TOTAL", "EXCISE DUTY", "FEES", "VAT", "TCS", "TOTAL", "REBATE");
        addPeriod();
        initComponents();
        util = new Purchase__Register(this);
        util.setupTable(table);
        util.setupUI(pkrFrom, pkrTo);
        // getThisMonth gives a two-element array, its start and end passed as from and to.
        long[] month = new Duration().getThisMonth();
        util.setDate(month[0], month[1]);
        // The helper fills the table in its worker's done() and then works out the quantity. The
        // table's data-changed event comes from that done(), so the labels are set just after it.
        model.addTableModelListener(e -> {
            // A whole-table data change arrives as UPDATE with lastRow Integer.MAX_VALUE;
            // single-row events carry a real row index and are skipped, so the totals are set once
            // per load.
            if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() == Integer.MAX_VALUE) {
                SwingUtilities.invokeLater(this::setTotals);
            }
        });
        // The listener is added before this first load, so the first load's totals reach the
        // labels too.
        util.LoadDatewise();
        util.addShortCuts();
    }

    private void initComponents() {
        addButton("LOAD", this::loadData);
        addButton("PRINT", () -> util.printSaleRegister());
        addButton("EXPORT", () -> util.exportToXls());

        L_TotalInvoice = addTotal("INVOICES");
        L_TotalQnty = addTotal("QNTY");
        L_MRP = addTotal("MRP");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_AdvLavy = addTotal("EXCISE DUTY");
        L_Fees = addTotal("FEES");
        L_Vat = addTotal("VAT");
        L_TCS = addTotal("TCS");
        L_TotalTax = addTotal("TAX");
        L_Total = addTotal("TOTAL");
        L_Rebate = addTotal("REBATE");
        // Made read-only because it is filled only by setTotals.
        TF_Receivable = new JTextField(10);
        TF_Receivable.setEditable(false);
        totalBar.add(new JLabel("RECEIVABLE :"));
        totalBar.add(TF_Receivable);
    }

    @Override
    public void loadData() {
        // The same call the constructor makes; the totals follow through the table listener, not
        // from here.
        util.LoadDatewise();
    }

    /**
     * Each setter writes one of the helper's totals into its field; this runs only from the table
     * listener.
     */
    private void setTotals() {
        util.setTotalInvoice(L_TotalInvoice);
        util.setTotalQnty(L_TotalQnty);
        util.setMRP(L_MRP);
        util.setItemTotal(L_ItemTotal);
        util.setAdvLavy(L_AdvLavy);
        util.setFees(L_Fees);
        util.setVat(L_Vat);
        util.setTCS(L_TCS);
        util.setTotalTax(L_TotalTax);
        util.setTotal(L_Total);
        util.setRebate(L_Rebate);
        util.setReceivable(TF_Receivable);
    }

    Purchase__Register util;
    JLabel L_TotalInvoice, L_TotalQnty, L_MRP, L_ItemTotal, L_AdvLavy, L_Fees, L_Vat, L_TCS, L_TotalTax, L_Total,
            L_Rebate;
    JTextField TF_Receivable;
}
