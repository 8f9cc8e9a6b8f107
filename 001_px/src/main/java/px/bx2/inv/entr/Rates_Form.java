package px.bx2.inv.entr;

import javax.swing.JTextField;

import px.beverage.db.models.InvMaster;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * An item form holding the MRP per bottle and the rates of a case, shown and saved alike by
 * Inventory_Master and Price_n_Stock_Entry.
 */
abstract class Rates_Form extends Form_Frame {

    JTextField tfMrp, tfCost, tfPrice, tfVat, tfAdv, tfFees, tfLitFee, tfRlf;

    Rates_Form(String title) {
        super(title);
    }

    // adds the rate rows at this point of the form
    void rateFields() {
        tfMrp = field("MRP / BOTTLE");
        tfCost = field("COST / CASE");
        tfPrice = field("SELLING PRICE / CASE");
        tfVat = field("VAT / CASE");
        tfAdv = field("ADV LEVY / CASE");
        tfFees = field("FEES / CASE");
        tfLitFee = field("LIT FEE / CASE");
        tfRlf = field("RLF / CASE");
    }

    void showRates(InvMaster i) {
        tfMrp.setText(String.valueOf(i.getMRP()));
        tfCost.setText(String.valueOf(i.getCostWithoutTax()));
        tfPrice.setText(String.valueOf(i.getPriceWithoutTax()));
        tfVat.setText(String.valueOf(i.getVatInUnit()));
        tfAdv.setText(String.valueOf(i.getAdvLavyInUnit()));
        tfFees.setText(String.valueOf(i.getFeesInUnit()));
        tfLitFee.setText(String.valueOf(i.getLitFeesInUnit()));
        tfRlf.setText(String.valueOf(i.getRlfInUnit()));
    }

    void readRates(InvMaster i) {
        i.setMRP(num(tfMrp));
        setRates(i, num(tfCost), num(tfPrice), num(tfVat), num(tfAdv), num(tfFees), num(tfLitFee), num(tfRlf));
    }

    /**
     * The rates with tax add the duties of a case to the rate without it.
     */
    static void setRates(InvMaster i, double cost, double price, double vat, double adv, double fees, double litFee,
            double rlf) {
        double duties = vat + adv + fees + litFee + rlf;
        i.setCostWithoutTax(cost);
        i.setCostWithTax(cost + duties);
        i.setPriceWithoutTax(price);
        i.setPriceWithTax(price + duties);
        i.setVatInUnit(vat);
        i.setVatPercentage(price > 0 ? vat * 100 / price : 0);
        i.setAdvLavyInUnit(adv);
        i.setFeesInUnit(fees);
        i.setLitFeesInUnit(litFee);
        i.setRlfInUnit(rlf);
    }
}
