/*
 * Month-by-month report for one party: a combo box lists the ledgers and a blank entry, and load
 * builds one summary per financial-year month for the chosen ledger. Row i, element i of list and
 * month i of mList stay aligned, which row and drill rely on. No period pickers are shown, so the
 * months fix the dates.
 */
package px.bx2.pos.sale.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import app.utils.xtra.FYMonths;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import pos.db.sale.Sale_Sum;

import px.beverage.models.bev.SaleMaster;
import px.bx2.pos.sale.util.ListReport;

/**
 * One party's sales per month of the financial year. Rows appear once a party is picked; Enter
 * opens the month's sales by date.
 */
public class Party_Monthly extends ListReport<SaleMaster> {

    /**
     * Entry 0 is blank, so entry n stands for ledgers.get(n - 1).
     */
    JComboBox<String> cbLedger = new JComboBox<>();
    ArrayList<Ledgers> ledgers;
    /**
     * Built once per window; its order is the row order of the table.
     */
    List<FYMonths.FYDates> mList = new FYMonths().getMonths();

    public Party_Monthly() {
        super("SALE | PARTYWISE VIEW", false, "MONTHS",
                new String[]{"SL", "MONTH", "INVOICE", "BILLED", "ADV. LEVY", "FEES", "VAT", "TCS", "GRAND TOTAL",
                    "REBATE", "RECEIVABLE"},
                2, 3, 4, 5, 6, 7, 8, 9, 10);
        topBar.add(new JLabel("PARTY"));
        topBar.add(cbLedger);
        ledgers = new LedgerList2().getByGroup(26L);
        // The blank entry offsets the ledger index by one. For example, picking the third entry
        // (index 2) reads ledgers.get(1).
        cbLedger.addItem("");
        for (Ledgers l : ledgers) {
            cbLedger.addItem(l.getLedgerName());
        }
        // Every change reloads, so picking the blank entry clears the rows.
        cbLedger.addActionListener(e -> loadData());
    }

    // no party picked, no rows
    @Override
    protected ArrayList<SaleMaster> load(long from, long to) {
        ArrayList<SaleMaster> months = new ArrayList<>();
        int i = cbLedger.getSelectedIndex();
        if (i > 0) {
            // Each month calls getMonthlySummary once, so twelve months mean twelve queries on the
            // calling thread.
            long ledgerId = ledgers.get(i - 1).getId();
            for (FYMonths.FYDates m : mList) {
                months.add(new Sale_Sum().getMonthlySummary(ledgerId, m.getDatFrom(), m.getDatTo()));
            }
        }
        return months;
    }

    /**
     * Receivable is the grand total less the rebate.
     */
    @Override
    protected Object[] row(SaleMaster m, int i) {
        // Row i is month i of mList, and the SL column counts from 1.
        return new Object[]{"" + (i + 1), mList.get(i).getStrMonth(), "" + m.getTotalInvoice(),
            df.format(m.getTotalAmountBilled()), df.format(m.getAdvLevy()), df.format(m.getFees()),
            df.format(m.getVat()), df.format(m.getTcs()), df.format(m.getGrandTotal()),
            df.format(m.getDiscountAmount()), df.format(m.getGrandTotal() - m.getDiscountAmount())};
    }

    @Override
    protected JInternalFrame drill(SaleMaster m) {
        // The element's position in list is its month's position in mList, because load adds the
        // months in order.
        FYMonths.FYDates month = mList.get(list.indexOf(m));
        return new Datewise(month.getDatFrom(), month.getDatTo());
    }
}
