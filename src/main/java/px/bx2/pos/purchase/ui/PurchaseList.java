package px.bx2.pos.purchase.ui;

import java.util.ArrayList;

import javax.swing.JLabel;

import pos.db.purchase.PurchaseMaster__Loader;
import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.Purchase;
import px.bx2.pos.lists.ListFrame;

import uiAction.win.WindowOpener;

/**
 * A period report with one row per purchase voucher, the voucher id in hidden column 0, and the
 * voucher count first along the bottom. Enter opens the voucher. A report gives the cells of a row
 * and the other totals it shows; the list is every purchase of the period unless it says other.
 */
public abstract class PurchaseList extends ListFrame {

    public PurchaseList(String title, String... columns) {
        super(title, columns);
        addPeriod();
        tStyle.HideColumn(0);
        L_InvoiceCount = addTotal("INVOICES");
    }

    protected ArrayList<InvVoucherMaster> loadList() {
        return new PurchaseMaster__Loader().byDate(from(), to());
    }

    protected abstract Object[] row(InvVoucherMaster p);

    protected abstract void setTotals(Datewise__MasterTotal t);

    @Override
    public void loadData() {
        list = loadList();
        tStyle.ClearRows();
        for (InvVoucherMaster p : list) {
            model.addRow(row(p));
        }
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_InvoiceCount.setText("" + t.getTotalRow());
        setTotals(t);
    }

    @Override
    protected void open(int row) {
        new WindowOpener(this).OpenDown(new Purchase(idAt(row)));
    }

    protected ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JLabel L_InvoiceCount;
}
