/*
 * Holds one voucher line's item, party, quantity, price, tax, fee and reference fields, each with
 * a getter and a setter that store and return the value as given. No method derives one field from
 * another, so totals, per-unit figures, percentages and amounts stay exactly as the filling code
 * sets them. Strings start as empty text and numbers and ids as 0, so a getter on an unfilled
 * instance returns null only if a setter was given null.
 */
package px.beverage.models.pos;

/** A voucher line (one item of a voucher), or a sum of such lines. */
public class InvVoucher {

    /**
     * advLavyAmount and advLavyPerUnit are independent fields, and so are fees with feesPerUnit,
     * gFees with gFeesPerUnit, litFee with litFeePerUnit, rlf with rlfPerUnit, vatAmount with
     * vatPerUnit and weight with weightPerUnit. Changing a per-unit value never updates its total.
     */
    private double advLavyAmount;
    private double advLavyPerUnit;
    /**
     * amountAfterDiscount is not computed from billedAmount, discAmount or discPercentage. For
     * example, setting discPercentage to 10 leaves amountAfterDiscount and discAmount at whatever
     * they held before.
     */
    private double amountAfterDiscount;
    private String batchNo = "";
    /**
     * billedAmount, shippedAmount and unbilledAmount are three separate doubles, and nothing here
     * relates them to each other.
     */
    private double billedAmount;
    private long categoryId;
    private String categoryName = "";
    /**
     * catOrder is a plain int that defaults to 0, so lines never given an order all share the
     * value 0 when sorted by it.
     */
    private int catOrder;
    private String code = "";
    private double discAmount;
    private double discPercentage;
    /**
     * dutyBySelf is a String, not a boolean, so callers compare it as text, and it defaults to
     * empty text.
     */
    private String dutyBySelf = "";
    private double fees;
    private double feesPerUnit;
    /**
     * The lowercase g after get in getgFees and setgFees makes the JavaBeans property name gFees,
     * which matches the field, while getGFees would resolve to the property GFees.
     */
    private double gFees;
    private double gFeesPerUnit;
    /**
     * grDate and orderDate are text while longDate is a long, and none of the three is converted
     * from another.
     */
    private String grDate = "";
    private String grNo = "";
    private long groupId;
    private String groupName = "";
    /**
     * id, masterId, parentId, ledgerId, itemId, categoryId and groupId are primitive longs, so an
     * unset reference reads as 0 rather than null.
     */
    private long id;
    /**
     * invoiceCount and the int quantity fields hold at most 2147483647, so summing lines past that
     * in int arithmetic wraps to a negative value.
     */
    private int invoiceCount;
    private String invType = "";
    /**
     * The field starts with two capitals, so the JavaBeans property name of getIO_QntySubUnit and
     * setIO_QntySubUnit stays IO_QntySubUnit, matching the field's exact spelling.
     */
    private int IO_QntySubUnit;
    /**
     * ioType and invType default to empty text here, unlike InvVoucherType, whose ioType defaults
     * to N/A, so a test for N/A does not match an unset line.
     */
    private String ioType = "";
    private long itemId;
    private String itemName = "";
    private String itemSubUnit = "";
    /**
     * itemTotal is not computed from pricePerUnit and quantity. Setting pricePerUnit to 50 and
     * qntyInUnit to 2 leaves itemTotal at 0 until setItemTotal(100) is called.
     */
    private double itemTotal;
    private String itemUnit = "";
    /**
     * itemUnitValue, packing, qntyInUnit and qntyInSubUnit are independent ints, and no code here
     * converts between units and sub-units.
     */
    private int itemUnitValue;
    private long ledgerId;
    private String ledgerName = "";
    private double litFee;
    private double litFeePerUnit;
    private long longDate;
    private long masterId;
    private double mrp;
    private double mrpTotal;
    private String orderDate = "";
    private String orderNo = "";
    private int packing;
    private long parentId;
    private double pricePerUnit;
    /**
     * productValue and productValueInclTax are separate doubles, and the second is not derived
     * from the first plus taxAmount or vatAmount.
     */
    private double productValue;
    private double productValueInclTax;
    /**
     * qntyBilledd is an int while qntyBl and qntyLpl are doubles, so only the latter two can hold
     * fractions. Passing a computed double to an int setter needs an explicit cast.
     */
    private int qntyBilledd;
    private double qntyBl;
    private int qntyInSubUnit;
    private int qntyInUnit;
    private double qntyLpl;
    private double rlf;
    private double rlfPerUnit;
    private double shippedAmount;
    private String shortName = "";
    /**
     * taxAmount, vatAmount and totalAmount are stored as given. Money held in double carries
     * binary rounding, so 0.1 + 0.2 gives 0.30000000000000004, and sums of lines need rounding
     * before display.
     */
    private double taxAmount;
    private double totalAmount;
    private double unbilledAmount;
    private String unit = "";
    private double vatAmount;
    /**
     * vatPercentage holds whatever scale the caller used, and nothing here fixes whether 5 percent
     * is stored as 5 or as 0.05.
     */
    private double vatPercentage;
    private double vatPerUnit;
    /**
     * vchNo and vchType are text that defaults to empty, and no setter trims or normalises them,
     * so matching against another vchType must use exactly the same string.
     */
    private String vchNo = "";
    private String vchType = "";
    private double weight;
    private double weightPerUnit;

