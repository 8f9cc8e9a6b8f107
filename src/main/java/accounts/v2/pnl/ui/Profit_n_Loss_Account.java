/*
 * Builds a two-column profit and loss statement for a period that starts as the fiscal year.
 * load() reads stock values and group totals from PnlLoader and works out gross and then net
 * profit. It shows both in the total labels and returns ten label-and-amount rows that row()
 * formats.
 */
package accounts.v2.pnl.ui;

import accounts.db.pnl.PnlLoader;
import accounts.models.DefaultLedgerGroups;

import app.utils.xtra.FYMonths;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import px.bx2.pos.sale.util.ListReport;

/**
 * The profit and loss account of a period, the fiscal year to start with. The trading part (stock,
 * purchases, sales and the direct groups) gives the gross profit; the indirect incomes and
 * expenses then give the net profit. A loss shows as a negative amount.
 */
public class Profit_n_Loss_Account extends ListReport<Object[]> implements DefaultLedgerGroups {

    public Profit_n_Loss_Account() {
        // Only a particulars and an amount column; the amounts are built here, so no column totals
        // are asked for.
        super("PROFIT AND LOSS ACCOUNT", true, "HEADS", new String[]{"PARTICULARS", "AMOUNT"});
        L_Gross = addTotal("GROSS PROFIT");
        L_Net = addTotal("NET PROFIT");
        setWidths(400, 200);
        alignRight(1);
        setSize(700, 520);
        List<FYMonths.FYDates> months = new FYMonths().getMonths();
        // months.get(11) is the twelfth fiscal month, so the starting period runs from the first
        // month's start to the last month's end.
        setPeriod(months.get(0).getDatFrom(), months.get(11).getDatTo());
        loadData();
    }

    @Override
    protected ArrayList<Object[]> load(long from, long to) {
        PnlLoader pnl = new PnlLoader(from, to);
        // Opening stock is valued at from - 1, the instant before the period, and closing stock at
        // its last instant.
        double opening = pnl.stockValue(from - 1), closing = pnl.stockValue(to);
        // The group constants come unqualified from the DefaultLedgerGroups interface this class
        // implements.
        double purchase = pnl.expense(PURCHASE_ACCOUNTS), directExp = pnl.expense(DIRECT_EXPENSES);
        double sales = pnl.income(SALES_ACCOUNTS), directInc = pnl.income(DIRECT_INCOMES);
        // Sales 1000, direct incomes 0 and closing stock 300, less opening 200, purchases 700 and
        // direct expenses 50, give a gross of 350.
        double gross = sales + directInc + closing - opening - purchase - directExp;
        double indirectInc = pnl.income(INDIRECT_INCOMES), indirectExp = pnl.expense(INDIRECT_EXPENSES);
        // Continuing the example, indirect incomes 20 and indirect expenses 100 give a net of 350
        // + 20 - 100 = 270.
        double net = gross + indirectInc - indirectExp;
        L_Gross.setText(df.format(gross));
        L_Net.setText(df.format(net));

        ArrayList<Object[]> list = new ArrayList<>();
        list.add(new Object[]{"OPENING STOCK", opening});
        list.add(new Object[]{"PURCHASE ACCOUNTS", purchase});
        list.add(new Object[]{"DIRECT EXPENSES", directExp});
        list.add(new Object[]{"SALES ACCOUNTS", sales});
        list.add(new Object[]{"DIRECT INCOMES", directInc});
        list.add(new Object[]{"CLOSING STOCK", closing});
        // The label follows the sign, while the amount keeps its minus sign.
        list.add(new Object[]{gross < 0 ? "GROSS LOSS" : "GROSS PROFIT", gross});
        list.add(new Object[]{"INDIRECT INCOMES", indirectInc});
        list.add(new Object[]{"INDIRECT EXPENSES", indirectExp});
        list.add(new Object[]{net < 0 ? "NET LOSS" : "NET PROFIT", net});
        return list;
    }

    @Override
    protected Object[] row(Object[] head, int index) {
        // head[1] holds the double boxed in load().
        return new Object[]{head[0], df.format(head[1])};
    }

    JLabel L_Gross, L_Net;
}
