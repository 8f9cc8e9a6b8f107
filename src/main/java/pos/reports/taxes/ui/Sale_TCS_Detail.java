/*
 * Lists sale vouchers with PAN and TCS for a period through ListReport: load picks the rows, row
 * turns one voucher into cells and drill opens its sale. The no-argument form passes 0 for the
 * ledger and the period, so it covers every party.
 */
package pos.reports.taxes.ui;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import pos.db.sale.Sale_TCS;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.sale.util.ListReport;

/**
 * The TCS of each sale voucher in a period, of one party or, with ledger id 0, of all. Enter opens
 * the sale.
 */
public class Sale_TCS_Detail extends ListReport<InvVoucherMaster> {

    long ledgerId;

    public Sale_TCS_Detail() {
        this(0, 0, 0);
    }

    public Sale_TCS_Detail(long ledgerId, long from, long to) {
        // The numbers after the headers, 4, 5 and 6, are the three amount columns.
        super("SALE | TCS DETAIL", true, "INVOICES",
                new String[]{"DATE", "INVOICE NO", "PARTY", "PAN NO", "ITEM TOTAL", "TCS", "GRAND TOTAL"},
                4, 5, 6);
        this.ledgerId = ledgerId;
        // ledgerId is stored before loadData runs, because load reads it.
        setPeriod(from, to);
        loadData();
    }

    @Override
    protected ArrayList<InvVoucherMaster> load(long from, long to) {
        Sale_TCS tcs = new Sale_TCS();
        // Any id above 0 filters by party; 0 or below lists every sale in the period.
        return (ledgerId > 0 ? tcs.getByParty(ledgerId, from, to) : tcs.getByDate(from, to)).get();
    }

    @Override
    protected Object[] row(InvVoucherMaster m, int index) {
        return new Object[]{ds.LongToStrDate(m.getLongDate()), m.getVoucherNo(), m.getLedgerName(),
            m.getPanNumber(), df.format(m.getItemTotal()), df.format(m.getTcs()), df.format(m.getGrandTotal())};
    }

    @Override
    protected JInternalFrame drill(InvVoucherMaster m) {
        return new Sales(m.getId());
    }
}
