/*
 * Wraps a voucher master to look up its ledger record by the master's ledger id and copy the name,
 * address and phone into Swing text fields. setLedgerDetail must run first; until then
 * ledgerMaster is null and getLedger returns null, while the three setters throw
 * NullPointerException.
 */
package px.bx2.pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import javax.swing.JTextField;

import px.beverage.models.pos.InvVoucherMaster;

public class POS_Ledger {
  
  public static final int VCH_TYPE__SALE = 1;
  public static final int VCH_TYPE__PURCHASE = 2;
  public static final int VCH_TYPE__SALE_RETURN = 3;
  public static final int VCH_TYPE__PURCHASE_RETURN = 4;
    
  InvVoucherMaster vchMaster;
  Ledgers ledgerMaster;
  
  public POS_Ledger ( InvVoucherMaster vchMaster) {
    this.vchMaster = vchMaster;
  }
  
  /**
   * Returns this so the lookup can be chained straight into a setter call.
   */
  public POS_Ledger setLedgerDetail() {
    ledgerMaster = new LedgerListLoader__POS().LoadDataById(vchMaster.getLedgerId());     
    return this;
  }
  
  public Ledgers getLedger() { return ledgerMaster; }
  public void setLedgerName (JTextField tf) { tf.setText( ledgerMaster.getLedgerName() ); }
  public void setLedgerAddress (JTextField tf) { tf.setText( ledgerMaster.getAddress () ); }
  public void setLedgerPhone (JTextField tf) { tf.setText( ledgerMaster.getPhoneNo() ); }
  
}
