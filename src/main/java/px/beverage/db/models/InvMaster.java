/*
 * A plain data holder for an item, filled by the loaders and read by Inventory_Save. Every String
 * field starts empty rather than null, and every number starts at zero. Inventory_Save matches
 * stock rows by itemId and sets both id and itemId on a new item. It reads the unit-level rates
 * and BL/LPL and works out the per-sub-unit columns itself by dividing by subUnitValue.
 */
package px.beverage.db.models;

/** An inventory item with its pricing and units. */
public class InvMaster {

    /**
     * Per unit. updatePrice also stores this divided by subUnitValue, floored at 1, as the
     * per-sub-unit levy, and the same holds for feesInUnit, litFeesInUnit, rlfInUnit and
     * vatInUnit.
     */
    private double advLavyInUnit;
    /**
     * Written when the stock row is inserted.
     */
    private String batchNo = "";
    /**
     * Not read by Inventory_Save, which stores BLInUnit divided by subUnitValue instead;
     * LPLInSubUnit is treated the same way.
     */
    private double BLInSubUnit;
    /**
     * Saved as BL_IN_UNIT and also, divided by subUnitValue floored at 1, as BL_IN_SUB_UNIT.
     */
    private double BLInUnit;
    private String categoryName = "";
    private String companyName = "";
    /**
     * Per case. save writes it through updatePrice before updateOpening, so a new item's opening
     * stock is valued at this cost over bottles per case.
     */
    private double costWithoutTax;
    private double costWithTax;
    /**
     * In sub-units. save writes it as the opening stock, and InventoryListLoader.withStock
     * combines it with subUnitValue into strStock.
     */
    private int currentStock;
    /**
     * updatePrice stores N when this is null or empty.
     */
    private String dutyBySelf = "";
    private long exciseOpeningDate;
    private int exciseOpeningStock;
    private double feesInUnit;
    private String groupName = "";
    private long groupId;
    private long categoryId;
    /**
     * save sets this and itemId to the same new row id.
     */
    private long id;
    private String invType = "";
    private String itemCode = "";
    /**
     * update and updatePrice match rows by this value rather than by id.
     */
    private long itemId;
    private String itemName = "";
    private String itemShortName = "";
    private double litFeesInUnit;
    private double LPLInSubUnit;
    private double LPLInUnit;
    private double MRP;
    private int packing;
    private double priceWithoutTax;
    private double priceWithTax;
    private double rlfInUnit;
    private double sellingPrice;
    private double standardCost;
    private int stockInBtls;
    private int stockInCase;
    /**
     * Display text that InventoryListLoader.withStock sets from currentStock and subUnitValue.
     */
    private String strStock = "";
    private String subUnit = "";
    /**
     * Bottles per case, saved as BTL_PER_CASE. Floored at 1, it divides each unit rate, so 12
     * turns a 120.00 per-case fee into 10.00 per bottle.
     */
    private int subUnitValue;
    private String unit = "";
    private double vatInUnit;
    /**
     * Saved as VAT_PERCENTAGE on the master row, separate from the per-unit VAT amount.
     */
    private double vatPercentage;
    /**
     * Saved as WEIGHT_IN_UNIT.
     */
    private double weight;

