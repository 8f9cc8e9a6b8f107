/*
 * Holds one voucher master as a plain mutable bean with a getter and setter per field and no logic
 * of its own. The loaders fill it from the voucher master views, either one row per voucher or one
 * aggregate row per period or party. VchMaster_Create stores it in INV_VOUCHER_MASTER by reading
 * its getters in COLUMNS order, and VchMaster_Update changes a stored row keyed by its id. Every
 * String field starts as "" and every number as 0, so a freshly built master holds no nulls and an
 * unset amount counts as zero.
 */
package px.beverage.models.pos;

/** A voucher master row: a sale, purchase, challan, proforma or adjustment, or a sum of such rows. */
public class InvVoucherMaster {

    private String address = "";
    private double adjustment;
    private double advLevy;
    private double amountAfterDiscount;
    /**
     * BILL_NO and BILL_DATE are not among the columns VchMaster_Create writes;
     * VchMaster_Update.converted sets them in the table, and ChallanMaster__Loader.pending treats
     * a challan whose BILL_NO is null or empty as still waiting for an invoice.
     */
    private String billDate = "";
    private String billNo = "";
    private String category = "";
    /**
     * Written on create through CHALLAN_NOS, and later replaced as a whole string by
     * VchMaster_Update.updateChallanNos.
     */
    private String challanNos = "";
    private String deliveryAdderss = "";
    private String deliveryMode = "";
    private String deliveryNote = "";
    private double discountAmount;
    private double discountPercentage;
    private double extChargeAmount;
    private String extChargeHead = "";
    private double fees;
    private double grandTotal;
    private String grDate = "";
    private String grNo = "";
    /**
     * Set from executeInsert when VchMaster_Create.create stores the row, and 0 until then.
     * VchMaster_Update uses it as its WHERE key, so it must hold the stored id before converted or
     * updateChallanNos is called. In rows from ChallanMaster__Loader.loadTcsPartySummary it
     * carries the party's challan count instead.
     */
    private long id;
    private double insuranceCharge;
    private String isDiscInAmount = "";
    private double itemTotal;
    private long ledgerId;
    /**
     * Not among the columns create writes; it comes back from the views, where the party loaders
     * group and sort by LEDGER_NAME.
     */
    private String ledgerName = "";
    private double litFee;
    /**
     * Loaders filter on it with BETWEEN from AND to, so both ends of the range are included, and
     * sort by it first and then by ID, so vouchers with equal values fall back to id order.
     */
    private long longDate;
    private String name = "";
    private String orderDate = "";
    private String orderIssuedBy = "";
    private String orderNo = "";
    private String orderType = "";
    private String orderValidTill = "";
    private String otherNote = "";
    /**
     * panNumber, rebate, rlfChallanDate, rlfChallanNo, rlFeePaid, totalInvoice, vatChallanDate,
     * vatChallanNo and vatPaid are not in VchMaster_Create.COLUMNS, so create does not store them;
     * they hold only what a read or a setter puts in them.
     */
    private String panNumber = "";
    private double payableAmount;
    /**
     * Prefix for a generated number: when voucherNo is empty at create, it becomes perFix followed
     * by slNo. For example, "CH-" with serial 42 gives "CH-42".
     */
    private String perFix = "";
    private String phoneNo = "";
    private double rbtAmount;
    private long rbtLedgerId;
    private double rebate;
    private String rlfChallanDate = "";
    private String rlfChallanNo = "";
    private double rlFee;
    private double rlFeePaid;
    private double roundOff;
    /**
     * Overwritten by create with one more than the highest SL_NO of the same VCH_GROUP. COALESCE
     * makes that 0 for an empty group, so the first voucher gets 1. Any value set before create is
     * discarded.
     */
    private long slNo;
    private String taxIo = "";
    /**
     * ChallanMaster__Loader.loadTcsPartySummary puts the sum of TCS over a party's challans here,
     * one master per party.
     */
    private double tcs;
    private double tcsableTotal;
    private double tcsPercentage;
    private int totalInvoice;
    private String totalQnty = "";
    private String totalWeight = "";
    private String transporterName = "";
    private double vat;
    private String vatChallanDate = "";
    private String vatChallanNo = "";
    private double vatPaid;
    /**
     * Scopes the serial in create. All types of one group share one SL_NO sequence: if the group's
     * highest serial is 7, the next voucher of any of its types gets 8.
     */
    private String vchGroup = "";
    /**
     * Loaders select on literal values of this field, such as ADJUSTMENT-OUT, and
     * AdjstMaster__Loader.getVchType reads only this column of one row.
     */
    private String vchType = "";
    private String vehicleNo = "";
    /**
     * Left as "" so that create generates the number; a number set by the caller is kept as given.
     * If null were set here, the isEmpty check in create would throw a NullPointerException.
     */
    private String voucherNo = "";
    private String weight = "";

