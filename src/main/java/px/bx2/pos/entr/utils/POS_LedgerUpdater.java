/*
 * Sends ledger postings for one voucher to the sale-side or purchase-side updater according to the
 * voucher's group. Groups other than exactly "SALE" or "PURCHASE" (case-sensitive) are ignored.
 * The constructors copy group, type and number from the master, so the field defaults are always
 * overwritten; with the one-argument constructor vType stays null and is passed on as null.
 */
package px.bx2.pos.entr.utils;

import accounts.db.account.sav.AcUpdater;

import pos.db.posLedger.Update_OnPurchase;
import pos.db.posLedger.Update_OnSale;

import px.beverage.models.POSVch;
import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucherMaster;

public class POS_LedgerUpdater implements POSVch {
  
  public POS_LedgerUpdater (InvVoucherMaster vchMaster) {
    this.vchMaster = vchMaster;
    
    VCH_GROUP = vchMaster.getVchGroup();
    VCH_TYPE = vchMaster.getVchType();
    VCH_NO =  vchMaster.getVoucherNo();
  }
  
  public POS_LedgerUpdater (InvVoucherMaster vchMaster, InvVoucherType vType) {
    this.vType=vType;
    this.vchMaster = vchMaster;
    
    VCH_GROUP = vchMaster.getVchGroup();
    VCH_TYPE = vchMaster.getVchType();
    VCH_NO =  vchMaster.getVoucherNo();
  }
  
  public void update() {
    
    if(VCH_GROUP.equals("SALE")) new Update_OnSale(vchMaster,vType).update();
    if(VCH_GROUP.equals("PURCHASE")) new Update_OnPurchase(vchMaster,vType).update();
                
  }
  
  public void delete() {
        
   if(VCH_GROUP.equals("SALE")) new Update_OnSale(vchMaster,vType).deleteVch();
   if(VCH_GROUP.equals("PURCHASE")) new Update_OnPurchase(vchMaster,vType).deleteVch();
    
  }
  
  /**
   * oldVchNo must be the number stored before the change, since the master already carries the new
   * one; besides the main posting, two rebate account entries are renamed for sales and two others
   * for purchases.
   */
  public void updateVoucherNo(String oldVchNo) {
    
    if(VCH_GROUP.equals("SALE")) {

      new Update_OnSale(vchMaster,vType).changeVoucherNo(oldVchNo);
      
      new AcUpdater("REBATE ON SALE",oldVchNo).updateVchNo( vchMaster.getVoucherNo() );
      new AcUpdater("RBT SALE",oldVchNo).updateVchNo( vchMaster.getVoucherNo() );
    }
    if(VCH_GROUP.equals("PURCHASE")) {

      new Update_OnPurchase(vchMaster,vType).changeVoucherNo(oldVchNo);
      
      new AcUpdater("REBATE ON PURCHASE",oldVchNo).updateVchNo( vchMaster.getVoucherNo() );
      new AcUpdater("RBT PURCHASE",oldVchNo).updateVchNo( vchMaster.getVoucherNo() );
      
    }
    
  }
  
  /**
   * Placeholder values only; both constructors replace all three from the master.
   */
  String VCH_GROUP="SALE";
  String VCH_TYPE="SALE";
  String VCH_NO="2018-19/1";
  InvVoucherType vType;
  InvVoucherMaster vchMaster;
  
}
