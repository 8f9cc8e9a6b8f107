/*
 * Drives the Excel stock import screen: loadFileDetail reads the chosen file through
 * XLS_FileReader, fills the table from the parsed list and then matches each row against
 * inventory. prepareItems and the Delete key treat table row i as itemList entry i, so both must
 * stay in the same order. setUI(JTable) must run before any load, since populateTable and
 * prepareItems use the model and TableStyle it creates, and setAction needs the table too.
 */
package px.bx2.pos.entr.utils;

import inventory.db.master.InventoryLoader;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.models.InvMaster;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class XLS_Import_UIUtil {
    ArrayList<InvMaster> itemList;
    /**
     * Column indexes of the import table: id, item code, name, packing, MRP and quantity.
     */
    static final int _id = 0;
    static final int _code = 1;
    static final int _name = 2;
    static final int _packing =3;
    static final int _mrp = 4;
    static final int _qnty = 5;
    
    TableStyle ts;
    JTextField TF_filePath;
    JLabel L_Message;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;

    public XLS_Import_UIUtil(JInternalFrame frame){
        this.frame = frame;
        
    }
    
    public void setUI(JTable table){
        this.table = table;
        model = (DefaultTableModel)table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        
        ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
    }
    
    public void setUI(JTextField TF_filePath, JLabel L_Message){
        this.TF_filePath = TF_filePath;
        this.L_Message = L_Message;
    }
    
    public void setAction(){
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey(){

            @Override
            public void run() {
                int row = table.getSelectedRow();
                if(row < 0) return;
                // The view row index is used directly as the list index before the rows are
                // rebuilt and matched again.
                itemList.remove(row);
                populateTable();
                prepareItems();
            }
        
        });
    }
    
    public void loadFileDetail(File file){
        
       TF_filePath.setText(file.getAbsolutePath());
       XLS_FileReader reader = new XLS_FileReader(file);
       reader.readFile();
       
       itemList = reader.getItemList();
       // a rejected file gives no list, and shows no rows
       if (itemList == null) itemList = new ArrayList<>();
       populateTable();
       
       prepareItems();
       
    }
    
    /**
     * For each row, looks up inventory by name and packing, then replaces the list entry with that
     * record, carrying the quantity in bottles as current stock.
     */
    public void prepareItems(){
        // Iterates over table rows, so itemList must hold at least as many entries as the table
        // has rows.
        int totalRows = table.getRowCount();
        InventoryLoader invLoader = new InventoryLoader();
        
        for(int i =0; i < totalRows; i++){
            String itemName = table.getValueAt(i, _name).toString().toUpperCase();
            String packing = table.getValueAt(i, _packing).toString().toUpperCase();
            String qnty = table.getValueAt(i, _qnty).toString().toUpperCase();
            
            // Packing must be an integer string or parseInt throws and stops the matching.
            InvMaster inv = invLoader.getInventory(itemName, Integer.parseInt(packing));
            // The file gives cases and bottles, which need the item's bottles per case; a row
            // matched before shows bottles in the table.
            InvMaster read = itemList.get(i);
            // For example, 2 cases and 3 bottles with 12 bottles per case and 0 in the quantity
            // column give 2 × 12 + 3 + 0 = 27.
            inv.setCurrentStock(read.getStockInCase() * inv.getSubUnitValue() + read.getStockInBtls() + Integer.parseInt(qnty));
            table.setValueAt(String.valueOf(inv.getCurrentStock()), i, _qnty);
            // The parsed record is replaced by the inventory record, so getItemList returns
            // matched records carrying the computed stock.
            itemList.set(i, inv);
            
            if(inv.getId() > 0 && !inv.getItemCode().isEmpty()){
                table.setValueAt(String.valueOf(inv.getId()), i, _id);
                table.setValueAt(String.valueOf(inv.getItemCode()), i, _code);
            }
            else{
                // The message is only set here and is not cleared by this class, so it stays after
                // a later file whose rows all match.
                L_Message.setText("Some of the items are not found in database");
            }
            
            
            
        }
        hilightTable();
        
    }
    
    private void populateTable(){
        ts.ClearRows();
        for(InvMaster inv:itemList){
            model.addRow(new Object[]{
                "",
                "",
                inv.getItemName(),
                String.valueOf(inv.getPacking()),
                String.valueOf(inv.getMRP()),
                String.valueOf(inv.getCurrentStock())
            });
        }
        
        
    }
    
    private void hilightTable(){
        
        int columnCount = table.getColumnCount();
        for(int column = 0; column < columnCount; column++){
            // Each column gets a fresh XLS_TableHighlight, which colours rows by whether column 0
            // holds an id.
            table.getColumnModel().getColumn(column).setCellRenderer(new XLS_TableHighlight());
        }
        
        // Alignment is set again after the renderers are replaced.
        ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        
    }
    
    public ArrayList<InvMaster>getItemList(){
        return this.itemList;
    }
    
}
