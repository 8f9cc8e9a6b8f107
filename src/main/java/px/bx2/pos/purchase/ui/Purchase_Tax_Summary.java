/*
 * Fills PurchaseList with one row per purchase, showing each charge and their sum. setTotals
 * copies nine totals from the master-total helper, after the invoice count the base has already
 * set.
 */
package px.bx2.pos.purchase.ui;

import app.utils.xtra.Decimals;

import javax.swing.JLabel;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Every tax and levy of each purchase of a period, with their totals.
 */
public class Purchase_Tax_Summary extends PurchaseList {

    public Purchase_Tax_Summary() {
        super("PURCHASE | TAX DETAILS", "ID", "DATE", "VOUCHER NO", "LEDGER A/C", "ITEM TOTAL", "ADV LEVY", "FEES",
                "LIT FEE", "RLF", "VAT", "TCS", "TAX TOTAL", "GRAND TOTAL");
        // Every money column, from 4 to 12, is right aligned; the hidden ID and the date, voucher
        // and ledger text columns are not.
        alignRight(4, 5, 6, 7, 8, 9, 10, 11, 12);
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_AdvLevy = addTotal("ADV LEVY");
        L_Fees = addTotal("FEES");
        L_LitFee = addTotal("LIT FEE");
        L_Rlf = addTotal("RLF");
        L_Vat = addTotal("VAT");
        L_Tcs = addTotal("TCS");
        L_TaxTotal = addTotal("TAX TOTAL");
        L_GrandTotal = addTotal("GRAND TOTAL");
        setPeriod(0, 0);
        setupReport();
    }

    /**
     * The tax total is the six charges, as in the datewise view.
     */
    @Override
    protected Object[] row(InvVoucherMaster p) {
        // Example: levy 100, fees 20, lit fee 5, RLF 3, VAT 50 and TCS 2 give a tax total of
        // 180.00. The sum uses the raw doubles, so it can differ by a cent from adding the rounded
        // cells.
        double tax = p.getAdvLevy() + p.getFees() + p.getLitFee() + p.getRlFee() + p.getVat() + p.getTcs();
        return new Object[]{String.valueOf(p.getId()), ds.LongToStrDate(p.getLongDate()), p.getVoucherNo(),
            p.getLedgerName(), Decimals.get2(p.getItemTotal()), Decimals.get2(p.getAdvLevy()),
            Decimals.get2(p.getFees()), Decimals.get2(p.getLitFee()), Decimals.get2(p.getRlFee()),
            Decimals.get2(p.getVat()), Decimals.get2(p.getTcs()), Decimals.get2(tax),
            Decimals.get2(p.getGrandTotal())};
    }

    @Override
    protected void setTotals(Datewise__MasterTotal t) {
        // Each label takes the helper's ready-formatted text, built from the loaded list rather
        // than from the table cells.
        L_ItemTotal.setText(t.getItemTotal());
        L_AdvLevy.setText(t.getAdvLavy());
        L_Fees.setText(t.getFees());
        L_LitFee.setText(t.getLf());
        L_Rlf.setText(t.getRlfee());
        L_Vat.setText(t.getVat());
        L_Tcs.setText(t.getTcs());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());
    }

    JLabel L_ItemTotal, L_AdvLevy, L_Fees, L_LitFee, L_Rlf, L_Vat, L_Tcs, L_TaxTotal, L_GrandTotal;
}