    /**
     * Accessors do no checks or conversion, so a setter given null replaces the "" default.
     * VchMaster_Create.bind reads these getters in the order of its COLUMNS.
     */
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getAdjustment() { return adjustment; }
    public void setAdjustment(double adjustment) { this.adjustment = adjustment; }
    public double getAdvLevy() { return advLevy; }
    public void setAdvLevy(double advLevy) { this.advLevy = advLevy; }
    public double getAmountAfterDiscount() { return amountAfterDiscount; }
    public void setAmountAfterDiscount(double amountAfterDiscount) { this.amountAfterDiscount = amountAfterDiscount; }
    public String getBillDate() { return billDate; }
    public void setBillDate(String billDate) { this.billDate = billDate; }
    public String getBillNo() { return billNo; }
    public void setBillNo(String billNo) { this.billNo = billNo; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getChallanNos() { return challanNos; }
    public void setChallanNos(String challanNos) { this.challanNos = challanNos; }
    public String getDeliveryAdderss() { return deliveryAdderss; }
    public void setDeliveryAdderss(String deliveryAdderss) { this.deliveryAdderss = deliveryAdderss; }
    public String getDeliveryMode() { return deliveryMode; }
    public void setDeliveryMode(String deliveryMode) { this.deliveryMode = deliveryMode; }
    public String getDeliveryNote() { return deliveryNote; }
    public void setDeliveryNote(String deliveryNote) { this.deliveryNote = deliveryNote; }
    public double getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(double discountAmount) { this.discountAmount = discountAmount; }
    public double getDiscountPercentage() { return discountPercentage; }
    public void setDiscountPercentage(double discountPercentage) { this.discountPercentage = discountPercentage; }
    public double getExtChargeAmount() { return extChargeAmount; }
    public void setExtChargeAmount(double extChargeAmount) { this.extChargeAmount = extChargeAmount; }
    public String getExtChargeHead() { return extChargeHead; }
    public void setExtChargeHead(String extChargeHead) { this.extChargeHead = extChargeHead; }
    public double getFees() { return fees; }
    public void setFees(double fees) { this.fees = fees; }
    public double getGrandTotal() { return grandTotal; }
    public void setGrandTotal(double grandTotal) { this.grandTotal = grandTotal; }
    public String getGrDate() { return grDate; }
    public void setGrDate(String grDate) { this.grDate = grDate; }
    public String getGrNo() { return grNo; }
    public void setGrNo(String grNo) { this.grNo = grNo; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public double getInsuranceCharge() { return insuranceCharge; }
    public void setInsuranceCharge(double insuranceCharge) { this.insuranceCharge = insuranceCharge; }
    public String getIsDiscInAmount() { return isDiscInAmount; }
    public void setIsDiscInAmount(String isDiscInAmount) { this.isDiscInAmount = isDiscInAmount; }
    public double getItemTotal() { return itemTotal; }
    public void setItemTotal(double itemTotal) { this.itemTotal = itemTotal; }
    public long getLedgerId() { return ledgerId; }
    public void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public String getLedgerName() { return ledgerName; }
    public void setLedgerName(String ledgerName) { this.ledgerName = ledgerName; }
    public double getLitFee() { return litFee; }
    public void setLitFee(double litFee) { this.litFee = litFee; }
    public long getLongDate() { return longDate; }
    public void setLongDate(long longDate) { this.longDate = longDate; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getOrderIssuedBy() { return orderIssuedBy; }
    public void setOrderIssuedBy(String orderIssuedBy) { this.orderIssuedBy = orderIssuedBy; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getOrderType() { return orderType; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public String getOrderValidTill() { return orderValidTill; }
    public void setOrderValidTill(String orderValidTill) { this.orderValidTill = orderValidTill; }
    public String getOtherNote() { return otherNote; }
    public void setOtherNote(String otherNote) { this.otherNote = otherNote; }
    public String getPanNumber() { return panNumber; }
    public void setPanNumber(String panNumber) { this.panNumber = panNumber; }
    public double getPayableAmount() { return payableAmount; }
    public void setPayableAmount(double payableAmount) { this.payableAmount = payableAmount; }
    public String getPerFix() { return perFix; }
    public void setPerFix(String perFix) { this.perFix = perFix; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public double getRbtAmount() { return rbtAmount; }
    public void setRbtAmount(double rbtAmount) { this.rbtAmount = rbtAmount; }
    public long getRbtLedgerId() { return rbtLedgerId; }
    public void setRbtLedgerId(long rbtLedgerId) { this.rbtLedgerId = rbtLedgerId; }
    public double getRebate() { return rebate; }
    public void setRebate(double rebate) { this.rebate = rebate; }
    public String getRlfChallanDate() { return rlfChallanDate; }
    public void setRlfChallanDate(String rlfChallanDate) { this.rlfChallanDate = rlfChallanDate; }
    public String getRlfChallanNo() { return rlfChallanNo; }
    public void setRlfChallanNo(String rlfChallanNo) { this.rlfChallanNo = rlfChallanNo; }
    public double getRlFee() { return rlFee; }
    public void setRlFee(double rlFee) { this.rlFee = rlFee; }
    public double getRlFeePaid() { return rlFeePaid; }
    public void setRlFeePaid(double rlFeePaid) { this.rlFeePaid = rlFeePaid; }
    public double getRoundOff() { return roundOff; }
    public void setRoundOff(double roundOff) { this.roundOff = roundOff; }
    public long getSlNo() { return slNo; }
    public void setSlNo(long slNo) { this.slNo = slNo; }
    public String getTaxIo() { return taxIo; }
    public void setTaxIo(String taxIo) { this.taxIo = taxIo; }
    public double getTcs() { return tcs; }
    public void setTcs(double tcs) { this.tcs = tcs; }
    public double getTcsableTotal() { return tcsableTotal; }
    public void setTcsableTotal(double tcsableTotal) { this.tcsableTotal = tcsableTotal; }
    public double getTcsPercentage() { return tcsPercentage; }
    public void setTcsPercentage(double tcsPercentage) { this.tcsPercentage = tcsPercentage; }
    public int getTotalInvoice() { return totalInvoice; }
    public void setTotalInvoice(int totalInvoice) { this.totalInvoice = totalInvoice; }
    public String getTotalQnty() { return totalQnty; }
    public void setTotalQnty(String totalQnty) { this.totalQnty = totalQnty; }
    public String getTotalWeight() { return totalWeight; }
    public void setTotalWeight(String totalWeight) { this.totalWeight = totalWeight; }
    public String getTransporterName() { return transporterName; }
    public void setTransporterName(String transporterName) { this.transporterName = transporterName; }
    public double getVat() { return vat; }
    public void setVat(double vat) { this.vat = vat; }
    public String getVatChallanDate() { return vatChallanDate; }
    public void setVatChallanDate(String vatChallanDate) { this.vatChallanDate = vatChallanDate; }
    public String getVatChallanNo() { return vatChallanNo; }
    public void setVatChallanNo(String vatChallanNo) { this.vatChallanNo = vatChallanNo; }
    public double getVatPaid() { return vatPaid; }
    public void setVatPaid(double vatPaid) { this.vatPaid = vatPaid; }
    public String getVchGroup() { return vchGroup; }
    public void setVchGroup(String vchGroup) { this.vchGroup = vchGroup; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType; }
    public String getVehicleNo() { return vehicleNo; }
    public void setVehicleNo(String vehicleNo) { this.vehicleNo = vehicleNo; }
    public String getVoucherNo() { return voucherNo; }
    public void setVoucherNo(String voucherNo) { this.voucherNo = voucherNo; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
}
