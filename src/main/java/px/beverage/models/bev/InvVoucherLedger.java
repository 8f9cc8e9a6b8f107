package px.beverage.models.bev;

/** The ledger postings of a voucher; only held by the entry window. */
public class InvVoucherLedger {
}
