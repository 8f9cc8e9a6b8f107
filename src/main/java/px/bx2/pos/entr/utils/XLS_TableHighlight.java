/*
 * Colours every cell of a row by whether its id column (0) is empty. Unmatched rows draw red on
 * white and matched rows black on white, and any selected row gets a dark teal background with
 * yellow or white text.
 */
package px.bx2.pos.entr.utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class XLS_TableHighlight extends DefaultTableCellRenderer{
    int tblColumn = 0;
    int tblRow = 0;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // Reads column 0 of the same row for every cell, so a whole row shares one colour scheme;
        // a null value there throws NullPointerException.
        String check_id = table.getValueAt(row, 0).toString();
        
        // rows without an id were not found in the database
        if(check_id.isEmpty()){
            if(isSelected){
                c.setForeground(Color.YELLOW);
                c.setBackground(new Color(0,102,102));
            }
            else{
                c.setForeground(Color.RED);
                c.setBackground(Color.WHITE);
            }
        }        
        else{        
            if(isSelected){
                c.setForeground(Color.WHITE);
                c.setBackground(new Color(0,102,102));
            }
            else{
                c.setForeground(Color.BLACK);
                c.setBackground(Color.WHITE);
            }
        }
        
        return c;
    }
    
    
}
