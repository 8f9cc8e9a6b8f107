/*
 * A plain bean filled by GroupList. That query maps ID, GROUP_NAME, PARENT_GROUP_NAME, NATURE and
 * a ledger count onto its fields.
 */
package accounts.models;

/** A ledger group with the group it sits under and the number of its ledgers. */
public class LedgerGroup {

    private long id;
    private String groupName = "";
    private String parentGroupName = "";
    private String nature = "";
    /**
     * This is a COUNT of the matched VIEW_LEDGER_MASTER rows. The LEFT JOIN makes it 0, rather
     * than dropping the row, for a group with no ledger.
     */
    private int ledgerCount;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getParentGroupName() { return parentGroupName; }
    public void setParentGroupName(String parentGroupName) { this.parentGroupName = parentGroupName; }
    public String getNature() { return nature; }
    public void setNature(String nature) { this.nature = nature; }
    public int getLedgerCount() { return ledgerCount; }
    public void setLedgerCount(int ledgerCount) { this.ledgerCount = ledgerCount; }
}
