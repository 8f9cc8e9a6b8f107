/*
 * Summarises purchases item by item for a period. loadData fetches one record per item and writes
 * a row of quantity, BL, LPL and charges. It sums BL, LPL and billed amount into the bottom
 * labels, along with the item count and a stock-style quantity total. The two-argument constructor
 * lets a caller preset the period; the no-argument one passes 0 and 0.
 */
package px.bx2.pos.purchase.ui;

import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JLabel;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;
import px.bx2.inv.stock.ui.Stock_IO;
import px.bx2.pos.lists.ListFrame;

import uiAction.win.WindowOpener;

/**
 * What was purchased in a period, item by item. Enter opens the item's inward and outward
 * statement for the same period.
 */
public class Purchase_Item_Summary extends ListFrame {

    public Purchase_Item_Summary() {
        this(0, 0);
    }

    public Purchase_Item_Summary(long from, long to) {
        super("PURCHASE | ITEM SUMMARY", "ID", "ITEM NAME", "PACKING", "INVOICE", "QNTY", "BL", "LPL", "ITEM TOTAL",
                "VAT", "EX. DUTY", "FEES", "AMOUNT");
        addPeriod();
        tStyle.HideColumn(0);
        // Columns 4 to 11 are the numeric ones. The hidden ID and the name, packing and invoice
        // columns keep their default alignment.
        alignRight(4, 5, 6, 7, 8, 9, 10, 11);
        L_Item = addTotal("ITEMS");
        L_Qnty = addTotal("QNTY");
        L_BL = addTotal("BL");
        L_LPL = addTotal("LPL");
        L_Billed = addTotal("AMOUNT");
        setPeriod(from, to);
        setupReport();
    }

    @Override
    public void loadData() {
        ArrayList<InvVoucher> list = new ItemSummaryList().getPurchaseSummary(from(), to());
        tStyle.ClearRows();
        BigDecimal bl = BigDecimal.ZERO, lpl = BigDecimal.ZERO, amount = BigDecimal.ZERO;
        for (InvVoucher io : list) {
            // Quantities in litres use three decimals and money uses two. The EX. DUTY cell shows
            // the advance levy amount.
            model.addRow(new Object[]{String.valueOf(io.getItemId()), io.getItemName(),
                String.valueOf(io.getPacking()), String.valueOf(io.getInvoiceCount()),
                StrStocks.getStrStk(io.getQntyBilledd(), io.getItemUnitValue()),
                Decimals.get3(io.getQntyBl()), Decimals.get3(io.getQntyLpl()), Decimals.get2(io.getItemTotal()),
                Decimals.get2(io.getVatAmount()), Decimals.get2(io.getAdvLavyAmount()), Decimals.get2(io.getFees()),
                Decimals.get2(io.getBilledAmount())});
            // Each total adds the raw doubles through BigDecimal, so a label can differ in its
            // last digit from the sum of the rounded cells.
            bl = bl.add(BigDecimal.valueOf(io.getQntyBl()));
            lpl = lpl.add(BigDecimal.valueOf(io.getQntyLpl()));
            amount = amount.add(BigDecimal.valueOf(io.getBilledAmount()));
        }
        // The item count is the number of records returned, one row each.
        L_Item.setText("" + list.size());
        L_Qnty.setText(StrStocks.getIOTotal(list));
        L_BL.setText(Decimals.get3(bl));
        L_LPL.setText(Decimals.get3(lpl));
        L_Billed.setText(Decimals.get2(amount));
    }

    /**
     * The statement reads its dates from the app-wide period, so this period is stored first.
     */
    @Override
    protected void open(int row) {
        Duration.setAppDuration(from(), to());
        new WindowOpener(this).OpenDown(new Stock_IO(idAt(row)));
    }

    JLabel L_Item, L_Qnty, L_BL, L_LPL, L_Billed;
}
