/*
 * Coordinates one POS voucher under edit, keeping the voucher master, an in-memory POS_Items list
 * and a POS_UI bound to the item table in step. The add, update and delete methods change the
 * in-memory list, refresh the table, persist through POS_to_Db, recompute the master in
 * calculateMaster and push it to the UI and observer. They then save the master and rewrite ledger
 * entries when that save reports success. setMaster must be called before any edit, since every
 * edit path dereferences master, and a master with id 0 is inserted on the first add.
 */
package px.bx2.pos.entr.utils;

import accounts.models.Ledgers;

import conf.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.vchMaster.Vch_Master__Updater;

import px.beverage.models.bev.InvVoucherLedger;
import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;

public class POS_Components {

    public POS_Components(JInternalFrame frame,POS_Observer observer) {
        this.frame = frame;
        this.observer=observer;
        posUI = new POS_UI(frame);
        posItems = new POS_Items();
    }

    public void setupUI(JTable table) {
        this.item_table = table;
        posUI.setupTable(item_table);
    }

    /**
     * Replaces master with the instance POS_to_Db returns after the insert, so later saves use the
     * stored master.
     */
    public void addMaster()
    {
        POS_to_Db ptDb=new POS_to_Db().setMaster(master);
        ptDb.insertMaster();
        master=ptDb.getMaster();
    }

