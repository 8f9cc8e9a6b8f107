/*
 * Lists each sale voucher of a period with every duty and tax, read through
 * Sales_MonthlySummary.loadByDate, in a ListReport that opens the sale on drill. The period is
 * seeded with 0, 0 and loaded once when the frame opens.
 */
package pos.reports.taxes.ui;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;
import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.sale.util.ListReport;

/**
 * Every duty and tax of each sale voucher in a period, the current month to start with. Enter
 * opens the sale.
 */
public class Sale_Tax_Summary_Excise extends ListReport<InvVoucherMaster> {

    public Sale_Tax_Summary_Excise() {
        // The numbers after the headers, 3 to 10, mark the eight amount columns from ITEM TOTAL to
        // GRAND TOTAL.
        super("SALE | TAX SUMMARY ALL", true, "INVOICES",
                new String[]{"DATE", "INVOICE NO", "PARTY", "ITEM TOTAL", "EX. DUTY", "IP/TP FEE", "LIT FEE", "RLF",
                    "VAT", "TCS", "GRAND TOTAL"},
                3, 4, 5, 6, 7, 8, 9, 10);
        setPeriod(0, 0);
        loadData();
    }

    @Override
    protected ArrayList<InvVoucherMaster> load(long from, long to) {
        return new Sales_MonthlySummary().loadByDate(from, to);
    }

    @Override
    protected Object[] row(InvVoucherMaster m, int index) {
        // The cells follow the header order: EX. DUTY holds the advance levy and IP/TP FEE holds
        // the fees.
        return new Object[]{ds.LongToStrDate(m.getLongDate()), m.getVoucherNo(), m.getLedgerName(),
            df.format(m.getItemTotal()), df.format(m.getAdvLevy()), df.format(m.getFees()), df.format(m.getLitFee()),
            df.format(m.getRlFee()), df.format(m.getVat()), df.format(m.getTcs()), df.format(m.getGrandTotal())};
    }

    @Override
    protected JInternalFrame drill(InvVoucherMaster m) {
        return new Sales(m.getId());
    }
}
