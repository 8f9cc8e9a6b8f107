/*
 * Shows a split window with the period's vouchers from the subclass's loadList above and the
 * chosen voucher's lines below. open loads the voucher and its items into the shared
 * POS_Components and hands them to Utils__RebateOnChallan, which fills the detail table, the total
 * label and the ledger box. save then reads that label and the chosen ledger back into the master.
 * SAVE skips a master with id 0, and PRINT REBATE needs a positive id.
 */
package pos.ui.rebate;

import app.utils.xtra.Decimals;
import app.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchmaster.VchMasterLoader;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.entr.utils.POS_Observer;
import px.bx2.pos.entr.utils.POS_Print;
import px.bx2.pos.entr.utils.POS_UI;
import px.bx2.pos.entr.utils.Utils__RebateOnChallan;
import px.bx2.pos.lists.ListFrame;

/**
 * The vouchers of a period with their rebates. Enter on a voucher shows its lines with the
 * discount on each; SAVE books the discounts' total as the voucher's rebate under the ledger
 * chosen, and PRINT REBATE prints the rebate note of the voucher.
 */
public abstract class Rebate_ByDate extends ListFrame implements POS_Observer {

    /**
     * vchGroup picks the rebate ledgers: those of purchase rebates for "PURCHASE", of sale rebates
     * otherwise.
     */
    public Rebate_ByDate(String title, String vchGroup) {
        super(title, "ID", "DATE", "VOUCHER NO", "LEDGER A/C", "GRAND TOTAL", "REBATE");
        addPeriod();
        // The ID column is hidden from view but stays in the model.
        tStyle.HideColumn(0);
        alignRight(4, 5);
        // This must run before the helpers below are made, since setupUI needs rTable, L_Total,
        // C_Method, C_Ledger and B_Save to exist.
        initComponents();

        // A blank master that carries only the voucher group lets the helpers set up below see
        // that group before any voucher is opened.
        InvVoucherMaster none = new InvVoucherMaster();
        none.setVchType(vchGroup);
        pos = new POS_Components(this, this);
        pos.setMaster(none);
        rebate = new Utils__RebateOnChallan(this, pos);
        rebate.setupUI(rTable, L_Total);
        rebate.setupUI(C_Method, C_Ledger, B_Save);
        print = new POS_Print(this, pos);

        setPeriod(0, 0);
        setupReport();
    }

    private void initComponents() {
        // L_Rebate sums the REBATE column of the voucher list, while L_Total holds the rebate of
        // the opened voucher's lines.
        L_Rebate = addTotal("REBATE");

        // Every cell is read-only, so the values shown come only from the rebate helper.
        rTable = new JTable(new DefaultTableModel(new String[]{"ID", "ITEM ID", "ITEM", "QNTY", "PRICE",
            "ITEM TOTAL", "DISC %", "DISC AMT", "REBATE", "NET AMOUNT"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        C_Ledger = new JComboBox();
        // ITEMWISE is the only method offered.
        C_Method = new JComboBox(new String[]{"ITEMWISE"});
        B_Save = new JButton("SAVE");
        B_Save.addActionListener(e -> save());
        JButton B_Print = new JButton("PRINT REBATE");
        B_Print.addActionListener(e -> {
            if (pos.getMaster().getId() > 0) {
                print.Rebate(true);
            }
        });
        L_Total = new JLabel("0.00");

        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 2));
        bar.add(new JLabel("REBATE LEDGER"));
        bar.add(C_Ledger);
        bar.add(new JLabel("METHOD"));
        bar.add(C_Method);
        bar.add(B_Save);
        bar.add(B_Print);
        bar.add(new JLabel("TOTAL REBATE :"));
        bar.add(L_Total);
        JPanel detail = new JPanel(new BorderLayout());
        detail.add(bar, BorderLayout.NORTH);
        detail.add(new JScrollPane(rTable), BorderLayout.CENTER);

        // the voucher list above, the lines of the chosen voucher below
        BorderLayout layout = (BorderLayout) getContentPane().getLayout();
        // The list that ListFrame placed in CENTER is taken out so that the slot is free for the
        // split pane, which then holds the list as its top half.
        Component list = layout.getLayoutComponent(BorderLayout.CENTER);
        getContentPane().remove(list);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, list, detail);
        // Extra height is shared equally between the list and the detail.
        split.setResizeWeight(0.5);
        getContentPane().add(split, BorderLayout.CENTER);
    }

    protected abstract ArrayList<InvVoucherMaster> loadList();

    @Override
    public void loadData() {
        // The rows are cleared first, so repeated loads, such as the one after save, do not stack
        // duplicate rows.
        tStyle.ClearRows();
        BigDecimal total = BigDecimal.ZERO;
        for (InvVoucherMaster p : loadList()) {
            model.addRow(new Object[]{String.valueOf(p.getId()), ds.LongToStrDate(p.getLongDate()), p.getVoucherNo(),
                p.getLedgerName(), Decimals.get2(p.getGrandTotal()), Decimals.get2(p.getRbtAmount())});
            // BigDecimal.valueOf uses the double's shortest decimal form, so rebates of 0.1 and
            // 0.2 sum to exactly 0.3 rather than 0.30000000000000004.
            total = total.add(BigDecimal.valueOf(p.getRbtAmount()));
        }
        L_Rebate.setText(Decimals.get2(total));
    }

    /**
     * Shows the lines of the voucher and selects its rebate ledger.
     */
    @Override
    protected void open(int row) {
        // The master is reloaded by the row's id, so the full voucher, not only the listed
        // columns, becomes the current master.
        InvVoucherMaster master = new VchMasterLoader().loadById(idAt(row));
        ArrayList<InvVoucher> items = new Inv_Voucher_Items_Loader().byMasterId(master.getId());
        // The shared components get the master, its type and its items first; only then does the
        // helper built around them select the ledger and fill the table.
        pos.setMaster(master);
        pos.setInvVoucherType(InvVoucherType_Loader.getVoucherTypeByName(master.getVchType()));
        pos.getPosItems().setItemList(items);
        rebate.setCboxSelect();
        rebate.setItemList(items);
        rebate.populateTable();
    }

    /**
     * The rebate is what the table totals; the payable amount is the grand total less it. The
     * voucher is saved and its ledger entries posted again.
     */
    void save() {
        InvVoucherMaster master = pos.getMaster();
        if (master.getId() == 0 || C_Ledger.getSelectedItem() == null) {
            return;
        }
        // The total is read as shown, and parseDouble throws NumberFormatException for text that
        // is not a plain number, such as "1,250.00".
        double amount = Double.parseDouble(L_Total.getText());
        master.setRbtLedgerId(((KeyValue) C_Ledger.getSelectedItem()).getLong());
        master.setRbtAmount(amount);
        // For example, a grand total of 1000.00 with a rebate of 45.50 leaves 954.50 payable.
        master.setPayableAmount(master.getGrandTotal() - amount);
        pos.updateExtra();
        // Reloading the list makes the REBATE column and L_Rebate show the new amount.
        loadData();
    }

    /**
     * Updates from POS_Components are ignored; this screen refreshes itself in open and save.
     */
    @Override
    public void updateUI(POS_UI updatedUI) {
    }

    /**
     * pos holds the current master, its voucher type and its items, and rebate and print share it.
     */
    POS_Components pos;
    Utils__RebateOnChallan rebate;
    POS_Print print;
    JTable rTable;
    JComboBox C_Ledger, C_Method;
    JButton B_Save;
    JLabel L_Total, L_Rebate;
}
