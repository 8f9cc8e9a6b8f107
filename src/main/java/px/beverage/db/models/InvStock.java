/*
 * Holds the figures of one stock row of an item batch: quantities as int, money values as double,
 * ids as long, and names, codes and units as text. Every member is a plain getter or setter over
 * one field, with no checks and nothing worked out from other fields, so any link between opening,
 * inward, outward, lost and closing figures has to be kept by whoever fills the object. The class
 * extends StockFactory, so whatever StockFactory offers is available on each row as well.
 */
package px.beverage.db.models;

import inventory.db.stock.StockFactory;

/** A stock row of an item batch, with its values. */
public class InvStock extends StockFactory {

    /**
     * All numeric fields start at zero, so a value that was never set reads back as 0 rather than
     * as missing.
     */
    private double advValue;
    /**
     * The text fields start as "" so their getters return non-null until a setter stores null; the
     * setters accept null without a check.
     */
    private String batchNo = "";
    private int btlPerCase;
    /**
     * The stock quantities are whole ints, while each matching value field is a double, so counts
     * and money can't be mixed up in arithmetic without a cast.
     */
    private int closingStock;
    private double closingValue;
    private double feesValue;
    /**
     * Both id and invId are separate longs; neither setter ties one to the other.
     */
    private long id;
    private long invId;
    private int inwardStock;
    private double inwardValue;
    private long itemCategoryId;
    private String itemCategoryName = "";
    private String itemCode = "";
    private int itemCount;
    private String itemGroupName = "";
    private double itemMRPValue;
    private String itemName = "";
    private String itemSubUnit = "";
    private String itemUnit = "";
    /**
     * Kept as an int, unlike the double money fields.
     */
    private int itemUnitValue;
    private double itemValue;
    private double itemValueWithTax;
    private double litFeeValue;
    private int lostStock;
    private int openingStock;
    private double openingValue;
    private int outwardStock;
    private double outwardValue;
    private int packing;
    private double rlfValue;
    private double vatValue;

    /**
     * The setters from here down store exactly what they are given, negatives and zero included.
     */
    public double getAdvValue() { return advValue; }
    public void setAdvValue(double advValue) { this.advValue = advValue; }
    public String getBatchNo() { return batchNo; }
    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
    public int getBtlPerCase() { return btlPerCase; }
    public void setBtlPerCase(int btlPerCase) { this.btlPerCase = btlPerCase; }
    public int getClosingStock() { return closingStock; }
    public void setClosingStock(int closingStock) { this.closingStock = closingStock; }
    public double getClosingValue() { return closingValue; }
    public void setClosingValue(double closingValue) { this.closingValue = closingValue; }
    public double getFeesValue() { return feesValue; }
    public void setFeesValue(double feesValue) { this.feesValue = feesValue; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getInvId() { return invId; }
    public void setInvId(long invId) { this.invId = invId; }
    public int getInwardStock() { return inwardStock; }
    public void setInwardStock(int inwardStock) { this.inwardStock = inwardStock; }
    public double getInwardValue() { return inwardValue; }
    public void setInwardValue(double inwardValue) { this.inwardValue = inwardValue; }
    public long getItemCategoryId() { return itemCategoryId; }
    public void setItemCategoryId(long itemCategoryId) { this.itemCategoryId = itemCategoryId; }
    public String getItemCategoryName() { return itemCategoryName; }
    public void setItemCategoryName(String itemCategoryName) { this.itemCategoryName = itemCategoryName; }
    public String getItemCode() { return itemCode; }
    public void setItemCode(String itemCode) { this.itemCode = itemCode; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public String getItemGroupName() { return itemGroupName; }
    public void setItemGroupName(String itemGroupName) { this.itemGroupName = itemGroupName; }
    public double getItemMRPValue() { return itemMRPValue; }
    public void setItemMRPValue(double itemMRPValue) { this.itemMRPValue = itemMRPValue; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemSubUnit() { return itemSubUnit; }
    public void setItemSubUnit(String itemSubUnit) { this.itemSubUnit = itemSubUnit; }
    public String getItemUnit() { return itemUnit; }
    public void setItemUnit(String itemUnit) { this.itemUnit = itemUnit; }
    public int getItemUnitValue() { return itemUnitValue; }
    public void setItemUnitValue(int itemUnitValue) { this.itemUnitValue = itemUnitValue; }
    public double getItemValue() { return itemValue; }
    public void setItemValue(double itemValue) { this.itemValue = itemValue; }
    public double getItemValueWithTax() { return itemValueWithTax; }
    public void setItemValueWithTax(double itemValueWithTax) { this.itemValueWithTax = itemValueWithTax; }
    public double getLitFeeValue() { return litFeeValue; }
    public void setLitFeeValue(double litFeeValue) { this.litFeeValue = litFeeValue; }
    public int getLostStock() { return lostStock; }
    public void setLostStock(int lostStock) { this.lostStock = lostStock; }
    public int getOpeningStock() { return openingStock; }
    public void setOpeningStock(int openingStock) { this.openingStock = openingStock; }
    public double getOpeningValue() { return openingValue; }
    public void setOpeningValue(double openingValue) { this.openingValue = openingValue; }
    public int getOutwardStock() { return outwardStock; }
    public void setOutwardStock(int outwardStock) { this.outwardStock = outwardStock; }
    public double getOutwardValue() { return outwardValue; }
    public void setOutwardValue(double outwardValue) { this.outwardValue = outwardValue; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public double getRlfValue() { return rlfValue; }
    public void setRlfValue(double rlfValue) { this.rlfValue = rlfValue; }
    public double getVatValue() { return vatValue; }
    public void setVatValue(double vatValue) { this.vatValue = vatValue; }
}
