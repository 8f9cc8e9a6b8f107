/*
 * A plain bean shared by several loaders. The ledger-master view fills the name and address
 * fields, while LedgerLoader fills only debit and credit and derives balance and crdr from them.
 * LedgerSaver reads name, alias, address, city and phone when it writes a new ledger. Strings
 * start empty rather than null.
 */
package accounts.models;

/** A ledger with its address-book details and balance. */
public class Ledgers {

    private String address = "";
    /**
     * LedgerLoader sets this to the absolute value of debit less credit and keeps the side in
     * crdr, so it is never negative. For example, debit 100 and credit 250 give 150 with "Cr".
     */
    private double balance;
    private String city = "";
    /**
     * LedgerLoader sets this to "Dr" or "Cr", and a zero balance is given "Dr".
     */
    private String crdr = "";
    /**
     * LedgerLoader fills this with the total of the ledger's postings. COALESCE makes it 0 when
     * the ledger has none.
     */
    private double credit;
    private String cstNo = "";
    private double debit;
    private String email = "";
    private String gstn = "";
    /**
     * LedgerLoader sets this from its argument, because its query selects no ID.
     */
    private long id;
    private double interestRate;
    private String ledgerAlias = "";
    private String ledgerName = "";
    private String panItNo = "";
    private String phoneNo = "";
    private String salesTaxNo = "";
    private String state = "";
    private String stateCode = "";

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCrdr() { return crdr; }
    public void setCrdr(String crdr) { this.crdr = crdr; }
    public double getCredit() { return credit; }
    public void setCredit(double credit) { this.credit = credit; }
    public String getCstNo() { return cstNo; }
    public void setCstNo(String cstNo) { this.cstNo = cstNo; }
    public double getDebit() { return debit; }
    public void setDebit(double debit) { this.debit = debit; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getGstn() { return gstn; }
    public void setGstn(String gstn) { this.gstn = gstn; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public double getInterestRate() { return interestRate; }
    public void setInterestRate(double interestRate) { this.interestRate = interestRate; }
    public String getLedgerAlias() { return ledgerAlias; }
    public void setLedgerAlias(String ledgerAlias) { this.ledgerAlias = ledgerAlias; }
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public String getPanItNo() { return panItNo; }
    public void setPanItNo(String panItNo) { this.panItNo = panItNo; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public String getSalesTaxNo() { return salesTaxNo; }
    public void setSalesTaxNo(String salesTaxNo) { this.salesTaxNo = salesTaxNo; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStateCode() { return stateCode; }
    public void setStateCode(String stateCode) { this.stateCode = stateCode; }
}
