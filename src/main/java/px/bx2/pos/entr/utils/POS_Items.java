/*
 * Holds the ordered line items of one voucher and keeps running totals over them. Each method that
 * changes the list (add, update, remove, remove all, replace the list) ends by calling
 * calculateTotal, which zeroes every accumulator and re-sums the whole list, so the getters match
 * the list as it stands. updateItemId changes only an item's id and does not recalculate.
 * getItemList hands out the live list, so changes made through it are not reflected in the totals
 * until calculateTotal runs again.
 */
package px.bx2.pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class POS_Items {
  
  ArrayList<InvVoucher> itemList = new ArrayList<>();
  int itemCount = 0;
  int qntyBilled = 0;
  int qntyUnit = 0;
  int qntySubUnit = 0;
  /**
   * Stays "N/A" only until the first calculateTotal call, which replaces it with the case and
   * bottle summary.
   */
  String totalQnty = "N/A";
  String totalWeight = "0 KG";
  
  BigDecimal mrpTotal = new BigDecimal("0");
  BigDecimal itemTotal = new BigDecimal("0");
  BigDecimal billedAmount = new BigDecimal("0");
  BigDecimal shippedAmount = new BigDecimal("0");
  BigDecimal unbilledAmount = new BigDecimal("0");
  BigDecimal discAmount = new BigDecimal("0");
  BigDecimal amountAfterDiscount = new BigDecimal("0");
  BigDecimal taxAmount = new BigDecimal("0");
  BigDecimal totalAmount = new BigDecimal("0");
  BigDecimal basicAdvFeesRlfLf = new BigDecimal("0");
  BigDecimal weightTotal = new BigDecimal("0");
  BigDecimal LPLTotal = new BigDecimal("0");
  BigDecimal BLTotal = new BigDecimal("0");
  BigDecimal vatTotal = new BigDecimal("0");
  BigDecimal advTotal = new BigDecimal("0");
  BigDecimal feesTotal = new BigDecimal("0");
  BigDecimal rlfTotal = new BigDecimal("0");
  BigDecimal litFTotal = new BigDecimal("0");
  BigDecimal tcsTotal = new BigDecimal("0");
  BigDecimal itemTotalAdvFeeLf = new BigDecimal("0");
   
  public void addItem(InvVoucher vch) {
    itemList.add(vch);
    System.out.println("Item added: "+vch.getItemId()+" "+vch.getItemName());
    calculateTotal();
  }
  
  /**
   * Replaces the entry at index in place, keeping the positions of all other items; an index
   * outside the list makes remove throw IndexOutOfBoundsException before anything is added.
   */
  public void updateItem(InvVoucher vch, int index) {
    itemList.remove(index);
    itemList.add(index, vch);
    calculateTotal();
  }
  
  public void removeItem(int index) {
    itemList.remove(index);
    calculateTotal();
  }
  
  public void removeAllItems() {
    itemList = new ArrayList<>();
    calculateTotal();
  }
  
 public InvVoucher getVoucher(int index) {
    return itemList.get(index);
  }
  
  /**
   * Only sets the id on the stored object; totals are not recomputed because no amount changes.
   */
  public void updateItemId(int index, long id) {
    itemList.get(index).setId(id);
    System.out.println("List updated: List Index: "+index+" Item Id: "+id);
  }

  /**
   * Scans from the end, so when the same item id appears more than once the last position is
   * returned; -1 means no match, including on an empty list.
   */
  public int alreadyAdded(long itemId) {
    
    int index = -1;
    
    if(itemList.isEmpty()) return -1;
    
    for ( int i=itemList.size()-1; i>=0; i--) {
      
      if (itemId == itemList.get(i).getItemId()) {
        index = i; break;
      }
      
    }
    
    return index;
  }
  
  public void calculateTotal() {
    
    // itemCount is set here because resetAllValues does not touch it.
    itemCount = itemList.size();
    
    // The accumulators must be zeroed before the loop, or each call would add the whole list on
    // top of the previous totals.
    resetAllValues();
    
    for ( InvVoucher vch : itemList) {
      
      qntyBilled += vch.getQntyBilledd();
      qntyUnit += vch.getQntyInUnit();
      qntySubUnit += vch.getQntyInSubUnit();
      
      mrpTotal = mrpTotal.add(new BigDecimal( vch.getMrpTotal() ));
      itemTotal = itemTotal.add(new BigDecimal( vch.getItemTotal() ));
      billedAmount = billedAmount.add(new BigDecimal( vch.getBilledAmount() ));
      shippedAmount = shippedAmount.add(new BigDecimal( vch.getShippedAmount() ));
      unbilledAmount = unbilledAmount.add(new BigDecimal( vch.getUnbilledAmount() ));
      discAmount = discAmount.add(new BigDecimal( vch.getDiscAmount() ));
      amountAfterDiscount = amountAfterDiscount.add(new BigDecimal( vch.getAmountAfterDiscount() ));
      taxAmount = taxAmount.add(new BigDecimal( vch.getTaxAmount() ));
      totalAmount = totalAmount.add(new BigDecimal( vch.getTotalAmount() ));
      weightTotal = weightTotal.add(new BigDecimal( vch.getWeight() ));
      BLTotal = BLTotal.add(new BigDecimal( vch.getQntyBl() ));
      LPLTotal = LPLTotal.add(new BigDecimal( vch.getQntyLpl() ));
      vatTotal = vatTotal.add(new BigDecimal (vch.getVatAmount() ));
      advTotal = advTotal.add(new BigDecimal (vch.getAdvLavyAmount() )); 
      feesTotal = feesTotal.add(new BigDecimal (vch.getFees() )); 
      rlfTotal = rlfTotal.add(new BigDecimal (vch.getRlf() )); 
      litFTotal = litFTotal.add(new BigDecimal (vch.getLitFee() )); 
    }
        
    // Item total plus advance levy, fees and literage fee, excluding RLF; for example 1000 + 50 +
    // 20 + 10 gives 1080. It is computed fresh on each call, so it needs no reset.
    itemTotalAdvFeeLf = itemTotal.add(advTotal).add(feesTotal).add(litFTotal);
    
    StringBuilder builder = new StringBuilder();
    // Example: 3 units and 5 sub-units give "3 CASE 5 BTLS " (trailing space kept); when both are
    // zero the result is an empty string.
    builder.append((qntyUnit> 0)? qntyUnit+" CASE " : "");
    builder.append((qntySubUnit> 0)? qntySubUnit+" BTLS " : "");
    
    totalQnty = builder.toString();
    
  }
   
  /**
   * Returns the list object itself, not a copy.
   */
  public ArrayList<InvVoucher> getItemList() {
    return itemList;
  }
  
  public void setItemList ( ArrayList<InvVoucher> iList) {
    itemList = iList;
    calculateTotal();
  }
  
  public int getItemCount() { return itemCount; }
  public int getQntyBilled() { return qntyBilled; }
  public double getQntyBL() { return BLTotal.doubleValue(); }
  public double getQntyLPL() { return LPLTotal.doubleValue(); }
  public double getItemTotal() { return itemTotal.doubleValue(); }
  public double getBilledAmount() { return billedAmount.doubleValue(); }
  public double getShippedAmount() { return shippedAmount.doubleValue(); }
  public double getUnbilledAmount() { return unbilledAmount.doubleValue(); }
  public double getDiscountAmount() { return discAmount.doubleValue(); }
  public double getAmountAfterDiscount() { return amountAfterDiscount.doubleValue(); }
  public double getTaxAmount() { return taxAmount.doubleValue();  }
  public double getTotalAmount() { return totalAmount.doubleValue(); }
  
  public double getVatAmount() { return vatTotal.doubleValue(); }
  public double getAdvAmount() { return advTotal.doubleValue(); }
  public double getFeesAmount() { return feesTotal.doubleValue(); }
  public double getRlfTotal() { return rlfTotal.doubleValue(); }
  public double getLitFTotal() { return litFTotal.doubleValue(); }
  public double getItemTotalAdvFeeLf() { return itemTotalAdvFeeLf.doubleValue(); }
  
  public String getTotalQnty() { return totalQnty; }
  
  // Weight total scaled by 1/1000, rounded up to a whole number
  
  public String getTotalWeight() {
    // Example: a weight total of 2500 becomes 2.5 and rounds up to "3"; 2001 becomes "3" as well,
    // and 0 stays "0".
    BigDecimal w = weightTotal.multiply(new BigDecimal("0.001")).setScale(0,RoundingMode.UP);
    return String.valueOf(w);
    
  } 
  
  /**
   * Clears every summed value that calculateTotal accumulates; itemCount and itemTotalAdvFeeLf are
   * left alone because calculateTotal assigns them directly.
   */
  private void resetAllValues() {
    
     qntyBilled = 0;
     qntyUnit = 0;
     qntySubUnit = 0;

     mrpTotal = new BigDecimal("0");
     itemTotal = new BigDecimal("0");
     billedAmount = new BigDecimal("0");
     shippedAmount = new BigDecimal("0");
     unbilledAmount = new BigDecimal("0");
     discAmount = new BigDecimal("0");
     amountAfterDiscount = new BigDecimal("0");
     taxAmount = new BigDecimal("0");
     totalAmount = new BigDecimal("0");
     weightTotal = new BigDecimal("0");
     BLTotal = new BigDecimal("0");
     LPLTotal=new BigDecimal("0");
     vatTotal=new BigDecimal("0");
     advTotal=new BigDecimal("0");
     feesTotal=new BigDecimal("0");
     rlfTotal = new BigDecimal("0");
     litFTotal = new BigDecimal("0");
    
  }
  
}
