/*
 * Fills PurchaseList with one row per purchase, showing the voucher, bill, permit and goods
 * receipt numbers and dates, the quantity and the grand total. Its totals add the party count and
 * the grand total after the invoice count the base sets.
 */
package px.bx2.pos.purchase.ui;

import app.utils.xtra.Decimals;

import javax.swing.JLabel;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * The purchases of a period with the papers that came with them: the party's bill, the permit
 * and the goods receipt.
 */
public class Purchase_Challans_View extends PurchaseList {

    public Purchase_Challans_View() {
        super("PURCHASE | CHALLANS VIEW", "ID", "DATE", "VOUCHER NO", "LEDGER A/C", "BILL NO", "BILL DATE",
                "PERMIT NO", "PERMIT DATE", "GR NO", "GR DATE", "QNTY", "GRAND TOTAL");
        alignRight(11);
        L_PartyCount = addTotal("PARTIES");
        L_GrandTotal = addTotal("GRAND TOTAL");
        setPeriod(0, 0);
        setupReport();
    }

    @Override
    protected Object[] row(InvVoucherMaster p) {
        // The permit cells come from the order number and date getters. Only the voucher date is
        // converted from millis; the other dates are shown as stored.
        return new Object[]{String.valueOf(p.getId()), ds.LongToStrDate(p.getLongDate()), p.getVoucherNo(),
            p.getLedgerName(), p.getBillNo(), p.getBillDate(), p.getOrderNo(), p.getOrderDate(), p.getGrNo(),
            p.getGrDate(), p.getTotalQnty(), Decimals.get2(p.getGrandTotal())};
    }

    @Override
    protected void setTotals(Datewise__MasterTotal t) {
        L_PartyCount.setText("" + t.getTotalLedger());
        L_GrandTotal.setText(t.getGrandTotal());
    }

    JLabel L_PartyCount, L_GrandTotal;
}
