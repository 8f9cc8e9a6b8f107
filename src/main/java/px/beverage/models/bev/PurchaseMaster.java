/*
 * Carries a period's purchase figures as plain fields, and each setter overwrites one field.
 * Nothing recomputes grandTotal or any other total from the rest. SaleMaster has the same eight
 * fields, but neither class extends the other, so code handling both must map each one separately.
 */
package px.beverage.models.bev;

/** Purchase totals of a period. */
public class PurchaseMaster {

    /**
     * Money is kept as double, so sums can show binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, and callers round before display or comparison.
     */
    private double advLevy;
    private double discountAmount;
    private double fees;
    private double grandTotal;
    private double tcs;
    private double totalAmountBilled;
    private int totalInvoice;
    private double vat;

    public double getAdvLevy() { return advLevy; }
    public void setAdvLevy(double advLevy) { this.advLevy = advLevy; }
    public double getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(double discountAmount) { this.discountAmount = discountAmount; }
    public double getFees() { return fees; }
    public void setFees(double fees) { this.fees = fees; }
    public double getGrandTotal() { return grandTotal; }
    public void setGrandTotal(double grandTotal) { this.grandTotal = grandTotal; }
    public double getTcs() { return tcs; }
    public void setTcs(double tcs) { this.tcs = tcs; }
    public double getTotalAmountBilled() { return totalAmountBilled; }
    public void setTotalAmountBilled(double totalAmountBilled) { this.totalAmountBilled = totalAmountBilled; }
    public int getTotalInvoice() { return totalInvoice; }
    public void setTotalInvoice(int totalInvoice) { this.totalInvoice = totalInvoice; }
    public double getVat() { return vat; }
    public void setVat(double vat) { this.vat = vat; }
}
