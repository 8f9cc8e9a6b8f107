/*
 * Sums a voucher list into three BigDecimal totals and two counts, kept in fields until the next
 * sum call. The getters only read those fields, so before the first sum they give the zero totals
 * and counts of 0.
 */
package pos.db.vchMaster;

import app.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Sums a list of voucher masters: item total, TCS and grand total as two-decimal text, with the
 * number of vouchers and of distinct parties.
 */
public class MasterListSum {

    BigDecimal itemTotal = BigDecimal.ZERO, tcs = BigDecimal.ZERO, grandTotal = BigDecimal.ZERO;
    int invoiceCount, ledgerCount;

    public void sum(ArrayList<InvVoucherMaster> list) {
        // Resetting first makes each call start from zero, so summing two lists one after the
        // other does not add them together.
        itemTotal = tcs = grandTotal = BigDecimal.ZERO;
        HashSet<Long> ledgers = new HashSet<>();
        for (InvVoucherMaster m : list) {
            itemTotal = itemTotal.add(BigDecimal.valueOf(m.getItemTotal()));
            tcs = tcs.add(BigDecimal.valueOf(m.getTcs()));
            grandTotal = grandTotal.add(BigDecimal.valueOf(m.getGrandTotal()));
            // The set counts each ledger id once, e.g. three vouchers from two parties give
            // invoiceCount 3 and ledgerCount 2.
            ledgers.add(m.getLedgerId());
        }
        invoiceCount = list.size();
        ledgerCount = ledgers.size();
    }

    public String getItemTotal() {
        return Decimals.get2(itemTotal);
    }

    public String getTcs() {
        return Decimals.get2(tcs);
    }

    public String getGrandTotal() {
        return Decimals.get2(grandTotal);
    }

    public int getLedgerCount() {
        return ledgerCount;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }
}
