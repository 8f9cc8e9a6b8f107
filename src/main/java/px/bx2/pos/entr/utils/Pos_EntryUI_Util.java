/*
 * Drives an entry form for one inventory batch. setValues loads the per-unit price, charges,
 * volume, weight and SUB_UNIT_VALUE from the InvMaster given to the constructor. The calculate
 * overloads take quantities, and optionally the price and charges, from ints or text fields. Each
 * calculate path sets IOQnty and then runs the shared doCalculate, which fills the totals that the
 * getters expose. The updateUI overloads write either the per-unit rates or the totals back to
 * Swing components, so setValues should run first, or SUB_UNIT_VALUE stays 1 and every rate stays
 * zero.
 */
package px.bx2.pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.db.models.InvMaster;

public class Pos_EntryUI_Util {
    
    /**
     * The batch is kept and read only by setValues.
     */
    public Pos_EntryUI_Util(InvMaster batch) {
        this.batch = batch;
    }
    
    /**
     * A sale takes the batch's selling price and any other entry takes its standard cost; both are
     * rounded HALF_EVEN to 6 places.
     */
    public void setValues(boolean isSale) {
            price = isSale ? new BigDecimal(batch.getSellingPrice()) 
                           : new BigDecimal(batch.getStandardCost());
            price = price.setScale(6, RoundingMode.HALF_EVEN);
            vatPercentage = new BigDecimal(batch.getVatPercentage());
        
            vatPerUnit = new BigDecimal(batch.getVatInUnit()).setScale(6, RoundingMode.HALF_EVEN);
            advPerUnit = new BigDecimal(batch.getAdvLavyInUnit()).setScale(6, RoundingMode.HALF_EVEN);
            feesPerUnit = new BigDecimal(batch.getFeesInUnit()).setScale(6, RoundingMode.HALF_EVEN);
            litfeesPerUnit = new BigDecimal(batch.getLitFeesInUnit()).setScale(6, RoundingMode.HALF_EVEN);
            rlfPerUnit = new BigDecimal(batch.getRlfInUnit()).setScale(6, RoundingMode.HALF_EVEN);
            weightPerUnit = new BigDecimal(batch.getWeight()).setScale(6, RoundingMode.HALF_EVEN);
            
            blUnit = new BigDecimal(batch.getBLInUnit()).setScale(10, RoundingMode.HALF_EVEN);
            lplUnit = new BigDecimal(batch.getLPLInUnit()).setScale(10, RoundingMode.HALF_EVEN);
            
            // If the batch gives a sub-unit value of 0, every later calculate throws
            // ArithmeticException in the divisions.
            SUB_UNIT_VALUE = new BigDecimal(batch.getSubUnitValue());
    }

