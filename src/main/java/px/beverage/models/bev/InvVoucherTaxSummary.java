package px.beverage.models.bev;

/** The tax summary of a voucher; only held while saving. */
public class InvVoucherTaxSummary {
}
