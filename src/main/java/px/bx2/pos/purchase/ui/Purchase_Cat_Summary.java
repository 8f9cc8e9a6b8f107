/*
 * Builds a category summary of purchases. loadData fetches one record per category row for the
 * picked period, writes id, name, packing, bottles per case, quantity and a two-decimal value, and
 * sums the values into the bottom labels. open reads packing and bottles back from the shown cells
 * and passes them, with the hidden id, to the category item list.
 */
package px.bx2.pos.purchase.ui;

import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JLabel;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.CatSummaryList;
import px.bx2.inv.stockio.ui.IO_ItemList_CategoryWise;
import px.bx2.pos.lists.ListFrame;

import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;

/**
 * What was purchased in a period per category, packing and bottles per case. Enter opens the
 * items of that row for the same period.
 */
public class Purchase_Cat_Summary extends ListFrame {

    public Purchase_Cat_Summary() {
        super("PURCHASE | CATEGORY SUMMARY", "ID", "CATEGORY", "PACKING", "BTL/CASE", "QNTY", "VALUE");
        addPeriod();
        tStyle.HideColumn(0);
        tStyle.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        alignRight(4, 5);
        L_Qnty = addTotal("QNTY");
        L_Value = addTotal("VALUE");
        setPeriod(0, 0);
        setupReport();
    }

    @Override
    public void loadData() {
        ArrayList<InvVoucher> list = new CatSummaryList().getPurchaseSummary(from(), to());
        tStyle.ClearRows();
        BigDecimal value = BigDecimal.ZERO;
        for (InvVoucher v : list) {
            // All cells are strings. Packing and bottles per case are stored as plain numbers so
            // that open can parse them back. The quantity goes through StrStocks with the bottles
            // per case as its unit.
            model.addRow(new Object[]{String.valueOf(v.getCategoryId()), v.getCategoryName(),
                String.valueOf(v.getPacking()), String.valueOf(v.getItemUnitValue()),
                StrStocks.getStrStk(v.getQntyBilledd(), v.getItemUnitValue()), Decimals.get2(v.getItemTotal())});
            // The value is summed in BigDecimal from each raw double, not from the rounded cell,
            // so the label is rounded only once.
            value = value.add(BigDecimal.valueOf(v.getItemTotal()));
        }
        L_Qnty.setText(StrStocks.getIOTotal(list));
        L_Value.setText(Decimals.get2(value));
    }

    /**
     * The item list reads its dates from the app-wide period, so this period is stored first.
     */
    @Override
    protected void open(int row) {
        Duration.setAppDuration(from(), to());
        // Columns 2 and 3 hold the text written by loadData. Integer.parseInt throws
        // NumberFormatException if a cell is not a whole number.
        int packing = Integer.parseInt(model.getValueAt(row, 2).toString());
        int unit = Integer.parseInt(model.getValueAt(row, 3).toString());
        new WindowOpener(this).OpenDown(new IO_ItemList_CategoryWise(idAt(row), packing, unit));
    }

    JLabel L_Qnty, L_Value;
}
