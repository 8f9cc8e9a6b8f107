package pos.hack.stockio;

import java.util.ArrayList;

import inventory.model.StockIO;

/**
 * The total quantity of a list of stock movements, as cases and loose bottles.
 */
public class Stock_QntyIO {

    ArrayList<StockIO> list;

    public Stock_QntyIO(ArrayList<StockIO> list) {
        this.list = list;
    }

    /**
     * Each movement is split into cases by its own bottles per case; cases and loose bottles are
     * then summed apart, e.g. 30 bottles at 12 and 7 at 24 give "2 CASE 13 BTLS".
     */
    public String getTotalOutwardStock() {
        int cases = 0, btls = 0;
        for (StockIO io : list) {
            int unit = io.getItemUnitValue();
            cases += unit > 0 ? io.getQntySubUnit() / unit : 0;
            btls += unit > 0 ? io.getQntySubUnit() % unit : io.getQntySubUnit();
        }
        return cases + " CASE " + btls + " BTLS";
    }
}
