/*
 * Shows the discount lines of a point-of-sale voucher as a rebate table and lets the user pick the
 * ledger the rebate goes to. The voucher type is read from the shared POS_Components master when
 * the object is built, and it decides which ledger group fills the ledger box. Both setupUI
 * methods must run before the others, since they store the table, model, total label and combo
 * boxes that setCboxSelect, populateTable and calculateTotal use. Items come either from the POS
 * item list or from setItemList, and populateTable redraws the rows and then refreshes the total.
 */
package px.bx2.pos.entr.utils;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.utils.xtra.Decimals;
import app.utils.xtra.KeyValue;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.focus.CBox;

import uistyle.table.style.TableStyle;

public class Utils__RebateOnChallan {
    
    /**
     * Sum of getDiscAmount over itemList, recomputed from zero by calculateTotal.
     */
    double rebateAmount = 0.00;
    String vchType = "CHALLAN";
    ArrayList<InvVoucher>itemList = new ArrayList<>();
    
    DecimalFormat df = new DecimalFormat("0.00");
    
    JComboBox C_Method, C_Ledger;
    JLabel l_total;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    POS_Components posComponents;
    public Utils__RebateOnChallan(JInternalFrame frame, POS_Components posComponents){
        this.frame = frame;
        this.posComponents = posComponents;
        // Replaces the CHALLAN default with the type of the current master voucher.
        this.vchType = posComponents.getMaster().getVchType();
        
    }
    
    public void setupUI(JTable table, JLabel l_total){
        this.table = table;
        this.l_total = l_total;
        model = (DefaultTableModel)table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        // Columns 3 to 9 hold the stock, price, total and discount figures, so they are
        // right-aligned.
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
    }
    
    public void setupUI(JComboBox C_Method, JComboBox C_Ledger, JButton button){
        this.C_Ledger = C_Ledger;
        this.C_Method = C_Method;
        
        // purchases use ledger group 6, everything else group 5
        long ledgerGroup = (vchType.equals("PURCHASE"))? DefaultLedgerGroups.INDIRECT_INCOMES:DefaultLedgerGroups.INDIRECT_EXPENSES;
        ArrayList<Ledgers>list = new LedgerList().getByGroup(ledgerGroup).get();
        for(Ledgers master: list) C_Ledger.addItem(new KeyValue(master.getId(), master.getLedgerName()));
        // Chains keyboard focus from the ledger box to the method box and then to the button.
        new CBox(C_Ledger).moveTo(C_Method);
        new CBox(C_Method).moveTo(button);
        
        AutoCompleteDecorator.decorate(C_Ledger);
        AutoCompleteDecorator.decorate(C_Method);
    }
    
    /**
     * Selects the first ledger entry whose id equals the master's rebate ledger id; if none
     * matches, the current selection is left as it is.
     */
    public void setCboxSelect(){
        long rebateLedgerId = posComponents.getMaster().getRbtLedgerId();
        for(int i =0; i < C_Ledger.getItemCount(); i++){
            KeyValue kv = (KeyValue)C_Ledger.getItemAt(i);
            long ledgerId = kv.getLong();
            if(ledgerId == rebateLedgerId){
                C_Ledger.setSelectedIndex(i);
                break;
            }
        }
        
        
    }
    
    public void loadItemsList(){
        itemList = posComponents.getPosItems().getItemList();
    }
    
    public void setItemList(ArrayList<InvVoucher>lst){
        this.itemList = lst;
    }  
    
    public void autoImport(){
        
    }
    
    public void calculateTotal(){
        rebateAmount = 0;
        for(InvVoucher item: itemList){
            rebateAmount += item.getDiscAmount();
        }
        l_total.setText(Decimals.get2(rebateAmount));
    }
    
    public void populateTable(){
        new TableStyle(table).ClearRows();

        for(InvVoucher item: itemList){
            model.addRow(new Object[]{
                
                String.valueOf(item.getId()),
                item.getItemId(),
                item.getItemName() + ' ' + item.getPacking() + " ML",
                StrStocks.getStrStk(item.getQntyBilledd(),item.getItemUnitValue()),
                df.format(item.getPricePerUnit()),
                df.format(item.getItemTotal()),                
                df.format(item.getDiscPercentage()),
                df.format(item.getDiscAmount()),
                df.format(item.getIO_QntySubUnit() * (item.getDiscAmount()/item.getItemUnitValue())),
                df.format(item.getAmountAfterDiscount())

            });
        }
        // The total is recomputed from itemList, not from the rows just added.
        calculateTotal();        
    }
    
    
}
