/*
 * Holds stock figures for one category and packing, together with group and category ids and names
 * and two date fields. Each setter replaces one field and nothing is derived. BigDecimal fields
 * start at BigDecimal.ZERO and strings at empty text, so an unset instance yields zeros and empty
 * names rather than null. Neither equals nor hashCode is overridden, so two instances with the
 * same figures remain separate keys in a hash-based map.
 */
package px.beverage.models.pos;

import java.math.BigDecimal;

/** Excise stock figures of a category and packing for a day. */
public class ExciseIOCat {

    /**
     * btl_per_case and packing are separate ints, and setting one leaves the other unchanged.
     */
    private int btl_per_case;
    private long categoryId;
    private String categoryName = "";
    private BigDecimal closingStock = BigDecimal.ZERO;
    /**
     * dMY and longDate are stored independently, and no setter updates one from the other, so
     * whoever fills an instance must keep them consistent.
     */
    private String dMY = "";
    private BigDecimal godownBrkg = BigDecimal.ZERO;
    private long groupId;
    private String groupName = "";
    private long id;
    private BigDecimal inwordStock = BigDecimal.ZERO;
    private long longDate;
    private BigDecimal openingStock = BigDecimal.ZERO;
    private BigDecimal outwardStock = BigDecimal.ZERO;
    private int packing;
    private BigDecimal transitBrkg = BigDecimal.ZERO;

    public int getBtl_per_case() { return btl_per_case; }
    public void setBtl_per_case(int btl_per_case) { this.btl_per_case = btl_per_case; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public BigDecimal getClosingStock() { return closingStock; }
    public void setClosingStock(BigDecimal closingStock) { this.closingStock = closingStock; }
    /**
     * The lowercase d after get gives the JavaBeans property name dMY, which matches the field,
     * while a getter named getDMY would resolve to the property DMY instead.
     */
    public String getdMY() { return dMY; }
    public void setdMY(String dMY) { this.dMY = dMY; }
    public BigDecimal getGodownBrkg() { return godownBrkg; }
    public void setGodownBrkg(BigDecimal godownBrkg) { this.godownBrkg = godownBrkg; }
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public BigDecimal getInwordStock() { return inwordStock; }
    public void setInwordStock(BigDecimal inwordStock) { this.inwordStock = inwordStock; }
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public BigDecimal getOpeningStock() { return openingStock; }
    public void setOpeningStock(BigDecimal openingStock) { this.openingStock = openingStock; }
    public BigDecimal getOutwardStock() { return outwardStock; }
    public void setOutwardStock(BigDecimal outwardStock) { this.outwardStock = outwardStock; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public BigDecimal getTransitBrkg() { return transitBrkg; }
    public void setTransitBrkg(BigDecimal transitBrkg) { this.transitBrkg = transitBrkg; }
}
