/*
 * Adds up the amounts of a voucher list given at construction and keeps them for getters that
 * return two-decimal text. calculate must run before the getters, which otherwise show the zero
 * starting values and counts of 0. calculate adds onto the current totals without resetting them,
 * so call it once per object: a second call on the same list doubles every amount.
 */
package pos.reports.common.util;

import app.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Totals of a voucher list: the amounts summed exactly, the row count and the number of parties.
 * The tax total is VAT, advance levy, fees, LF, RLF and TCS together.
 */
public class Datewise__MasterTotal {

    public Datewise__MasterTotal(ArrayList<InvVoucherMaster> list) {
        this.list = list;
    }

    public void calculate() {
        HashSet<Long> ledgers = new HashSet<>();
        for (InvVoucherMaster m : list) {
            itemTotal = itemTotal.add(new BigDecimal(m.getItemTotal()));
            vat = vat.add(new BigDecimal(m.getVat()));
            advLavy = advLavy.add(new BigDecimal(m.getAdvLevy()));
            fees = fees.add(new BigDecimal(m.getFees()));
            lf = lf.add(new BigDecimal(m.getLitFee()));
            rlfee = rlfee.add(new BigDecimal(m.getRlFee()));
            tcs = tcs.add(new BigDecimal(m.getTcs()));
            grandTotal = grandTotal.add(new BigDecimal(m.getGrandTotal()));
            // Counted by ledger id, so a party with five vouchers in the list adds one to
            // totalLedger.
            ledgers.add(m.getLedgerId());
        }
        // totalRow counts every voucher, repeats of one party included.
        totalRow = list.size();
        totalLedger = ledgers.size();
    }

    public String getItemTotal() {
        return Decimals.get2(itemTotal);
    }

    public String getVat() {
        return Decimals.get2(vat);
    }

    public String getAdvLavy() {
        return Decimals.get2(advLavy);
    }

    public String getFees() {
        return Decimals.get2(fees);
    }

    public String getLf() {
        return Decimals.get2(lf);
    }

    public String getRlfee() {
        return Decimals.get2(rlfee);
    }

    public String getTcs() {
        return Decimals.get2(tcs);
    }

    /**
     * Built at read time from the six parts, e.g. VAT 10, levy 5, fees 2, LF 1, RLF 0.50 and TCS
     * 0.25 give 18.75; neither the item total nor the grand total takes part.
     */
    public String getTaxTotal() {
        return Decimals.get2(vat.add(advLavy).add(fees).add(lf).add(rlfee).add(tcs));
    }

    public String getGrandTotal() {
        return Decimals.get2(grandTotal);
    }

    public int getTotalRow() {
        return totalRow;
    }

    public int getTotalLedger() {
        return totalLedger;
    }

    ArrayList<InvVoucherMaster> list;
    BigDecimal itemTotal = BigDecimal.ZERO, vat = BigDecimal.ZERO, advLavy = BigDecimal.ZERO,
            fees = BigDecimal.ZERO, lf = BigDecimal.ZERO, rlfee = BigDecimal.ZERO,
            tcs = BigDecimal.ZERO, grandTotal = BigDecimal.ZERO;
    int totalRow, totalLedger;
}
