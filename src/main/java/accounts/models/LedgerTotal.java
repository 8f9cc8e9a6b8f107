package accounts.models;

import java.text.DecimalFormat;

/**
 * A ledger's balance before a period and its debits and credits within it; also one month of a
 * monthly book.
 */
public class LedgerTotal {

    private long id;
    private String ledgerName = "";
    private long ledgerGroup;
    private String groupName = "";
    private String city = "";
    private double opening;
    private double debit;
    private double credit;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public long getLedgerGroup() { return ledgerGroup; }
    public void setLedgerGroup(long ledgerGroup) { this.ledgerGroup = ledgerGroup; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public double getOpening() { return opening; }
    public void setOpening(double opening) { this.opening = opening; }
    public double getDebit() { return debit; }
    public void setDebit(double debit) { this.debit = debit; }
    public double getCredit() { return credit; }
    public void setCredit(double credit) { this.credit = credit; }

    /** Debit less credit after the period; below zero is a credit balance. */
    public double getClosing() {
        return opening + debit - credit;
    }

    /** A closing balance that shows as 0.00. */
    public boolean isNil() {
        return Math.abs(getClosing()) < 0.005;
    }

    /** A signed balance as an amount and its side: -50 gives "50.00 Cr". */
    public static String drcr(double balance) {
        return new DecimalFormat("0.00").format(Math.abs(balance)) + (balance < 0 ? " Cr" : " Dr");
    }
}
