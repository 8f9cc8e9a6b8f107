/*
 * Holds one summed stock movement row. The stock loaders alias their columns as QNTY_SUB_UNIT,
 * ITEM_UNIT_VALUE and the like to match these fields. Numeric fields start at zero and ioType at
 * an empty string.
 */
package inventory.model;

/** Summed stock movement of an item (or category) for one IO type. */
public class StockIO {

    private long categoryId;
    private String ioType = "";
    private long itemId;
    private int itemUnitValue;
    private int packing;
    private int qntyShipped;
    /**
     * Bottles moved, filled from SUM(IO_QNTY_SUB_UNIT) by the statement and IO loaders.
     */
    private int qntySubUnit;

    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public String getIoType() { return ioType; }
    public void setIoType(String ioType) { this.ioType = ioType; }
    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    public int getItemUnitValue() { return itemUnitValue; }
    public void setItemUnitValue(int itemUnitValue) { this.itemUnitValue = itemUnitValue; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public int getQntyShipped() { return qntyShipped; }
    public void setQntyShipped(int qntyShipped) { this.qntyShipped = qntyShipped; }
    public int getQntySubUnit() { return qntySubUnit; }
    public void setQntySubUnit(int qntySubUnit) { this.qntySubUnit = qntySubUnit; }
}