    public double getAdvLavyAmount() { return advLavyAmount; }
    public void setAdvLavyAmount(double advLavyAmount) { this.advLavyAmount = advLavyAmount; }
    public double getAdvLavyPerUnit() { return advLavyPerUnit; }
    public void setAdvLavyPerUnit(double advLavyPerUnit) { this.advLavyPerUnit = advLavyPerUnit; }
    public double getAmountAfterDiscount() { return amountAfterDiscount; }
    public void setAmountAfterDiscount(double amountAfterDiscount) { this.amountAfterDiscount = amountAfterDiscount; }
    public String getBatchNo() { return batchNo; }
    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
    public double getBilledAmount() { return billedAmount; }
    public void setBilledAmount(double billedAmount) { this.billedAmount = billedAmount; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public int getCatOrder() { return catOrder; }
    public void setCatOrder(int catOrder) { this.catOrder = catOrder; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public double getDiscAmount() { return discAmount; }
    public void setDiscAmount(double discAmount) { this.discAmount = discAmount; }
    public double getDiscPercentage() { return discPercentage; }
    public void setDiscPercentage(double discPercentage) { this.discPercentage = discPercentage; }
    public String getDutyBySelf() { return dutyBySelf; }
    public void setDutyBySelf(String dutyBySelf) { this.dutyBySelf = dutyBySelf; }
    public double getFees() { return fees; }
    public void setFees(double fees) { this.fees = fees; }
    public double getFeesPerUnit() { return feesPerUnit; }
    public void setFeesPerUnit(double feesPerUnit) { this.feesPerUnit = feesPerUnit; }
    public double getgFees() { return gFees; }
    public void setgFees(double gFees) { this.gFees = gFees; }
    public double getgFeesPerUnit() { return gFeesPerUnit; }
    public void setgFeesPerUnit(double gFeesPerUnit) { this.gFeesPerUnit = gFeesPerUnit; }
    public String getGrDate() { return grDate; }
    public void setGrDate(String grDate) { this.grDate = grDate; }
    public String getGrNo() { return grNo; }
    public void setGrNo(String grNo) { this.grNo = grNo; }
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(int invoiceCount) { this.invoiceCount = invoiceCount; }
    public String getInvType() { return invType; }
    public void setInvType(String invType) { this.invType = invType; }
    public int getIO_QntySubUnit() { return IO_QntySubUnit; }
    public void setIO_QntySubUnit(int IO_QntySubUnit) { this.IO_QntySubUnit = IO_QntySubUnit; }
    public String getIoType() { return ioType; }
    public void setIoType(String ioType) { this.ioType = ioType; }
    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemSubUnit() { return itemSubUnit; }
    public void setItemSubUnit(String itemSubUnit) { this.itemSubUnit = itemSubUnit; }
    public double getItemTotal() { return itemTotal; }
    public void setItemTotal(double itemTotal) { this.itemTotal = itemTotal; }
    public String getItemUnit() { return itemUnit; }
    public void setItemUnit(String itemUnit) { this.itemUnit = itemUnit; }
    public int getItemUnitValue() { return itemUnitValue; }
    public void setItemUnitValue(int itemUnitValue) { this.itemUnitValue = itemUnitValue; }
    public long getLedgerId() { return ledgerId; }
    public void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public double getLitFee() { return litFee; }
    public void setLitFee(double litFee) { this.litFee = litFee; }
    public double getLitFeePerUnit() { return litFeePerUnit; }
    public void setLitFeePerUnit(double litFeePerUnit) { this.litFeePerUnit = litFeePerUnit; }
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public long getMasterId() { return masterId; }
    public void setMasterId(long masterId) { this.masterId = masterId; }
    public double getMrp() { return mrp; }
    public void setMrp(double mrp) { this.mrp = mrp; }
    public double getMrpTotal() { return mrpTotal; }
    public void setMrpTotal(double mrpTotal) { this.mrpTotal = mrpTotal; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public int getPacking() { return packing; }
    public void setPacking(int packing) { this.packing = packing; }
    public long getParentId() { return parentId; }
    public void setParentId(long parentId) { this.parentId = parentId; }
    public double getPricePerUnit() { return pricePerUnit; }
    public void setPricePerUnit(double pricePerUnit) { this.pricePerUnit = pricePerUnit; }
    public double getProductValue() { return productValue; }
    public void setProductValue(double productValue) { this.productValue = productValue; }
    public double getProductValueInclTax() { return productValueInclTax; }
    public void setProductValueInclTax(double productValueInclTax) { this.productValueInclTax = productValueInclTax; }
    public int getQntyBilledd() { return qntyBilledd; }
    public void setQntyBilledd(int qntyBilledd) { this.qntyBilledd = qntyBilledd; }
    public double getQntyBl() { return qntyBl; }
    public void setQntyBl(double qntyBl) { this.qntyBl = qntyBl; }
    public int getQntyInSubUnit() { return qntyInSubUnit; }
    public void setQntyInSubUnit(int qntyInSubUnit) { this.qntyInSubUnit = qntyInSubUnit; }
    public int getQntyInUnit() { return qntyInUnit; }
    public void setQntyInUnit(int qntyInUnit) { this.qntyInUnit = qntyInUnit; }
    public double getQntyLpl() { return qntyLpl; }
    public void setQntyLpl(double qntyLpl) { this.qntyLpl = qntyLpl; }
    public double getRlf() { return rlf; }
    public void setRlf(double rlf) { this.rlf = rlf; }
    public double getRlfPerUnit() { return rlfPerUnit; }
    public void setRlfPerUnit(double rlfPerUnit) { this.rlfPerUnit = rlfPerUnit; }
    public double getShippedAmount() { return shippedAmount; }
    public void setShippedAmount(double shippedAmount) { this.shippedAmount = shippedAmount; }
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }
    public double getTaxAmount() { return taxAmount; }
    public void setTaxAmount(double taxAmount) { this.taxAmount = taxAmount; }
    public double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
    public double getUnbilledAmount() { return unbilledAmount; }
    public void setUnbilledAmount(double unbilledAmount) { this.unbilledAmount = unbilledAmount; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public double getVatAmount() { return vatAmount; }
    public void setVatAmount(double vatAmount) { this.vatAmount = vatAmount; }
    public double getVatPercentage() { return vatPercentage; }
    public void setVatPercentage(double vatPercentage) { this.vatPercentage = vatPercentage; }
    public double getVatPerUnit() { return vatPerUnit; }
    public void setVatPerUnit(double vatPerUnit) { this.vatPerUnit = vatPerUnit; }
    public String getVchNo() { return vchNo; }
    public void setVchNo(String vchNo) { this.vchNo = vchNo; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType; }
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public double getWeightPerUnit() { return weightPerUnit; }
    public void setWeightPerUnit(double weightPerUnit) { this.weightPerUnit = weightPerUnit; }
}
