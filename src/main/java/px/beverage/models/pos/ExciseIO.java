/*
 * Holds one item's stock figures as BigDecimal fields alongside the item's id, name and size.
 * Setters store values as given and derive nothing, so closingStock is not computed from the
 * opening, inward, outward and breakage figures. Every BigDecimal starts at BigDecimal.ZERO, so an
 * unset figure can be passed to add or compareTo without a null check.
 */
package px.beverage.models.pos;

import java.math.BigDecimal;

/** Excise stock figures of an item, in bulk litres. */
public class ExciseIO {

    /**
     * BigDecimal.equals also compares scale, so a figure set to new BigDecimal("0.00") is not
     * equal to the default ZERO, although compareTo returns 0 for the pair.
     */
    private BigDecimal closingStock = BigDecimal.ZERO;
    private BigDecimal godownBrkg = BigDecimal.ZERO;
    private BigDecimal inwordStock = BigDecimal.ZERO;
    private long itemId;
    private String itemName = "";
    private int itemSize;
    private BigDecimal openingStock = BigDecimal.ZERO;
    private BigDecimal outwardStock = BigDecimal.ZERO;
    private BigDecimal transitBrkg = BigDecimal.ZERO;

    public BigDecimal getClosingStock() { return closingStock; }
    public void setClosingStock(BigDecimal closingStock) { this.closingStock = closingStock; }
    public BigDecimal getGodownBrkg() { return godownBrkg; }
    public void setGodownBrkg(BigDecimal godownBrkg) { this.godownBrkg = godownBrkg; }
    public BigDecimal getInwordStock() { return inwordStock; }
    public void setInwordStock(BigDecimal inwordStock) { this.inwordStock = inwordStock; }
    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public int getItemSize() { return itemSize; }
    public void setItemSize(int itemSize) { this.itemSize = itemSize; }
    public BigDecimal getOpeningStock() { return openingStock; }
    public void setOpeningStock(BigDecimal openingStock) { this.openingStock = openingStock; }
    public BigDecimal getOutwardStock() { return outwardStock; }
    public void setOutwardStock(BigDecimal outwardStock) { this.outwardStock = outwardStock; }
    public BigDecimal getTransitBrkg() { return transitBrkg; }
    public void setTransitBrkg(BigDecimal transitBrkg) { this.transitBrkg = transitBrkg; }
}
