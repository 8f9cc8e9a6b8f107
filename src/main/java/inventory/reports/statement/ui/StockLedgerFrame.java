/*
 * Builds one item's stock ledger for the chosen period. loadData starts from the item's opening
 * stock and applies every movement dated before the period to reach the opening balance. It then
 * applies each line of the period in turn, filling a running balance and the inward, outward and
 * lost totals. Every quantity is bottles, shown as case text through StockFactory with the item's
 * sub-unit value. Rows are always built with permit cells, which addRow drops for the plain
 * layout. Hidden column 0 holds the master id that Enter uses.
 */
package inventory.reports.statement.ui;

import app.utils.xtra.KeyValue;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockFactory;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.inv.stock.Stock_Loader;
import px.beverage.db.inv.stockio.ItemIO;
import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.entr.ui.Challan;
import px.bx2.pos.entr.ui.Purchase;
import px.bx2.pos.entr.ui.Sales;
import px.bx2.pos.lists.ListFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * The stock ledger of the chosen item over the period: its opening balance, then each inward,
 * outward and lost line with the running balance. With the permit, each line also shows its permit
 * (order) number and date. Enter opens the selected sale, purchase or challan.
 */
public class StockLedgerFrame extends ListFrame {

    StockLedgerFrame(String title, boolean withPermit) {
        super(title, withPermit
                ? new String[]{"MASTER ID", "DATE", "PARTICULARS", "VOUCHER TYPE", "VOUCHER NO", "PERMIT NO",
                    "PERMIT DATE", "INWARD", "OUTWARD", "LOST", "BALANCE"}
                : new String[]{"MASTER ID", "DATE", "PARTICULARS", "VOUCHER TYPE", "VOUCHER NO", "INWARD",
                    "OUTWARD", "LOST", "BALANCE"});
        this.withPermit = withPermit;
        initComponents();
        setAppPeriod();
        // Each item is shown as its name and packing, as in "ROYAL 750ML", keyed by item id.
        for (InvMaster item : new InventoryListLoader().LoadAll(true)) {
            cBoxItem.addItem(new KeyValue(item.getItemId(), item.getItemName() + " " + item.getPacking() + "ML"));
        }
        // listened to only once filled, as adding the first item selects it
        cBoxItem.addActionListener(e -> loadData());
        // No event has loaded the table for the first item yet, so the first load is done here.
        loadData();
    }

    private void initComponents() {
        cBoxItem = new JComboBox<>();
        topBar.add(new JLabel("ITEM"));
        topBar.add(cBoxItem);
        addPeriod();
        addButton("SHOW", this::loadData);
        addButton("EXPORT", this::exportToXL);
        tStyle.HideColumn(0);
        // In both layouts the last four columns are INWARD, OUTWARD, LOST and BALANCE: columns 7
        // to 10 of 11, or 5 to 8 of 9.
        int in = table.getColumnCount() - 4;
        alignRight(in, in + 1, in + 2, in + 3);
        L_Opening = addTotal("OPENING");
        L_Inward = addTotal("INWARD");
        L_Outward = addTotal("OUTWARD");
        L_Lost = addTotal("LOST");
        L_Closing = addTotal("CLOSING");

        setKeys();
        new TableKeysAction(table).setENTER(this::openVoucher);
    }

