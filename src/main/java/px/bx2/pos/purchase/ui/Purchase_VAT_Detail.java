/*
 * Fills PurchaseList with one row per purchase, comparing the VAT charged with the VAT paid and
 * its challan. setTotals adds item total, VAT, VAT paid and balance after the base's invoice
 * count.
 */
package px.bx2.pos.purchase.ui;

import app.utils.xtra.Decimals;

import java.math.BigDecimal;

import javax.swing.JLabel;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * The VAT of each purchase of a period against what was deposited, with the deposit challan.
 */
public class Purchase_VAT_Detail extends PurchaseList {

    public Purchase_VAT_Detail() {
        super("PURCHASE | VAT RETURN", "ID", "DATE", "VOUCHER NO", "PERMIT NO", "LEDGER A/C", "ITEM TOTAL", "FEES",
                "LIT FEE", "ADV LEVY", "TOTAL", "VAT", "VAT PAID", "VAT CH. NO", "VAT CH. DATE", "BALANCE");
        alignRight(5, 6, 7, 8, 9, 10, 11, 14);
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_Vat = addTotal("VAT");
        L_VatPaid = addTotal("VAT PAID");
        L_Balance = addTotal("BALANCE");
        setPeriod(0, 0);
        setupReport();
    }

    /**
     * Total is the item total with fees, lit fee and duty; balance is VAT less VAT paid.
     */
    @Override
    protected Object[] row(InvVoucherMaster p) {
        // Example: item total 1000, fees 20, lit fee 5 and levy 75 give a total of 1100.00. VAT
        // 150 with 100 paid leaves a balance of 50.00; an overpayment shows as negative.
        return new Object[]{String.valueOf(p.getId()), ds.LongToStrDate(p.getLongDate()), p.getVoucherNo(),
            p.getOrderNo(), p.getLedgerName(), Decimals.get2(p.getItemTotal()), Decimals.get2(p.getFees()),
            Decimals.get2(p.getLitFee()), Decimals.get2(p.getAdvLevy()),
            Decimals.get2(p.getItemTotal() + p.getFees() + p.getLitFee() + p.getAdvLevy()),
            Decimals.get2(p.getVat()), Decimals.get2(p.getVatPaid()), p.getVatChallanNo(), p.getVatChallanDate(),
            Decimals.get2(p.getVat() - p.getVatPaid())};
    }

    @Override
    protected void setTotals(Datewise__MasterTotal t) {
        BigDecimal paid = BigDecimal.ZERO;
        // VAT paid is summed here from the list the base has just loaded, because it is not taken
        // from the master-total helper.
        for (InvVoucherMaster p : list) {
            paid = paid.add(BigDecimal.valueOf(p.getVatPaid()));
        }
        L_ItemTotal.setText(t.getItemTotal());
        L_Vat.setText(t.getVat());
        L_VatPaid.setText(Decimals.get2(paid));
        // The balance parses the helper's VAT text back into a BigDecimal. That text must be a
        // plain number, with no grouping separators.
        L_Balance.setText(Decimals.get2(new BigDecimal(t.getVat()).subtract(paid)));
    }

    JLabel L_ItemTotal, L_Vat, L_VatPaid, L_Balance;
}
