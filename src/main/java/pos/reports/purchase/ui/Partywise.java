/*
 * Shows one ledger's purchase vouchers for a given period with their duties, TCS and rebate,
 * starting from the ledger id and period it is passed. The title looks the ledger name up once, at
 * construction. loadList, row and setTotals are the overrides through which PurchaseList gets the
 * rows, their cells and the total labels; the rebate is summed here because Datewise__MasterTotal
 * keeps no rebate total.
 */
package pos.reports.purchase.ui;

import accounts.db.ledger.LedgerLoader;

import app.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JLabel;

import pos.db.purchase.Purchase_TCS;
import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.purchase.ui.PurchaseList;

/**
 * One party's purchases over a period, as opened from the party's monthly view.
 */
public class Partywise extends PurchaseList {

    public Partywise(long ledgerId, long from, long to) {
        super("PURCHASE | PARTYWISE | " + new LedgerLoader().getLedger(ledgerId).getLedgerName(), "ID", "DATE",
                "VOUCHER NO", "BILL NO", "ITEM TOTAL", "ADV LEVY", "FEES", "VAT", "TCS", "GRAND TOTAL", "REBATE");
        this.ledgerId = ledgerId;
        // Columns 4 to 10 are the seven amount columns, ITEM TOTAL through REBATE.
        alignRight(4, 5, 6, 7, 8, 9, 10);
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_GrandTotal = addTotal("GRAND TOTAL");
        L_Rebate = addTotal("REBATE");
        setPeriod(from, to);
        setupReport();
    }

    @Override
    protected ArrayList<InvVoucherMaster> loadList() {
        // getByParty fills the helper's list and returns the helper, so get() hands back just this
        // party's rows for the picked period.
        return new Purchase_TCS().getByParty(ledgerId, from(), to()).get();
    }

    @Override
    protected Object[] row(InvVoucherMaster p) {
        return new Object[]{String.valueOf(p.getId()), ds.LongToStrDate(p.getLongDate()), p.getVoucherNo(),
            p.getBillNo(), Decimals.get2(p.getItemTotal()), Decimals.get2(p.getAdvLevy()),
            Decimals.get2(p.getFees()), Decimals.get2(p.getVat()), Decimals.get2(p.getTcs()),
            Decimals.get2(p.getGrandTotal()), Decimals.get2(p.getRbtAmount())};
    }

    @Override
    protected void setTotals(Datewise__MasterTotal t) {
        // Summed over the same list the other totals come from, e.g. rebates 12.50 and 7.25 show
        // 19.75.
        BigDecimal rebate = BigDecimal.ZERO;
        for (InvVoucherMaster p : list) {
            rebate = rebate.add(BigDecimal.valueOf(p.getRbtAmount()));
        }
        L_ItemTotal.setText(t.getItemTotal());
        L_GrandTotal.setText(t.getGrandTotal());
        L_Rebate.setText(Decimals.get2(rebate));
    }

    long ledgerId;
    JLabel L_ItemTotal, L_GrandTotal, L_Rebate;
}
