/*
 * Turns a list of imported InvMaster records into a new proforma, sale or purchase voucher and
 * opens the matching entry window. Each of toProforma, toSale and toPurchase builds a fresh
 * POS_Components with this object as observer and sets the voucher constants. It then copies them
 * into the master through setMasterDetail, sets up the item table, adds one InvVoucher per record
 * and opens the window with the master's id. setupUI must be called first, since every path hands
 * itemTable to POS_Components.
 */
package px.bx2.pos.entr.utils;

import globals.DateSetter;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.db.models.InvMaster;
import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.entr.ui.ProformaInvoice;
import px.bx2.pos.entr.ui.Purchase;
import px.bx2.pos.entr.ui.Sales;

import uiAction.win.WindowOpener;

public class XLS_to_Db implements POS_Observer {

    /**
     * ledgerId is written to the voucher master by setMasterDetail.
     */
    long masterId = 0, ledgerId=1;
    /**
     * Voucher settings read by setMasterDetail and getInvVoucher; each to-method overwrites all
     * six before use.
     */
    String 
            VOUCHER_GROUP="PROFORMA", 
            VOUCHER_TYPE = "PROFORMA", 
            VOUCHER_NO = "",
            IO_TYPE = "N/A", 
            TAX_IO = "N/A",
            CATEGORY = "PROFORMA";
    
    boolean TCS_ON_ITEM_TOTAL = false;
    boolean LOAD_SALE_PRICE = true;
    
    ArrayList<InvMaster>tempList; 
    ArrayList<InvMaster>itemList;
    InvVoucherType vType;
    /**
     * One master object per XLS_to_Db, handed to every POS_Components this instance creates.
     */
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    POS_Components posComponents;
    Pos_EntryUI entryUI;
    POS_Print posPrint;
    JInternalFrame frame;
    JTable itemTable;
    
    public XLS_to_Db(JInternalFrame frame){
        this.frame = frame;
    }
    
    /**
     * Returns this so the call can be chained before toProforma, toSale or toPurchase.
     */
    public XLS_to_Db setupUI(JTable table){
        this.itemTable = table;
        
        return this;
         
    }
    

    
    public void toProforma(ArrayList<InvMaster>tempList){
                
        this.tempList = tempList;
        // A new POS_Components is needed before setMasterDetail, which writes into it.
        posComponents = new POS_Components(frame, this);
        VOUCHER_GROUP = "PROFORMA";
        VOUCHER_TYPE = "PROFORMA";
        VOUCHER_NO = "";
        IO_TYPE = "N/A";
        TAX_IO = "N/A";
        CATEGORY = "PROFORMA";
        
        TCS_ON_ITEM_TOTAL = false;
        LOAD_SALE_PRICE = true;
        
        // Must follow the constant assignments above, since it copies them into the master.
        setMasterDetail();
        
        posComponents.setupUI(itemTable);
        for(InvMaster inv: tempList){
           
            InvVoucher vch = getInvVoucher(inv,LOAD_SALE_PRICE);
            posComponents.addItem(vch);            
        }
        
        
        new WindowOpener(frame).Open(new ProformaInvoice(posComponents.getMaster().getId()));  

    }
    
    public void toSale(ArrayList<InvMaster>tempList){
        
        this.tempList = tempList;
        posComponents = new POS_Components(frame, this);
        
        VOUCHER_GROUP = "SALE";
        VOUCHER_TYPE = "SALE";
        VOUCHER_NO = "";
        // Sale uses IO type O and tax IO I; toPurchase swaps both.
        IO_TYPE = "O";
        TAX_IO = "I";
        CATEGORY = "SALE";
        
        TCS_ON_ITEM_TOTAL = false;
        LOAD_SALE_PRICE = true;
        
        setMasterDetail();
        
        posComponents.setupUI(itemTable);
        for(InvMaster inv: tempList){
           
            InvVoucher vch = getInvVoucher(inv,LOAD_SALE_PRICE);
            posComponents.addItem(vch);            
        }
                
        new WindowOpener(frame).Open(new Sales(posComponents.getMaster().getId()));  

    }
    
    public void toPurchase(ArrayList<InvMaster>tempList){
                
        this.tempList = tempList;
        posComponents = new POS_Components(frame, this);
        
        VOUCHER_GROUP = "PURCHASE";
        VOUCHER_TYPE = "PURCHASE";
        VOUCHER_NO = "";
        IO_TYPE = "I";
        TAX_IO = "O";
        CATEGORY = "PURCHASE";
        
        
        // With LOAD_SALE_PRICE false, getInvVoucher passes isSale false to Pos_EntryUI_Util, and
        // POS_Components is told to apply TCS on the item total.
        TCS_ON_ITEM_TOTAL = true;
        LOAD_SALE_PRICE = false;
        
        setMasterDetail();
            
        posComponents.setupUI(itemTable);
        for(InvMaster inv: tempList){
           
            InvVoucher vch = getInvVoucher(inv,LOAD_SALE_PRICE);
            posComponents.addItem(vch);            
        }
                
        new WindowOpener(frame).Open(new Purchase(posComponents.getMaster().getId()));  

    }
    
