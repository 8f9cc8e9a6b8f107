/*
 * Lists the vouchers of a period that match a SQL condition and its parameters, one row each, with
 * counts and amount totals. The constructor keeps the condition, builds the bar, seeds the pickers
 * with the app-wide period and loads once; SHOW and F5 reload. Each load fetches the list for the
 * picked days, refills the table and lets Datewise__MasterTotal work out the totals.
 */
package px.bx2.pos.lists;

import app.utils.xtra.Decimals;

import java.util.ArrayList;

import javax.swing.JLabel;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchlist.VchMasterList;

/**
 * The vouchers of a period that meet a condition, one row each, with their totals. The period
 * starts as the app-wide one.
 */
public class VchDatewise extends ListFrame {

    /**
     * where is a condition whose ? placeholders take params in order; AdjstDatewise, for example,
     * passes " VCH_GROUP = ? " with one value.
     */
    public VchDatewise(String title, String where, Object... params) {
        super(title, "ID", "DATE", "VOUCHER NO", "PARTY NAME", "QNTY", "ITEM TOTAL", "EX. DUTY", "FEES", "VAT",
                "TCS", "TOTAL");
        // Both fields are set before initComponents and loadData, since loading reads them.
        this.where = where;
        this.params = params;
        initComponents();
        // addPeriod in initComponents has to come first, because it creates the pickers that this
        // seeds.
        setAppPeriod();
        loadData();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", this::loadData);
        addButton("EXPORT", this::exportToXL);
        tStyle.HideColumn(0);
        // Right-aligns item total through total; the quantity column is not right-aligned.
        alignRight(5, 6, 7, 8, 9, 10);
        L_Count = addTotal("VOUCHERS");
        L_Party = addTotal("PARTIES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_ExDuty = addTotal("EX. DUTY");
        L_Fees = addTotal("FEES");
        L_Vat = addTotal("VAT");
        L_Tcs = addTotal("TCS");
        L_Total = addTotal("TOTAL");
        // Binds Ctrl+D, Ctrl+T and F5, with F5 calling this loadData.
        setKeys();
    }

    public void loadData() {
        // The list is replaced on each load; from and to cover both picked days in full.
        list = new VchMasterList().byDate(where, from(), to(), params);
        tStyle.clearRows();
        for (InvVoucherMaster m : list) {
            model.addRow(new Object[]{String.valueOf(m.getId()), ds.LongToStrDate(m.getLongDate()), m.getVoucherNo(),
                m.getLedgerName(), m.getTotalQnty(), Decimals.get2(m.getItemTotal()), Decimals.get2(m.getAdvLevy()),
                Decimals.get2(m.getFees()), Decimals.get2(m.getVat()), Decimals.get2(m.getTcs()),
                Decimals.get2(m.getGrandTotal())});
        }
        // The totals are worked out from the list, not the table, and include the counts of
        // vouchers and parties.
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_Count.setText("" + t.getTotalRow());
        L_Party.setText("" + t.getTotalLedger());
        L_ItemTotal.setText(t.getItemTotal());
        L_ExDuty.setText(t.getAdvLavy());
        L_Fees.setText(t.getFees());
        L_Vat.setText(t.getVat());
        L_Tcs.setText(t.getTcs());
        L_Total.setText(t.getGrandTotal());
    }

    /**
     * Final, so a window lists one condition for as long as it is open; only the dates change.
     */
    final String where;
    final Object[] params;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    JLabel L_Count, L_Party, L_ItemTotal, L_ExDuty, L_Fees, L_Vat, L_Tcs, L_Total;
}
