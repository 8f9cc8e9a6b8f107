/*
 * A plain bean with getters and setters and no checks. Its strings start empty rather than null.
 */
package accounts.models;

/** One posting of a ledger, as a statement lists it. */
public class LedgerEntry {

    /**
     * This is the posting's row id. LedgerEntries uses it to order postings that share a date.
     */
    private long id;
    private long longDate;
    private String particulars = "";
    private String note = "";
    /**
     * The type and number tie a posting to its voucher; AcVoucherSaver writes the voucher's own
     * type and number. An opening entry has type OPENING, and no voucher number is written for it.
     */
    private String voucherType = "";
    private String voucherNo = "";
    /**
     * AcVoucherSaver puts the amount on one side and 0.0 on the other. An opening entry may carry
     * both sides.
     */
    private double debit;
    private double credit;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public String getParticulars() { return particulars; }
    public void setParticulars(String particulars) { this.particulars = particulars; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getVoucherType() { return voucherType; }
    public void setVoucherType(String voucherType) { this.voucherType = voucherType; }
    public String getVoucherNo() { return voucherNo; }
    public void setVoucherNo(String voucherNo) { this.voucherNo = voucherNo; }
    public double getDebit() { return debit; }
    public void setDebit(double debit) { this.debit = debit; }
    public double getCredit() { return credit; }
    public void setCredit(double credit) { this.credit = credit; }
}