    /**
     * Builds one voucher line for a record's whole current stock, in sub-units: Pos_EntryUI_Util
     * computes quantities, volumes, taxes, fees and amounts, and the record supplies identity and
     * per-unit values.
     */
    public InvVoucher getInvVoucher(InvMaster batch, boolean isSale){
        new Pos_EntryUI_Calc()
                .setQnty(0,0,0)
                .setBLnLPL(masterId, ledgerId,ledgerId)
                .setPrices(masterId, masterId, masterId, masterId, ledgerId, 0, 0);
        
        Pos_EntryUI_Util util;
        util = new Pos_EntryUI_Util(batch);
        util.setValues(isSale);
        util.calculate(0, batch.getCurrentStock());
        // Splits stock into whole units and loose sub-units; 27 with a sub-unit value of 12 gives
        // 2 and 3. A sub-unit value of 0 throws ArithmeticException.
        int qntyInUnit = batch.getCurrentStock()/batch.getSubUnitValue();
        int qntyInSubUnit = batch.getCurrentStock()% batch.getSubUnitValue();
               
        InvVoucher vch = new InvVoucher();
        vch.setItemId(batch.getItemId());
        vch.setItemName(batch.getItemName());
        vch.setShortName(batch.getItemShortName());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setIoType(IO_TYPE);
        vch.setCode(batch.getItemCode());
        vch.setInvType(batch.getInvType());
        vch.setGroupName(batch.getGroupName());
        vch.setCategoryName(batch.getCategoryName());

        vch.setPacking(batch.getPacking());        
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setMrp(batch.getMRP());
        // Price per unit and product value are both the record's price without tax.
        vch.setPricePerUnit(batch.getPriceWithoutTax());
        vch.setVatPercentage(batch.getVatPercentage());
        vch.setVatPerUnit(batch.getVatInUnit());
        vch.setAdvLavyPerUnit(batch.getAdvLavyInUnit());
        vch.setFeesPerUnit(batch.getFeesInUnit());
        // Per-unit and total gFees are both fixed at zero here.
        vch.setgFeesPerUnit(0);
        vch.setWeightPerUnit(batch.getWeight());

        vch.setProductValue(batch.getPriceWithoutTax());
        vch.setUnit(batch.getSubUnit());
        vch.setBatchNo(batch.getBatchNo());
        // Billed quantity and IO sub-unit quantity both come from the util's IO quantity,
        // truncated to int.
        vch.setQntyBilledd(util.getIOQnty().intValue());
        vch.setQntyInUnit(qntyInUnit);
        vch.setQntyInSubUnit(qntyInSubUnit);
        vch.setIO_QntySubUnit(util.getIOQnty().intValue());
        double qnty_bl = util.getBlTotal().doubleValue();
        double qnty_lpl = util.getLplTotal().doubleValue();
        double vat_amount = util.getVatAmount().doubleValue();
        double adv_amount = util.getAdvAmount().doubleValue();
        double fees_amount = util.getFeesAmount().doubleValue();
        double weight_total = util.getWeightTotal().doubleValue();
        vch.setQntyBl(qnty_bl);
        vch.setQntyLpl(qnty_lpl);
        vch.setVatAmount(vat_amount);
        vch.setAdvLavyAmount(adv_amount);
        vch.setFees(fees_amount);
        vch.setgFees(0);
        vch.setWeight(weight_total);
        vch.setItemTotal(util.getItemTotal().doubleValue());
        // Billed, shipped and total amounts all take the same util total.
        vch.setBilledAmount(util.getTotalAmount().doubleValue());
        vch.setShippedAmount(util.getTotalAmount().doubleValue());

        vch.setTotalAmount(util.getTotalAmount().doubleValue());        
        
        
        return vch;
    }
    
    public void setMasterDetail(){
        
        // The voucher is dated one millisecond after the start of the current day, as given by
        // DateSetter.
        long millis = new DateSetter().getFirstMillisOfDay();
                
        // The voucher type is looked up by the name in VOUCHER_TYPE, so that field must be set
        // before this call.
        vType = InvVoucherType_Loader.getVoucherTypeByName(VOUCHER_TYPE);
        VchMaster.setVchGroup(VOUCHER_GROUP);
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setVoucherNo(VOUCHER_NO); 
        VchMaster.setCategory(CATEGORY);
        VchMaster.setTaxIo(TAX_IO);
        VchMaster.setLedgerId(ledgerId);
        VchMaster.setLongDate(millis+1);
        
        posComponents.setMaster(VchMaster);
        posComponents.setIO_TYPE(IO_TYPE);
        posComponents.setTcsOnItemTotal(TCS_ON_ITEM_TOTAL);
        posComponents.setIsSalePrice(LOAD_SALE_PRICE);
        posComponents.setInvVoucherType(vType);
        
    }
    
    
    @Override
    public void updateUI(POS_UI pui) {
        
    }
    
}