    public double getAdvLavyInUnit() { return advLavyInUnit; }
    public void setAdvLavyInUnit(double advLavyInUnit) { this.advLavyInUnit = advLavyInUnit; }
    public String getBatchNo() { return batchNo; }
    /**
     * Accepts null, which Inventory_Save writes as an empty string when it inserts the stock row.
     */
    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
    public double getBLInSubUnit() { return BLInSubUnit; }
    public void setBLInSubUnit(double BLInSubUnit) { this.BLInSubUnit = BLInSubUnit; }
    public double getBLInUnit() { return BLInUnit; }
    public void setBLInUnit(double BLInUnit) { this.BLInUnit = BLInUnit; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public double getCostWithoutTax() { return costWithoutTax; }
    public void setCostWithoutTax(double costWithoutTax) { this.costWithoutTax = costWithoutTax; }
    public double getCostWithTax() { return costWithTax; }
    public void setCostWithTax(double costWithTax) { this.costWithTax = costWithTax; }
    public int getCurrentStock() { return currentStock; }
    public void setCurrentStock(int currentStock) { this.currentStock = currentStock; }
    public String getDutyBySelf() { return dutyBySelf; }
    public void setDutyBySelf(String dutyBySelf) { this.dutyBySelf = dutyBySelf; }
    public long getExciseOpeningDate() { return exciseOpeningDate; }
    public void setExciseOpeningDate(long exciseOpeningDate) { this.exciseOpeningDate = exciseOpeningDate; }
    public int getExciseOpeningStock() { return exciseOpeningStock; }
    public void setExciseOpeningStock(int exciseOpeningStock) { this.exciseOpeningStock = exciseOpeningStock; }
    public double getFeesInUnit() { return feesInUnit; }
    public void setFeesInUnit(double feesInUnit) { this.feesInUnit = feesInUnit; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getInvType() { return invType; }
    public void setInvType(String invType) { this.invType = invType; }
    public String getItemCode() { return itemCode; }
    public void setItemCode(String itemCode) { this.itemCode = itemCode; }
    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemShortName() { return itemShortName; }
    public void setItemShortName(String itemShortName) { this.itemShortName = itemShortName; }
    public double getLitFeesInUnit() { return litFeesInUnit; }
    public void setLitFeesInUnit(double litFeesInUnit) { this.litFeesInUnit = litFeesInUnit; }
    public double getLPLInSubUnit() { return LPLInSubUnit; }
    public void setLPLInSubUnit(double LPLInSubUnit) { this.LPLInSubUnit = LPLInSubUnit; }
    public double getLPLInUnit() { return LPLInUnit; }
    public void setLPLInUnit(double LPLInUnit) { this.LPLInUnit = LPLInUnit; }
    public double getMRP() { return MRP; }
    public void setMRP(double MRP) { this.MRP = MRP; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public double getPriceWithoutTax() { return priceWithoutTax; }
    public void setPriceWithoutTax(double priceWithoutTax) { this.priceWithoutTax = priceWithoutTax; }
    public double getPriceWithTax() { return priceWithTax; }
    public void setPriceWithTax(double priceWithTax) { this.priceWithTax = priceWithTax; }
    public double getRlfInUnit() { return rlfInUnit; }
    public void setRlfInUnit(double rlfInUnit) { this.rlfInUnit = rlfInUnit; }
    public double getSellingPrice() { return sellingPrice; }
    public void setSellingPrice(double sellingPrice) { this.sellingPrice = sellingPrice; }
    public double getStandardCost() { return standardCost; }
    public void setStandardCost(double standardCost) { this.standardCost = standardCost; }
    public int getStockInBtls() { return stockInBtls; }
    public void setStockInBtls(int stockInBtls) { this.stockInBtls = stockInBtls; }
    public int getStockInCase() { return stockInCase; }
    public void setStockInCase(int stockInCase) { this.stockInCase = stockInCase; }
    public String getStrStock() { return strStock; }
    public void setStrStock(String strStock) { this.strStock = strStock; }
    public String getSubUnit() { return subUnit; }
    public void setSubUnit(String subUnit) { this.subUnit = subUnit; }
    /**
     * Returns the raw value; the callers that divide by it floor it at 1 themselves.
     */
    public int getSubUnitValue() { return subUnitValue; }
    public void setSubUnitValue(int subUnitValue) { this.subUnitValue = subUnitValue; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public double getVatInUnit() { return vatInUnit; }
    public void setVatInUnit(double vatInUnit) { this.vatInUnit = vatInUnit; }
    public double getVatPercentage() { return vatPercentage; }
    public void setVatPercentage(double vatPercentage) { this.vatPercentage = vatPercentage; }
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
}
