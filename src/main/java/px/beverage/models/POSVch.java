package px.beverage.models;

/** Marks a class that posts a POS voucher onward (ledger, stock). */
public interface POSVch {
}
