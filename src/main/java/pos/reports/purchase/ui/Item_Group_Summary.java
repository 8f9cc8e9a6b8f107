/*
 * Lists purchase totals per item group for the chosen period, read through GrpSummaryList with a
 * flag that also splits the rows by packing. The BY PACKING box reloads as soon as it is toggled,
 * and loadData clears and refills the table and sets the quantity and value totals.
 */
package pos.reports.purchase.ui;

import app.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.GrpSummaryList;
import px.bx2.pos.lists.ListFrame;

import uistyle.table.style.TableStyle;

/**
 * What was purchased in a period, per item group, or per group and packing when BY PACKING is
 * ticked.
 */
public class Item_Group_Summary extends ListFrame {

    public Item_Group_Summary() {
        // Column 0 holds the group id and is hidden just below, so the visible columns start at
        // GROUP.
        super("PURCHASE | GROUP SUMMARY", "ID", "GROUP", "PACKING", "QNTY", "VALUE");
        addPeriod();
        tStyle.HideColumn(0);
        tStyle.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        alignRight(3, 4);
        chkPacking = new JCheckBox("BY PACKING");
        // Toggling reloads straight away, since the flag changes the query itself and not just the
        // display.
        chkPacking.addActionListener(e -> loadData());
        topBar.add(chkPacking);
        L_Qnty = addTotal("QNTY");
        L_Value = addTotal("VALUE");
        setPeriod(0, 0);
        setupReport();
    }

    /**
     * Without packing, a group's bottles of every size are counted together, so its quantity is
     * given in bottles.
     */
    @Override
    public void loadData() {
        boolean byPacking = chkPacking.isSelected();
        // The flag is read once, so the query and every row's format use the same choice even if
        // the box changes during the load.
        ArrayList<InvVoucher> list = new GrpSummaryList().getPurchaseSummary(from(), to(), byPacking);
        tStyle.ClearRows();
        BigDecimal value = BigDecimal.ZERO;
        for (InvVoucher v : list) {
            // By packing, the quantity is shown through StrStocks.getStrStock with the item's unit
            // value; otherwise it is the raw bottle count with a BTLS suffix and the packing cell
            // is blank.
            model.addRow(new Object[]{String.valueOf(v.getGroupId()), v.getGroupName(),
                byPacking ? String.valueOf(v.getPacking()) : "",
                byPacking ? StrStocks.getStrStock(v.getQntyBilledd(), v.getItemUnitValue()) : v.getQntyBilledd() + " BTLS",
                Decimals.get2(v.getItemTotal())});
            // The value total is summed from the raw numbers, not the formatted cells, so rounding
            // each row to two decimals does not pile up in the total.
            value = value.add(BigDecimal.valueOf(v.getItemTotal()));
        }
        L_Qnty.setText(StrStocks.getIOTotal(list));
        L_Value.setText(Decimals.get2(value));
    }

    JCheckBox chkPacking;
    JLabel L_Qnty, L_Value;
}
