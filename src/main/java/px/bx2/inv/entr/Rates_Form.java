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

    void showRates(InvMaster item) {
        tfMrp.setText(String.valueOf(item.getMRP()));
        tfCost.setText(String.valueOf(item.getCostWithoutTax()));
        tfPrice.setText(String.valueOf(item.getPriceWithoutTax()));
        tfVat.setText(String.valueOf(item.getVatInUnit()));
        tfAdv.setText(String.valueOf(item.getAdvLavyInUnit()));
        tfFees.setText(String.valueOf(item.getFeesInUnit()));
        tfLitFee.setText(String.valueOf(item.getLitFeesInUnit()));
        tfRlf.setText(String.valueOf(item.getRlfInUnit()));
    }

    void readRates(InvMaster item) {
        item.setMRP(num(tfMrp));
        setRates(item, num(tfCost), num(tfPrice), num(tfVat), num(tfAdv), num(tfFees), num(tfLitFee), num(tfRlf));
    }

    /**
     * The rates with tax add the duties of a case to the rate without it.
     */
    static void setRates(InvMaster item, double cost, double price, double vat, double adv, double fees, double litFee,
            double rlf) {
        double duties = vat + adv + fees + litFee + rlf;
        item.setCostWithoutTax(cost);
        item.setCostWithTax(cost + duties);
        item.setPriceWithoutTax(price);
        item.setPriceWithTax(price + duties);
        item.setVatInUnit(vat);
        item.setVatPercentage(price > 0 ? vat * 100 / price : 0);
        item.setAdvLavyInUnit(adv);
        item.setFeesInUnit(fees);
        item.setLitFeesInUnit(litFee);
        item.setRlfInUnit(rlf);
    }
}
