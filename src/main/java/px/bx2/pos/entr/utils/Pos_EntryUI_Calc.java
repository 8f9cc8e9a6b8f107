/*
 * Turns a batch's per-unit price, charge, volume and weight figures, plus a quantity given as
 * whole units and loose sub-units, into line totals and then copies them onto an InvVoucher.
 * Callers fill the state through the chained setters setQnty, setBLnLPL and setPrices, call
 * doCalculate, and only then read the getters or call getVoucher. Inputs that are not set keep
 * their zero defaults, and SUB_UNIT_VALUE stays 1. Each figure is charged in full for whole units,
 * and for loose sub-units at the per-unit value divided by SUB_UNIT_VALUE.
 */
package px.bx2.pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;

/**
 * Holds mutable state for one line at a time; each doCalculate overwrites every total from the
 * current inputs.
 */
public class Pos_EntryUI_Calc {
    
    /**
     * Stores how many sub-units make one unit, the whole-unit count and the loose sub-unit count,
     * and returns this so the setters can be chained.
     */
    public Pos_EntryUI_Calc setQnty(int unitValue, int QntyCase, int QntyBtls) {
        this.SUB_UNIT_VALUE = new BigDecimal(unitValue);
        this.Qnty = new BigDecimal(QntyCase);
        this.QntySU = new BigDecimal(QntyBtls);
        return this;
    }

    /**
     * new BigDecimal(double) keeps the double's full binary expansion, so bl and lpl are rounded
     * to 10 places and weight to 6 before they enter any product.
     */
    public Pos_EntryUI_Calc setBLnLPL(double bl, double lpl, double weight) {
        this.blUnit = new BigDecimal(bl).setScale(10, RoundingMode.HALF_EVEN);
        this.lplUnit = new BigDecimal(lpl).setScale(10, RoundingMode.HALF_EVEN);
        this.weightPerUnit = new BigDecimal(weight).setScale(6, RoundingMode.HALF_EVEN);
        return this;
    }

    /**
     * Unlike setBLnLPL, these values keep the double's exact binary expansion with no rounding, so
     * totals can carry long fractions until they are turned back into doubles.
     */
    public Pos_EntryUI_Calc setPrices(
            double mrp, double price, double vat, double adv, double fee,
            double litFee, double rlf) {
        this.mrp = new BigDecimal(mrp);
        this.price = new BigDecimal(price);
        this.vatPerUnit = new BigDecimal(vat);
        this.advPerUnit = new BigDecimal(adv);
        this.feesPerUnit = new BigDecimal(fee);
        this.litFeePerUnit = new BigDecimal(litFee);
        this.rlfPerUnit = new BigDecimal(rlf);
        return this;
    }
    
    /**
     * SUB_UNIT_VALUE must be non-zero, or the divisions below throw ArithmeticException.
     */
    public void doCalculate() {
        // Total sub-units moved: with 12 per unit, 2 units and 5 loose sub-units give 2*12+5 = 29.
        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);
        
        // This first pass charges whole units only; the loose sub-units are added further down.
        itemTotal = Qnty.multiply(price);
        advAmount = Qnty.multiply(advPerUnit);
        feesAmount = Qnty.multiply(feesPerUnit);
        vatAmount = Qnty.multiply(vatPerUnit);
        litFees = Qnty.multiply(litFeePerUnit);
        rlf = Qnty.multiply(rlfPerUnit);
        blTotal = Qnty.multiply(blUnit);
        lplTotal = Qnty.multiply(lplUnit);
        weightTotal = Qnty.multiply(weightPerUnit);
        // mrp is multiplied by the full sub-unit count, so it is treated as a per-sub-unit figure:
        // mrp 60 with IOQnty 29 gives 1740.
        mrpTotal = IOQnty.multiply(mrp);
        
        // Per-sub-unit money rates are rounded HALF_EVEN to 6 places, so price 600 over 12 gives
        // 50.000000 and 100 over 12 gives 8.333333.
        BigDecimal price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal advPerUnit_SU = advPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal feesPerUnit_SU = feesPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal vatPerUnit_SU = vatPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        
        BigDecimal lfPerUnit_SU = litFeePerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal rlfPerUnit_SU = rlfPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        
        // Volume and weight rates keep 10 places because their per-sub-unit amounts are small.
        BigDecimal lpl_SU = lplUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal bl_SU = blUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal wght_SU = weightPerUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        
        // Continuing the example, 2*600 = 1200 for the units plus 5*50.000000 for the loose
        // sub-units gives itemTotal 1450.000000.
        itemTotal = itemTotal.add(QntySU.multiply(price_SU));
        advAmount = advAmount.add(QntySU.multiply(advPerUnit_SU));
        feesAmount = feesAmount.add(QntySU.multiply(feesPerUnit_SU));
        vatAmount = vatAmount.add(QntySU.multiply(vatPerUnit_SU));
        
        litFees = litFees.add(QntySU.multiply(lfPerUnit_SU));
        rlf = rlf.add(QntySU.multiply(rlfPerUnit_SU));
        
        blTotal = blTotal.add(QntySU.multiply(bl_SU));
        lplTotal = lplTotal.add(QntySU.multiply(lpl_SU));
        weightTotal = weightTotal.add(QntySU.multiply(wght_SU));
        
