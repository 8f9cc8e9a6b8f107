/*
 * Rolls stock figures forward in two steps that share the stockList field. loadStocks() reads
 * every row of INVENTORY_PRICE_N_STOCK, and updateStock() then writes each row's closing stock and
 * value back as its opening stock and value, matched by item id and batch number. loadStocks()
 * must finish first.
 */
package px.beverage.fyear;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.db.query.Result;

import java.util.ArrayList;

import javax.swing.JLabel;

import px.beverage.db.models.InvStock;

public class Transfer_Stock {
    
    public void loadStocks() {
        String QUERY_LOADER = "SELECT * FROM INVENTORY_PRICE_N_STOCK";
        DbLoader loader = new DbLoader().setQuery(QUERY_LOADER);
                loader.load(
                    rs -> {
                        Result<InvStock> result = new Result<>(InvStock.class).setResult(rs).build();
                        // Replaces the list rather than appending to it, so a second load discards
                        // the earlier rows.
                        stockList = result.getList();
                    }
                );
    }
    
    public void updateStock(JLabel label) {
        for (InvStock stk : stockList) {
            label.setText("Updating stock: "+stk.getInvId());
            update(stk);
        }
    }
    
    // closing stock and value become the opening figures of the new year
    private void update(InvStock stk) {
        String QUERY_UPDATER = "UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = ?, OPENING_VALUE = ?  "
                             + "WHERE INV_ID = ? AND BATCH_NO = ? ";
        System.out.println("updating.. "+stk.getInvId()+"  "+stk.getBatchNo());
        System.out.println("Stok.. "+stk.getClosingStock());
        // The bind order follows the placeholders. Closing stock 40 and value 1200 for item 7,
        // batch B1, set OPENING_STOCK 40 and OPENING_VALUE 1200 where INV_ID is 7 and BATCH_NO is
        // B1.
        DbUpdater updater = new DbUpdater().setQuery(QUERY_UPDATER)
                        .bindParam(stk.getClosingStock())
                        .bindParam(stk.getClosingValue())
                        .bindParam(stk.getInvId())
                        .bindParam(stk.getBatchNo());
        int rows = updater.executeRow();
        System.out.println(rows+" rows updated");
    }
    
    /**
     * Starts empty, so calling updateStock() before loadStocks() updates nothing.
     */
    ArrayList<InvStock> stockList = new ArrayList<>();
    
}
