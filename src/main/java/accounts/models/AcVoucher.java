/*
 * A plain bean with getters and setters and no checks. Its strings start empty rather than null.
 */
package accounts.models;

/** An account voucher: one amount from the credit ledger to the debit ledger. */
public class AcVoucher {

    private long id;
    /**
     * This is the voucher type. AcVoucherSaver numbers vouchers per type and writes this value as
     * VOUCHER_TYPE on both postings.
     */
    private String vchType = "";
    /**
     * This is the serial within the type. AcVoucherSaver sets it to one above the highest SL_NO of
     * that type, so the first voucher of a type gets 1.
     */
    private long slNo;
    /**
     * Held as a string. AcVoucherSaver makes it the serial as text, so serial 7 gives "7".
     */
    private String voucherNo = "";
    private long longDate;
    private long drLedgerId;
    private long crLedgerId;
    /**
     * AcVoucherSaver writes each name as the particulars of the other ledger's posting. It does
     * not store either name in AC_VOUCHER.
     */
    private String drLedgerName = "";
    private String crLedgerName = "";
    /**
     * The debit posting carries this amount as DEBIT and the credit posting carries it as CREDIT.
     */
    private double amount;
    private String note = "";

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType; }
    public long getSlNo() { return slNo; }
    public void setSlNo(long slNo) { this.slNo = slNo; }
    public String getVoucherNo() { return voucherNo; }
    public void setVoucherNo(String voucherNo) { this.voucherNo = voucherNo; }
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public long getDrLedgerId() { return drLedgerId; }
    public void setDrLedgerId(long drLedgerId) { this.drLedgerId = drLedgerId; }
    public long getCrLedgerId() { return crLedgerId; }
    public void setCrLedgerId(long crLedgerId) { this.crLedgerId = crLedgerId; }
    public String getDrLedgerName() { return drLedgerName; }
    public void setDrLedgerName(String drLedgerName) { this.drLedgerName = drLedgerName; }
    public String getCrLedgerName() { return crLedgerName; }
    public void setCrLedgerName(String crLedgerName) { this.crLedgerName = crLedgerName; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