    public void loadData() {
        KeyValue item = (KeyValue) cBoxItem.getSelectedItem();
        tStyle.clearRows();
        if (item == null) {
            return;
        }
        long itemId = item.getLong();
        long from = from();
        long to = to();
        // This case size is passed to every getStockInString call below, for rows and totals
        // alike.
        int unit = new InventoryLoader().getInventory(itemId).getSubUnitValue();

        // The opening is the item's own opening stock moved by every line dated before the period.
        int balance = new Stock_Loader().getByInvId(itemId).getOpeningStock();
        // Movements are summed up to one millisecond before from, so a line dated exactly at from
        // counts in the period, not the opening. With an opening of 24, inward 12 and outward 30
        // beforehand, the balance is 6.
        for (InvVoucher sum : new ItemIO().getIOSum(itemId, 0, from - 1)) {
            balance += signed(sum);
        }
        // opening is fixed here; only balance moves in the loop.
        int opening = balance, inward = 0, outward = 0, lost = 0;
        addRow("", ds.LongToStrDate(from), "OPENING BALANCE", "", "", "", "", "", "", "", sf.getStockInString(balance, unit));

        ArrayList<InvVoucher> lines = new ItemIO().LoadItemIOBy_Date(from, to, itemId);
        for (InvVoucher v : lines) {
            // The line's quantity is shown unsigned in its type's column while balance moves by
            // the signed value. Balance 6 and an outward 10 at 12 per case show "-4 BTLS".
            String qty = sf.getStockInString(v.getQntyBilledd(), unit);
            balance += signed(v);
            // A line whose type is none of I, O or TL still lowers the balance through signed, but
            // adds to no total.
            inward += "I".equals(v.getIoType()) ? v.getQntyBilledd() : 0;
            outward += "O".equals(v.getIoType()) ? v.getQntyBilledd() : 0;
            lost += "TL".equals(v.getIoType()) ? v.getQntyBilledd() : 0;
            addRow(String.valueOf(v.getMasterId()), ds.LongToStrDate(v.getLongDate()), v.getLedgerName(),
                    v.getVchType(), v.getVchNo(), v.getOrderNo(), v.getOrderDate(),
                    "I".equals(v.getIoType()) ? qty : "", "O".equals(v.getIoType()) ? qty : "",
                    "TL".equals(v.getIoType()) ? qty : "", sf.getStockInString(balance, unit));
        }
        L_Opening.setText(sf.getStockInString(opening, unit));
        L_Inward.setText(sf.getStockInString(inward, unit));
        L_Outward.setText(sf.getStockInString(outward, unit));
        L_Lost.setText(sf.getStockInString(lost, unit));
        // Closing is the last row's balance, or the opening when the period has no lines.
        L_Closing.setText(sf.getStockInString(balance, unit));
    }

    /**
     * Inward adds to stock; outward and lost take from it.
     */
    static int signed(InvVoucher v) {
        return "I".equals(v.getIoType()) ? v.getQntyBilledd() : -v.getQntyBilledd();
    }

    /**
     * The permit cells (5 and 6) are dropped when the window shows no permit.
     */
    private void addRow(String... cells) {
        if (withPermit) {
            model.addRow(cells);
        } else {
            // Of the 11 cells, 0 to 4 copy to 0 to 4 and 7 to 10 copy to 5 to 8, dropping permit
            // cells 5 and 6 to fit the 9-column layout.
            String[] row = new String[cells.length - 2];
            System.arraycopy(cells, 0, row, 0, 5);
            System.arraycopy(cells, 7, row, 5, cells.length - 7);
            model.addRow(row);
        }
    }

    private void openVoucher() {
        int row = table.getSelectedRow();
        // The opening row's master id cell is empty, so Enter does nothing there.
        if (row < 0 || tStyle.getString(row, 0).isEmpty()) {
            return;
        }
        long masterId = tStyle.getLong(row, 0);
        String vchType = tStyle.getString(row, 3);
        WindowOpener opener = new WindowOpener(this);
        // The match is exact and case-sensitive; any other voucher type opens nothing.
        if (vchType.equals("SALE")) {
            opener.Open(new Sales(masterId));
        } else if (vchType.equals("PURCHASE")) {
            opener.Open(new Purchase(masterId));
        } else if (vchType.equals("CHALLAN")) {
            opener.Open(new Challan(masterId));
        }
    }

    final boolean withPermit;
    StockFactory sf = new StockFactory();
    JComboBox<KeyValue> cBoxItem;
    JLabel L_Opening, L_Inward, L_Outward, L_Lost, L_Closing;
}
