/*
 * Turns bottle counts into case-and-bottle text. The single-quantity methods split one signed
 * count by one case size. The total methods split each item by its own case size and add cases and
 * loose bottles apart, so the loose sum can exceed a case. Every text path ends in format, which
 * drops a zero part. Value totals are plain double sums.
 */
package inventory.db.stock;

import java.util.ArrayList;
import java.util.function.ToIntFunction;
import px.beverage.db.models.InvStock;

/**
 * Stock quantities as text. Quantities are kept in sub-units (bottles); the text splits them into
 * units (cases) of unitValue and the loose rest, e.g. "3 CASE 5 BTLS". Zero reads "0".
 */
public class StockFactory {

    public String getStockInString(int qty, int unitValue) {
        return getStockInString(qty, unitValue, "CASE", "BTLS");
    }

    public String getStockInString(int qty, int unitValue, String unit, String subUnit) {
        if (unit == null || unit.isEmpty()) unit = "CASE";
        if (subUnit == null || subUnit.isEmpty()) subUnit = "BTLS";
        // The sign is removed before splitting, so -17 at 12 per case gives "-1 CASE 5 BTLS". A
        // case size of zero or less puts everything into loose bottles.
        int q = Math.abs(qty);
        int units = unitValue > 0 ? q / unitValue : 0;
        int rest = unitValue > 0 ? q % unitValue : q;
        return format(qty < 0 ? "-" : "", units, rest, unit, subUnit);
    }

    static String format(String sign, int units, int rest, String unit, String subUnit) {
        if (units == 0 && rest == 0) return "0";
        // When rest is zero the text ends in a space, which trim removes: "3 CASE " becomes "3
        // CASE".
        String s = (units != 0 ? units + " " + unit + " " : "") + (rest != 0 ? rest + " " + subUnit : "");
        return sign + s.trim();
    }

    // Totals over items of different case sizes: cases and loose bottles are summed apart.
    private String total(ArrayList<InvStock> list, ToIntFunction<InvStock> qty) {
        int units = 0, rest = 0;
        for (InvStock s : list) {
            // Bottles per case wins, and the item unit value is used only when that is zero or
            // less. Items of 12 and 24 per case with 30 bottles each give 2 CASE 6 plus 1 CASE 6,
            // that is "3 CASE 12 BTLS", with no carry into a case.
            int q = qty.applyAsInt(s), u = s.getBtlPerCase() > 0 ? s.getBtlPerCase() : s.getItemUnitValue();
            units += u > 0 ? q / u : 0;
            rest += u > 0 ? q % u : q;
        }
        return format("", units, rest, "CASE", "BTLS");
    }

    public String getTotalOpeningStock(ArrayList<InvStock> list) { return total(list, InvStock::getOpeningStock); }
    public String getTotalInwardStock(ArrayList<InvStock> list) { return total(list, InvStock::getInwardStock); }
    public String getTotalOutwardStock(ArrayList<InvStock> list) { return total(list, InvStock::getOutwardStock); }
    public String getTotalClosingStock(ArrayList<InvStock> list) { return total(list, InvStock::getClosingStock); }

    public double getTotalOpeningValue(ArrayList<InvStock> list) {
        return list.stream().mapToDouble(InvStock::getOpeningValue).sum();
    }

    public double getTotalClosingValue(ArrayList<InvStock> list) {
        return list.stream().mapToDouble(InvStock::getClosingValue).sum();
    }
}
