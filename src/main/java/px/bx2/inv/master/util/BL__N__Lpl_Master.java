/*
 * Shows inventory items in a ten-column table of packing and BL/LPL figures, with keyboard
 * shortcuts and an Excel export. setupTable must be called before any load, shortcut or export,
 * because it stores the table they all use; the shortcuts also need the frame from the
 * one-argument constructor. Each Load_ method fetches a list through InventoryListLoader and hands
 * it to PopulateTable, which replaces the table rows. Enter and Ctrl+Enter on a row open windows
 * for the item id held in column 0.
 */
package px.bx2.inv.master.util;

import app.utils.files.Table_To_Excel;

import inventory.db.master.Inventory_Counter;
import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.inv.entr.Update_Bl_N_Lpl;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class BL__N__Lpl_Master {

    JInternalFrame frame;
    JTable table;

    public BL__N__Lpl_Master() {

    }

    public BL__N__Lpl_Master(JInternalFrame frame) {
        this.frame = frame;
    }
    /**
     * Four decimal places for the four BL/LPL columns, e.g. 2.5 is shown as 2.5000.
     */
    DecimalFormat df = new DecimalFormat("0.0000");
    StockFactory sf = new StockFactory();
    /**
     * Column indexes of the table model. PopulateTable adds its values in exactly this order, and
     * the export header follows the same order.
     */
    static final int TCOL_ID = 0,
            TCOL_ITEM_CODE = 1,
            TCOL_ITEM_NAME = 2,
            TCOL_PACKING = 3,
            TCOL_UNIT_CONFIG = 4,
            TCOL_CATEGORY = 5,
            TCOL_BL = 6,
            TCOL_BL_SU = 7,
            TCOL_LPL = 8,
            TCOL_LPL_SU = 9;

    public void setupTable(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();

        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BL_SU, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL_SU, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    /**
     * Each loader makes a new InventoryListLoader and runs on the calling thread, so the window
     * waits until the list is returned.
     */
    public void Load_All() {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadAll();
        PopulateTable(list);
    }

    public void Load_Search(String keyword) {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadSearch(keyword);

        PopulateTable(list);
    }

    public void Load_ByGroup(long groupId) {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadAllByGroup(groupId);
        PopulateTable(list);
    }

    public void Load_ByCategory(long catId) {
        ArrayList<InvMaster> list = new InventoryListLoader().LoadAllByCategory(catId);
        PopulateTable(list);
    }

    public void frameShortCuts(JTextField tf_ItemSearch) {
        Action __f3 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tf_ItemSearch.grabFocus();
            }
        };

        Action __f5 = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Load_All();
            }
        };

        // Down acts only while focus is outside the table and the table has rows: it moves focus
        // into the table and selects the first row, after which the arrow key moves within the
        // table.
        Action __down = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!table.isFocusOwner()) {
                    if (table.getRowCount() > 0) {
                        table.grabFocus();
                        table.setRowSelectionInterval(0, 0);
                    }

                }
            }
        };

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F3, "F3")
                .setAction(__f3);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(__f5);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_DOWN, "DOWN")
                .setAction(__down);

    }

    public void TableShortcuts() {

        WindowOpener opener = new WindowOpener();

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The id is read as text from column 0 of the selected row and parsed, so
                        // that column must hold a whole number.
                        long itemId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
                        opener.openDown(frame.getDesktopPane(), new Update_Bl_N_Lpl(itemId));
                    }
                });

        // Ctrl+Enter is a separate binding from plain Enter and opens the item editor instead of
        // the BL/LPL update window.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, "CTRL_ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        Inventory_Master editor = new Inventory_Master(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString()));
                        opener.openDown(frame.getDesktopPane(), editor);
                    }
                });

    }

    /**
     * The count comes from Inventory_Counter, not from the rows loaded, so a search or filter does
     * not change it.
     */
    public void InventoryCount(JLabel L_TotalCount) {
        Inventory_Counter counter = new Inventory_Counter();
        L_TotalCount.setText(counter.getTotalItems() + "");
    }

    public void PopulateTable( ArrayList<InvMaster> list) {        
        TableStyle ts = new TableStyle(table);
        // Old rows are cleared first so each load replaces the table content, and an empty list
        // leaves the table empty.
        ts.ClearRows();

        DefaultTableModel model = (DefaultTableModel) table.getModel();

        

        if (list.size() > 0) {
            for (InvMaster item : list) {

                // Packing and sub-unit value are stored as strings and the BL/LPL amounts as
                // formatted text, so these cells hold text rather than numbers.
                model.addRow(new Object[]{
                    item.getId(), // 0
                    item.getItemCode(), // 1
                    item.getItemName(), // 2
                    String.valueOf(item.getPacking()), //3
                    String.valueOf(item.getSubUnitValue()), //4
                    item.getCategoryName(), //5
                    df.format(item.getBLInUnit()), //6
                    df.format(item.getBLInSubUnit()), //7
                    df.format(item.getLPLInUnit()), //8
                    df.format(item.getLPLInSubUnit())
                });
            }
        }
    }

    public void exportToXL() {
        // The chooser starts at the file system's home directory, and the save dialog has no
        // parent component.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);

        // Cancelling or closing the dialog exports nothing.
        if (retValue == JFileChooser.APPROVE_OPTION) {

            String[] header = {"ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "CATEGORY", "BL/CASE", "BL/BTL", "LPL/CASE", "LPL/BTL"};
            // All ten columns are exported, headed in the same order as the TCOL constants.
            int[] columns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/List_Of_Bl_Lpl")
                    .setTable(table);
            toEx.export();

        }
    }

}
