/*
 * Holds one voucher type's fields with getters and setters that store and return values as given,
 * with no checks or derived values. Strings start non-null, so a freshly built instance reads as
 * empty text or N/A rather than null.
 */
package px.beverage.models.bev;

/** A voucher type (sale, purchase, challan ...), as kept by the voucher type cache. */
public class InvVoucherType {

    /**
     * id and ledgerId are primitives, so an instance that is never filled reads both as 0.
     */
    private long id;
    private String vchGroup = "";
    private String vchType = "";
    private long ledgerId;
    private String perFix = "";
    private String ioType = "N/A";
    private String taxIo = "N/A";

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getVchGroup() { return vchGroup; }
    public void setVchGroup(String vchGroup) { this.vchGroup = vchGroup; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType; }
    public long getLedgerId() { return ledgerId; }
    public void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public String getPerFix() { return perFix; }
    public void setPerFix(String perFix) { this.perFix = perFix; }
    public String getIoType() { return ioType; }
    public void setIoType(String ioType) { this.ioType = ioType; }
    public String getTaxIo() { return taxIo; }
    public void setTaxIo(String taxIo) { this.taxIo = taxIo; }
}
