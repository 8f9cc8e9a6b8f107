/*
 * Shows the stock ledger of one item over a chosen period, through a helper bound to the item id.
 * The frame builds its buttons and total labels, gives them and the date pickers to the helper,
 * then loads. Each load fills the voucher lines, the opening figures and the inward, lost, outward
 * and closing totals, in that order. RECONCILE rebuilds each stock batch of the item before one
 * reload.
 */
package px.bx2.inv.stock.ui;

import javax.swing.JLabel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.InvStock;
import px.bx2.inv.stock.utils.Utils__Stock__IO;
import px.bx2.pos.lists.ListFrame;

/**
 * The stock ledger of one item: its inward, lost and outward lines in the period, with the opening
 * and closing stock and value. Enter opens the selected sale, purchase or challan.
 */
public class Stock_IO extends ListFrame {

    public Stock_IO(long itemId) {
        super("ITEM | INWARD AND OUTWARD", "ID", "MASTER ID", "DATE", "LEDGER A/C / PARTICULARS", "VOUCHER TYPE",
                "VOUCHER NO", "INWARD", "IN VALUE", "LOST", "LOST VALUE", "OUTWARD", "OUT VALUE");
        this.itemId = itemId;
        initComponents();
        utils = new Utils__Stock__IO(this, itemId);
        utils.setupTable(table);
        utils.setupLabel(L_OpeningStock, L_OpeningValue, L_InwardStock, L_InwardValue, L_OutwardStock,
                L_OutwardValue, L_LostStock, L_LostValue, L_ClosingStock, L_ClosingValue, L_ItemOpening,
                L_ItemClosing);
        // The pickers are handed over before the first load, which reads the period from them.
        utils.setupDate(pkrFrom, pkrTo);
        load();
        // The item name is filled once, since the item never changes for this frame.
        utils.LoadItemDetail(L_itemName);
        utils.ShortCuts();
    }

    private void initComponents() {
        L_itemName = new JLabel();
        topBar.add(L_itemName);
        addPeriod();
        addButton("SHOW", this::load);
        addButton("RECONCILE", this::reconcile);
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_OpeningStock = addTotal("OPENING");
        L_OpeningValue = addTotal("OP. VALUE");
        L_InwardStock = addTotal("INWARD");
        L_InwardValue = addTotal("IN VALUE");
        L_LostStock = addTotal("LOST");
        L_LostValue = addTotal("LOST VALUE");
        L_OutwardStock = addTotal("OUTWARD");
        L_OutwardValue = addTotal("OUT VALUE");
        L_ClosingStock = addTotal("CLOSING");
        L_ClosingValue = addTotal("CL. VALUE");
        // These two labels go to the helper but are not added to any bar.
        L_ItemOpening = new JLabel();
        L_ItemClosing = new JLabel();
    }

    /**
     * Runs on open, on SHOW and after RECONCILE, so the rows, opening and totals always come from
     * the same period.
     */
    private void load() {
        utils.LoadByDate();
        utils.getOpening();
        utils.ioCount();
    }

    /**
     * Rebuilds every batch of the item from its voucher lines, then reloads.
     */
    private void reconcile() {
        // One stock record per batch of the item; each batch is rebuilt by its number, and the
        // screen reloads once after all of them.
        for (InvStock stk : new Stock_ListLoader().getByInvId(itemId)) {
            utils.reconcile(itemId, stk.getBatchNo());
        }
        load();
    }

    final long itemId;
    Utils__Stock__IO utils;
    JLabel L_itemName, L_OpeningStock, L_OpeningValue, L_InwardStock, L_InwardValue, L_OutwardStock,
            L_OutwardValue, L_LostStock, L_LostValue, L_ClosingStock, L_ClosingValue, L_ItemOpening, L_ItemClosing;
}