    /**
     * String.valueOf turns the ints into exact whole BigDecimals, so 3 becomes 3 with scale 0.
     */
    public void calculate(int qnty, int qntySU) {
        Qnty = new BigDecimal(String.valueOf(qnty));
        QntySU = new BigDecimal(String.valueOf(qntySU));

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);
        doCalculate();
    }

    /**
     * Only the price and quantities come from the form; the charges stay as setValues loaded them.
     * An empty field counts as zero. Any other text that BigDecimal cannot parse, including text
     * with surrounding spaces, throws NumberFormatException; fields parsed before the failing one
     * keep their new values, while the totals stay as they were.
     */
    public void calculate(JTextField TF_Price, JTextField TF_Qnty, JTextField TF_QntySU) {
        price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());
        Qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        QntySU = TF_QntySU.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySU.getText());

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);
        doCalculate();
    }

    /**
     * Works like the three-field overload, but the VAT, adv and fees per-unit rates also come from
     * the form and replace the values loaded by setValues.
     */
    public void calculate(JTextField TF_Price, JTextField TF_VAT,JTextField TF_Adv, JTextField TF_Fees, JTextField TF_Qnty, JTextField TF_QntySU) {
        price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());
        
        vatPerUnit = TF_VAT.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(TF_VAT.getText()) ;
        advPerUnit = TF_Adv.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(TF_Adv.getText()) ;
        feesPerUnit = TF_Fees.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(TF_Fees.getText()) ;
        
        Qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        QntySU = TF_QntySU.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySU.getText());

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);
        doCalculate();
    }
    
    /**
     * Uses the same arithmetic as Pos_EntryUI_Calc.doCalculate, but totalAmount covers only item,
     * adv, fees and VAT; litfeesPerUnit and rlfPerUnit enter no total here. Example:
     * SUB_UNIT_VALUE 24, 1 unit and 6 sub-units at price 480 give 480 + 6*20.000000 = 600.
     */
    private void doCalculate() {
        itemTotal = Qnty.multiply(price);
        advAmount = Qnty.multiply(advPerUnit);
        feesAmount = Qnty.multiply(feesPerUnit);
        vatAmount = Qnty.multiply(vatPerUnit);
        blTotal = Qnty.multiply(blUnit);
        lplTotal = Qnty.multiply(lplUnit);
        weightTotal = Qnty.multiply(weightPerUnit);
        
        // Each rate is split per sub-unit with HALF_EVEN rounding: 6 places for money and 10 for
        // volume and weight.
        BigDecimal price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal advPerUnit_SU = advPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal feesPerUnit_SU = feesPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal vatPerUnit_SU = vatPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        
        BigDecimal lpl_SU = lplUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal bl_SU = blUnit.divide(SUB_UNIT_VALUE, 10,RoundingMode.HALF_EVEN);
        BigDecimal wght_SU = weightPerUnit.divide(SUB_UNIT_VALUE, 10,RoundingMode.HALF_EVEN);
        
        itemTotal = itemTotal.add(QntySU.multiply(price_SU));
        advAmount = advAmount.add(QntySU.multiply(advPerUnit_SU));
        feesAmount = feesAmount.add(QntySU.multiply(feesPerUnit_SU));
        vatAmount = vatAmount.add(QntySU.multiply(vatPerUnit_SU));
        
        blTotal = blTotal.add(QntySU.multiply(bl_SU));
        lplTotal = lplTotal.add(QntySU.multiply(lpl_SU));
        weightTotal = weightTotal.add(QntySU.multiply(wght_SU));
        
        totalAmount = itemTotal.add(advAmount).add(feesAmount).add(vatAmount);
    }

    /**
     * Shows the per-unit rates after setValues: money through df and bl/lpl through df_lpl_bl. The
     * price is formatted through doubleValue, while the other values are formatted from the
     * BigDecimal directly.
     */
    public void updateUI(JTextField TF_Price, JLabel L_AdvLavy, JLabel L_TransportFee, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        TF_Price.setText(df.format(price.doubleValue()));
        L_AdvLavy.setText(df.format(advPerUnit));
        L_TransportFee.setText(df.format(feesPerUnit));
        L_VatAmount.setText(df.format(vatPerUnit));
        L_LPL.setText(df_lpl_bl.format(lplUnit));
        L_Bl.setText(df_lpl_bl.format(blUnit));
    }

    /**
     * Matches the overload above, except that the adv, fee and VAT targets are editable text
     * fields whose text can later feed the six-field calculate.
     */
    public void updateUI(JTextField TF_Price, JTextField L_AdvLavy, JTextField L_TransportFee, JTextField L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        TF_Price.setText(df.format(price.doubleValue()));
        L_AdvLavy.setText(df.format(advPerUnit));
        L_TransportFee.setText(df.format(feesPerUnit));
        L_VatAmount.setText(df.format(vatPerUnit));
        L_LPL.setText(df_lpl_bl.format(lplUnit));
        L_Bl.setText(df_lpl_bl.format(blUnit));
    }

    /**
     * Shows the totals from the last calculate, each converted with doubleValue before it is
     * formatted.
     */
    public void updateUI(JTextField TF_ItemTotal, JTextField TF_TotalAmount,
                  JLabel L_AdvLavy, JLabel L_TransportFee, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        
        TF_ItemTotal.setText(df.format(itemTotal.doubleValue()));
        TF_TotalAmount.setText(df.format(totalAmount.doubleValue()));
        L_AdvLavy.setText(df.format(advAmount.doubleValue()));
        L_TransportFee.setText(df.format(feesAmount.doubleValue()));
        L_VatAmount.setText(df.format(vatAmount.doubleValue()));
        L_LPL.setText(df_lpl_bl.format(lplTotal.doubleValue()));
        L_Bl.setText(df_lpl_bl.format(blTotal.doubleValue()));
    }
        
    BigDecimal SUB_UNIT_VALUE = new BigDecimal("1");
    BigDecimal Qnty = new BigDecimal("0");
    BigDecimal QntySU = new BigDecimal("0");
    BigDecimal IOQnty = new BigDecimal("0");
    BigDecimal blUnit = new BigDecimal("0");
    BigDecimal lplUnit = new BigDecimal("0");
    BigDecimal price = new BigDecimal("0");
    BigDecimal vatPercentage = new BigDecimal("0");
    BigDecimal vatPerUnit = new BigDecimal("0");
    BigDecimal advPerUnit = new BigDecimal("0");
    BigDecimal feesPerUnit = new BigDecimal("0");
    BigDecimal litfeesPerUnit = new BigDecimal("0");
    BigDecimal rlfPerUnit = new BigDecimal("0");
    BigDecimal weightPerUnit = new BigDecimal("0");
    
    BigDecimal blTotal = new BigDecimal("0");
    BigDecimal lplTotal = new BigDecimal("0");
    BigDecimal weightTotal = new BigDecimal("0");
    BigDecimal vatAmount = new BigDecimal("0");
    BigDecimal advAmount = new BigDecimal("0");
    BigDecimal feesAmount = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal totalAmount = new BigDecimal("0");
    
    InvMaster batch;
    
    /**
     * DecimalFormat rounds HALF_EVEN by default, so an exact 0.125 shows as "0.12"; df_lpl_bl
     * keeps five places, so 0.6500000000 shows as "0.65000".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df_lpl_bl = new DecimalFormat("0.00000");

    public BigDecimal getIOQnty() {
        return IOQnty;
    }

    public BigDecimal getBlTotal() {
        return blTotal;
    }

    public BigDecimal getLplTotal() {
        return lplTotal;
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

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getWeightTotal() {
        return weightTotal;
    }
    
}
