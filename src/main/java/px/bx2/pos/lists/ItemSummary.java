/*
 * Lists the items of a period, one row each with voucher count, quantity, BL, LPL and amounts, and
 * sums the item count, quantity, BL, LPL and billed amount below. The constructor only lays out
 * the pickers, the search field and the totals. A subclass then calls listItems with a loader
 * taking the from and to instants, which binds the buttons and keys and does the first load. Each
 * load replaces the rows and works out every total again from the new list.
 */
package px.bx2.pos.lists;

import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.function.BiFunction;

import javax.swing.JLabel;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.bx2.inv.stock.ui.Stock_IO;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WindowOpener;

/**
 * Items of a period, one row each with its voucher count, quantity, BL, LPL and amounts, and the
 * totals below.
 */
public class ItemSummary extends ListFrame {

    /**
     * The pickers have no dates until listItems or a subclass sets them.
     */
    public ItemSummary(String title) {
        super(title, "ID", "ITEM NAME", "PACKING", "INVOICES", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT",
                "EX. DUTY", "TPF", "AMOUNT");
        addPeriod();
        addSearch();
        L_Item = addTotal("ITEMS");
        L_Qnty = addTotal("QNTY");
        L_BL = addTotal("BL");
        L_LPL = addTotal("LPL");
        L_Billed = addTotal("AMOUNT");
    }

    /**
     * For a window with no helper: the period starts as the current month, the rows come from the
     * loader for the picked days, and Enter opens the item's stock movements.
     */
    protected void listItems(BiFunction<Long, Long, ArrayList<InvVoucher>> loader) {
        // loadData calls the loader, so listItems must run before any load.
        this.loader = loader;
        setPeriod(0, 0);
        addButton("SHOW", this::loadData);
        addButton("EXPORT", this::exportToXL);
        tStyle.HideColumn(0);
        // Right-aligns the numeric columns, from quantity through amount.
        alignRight(4, 5, 6, 7, 8, 9, 10, 11);
        new TableRowFilter(table).filterOnKeyPress(tf_Search);
        setKeys().setFocusOnSearch(tf_Search);
        new TableKeysAction(table).setENTER(() -> new WindowOpener(this)
                .OpenDown(new Stock_IO(tStyle.getLong(table.getSelectedRow(), 0))));
        loadData();
    }

    @Override
    public void loadData() {
        // The loader gets the first millisecond of the from-day and the last of the to-day.
        list = loader.apply(from(), to());
        tStyle.clearRows();
        BigDecimal bl = BigDecimal.ZERO, lpl = BigDecimal.ZERO, amount = BigDecimal.ZERO;
        for (InvVoucher io : list) {
            // Quantity is shown as stock text built from the billed quantity and the item's unit
            // value. BL and LPL get three decimals, the money columns two.
            model.addRow(new Object[]{String.valueOf(io.getItemId()), io.getItemName(), String.valueOf(io.getPacking()),
                String.valueOf(io.getInvoiceCount()), sf.getStockInString(io.getQntyBilledd(), io.getItemUnitValue()),
                Decimals.get3(io.getQntyBl()), Decimals.get3(io.getQntyLpl()), Decimals.get2(io.getItemTotal()),
                Decimals.get2(io.getVatAmount()), Decimals.get2(io.getAdvLavyAmount()), Decimals.get2(io.getFees()),
                Decimals.get2(io.getBilledAmount())});
            // The totals add the raw values, not the formatted cell text.
            bl = bl.add(new BigDecimal(io.getQntyBl()));
            lpl = lpl.add(new BigDecimal(io.getQntyLpl()));
            amount = amount.add(new BigDecimal(io.getBilledAmount()));
        }
        L_Item.setText("" + list.size());
        // The quantity total is worked out by StrStocks over the whole list, not as a running sum.
        L_Qnty.setText("" + StrStocks.getIOTotal(list));
        L_BL.setText(Decimals.get3(bl));
        L_LPL.setText(Decimals.get3(lpl));
        L_Billed.setText(Decimals.get2(amount));
    }

    /**
     * Set by listItems.
     */
    BiFunction<Long, Long, ArrayList<InvVoucher>> loader;
    /**
     * Starts empty and is replaced on each load.
     */
    ArrayList<InvVoucher> list = new ArrayList<>();
    StockFactory sf = new StockFactory();
    protected JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;
}