    /**
     * Replaces the whole in-memory list with the given list before saving it. Stock is adjusted
     * from the same list only after the totals and UI have been updated.
     */
    public void addAll(ArrayList<InvVoucher> list)
    {
        posItems.setItemList(list);
        posUI.updateTable(posItems);

        // Items can only be saved against an existing master, so a master with id 0 is inserted
        // first.
        if (master.getId() == 0) {
            addMaster();
        }

        POS_to_Db ptDb = new POS_to_Db(master);
        ptDb.SaveItemList(posItems.getItemList());
        posItems.calculateTotal();
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);
        ptDb.UpdateStockFromList(list);
        if (new Vch_Master__Updater(master).Updated()) {
            updateLedger();
        }
    }


    public void addItem(InvVoucher vch) {
        posItems.addItem(vch);
        posUI.AddToTable(vch);

        if (master.getId() == 0) {
            addMaster();
        }

        long id = new POS_to_Db(master).setVch(vch).SaveItem();
        // The returned database id is written to the last index, which matches vch only because
        // posItems.addItem appended it at the end.
        posItems.updateItemId(posItems.getItemCount() - 1, id);
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);

        if (new Vch_Master__Updater(master).Updated()) {
            updateLedger();
        }
    }

    public void updateItem(InvVoucher vch, int index) {
        InvVoucher oldVch = posItems.getVoucher(index);
        // Copies the stored id onto the new voucher so the database update targets the same row.
        // The old voucher is passed on so the persistence layer sees both the old and the new
        // values.
        vch.setId(oldVch.getId());
        posItems.updateItem(vch, index);
        posUI.updateTable(posItems);
        POS_to_Db ptDb=new POS_to_Db(master).setVch(vch);
        ptDb.UpdateItem(oldVch);
        
        calculateMaster();
        observer.updateUI(posUI);
        posUI.setMaster(master);
        if(new Vch_Master__Updater(master).Updated())
        {
            updateLedger();
        }
    }

    public void deleteItem(int index) {

        // The voucher is taken before removal, because the index no longer refers to it
        // afterwards.
        InvVoucher oldVch = posItems.getVoucher(index);
        posItems.removeItem(index);
        posUI.updateTable(posItems);
        POS_to_Db ptDb = new POS_to_Db(master).setVch(oldVch);
        ptDb.DeleteItem();
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);

        if (new Vch_Master__Updater(master).Updated()) {
            updateLedger();
        }
    }

    /**
     * The given list is loaded and then cleared in memory, so totals come out as zero, while stock
     * is reversed from the list passed in. The master is removed through delete() rather than
     * saved.
     */
    public void deleteAll(ArrayList<InvVoucher> list) {
        posItems.setItemList(list);
        POS_to_Db ptDb = new POS_to_Db(master);
        ptDb.DeleteAllItems();
        posItems.removeAllItems();
        posItems.calculateTotal();
        calculateMaster();
        ptDb.DeleteStockFromList(list);
        posUI.setMaster(master);
        observer.updateUI(posUI);
        posUI.updateTable(posItems);

        if (new Vch_Master__Updater(master).delete()) {
            updateLedger();
        }
    }

    /**
     * Copies the aggregates from posItems into master, works out the discount, TCS, rounding and
     * payable amount, and writes every result back to master without saving it.
     */
    public void calculateMaster() {
        master.setItemTotal(posItems.getItemTotal());
        master.setVat(posItems.getVatAmount());
        master.setAdvLevy(posItems.getAdvAmount());
        master.setFees(posItems.getFeesAmount());
        master.setRlFee(posItems.getRlfTotal());
        master.setLitFee(posItems.getLitFTotal());
        master.setWeight(posItems.getTotalQnty());
        
        master.setTotalQnty(posItems.getTotalQnty());
        master.setTotalWeight(posItems.getTotalWeight());

        BigDecimal discA = ZERO;
        BigDecimal discP = ZERO;
        BigDecimal itemTotal = new BigDecimal(master.getItemTotal());

        // Any value other than "Y" takes the percentage path. Amount path, example: item total
        // 2000 and amount 150 give 150/2000 = 0.075000, then ×100 and rounded to 7.50 percent. A
        // zero item total leaves the percentage at 0 instead of dividing by zero.
        if (master.getIsDiscInAmount().equals("Y")) {
            discA = new BigDecimal(master.getDiscountAmount());
            if (itemTotal.signum() != 0) {
                discP = discA.divide(itemTotal, 6, RoundingMode.HALF_EVEN).multiply(ONE_HUNDRED);
            }
            master.setDiscountPercentage(discP.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        } else {
            // Percentage path, example: 5 percent of 2000 gives 0.05 × 2000 = 100.00 as the stored
            // amount.
            discP = new BigDecimal(master.getDiscountPercentage());
            discA = discP.multiply(ONE_PERCENT).multiply(itemTotal).setScale(2, RoundingMode.HALF_EVEN);
            master.setDiscountAmount(discA.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        }
        
        BigDecimal itemTotalAdvFeeLf =new BigDecimal(posItems.getItemTotalAdvFeeLf());
        master.setAmountAfterDiscount(itemTotal.subtract(discA).doubleValue());
        
        // new BigDecimal(double) keeps the exact binary value of each double, so fractions carry
        // long expansions until a setScale rounds them.
        BigDecimal tcsP = new BigDecimal(master.getTcsPercentage());
      
        
        BigDecimal tcs = ZERO;
        BigDecimal t_for_tcs = ZERO;
        BigDecimal subTotal=ZERO;
        BigDecimal roundOff=ZERO;
        BigDecimal grandTotal=ZERO;
        
        // Both branches build the same TCS base; the flag only changes rounding. When it is true,
        // TCS rounds HALF_UP and the grand total keeps two decimals with no round-off. Otherwise
        // both round HALF_EVEN to whole units, so a TCS of 12.5 becomes 12 here but 13 in the
        // other branch.
        if (TCS_ON_ITEM_TOTAL) {
            t_for_tcs =itemTotalAdvFeeLf
                            .add(new BigDecimal(master.getExtChargeAmount()))
                            .add(new BigDecimal(master.getInsuranceCharge()))
                            .subtract(new BigDecimal(master.getDiscountAmount()))
                            .subtract(new BigDecimal(master.getAdjustment()));
            
            // Example: base 10000 at 1 percent gives 10000 × 0.01 × 1 = 100, already a whole
            // number.
            tcs = t_for_tcs.multiply(ONE_PERCENT).multiply(tcsP).setScale(0, RoundingMode.HALF_UP);
            
            subTotal=t_for_tcs.add(tcs)
                            .add(new BigDecimal(master.getRlFee()))
                            .add(new BigDecimal(master.getVat()));
            grandTotal=subTotal.setScale(2, RoundingMode.HALF_EVEN);
        } else {

            t_for_tcs = itemTotalAdvFeeLf
                            .add(new BigDecimal(master.getExtChargeAmount()))
                            .add(new BigDecimal(master.getInsuranceCharge()))
                            .subtract(new BigDecimal(master.getDiscountAmount()))
                            .subtract(new BigDecimal(master.getAdjustment()));
            tcs = t_for_tcs.multiply(ONE_PERCENT).multiply(tcsP).setScale(0, RoundingMode.HALF_EVEN);
            
            subTotal=t_for_tcs.add(tcs)
                            .add(new BigDecimal(master.getRlFee()))
                            .add(new BigDecimal(master.getVat()));
            // Example: base 10000, TCS 100, RL fee 50.25 and VAT 1200.50 give a subtotal of
            // 11350.75. That rounds to 11351, leaving a round-off of 0.25.
            grandTotal=subTotal.setScale(0,RoundingMode.HALF_EVEN);
            roundOff=grandTotal.subtract(subTotal);
        }
        master.setTcsableTotal(t_for_tcs.doubleValue());
        master.setTcs(tcs.doubleValue());
        master.setRoundOff(roundOff.doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
        // The payable amount is the grand total minus the rebate; it is not rounded again.
        master.setPayableAmount(grandTotal.subtract(new BigDecimal(master.getRbtAmount())).doubleValue());
    }

    /**
     * Saves master values as they stand without recomputing them, and refreshes the UI and ledger
     * only when the save reports success.
     */
    public void updateExtra() {

        System.out.println("Adjustment: " + master.getAdjustment());

        if (new Vch_Master__Updater(master).Updated()) {
            posUI.setMaster(master);
            observer.updateUI(posUI);
            updateLedger();
        }

    }
    /**
     * Ledger entries are renamed from the old voucher number only after the master's number is
     * saved; otherwise nothing changes.
     */
    public void updateVchNo(String oldVoucherNo)
    {
        if(new Vch_Master__Updater(master).updateVchNo())
        {
            new POS_LedgerUpdater(master).updateVoucherNo(oldVoucherNo);
            reloadMasterUI();
        }
        
    }
    /**
     * Replaces the in-memory list with the stored items for this master id, but does not recompute
     * the master totals.
     */
    public void reloadItems()
    {
        Inv_Voucher_Items_Loader loader=new Inv_Voucher_Items_Loader();
        posItems.setItemList(loader.byMasterId(master.getId()));
        posUI.setMaster(master);
        posUI.updateTable(posItems);
        observer.updateUI(posUI);
    }
    public void reloadMasterUI()
    {
        posUI.setMaster(master);
        observer.updateUI(posUI);
    }

    /**
     * Uses vchType as last set through setInvVoucherType.
     */
    public void updateLedger() {
        new POS_LedgerUpdater(master, vchType).update();
    }

    public void deleteAccEntry() {
        new POS_LedgerUpdater(master, vchType).delete();
    }

    /**
     * Example: a master 25 hours old gives 90,000,000 ms, which is above 86,400,000, so it is
     * restricted unless access is ADMIN. A future date gives a negative difference and is never
     * restricted.
     */
    public boolean isRestricted() {
        long diff = System.currentTimeMillis() - master.getLongDate();

        if (diff > 24 * 60 * 60 * 1000 && !Application.ACCESS.equals("ADMIN")) {
            return true;
        } else {
            return false;
        }
    }
        //PROPERTIES
    private String IO_TYPE="N/A";
    private boolean LOAD_SALE_PRICE = true;
    /**
     * Defaults to false, so unless this is set, TCS and the grand total are rounded to whole
     * units.
     */
    private boolean TCS_ON_ITEM_TOTAL = false;
    BigDecimal ZERO = BigDecimal.ZERO;
    BigDecimal ONE_HUNDRED = new BigDecimal("100");
    /**
     * Built from strings so that 0.01 and 100 are exact, unlike values converted from doubles.
     */
    BigDecimal ONE_PERCENT = new BigDecimal("0.01");
    /**
     * These three flags are only stored and returned here; no method in this class reads them.
     */
    private boolean addVat=true;
    private boolean addRlf=true;
    private boolean addInvDetails=false;
    
    
    JInternalFrame frame;
    JTable item_table;
    InvVoucherMaster master;
    InvVoucherLedger vchLedger;
    InvVoucherType vchType;
    Ledgers ledgers;
    POS_UI posUI;
    POS_Items posItems;
    POS_Observer observer;
    ExecutorService exService;
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    public InvVoucherMaster getMaster() {
        return master;
    }

    public InvVoucherLedger getVchLedger() {
        return vchLedger;
    }

    public InvVoucherType getInvVoucherType() {
        return vchType;
    }

    public POS_UI getPosUI() {
        return posUI;
    }

    public POS_Items getPosItems() {
        return posItems;
    }

    public void setMaster(InvVoucherMaster master) {
        this.master = master;
    }

    public void setVchLedger(InvVoucherLedger vchLedger) {
        this.vchLedger = vchLedger;
    }

    public void setInvVoucherType(InvVoucherType vchType) {
        this.vchType = vchType;
    }


    public String getIO_TYPE() {
        return IO_TYPE;
    }

    public void setIO_TYPE(String IO_TYPE) {
        this.IO_TYPE = IO_TYPE;
    }

    /**
     * Affects only the next calculateMaster call; totals already set on master stay as they are
     * until then.
     */
    public void setTcsOnItemTotal(boolean tcsOnItemTotal) {
        this.TCS_ON_ITEM_TOTAL = tcsOnItemTotal;
    }

    public void setIsSalePrice(boolean isSale) {
        this.LOAD_SALE_PRICE = isSale;
    }
    public boolean isSalePrice() {
        return this.LOAD_SALE_PRICE;
    }
    public void setLedger(Ledgers ledgers)
    {
        this.ledgers=ledgers;
    }
    public Ledgers getLedger()
    {
        return this.ledgers;
    }

    public boolean isAddVat() {
        return addVat;
    }

    public void setAddVat(boolean addVat) {
        this.addVat = addVat;
    }

    public boolean isAddRlf() {
        return addRlf;
    }

    public void setAddRlf(boolean addRlf) {
        this.addRlf = addRlf;
    }

    public boolean isAddInvDetails() {
        return addInvDetails;
    }

    public void setAddInvDetails(boolean addInvDetails) {
        this.addInvDetails = addInvDetails;
    }
    
}
