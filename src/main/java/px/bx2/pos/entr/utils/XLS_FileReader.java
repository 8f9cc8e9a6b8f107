/*
 * Reads stock rows from an Excel sheet into InvMaster records. readFile checks the extension,
 * readXls parses every row after the header, and getItemList hands back the result. The list stays
 * null until a file with an xls or xlsx extension has been read.
 */
package px.bx2.pos.entr.utils;

import app.utils.files.Excel_Reader;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;

import px.beverage.db.models.InvMaster;

public class XLS_FileReader {
    File file;
    String fileName;
    ArrayList<Object[]>xlsData;
    int [] columns  ;
            
    ArrayList<InvMaster>itemList;
    
    public XLS_FileReader(File file){
        this.file = file;
       
    }  
    
    public void readFile(){
        fileName = file.getAbsolutePath();
        String ext = FilenameUtils.getExtension(fileName);
        
        // The check is case-sensitive, so a name ending in .XLS is refused.
        if(ext.equals("xls") || ext.equals("xlsx")){
            readXls();
        }
        else{
            JOptionPane.showMessageDialog(null, "File not supported");
        }
        
    }
    
    
    private void readXls(){
       
        Excel_Reader reader = new Excel_Reader(fileName, 0, 13);
        
        reader.read();
        xlsData = reader.getXLData();
        itemList = new ArrayList<>();
        
        // first row is the header
        for(int i =1; i < xlsData.size(); i++){
            Object[] row = xlsData.get(i);
            
            
            // Columns used are 2 for the name, 4 for cases, 5 for bottles, 6 for packing and 8 for
            // MRP; a row shorter than nine cells throws ArrayIndexOutOfBoundsException.
            String itemName = row[2].toString();
            String packing = row[6].toString();
            String mrp = row[8].toString();
            String cas = row[4].toString();
            String btl = row[5].toString();
            
            
            // Only these four cells are checked for blanks. A blank bottles cell counts as 0; any
            // non-integer value throws NumberFormatException and ends the read.
            if(mrp.isEmpty() || cas.isEmpty() || packing.isEmpty() || itemName.isEmpty()) continue;
            
            InvMaster inv = new InvMaster();
            // Names are stored upper-case, matching how XLS_Import_UIUtil reads names back from
            // its table.
            inv.setItemName(itemName.toUpperCase());
            inv.setPacking(Integer.parseInt(packing));
            inv.setMRP(Double.parseDouble(mrp));
            inv.setStockInCase(Integer.parseInt(cas));
            inv.setStockInBtls(btl.isEmpty() ? 0 : Integer.parseInt(btl));
            itemList.add(inv);
        }
        
        
        
    }
    
    public ArrayList<InvMaster> getItemList(){
        return itemList;
    }
}
