package px.bx2.pos.purchase.ui;

import java.util.ArrayList;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Purchase;

import uiAction.win.WindowOpener;

/**
 * A period report with one row per purchase voucher, the voucher id in hidden column 0. Enter
 * opens the voucher. A report gives its list, the cells of a row and the totals it shows.
 */
public abstract class PurchaseList extends PeriodReport {

    public PurchaseList(String title, String... columns) {
        super(title, columns);
        tStyle.HideColumn(0);
    }

    protected abstract ArrayList<InvVoucherMaster> loadList();

    protected abstract Object[] row(InvVoucherMaster p);

    protected abstract void setTotals(Datewise__MasterTotal t);

    @Override
    public void load() {
        list = loadList();
        tStyle.ClearRows();
        for (InvVoucherMaster p : list) {
            model.addRow(row(p));
        }
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        setTotals(t);
    }

    @Override
    protected void open(int row) {
        new WindowOpener(this).OpenDown(new Purchase(idAt(row)));
    }

    protected ArrayList<InvVoucherMaster> list = new ArrayList<>();
}
