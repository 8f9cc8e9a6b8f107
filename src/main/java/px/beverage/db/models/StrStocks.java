package px.beverage.db.models;

import inventory.db.stock.StockFactory;
import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/** Quantities in bottles as "cases and bottles" text, for the report tables. */
public class StrStocks {

    static final StockFactory SF = new StockFactory();

    /** Zero (and a negative) is shown: "0", "-1 CASE 3 BTLS". */
    public static String getStrStk(int qty, int unitValue) {
        return SF.getStockInString(qty, unitValue);
    }

    /** As getStrStk, but zero is blank. */
    public static String getStrStk0(int qty, int unitValue) {
        return qty == 0 ? "" : getStrStk(qty, unitValue);
    }

    public static String getStrStock(int qty, int unitValue) {
        return getStrStk(qty, unitValue);
    }

    /** Total of the lines' billed quantities; cases and loose bottles are summed apart. */
    public static String getIOTotal(ArrayList<InvVoucher> list) {
        int units = 0, rest = 0;
        for (InvVoucher v : list) {
            int u = v.getItemUnitValue();
            units += u > 0 ? v.getQntyBilledd() / u : 0;
            rest += u > 0 ? v.getQntyBilledd() % u : v.getQntyBilledd();
        }
        return (units + rest == 0) ? "0" : (units > 0 ? units + " CASE " : "") + (rest > 0 ? rest + " BTLS" : "");
    }
}