        // Adds every charge, including VAT and rlf, whatever flags a caller applies later.
        totalAmount = itemTotal.add(advAmount).add(feesAmount)
                .add(vatAmount).add(litFees).add(rlf);
    }
    
    /**
     * Must run after doCalculate, otherwise the quantities and totals are still zero. batch
     * supplies the item details, VAT percentage, weight and product values, while the per-unit
     * charges and all amounts come from this object's fields.
     */
    public InvVoucher getVoucher(InvMaster batch, POS_Components pos) {
        InvVoucher vch = new InvVoucher();
        vch.setItemId(batch.getItemId());
        vch.setItemName(batch.getItemName().toUpperCase());
        vch.setShortName(batch.getItemShortName());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setItemUnitValue(batch.getSubUnitValue());

        vch.setIoType(pos.getIO_TYPE());
        vch.setDutyBySelf(batch.getDutyBySelf());
        vch.setCode(batch.getItemCode());
        vch.setInvType(batch.getInvType());
        vch.setGroupName(batch.getGroupName());
        vch.setCategoryName(batch.getCategoryName());

        vch.setPacking(batch.getPacking());

        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());

        vch.setMrp(mrp.doubleValue());
        vch.setPricePerUnit(price.doubleValue());
        vch.setVatPercentage(batch.getVatPercentage());
        vch.setVatPerUnit(vatPerUnit.doubleValue());
        vch.setAdvLavyPerUnit(advPerUnit.doubleValue());
        vch.setFeesPerUnit(feesPerUnit.doubleValue());
        vch.setLitFeePerUnit(litFeePerUnit.doubleValue());
        vch.setRlfPerUnit(rlfPerUnit.doubleValue());
        vch.setgFeesPerUnit(0.00);
        vch.setWeightPerUnit(batch.getWeight());
        vch.setProductValue(batch.getPriceWithoutTax());
        vch.setProductValueInclTax(batch.getPriceWithTax());

        vch.setUnit(batch.getSubUnit());
        vch.setBatchNo(batch.getBatchNo());
        // intValue drops any fraction; these quantities come from int inputs, so they are whole.
        vch.setQntyBilledd(IOQnty.intValue());

        vch.setQntyInUnit(Qnty.intValue());
        vch.setQntyInSubUnit(QntySU.intValue());
        vch.setIO_QntySubUnit(IOQnty.intValue());

        vch.setQntyBl(blTotal.doubleValue());
        vch.setQntyLpl(lplTotal.doubleValue());

        // Only the VAT and rlf amount fields depend on the pos flags; the billed, shipped and
        // total amounts below take totalAmount as computed.
        vch.setVatAmount(pos.isAddVat() ? vatAmount.doubleValue() : 0.00);
        vch.setAdvLavyAmount(advAmount.doubleValue());
        vch.setFees(feesAmount.doubleValue());
        vch.setLitFee(litFees.doubleValue());
        vch.setRlf(pos.isAddRlf() ? rlf.doubleValue() : 0.00);
        vch.setWeight(weightTotal.doubleValue());

        vch.setMrpTotal(mrpTotal.doubleValue());
        vch.setItemTotal(itemTotal.doubleValue());
        vch.setBilledAmount(totalAmount.doubleValue());
        vch.setShippedAmount(totalAmount.doubleValue());
        vch.setTotalAmount(totalAmount.doubleValue());

        return vch;
    }
    
    /**
     * Starts at 1 so the divisions in doCalculate succeed even if setQnty was never called.
     */
    BigDecimal SUB_UNIT_VALUE = new BigDecimal("1");
    BigDecimal Qnty = new BigDecimal("0");
    BigDecimal QntySU = new BigDecimal("0");
    BigDecimal IOQnty = new BigDecimal("0");
    BigDecimal blUnit = new BigDecimal("0");
    BigDecimal lplUnit = new BigDecimal("0");
    BigDecimal mrp =  new BigDecimal("0");
    BigDecimal price = new BigDecimal("0");
    BigDecimal vatPercentage = new BigDecimal("0");
    BigDecimal vatPerUnit = new BigDecimal("0");
    BigDecimal advPerUnit = new BigDecimal("0");
    BigDecimal feesPerUnit = new BigDecimal("0");
    BigDecimal gfeesPerUnit = new BigDecimal("0");
    BigDecimal weightPerUnit = new BigDecimal("0");
    BigDecimal litFeePerUnit = new BigDecimal("0");
    BigDecimal rlfPerUnit = new BigDecimal("0");
    
    BigDecimal blTotal = new BigDecimal("0");
    BigDecimal lplTotal = new BigDecimal("0");
    BigDecimal weightTotal = new BigDecimal("0");
    BigDecimal litFees = new BigDecimal("0");
    BigDecimal rlf = new BigDecimal("0");
    
    BigDecimal vatAmount = new BigDecimal("0");
    BigDecimal advAmount = new BigDecimal("0");
    BigDecimal feesAmount = new BigDecimal("0");
    BigDecimal mrpTotal = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal totalAmount = new BigDecimal("0");
    
    public BigDecimal getBlTotal() {
        return blTotal;
    }

    public BigDecimal getLplTotal() {
        return lplTotal;
    }

    public BigDecimal getWeightTotal() {
        return weightTotal;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public BigDecimal getAdvAmount() {
        return advAmount;
    }

    public BigDecimal getFeesAmount() {
        return feesAmount;
    }

    public BigDecimal getMrpTotal() {
        return mrpTotal;
    }

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getIOQnty() {
        return IOQnty;
    }

    public BigDecimal getLitFees() {
        return litFees;
    }

    public BigDecimal getRlf() {
        return rlf;
    }
    
}
