/*
 * Builds an eleven-item right-click menu over an inventory table and wires each item to a window
 * or action. The constructor stores the frame, the table and its model, then initGui creates,
 * styles and adds the items, and Actions attaches their listeners. The window-opening listeners
 * parse the selected row's id, build an entry window for it and open it on the frame's desktop
 * pane. Delete asks for confirmation, deletes through Inventory_Save and removes the row from the
 * cached model only on success.
 */
package px.bx2.inv.master.util;

import globals.WindowOpen;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.entr.Inventory_Save;
import px.bx2.inv.entr.Change_OpeningStock;
import px.bx2.inv.entr.Inventory_Master;
import px.bx2.inv.entr.Price_n_Stock_Entry;
import px.bx2.inv.stock.ui.Stock_IO;

/**
 * Context menu for the item table. Each action takes the item id from column 0 of the selected
 * row.
 */
public class Popup__All_Items extends JPopupMenu {

    /**
     * Only used to reach the desktop pane where each opened window is placed.
     */
    JInternalFrame frame;
    /**
     * Listeners read the selection from this table at the moment they fire, not when the menu is
     * built.
     */
    JTable table;
    DefaultTableModel tableModel;

    /**
     * Each item stays null until initGui runs, so Actions would throw if it were called first.
     */
    JMenuItem Edit;
    JMenuItem AddBatch;
    JMenuItem ViewBatch;
    JMenuItem ChangePrice;
    JMenuItem ChangeOppStock;
    JMenuItem InOut;
    JMenuItem InOutBl;
    JMenuItem InOutLpl;
    JMenuItem SaleDetail;
    JMenuItem PurchaseDetail;
    JMenuItem Delete;

    public Popup__All_Items(JInternalFrame f, JTable table) {
        this.frame = f;
        this.table = table;

        // The model must be a DefaultTableModel, since Delete removes rows through it; any other
        // model type makes this cast throw.
        this.tableModel = (DefaultTableModel) table.getModel();

        // initGui must run before Actions, which attaches listeners to the items created there.
        initGui();
        Actions();

    }

    /**
     * The order of the add calls sets the order shown in the menu, from Edit at the top down to
     * Delete at the bottom.
     */
    private void initGui() {

        Edit = new JMenuItem("Edit Item");
        AddBatch = new JMenuItem("Add Batch");
        ViewBatch = new JMenuItem("View Batches");
        ChangePrice = new JMenuItem("Edit Price");
        ChangeOppStock = new JMenuItem("Change Opening Stock");
        InOut = new JMenuItem("Inward and Outward Detail");
        InOutBl = new JMenuItem("Inward and Outward | in BL");
        InOutLpl = new JMenuItem("Inward and Outward | in LPL");
        SaleDetail = new JMenuItem("Sale Detail");
        PurchaseDetail = new JMenuItem("Purchase Detail");
        Delete = new JMenuItem("Delete Item");

         // One font and one set of insets are shared by every menu item.
         Font f = new Font("Tahoma", Font.PLAIN, 14);
        // Padding of 5 pixels on every side of each item.
        Insets i = new Insets(5, 5, 5, 5);

        Edit.setFont(f);
        AddBatch.setFont(f);
        ViewBatch.setFont(f);
        ChangePrice.setFont(f);
        ChangeOppStock.setFont(f);
        InOut.setFont(f);
        InOutBl.setFont(f);
        InOutLpl.setFont(f);
        SaleDetail.setFont(f);
        PurchaseDetail.setFont(f);
        Delete.setFont(f);

        Edit.setMargin(i);
        AddBatch.setMargin(i);
        ViewBatch.setMargin(i);
        ChangePrice.setMargin(i);
        ChangeOppStock.setMargin(i);
        InOut.setMargin(i);
        InOutBl.setMargin(i);
        InOutLpl.setMargin(i);
        SaleDetail.setMargin(i);
        PurchaseDetail.setMargin(i);
        Delete.setMargin(i);
        
        add(Edit);
        add(AddBatch);
        add(ViewBatch);
        add(ChangePrice);
        add(ChangeOppStock);
        add(InOut);
        add(InOutBl);
        add(InOutLpl);
        add(SaleDetail);
        add(PurchaseDetail);
        add(Delete);

    }

    /**
     * getSelectedRow returns -1 when no row is selected, and getValueAt then throws, so the menu
     * should appear only over a selected row.
     */
    private void Actions() {
        Edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Opens the item editor for the id in column 0 of the selected row.
                Inventory_Master editor = new Inventory_Master(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                // WindowOpen.openDown takes the window first and the desktop pane second.
                new WindowOpen().openDown(editor, frame.getDesktopPane());

            }
        });

        ViewBatch.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        });

        ChangePrice.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();

                // The id cell's text is parsed as a long, so a cell holding non-numeric text
                // throws NumberFormatException before any window opens.
                long itemId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

                table.getValueAt(table.getSelectedRow(), 7).toString();

                // The price entry window is built for this one item id, e.g. a selected row whose
                // column 0 holds 42 opens price entry for item 42.
                Price_n_Stock_Entry priceEntry = new Price_n_Stock_Entry(itemId);
                win.openDown(priceEntry, frame.getDesktopPane());

            }
        });

        ChangeOppStock.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same id lookup as the price entry; the opening stock window receives only the
                // id.
                long itemId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

                new WindowOpen().openDown(new Change_OpeningStock(itemId), frame.getDesktopPane());

            }
        });

        InOut.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                WindowOpen win = new WindowOpen();

                long itemId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                // Stock_IO is given the item id and opens as a separate window on the desktop
                // pane.
                Stock_IO stockIO = new Stock_IO(itemId);
                win.openDown(stockIO, frame.getDesktopPane());

            }
        });

        InOutBl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        });

        InOutLpl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        });

        SaleDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        });

        PurchaseDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

            }
        });

        Delete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Anything but Yes aborts, including No, Cancel and closing the dialog.
                int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
                if (ans != JOptionPane.YES_OPTION) {
                    return;
                }

                // The row is read after confirmation. The same index serves both to read the id
                // and to remove the row.
                int row = table.getSelectedRow();
                // Example: row 3 selected with id 42 in column 0 calls delete(42), then
                // removeRow(3) if that returns true.
                long masterId = Long.parseLong(table.getValueAt(row, 0).toString());

                // The table row goes only when delete returns true; otherwise the table is left
                // unchanged.
                if (new Inventory_Save().delete(masterId)) {
                    // DefaultTableModel shifts the later rows up by one, so the old row 4 becomes
                    // row 3 and the selection indexes move with them.
                    tableModel.removeRow(row);
                }

            }
        });

    }

}
