/*
 * Pulls the items of a pending challan for the current voucher's ledger into the open
 * point-of-sale entry screen. On construction it takes the voucher master and the item list from
 * the POS_Components it is given, builds the form, and loads that ledger's pending challans into
 * the combo box in the background. LOAD CHALLAN fetches the chosen challan's items into orgList
 * and shows them in the table. IMPORT TO SALE then merges each item into the POS voucher, marks
 * the challan converted and records its number on the master, after which the frame closes.
 * Database work runs off the event thread, and screen or voucher changes are handed back through
 * onEdt.
 */
package px.bx2.pos.entr.ui;

import static px.bx2.pos.report.ReportFrame.onEdt;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.db.master.InventoryLoader;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMaster__Loader;
import px.beverage.posdb.entr.VchMaster_Update;
import px.beverage.posdb.vchitem.VchItemList;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.entr.utils.Pos_EntryUI_Calc;

import styles.TF;

import uistyle.table.style.TableStyle;

/**
 * Internal frame shown over the POS entry screen; its only state is the challan being imported and
 * the item lists it takes from pos.
 */
public class Challan_Import extends JInternalFrame
{

	
    /**
     * Styling helper bound to item_table in setupTable; it is also used to clear rows before each
     * fill.
     */
    TableStyle ts;
    /**
     * The item_table model, cast once in setupTable so that setTableItem can add rows to it
     * directly.
     */
    DefaultTableModel tmodel;

    /**
     * Link to the POS entry screen: the source of the master and item list, and the target of
     * updateItem, addItem and setMaster.
     */
    POS_Components pos;
    
    /**
     * Voucher master of the open POS entry; its ledger decides which challans are pending, and its
     * voucher number, date, type and challan list are used during import.
     */
    InvVoucherMaster master;
    /**
     * Challan picked by the last LOAD CHALLAN; it stays null until then, which is what the import
     * button checks.
     */
    InvVoucherMaster challan;
    /**
     * Item list of the POS voucher, read again at the start of each import and searched by item id
     * for rows to merge into.
     */
    ArrayList<InvVoucher> vchList;
    /**
     * Starts as the POS item list and is replaced by the chosen challan's items on each load;
     * these are the rows shown and imported.
     */
    ArrayList<InvVoucher> orgList; // original list
    /**
     * Filled by loadPending; its order matches the combo entries, so the combo's selected index
     * picks the same challan here.
     */
    ArrayList<InvVoucherMaster> pendingChallans;
    
    public Challan_Import(POS_Components pos) {
        
        // master and the item list are taken before initComponents; neither step depends on the
        // components.
        this.pos = pos;
        this.master = pos.getMaster();
        this.orgList = pos.getPosItems().getItemList();
        
        initComponents();
        // loadData must come after initComponents, since it styles item_table and writes to
        // tf_LedgerName.
        loadData();
    }

 
    
    private void loadData() {
        this.setBackground(Application.FRAME_TRANSPARENT);
        setupTable();
        // loadPending only starts a background task, so the combo fills later, while the ledger
        // name below is set at once.
        loadPending();
        
        tf_LedgerName.setText(this.master.getLedgerName());
    }
    
    
    private void loadPending() {
        
        // doInBackground runs the query off the event thread; done runs on the event thread, so
        // only done touches cbxPending.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                	// Pending challans are looked up by the master's ledger id, so only challans
                	// for this customer are offered.
                	pendingChallans = new ChallanMaster__Loader().pending(master.getLedgerId());
                return null;
            }
            
            @Override
            protected void done() {
                // Each combo entry pairs a challan id with its voucher number and is added in list
                // order, so combo index i is pendingChallans index i, which loadItem relies on.
                for(InvVoucherMaster mst : pendingChallans) {
                    cbxPending.addItem(new KeyValue(mst.getId(), mst.getVoucherNo()));
                }
            }
        };
        task.execute();
    }
    
        
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the layout: the content pane holds jPanel1, whose jPanel2 stacks a header row,
        // the form and table panel, and a footer row at gridy 0, 1 and 2.
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel10 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jPanel5 = new JPanel();
        jLabel3 = new JLabel();
        tf_LedgerName = new TF().TF2();
        cbxPending = new JComboBox<>();
        jLabel4 = new JLabel();
        btnLoad = new JButton();
        jPanel6 = new JPanel();
        jScrollPane1 = new JScrollPane();
        item_table = new JTable();
        jPanel4 = new JPanel();
        l_Message = new JLabel();
        Btn_Import = new JButton();
        progress = new JProgressBar();

        
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setPreferredSize(new Dimension(900, 470));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jPanel10.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("IMPORT CHALLAN TO SALES");
        // Title sits on gridy 1 with the close label in column 1 of gridy 0, so the label appears
        // at the top right above the title.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 0, 0);
        jPanel10.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel1.setText("[X]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Clicking the [X] label goes to jLabel1MouseClicked, which only hides the frame.
        jLabel1.addMouseListener(new MouseAdapter() {
            
			public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel10.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel10, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jPanel5.setLayout(new GridBagLayout());

        jLabel3.setBackground(new Color(204, 204, 204));
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel3.setText(" Ledger Name");
        jLabel3.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        // The form row uses grid columns 0 to 4 for ledger label, ledger name, pending label,
        // combo and load button; the components are added in another order, so gridx alone sets
        // the on-screen order.
        jPanel5.add(jLabel3, gridBagConstraints);

        
        tf_LedgerName.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        tf_LedgerName.setMinimumSize(new java.awt.Dimension(130, 26));
        tf_LedgerName.setPreferredSize(new java.awt.Dimension(130, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Only the ledger name field has weightx in this row, so it takes any extra width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel5.add(tf_LedgerName, gridBagConstraints);

        cbxPending.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        cbxPending.setMinimumSize(new java.awt.Dimension(200, 26));
        cbxPending.setPreferredSize(new java.awt.Dimension(200, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel5.add(cbxPending, gridBagConstraints);

        jLabel4.setBackground(new Color(204, 204, 204));
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel4.setText(" Pending Challans");
        jLabel4.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel5.add(jLabel4, gridBagConstraints);

        btnLoad.setFont(new Font("Tahoma", Font.PLAIN, 14));
        btnLoad.setText("LOAD CHALLAN");
        btnLoad.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btnLoad.setContentAreaFilled(false);
        btnLoad.addActionListener(new ActionListener() {
            
			public void actionPerformed(ActionEvent evt) {
                btnLoadActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel5.add(btnLoad, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel5, gridBagConstraints);

        jPanel6.setLayout(new GridBagLayout());

        item_table.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // Five columns; the canEdit array below leaves only QNTY, index 3, editable.
        item_table.setModel(new DefaultTableModel(
                new Object[][] {
                },
                new String[] {
                    "SL", "ITEM / DESCRIPTION", "PACKING",
                    "QNTY", "TOTAL AMOUNT"
                }
                
        		
        		) {
            boolean[] canEdit = new boolean[]
            		{
            				false, 
            				false, 
            				false, 
            				true,
            				false
            		};

            // columnIndex indexes canEdit directly, so a new column needs its own entry in that
            // array.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        item_table.setFillsViewportHeight(true);
        item_table.setRowHeight(30);
        jScrollPane1.setViewportView(item_table);
        // SL, PACKING, QNTY and TOTAL AMOUNT get fixed widths, leaving ITEM / DESCRIPTION to take
        // the rest of the table width.
        if (item_table.getColumnModel().getColumnCount() > 0) {
            item_table.getColumnModel().getColumn(0).setMinWidth(50);
            item_table.getColumnModel().getColumn(0).setPreferredWidth(50);
            item_table.getColumnModel().getColumn(0).setMaxWidth(50);
            item_table.getColumnModel().getColumn(2).setMinWidth(80);
            item_table.getColumnModel().getColumn(2).setPreferredWidth(80);
            item_table.getColumnModel().getColumn(2).setMaxWidth(80);
            item_table.getColumnModel().getColumn(3).setMinWidth(150);
            item_table.getColumnModel().getColumn(3).setPreferredWidth(150);
            item_table.getColumnModel().getColumn(3).setMaxWidth(150);
            item_table.getColumnModel().getColumn(4).setMinWidth(120);
            item_table.getColumnModel().getColumn(4).setPreferredWidth(120);
            item_table.getColumnModel().getColumn(4).setMaxWidth(120);
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 10, 0, 10);
        jPanel6.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel4.setLayout(new GridBagLayout());

        l_Message.setFont(new Font("Tahoma", Font.BOLD, 16));
        l_Message.setForeground(new Color(0, 102, 102));
        l_Message.setText("::");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel4.add(l_Message, gridBagConstraints);

        Btn_Import.setFont(new Font("Tahoma", Font.BOLD, 14));
        Btn_Import.setMnemonic('D');
        Btn_Import.setText("IMPORT TO SALE");
        Btn_Import.setBorder(BorderFactory.createLineBorder(new Color(153, 0, 0)));
        Btn_Import.setContentAreaFilled(false);
        Btn_Import.setOpaque(true);
        Btn_Import.addActionListener(new ActionListener() {
            
			public void actionPerformed(ActionEvent evt) {
                Btn_ImportActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 15;
        gridBagConstraints.weighty = 1.0;
        jPanel4.add(Btn_Import, gridBagConstraints);

        // Hidden until an import starts and shows it as indeterminate.
        progress.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel4.add(progress, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        jPanel2.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Top inset of 150 pushes the whole panel down inside the frame's content pane.
        gridBagConstraints.insets = new Insets(150, 0, 0, 0);
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack sizes the frame from the preferred sizes, chiefly the 900 by 470 of jPanel1.
        pack();
    }                      

    private void jLabel1MouseClicked(MouseEvent evt) {                                     
       // Only hides the frame; the import path instead closes it through doDefaultCloseAction.
       this.setVisible(false);
    }                                    

    /**
     * The import runs on its own thread so the 2 second pause per item does not freeze the window;
     * what it changes on screen or in the voucher it hands to the event thread. The order matters:
     * items are merged first, then the challan is marked converted, then its number is added to
     * the voucher. Both later steps need challan, which is set only by LOAD CHALLAN, so nothing is
     * imported before it.
     */
    private void Btn_ImportActionPerformed(ActionEvent evt) {                                           
        
        // Both later import steps read challan, so without a loaded challan the import stops here
        // with a message.
        if (challan == null) {
            l_Message.setText("Load a challan first");
            return;
        }
        Runnable r = () -> {
                        
            // Both buttons are disabled so that neither a second import nor a reload replacing
            // orgList and challan can start mid-loop; they are not re-enabled, since the frame
            // closes at the end.
            onEdt(() -> {
                progress.setIndeterminate(true);
                progress.setVisible(true);
                Btn_Import.setEnabled(false);
                btnLoad.setEnabled(false);
            });
            // The three steps run in turn on this worker thread, so each starts only after the
            // previous one has returned.
            importChllan();
            updateChallan();
            updateChallanNos();
            
            // Closing is handed to the event thread after all three steps have run.
            onEdt(this::doDefaultCloseAction);
        };
        new Thread(r).start();
    }                                          

    
    private void btnLoadActionPerformed(ActionEvent evt) {                                        
        // Cleared right away so the previous challan's rows vanish while the new ones load.
        ts.clearRows();
        loadItem();
    }                                       
           
    
    private void loadItem() {
        
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // challan is set here, before its items are fetched; the index lookup works
                // because loadPending added combo entries in list order.
                challan = pendingChallans.get(cbxPending.getSelectedIndex());
                KeyValue kv = (KeyValue) cbxPending.getSelectedItem();
                // The KeyValue key is the challan id, used to fetch that challan's item rows.
                long challanId = kv.getLong();
                orgList = new VchItemList()
                        .getByMasterId(challanId);
                
                return null;
            }
            
            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // Runs on the event thread, so filling the table model here is allowed.
                setTableItem();
            }

        };
        task.execute();
    }
    
    
    private void setTableItem() {
        
        // Cleared again so that calling this more than once never duplicates rows.
        ts.clearRows();
        for(InvVoucher v : orgList) {
            // Each row shows the item id under SL, the name, the packing, the quantity as cases
            // and bottles (2 and 6 give "2 CS 6 BTLS") and the total to two decimals.
            tmodel.addRow(new Object[] {
                String.valueOf(v.getId()),
                v.getItemName(),
                String.valueOf(v.getPacking()),
                v.getQntyInUnit() + " CS " + v.getQntyInSubUnit() + " BTLS",
                Decimals.get2(v.getTotalAmount())
            });
        }
    }
    
    /**
     * Pauses the calling thread for 2000 ms; it runs once per item in importChllan, so 5 items
     * take at least 10 seconds. An interrupt ends the pause early, is logged, and the loop carries
     * on.
     */
    private void sleep() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ex) {
            Logger.getLogger(Challan_Import.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    

    private void importChllan() {

        // Read at the start of the import so existingRow and exisingQnty search the POS list as it
        // stands now.
        vchList = pos.getPosItems().getItemList();

        for( InvVoucher v : orgList )
        {
        	// v is fixed for each pass of the loop, so each lambda captures that pass's item.
        	onEdt(() -> l_Message.setText("Checking " + v.getItemId()));
            sleep();
            // Both searches match by item id: row is -1 and qnty is 0 when the item is not yet on
            // the voucher.
            int row = existingRow(v);
            int qnty = exisingQnty(v);
            // Combined quantity in the smaller unit, as the next lines divide by the sub-unit
            // value: 18 from the challan plus 12 already billed gives 30.
            int qntyB = v.getQntyBilledd() + qnty;
            
            long itemId = v.getItemId();
            
        	onEdt(() -> l_Message.setText("Loading item from master..."));               
            // The item master is read fresh for each item, giving the sub-unit value and every
            // price and levy input.
            InvMaster invMaster = new InventoryLoader().getInventory(itemId);                        
            
            // Splits into whole cases and leftover bottles: with a sub-unit value of 12, 30
            // becomes 2 cases and 6 bottles.
            int qntyInCase = qntyB / invMaster.getSubUnitValue();
            int qntyInBtls = qntyB % invMaster.getSubUnitValue();
            
            onEdt(() -> l_Message.setText("Calculating total..."));
            
            // The calculator takes the case and bottle split, bulk and proof litres with weight,
            // and each price and levy component; doCalculate must run before getVoucher reads the
            // result.
            Pos_EntryUI_Calc calc = new Pos_EntryUI_Calc()
            .setQnty(invMaster.getSubUnitValue(), qntyInCase, qntyInBtls)
            .setBLnLPL(invMaster.getBLInUnit(), invMaster.getLPLInUnit(), invMaster.getWeight())
            .setPrices(invMaster.getMRP(), invMaster.getPriceWithoutTax(), invMaster.getVatInUnit(), 
                            invMaster.getAdvLavyInUnit(), invMaster.getFeesInUnit(),
                            invMaster.getLitFeesInUnit(), invMaster.getRlfInUnit());
            calc.doCalculate();
            InvVoucher newVch = calc.getVoucher(invMaster, pos);
            
            
            // A matching row is replaced by the merged line so the item appears once; otherwise
            // the line is appended.
            if(row >= 0) {
                // update existing item
            	onEdt(() -> l_Message.setText("Updating item at row: " + (row + 1)));     
                // row and newVch are effectively final, so the deferred lambda uses the values
                // from this pass.
                onEdt(() -> pos.updateItem(newVch, row));
            }
            else {
                // add new item to the voucher list
            	onEdt(() -> l_Message.setText("Adding item to invoice.."));
                
                onEdt(() -> pos.addItem(newVch));
            }           
            onEdt(() -> l_Message.setText("Finalizing item entry..."));            
        }
    }
   
    
    /**
     * Returns the billed quantity of the first voucher row with the same item id, or 0 if none;
     * later matches are not added.
     */
    private int exisingQnty(InvVoucher orgVch) {
        int qnty = 0;
        for(InvVoucher v : vchList) {
            if(v.getItemId() == orgVch.getItemId()) {
                qnty = v.getQntyBilledd();
                break;
            }
        }
        return qnty;
    }
           
    
    /**
     * Returns the index of the first row with the same item id, or -1; the index is passed to
     * pos.updateItem, so it must match the POS item list's row order.
     */
    private int existingRow(InvVoucher orgVch) {
        int row = -1;
        for(int i = 0; i < vchList.size(); i++) {
            InvVoucher vv = vchList.get(i);
            if(orgVch.getItemId() == vv.getItemId()) {
                // found is built for each match so the deferred lambda shows a fixed text.
                String found = "Item found at row " + i;
                onEdt(() -> l_Message.setText(found));
                row = i;
                break;
            }
        }       
        return row;
    }
    
    
    /**
     * Marks the challan converted with the sales voucher's number and its date as a string, but
     * only when the master's type equals "SALE" exactly; otherwise the challan is left as is while
     * its number is still added to the master.
     */
    private void updateChallan() {
        
        if( ! master.getVchType().equals("SALE") ) return;
        
        new VchMaster_Update(challan)
                .converted(master.getVoucherNo(), new DateTimes().getStrDate(master.getLongDate()) );
    }
    
    private void updateChallanNos() {
        
        // Challan numbers already on the master, kept as one comma-separated string.
        String challanNos = master.getChallanNos();
        
        // The first number goes in alone and later ones follow ", ": empty plus C12 gives "C12",
        // then C15 gives "C12, C15".
        if(challanNos.isEmpty()) {
            challanNos = challan.getVoucherNo();
        }
        else {
            challanNos = challanNos +  ", " + challan.getVoucherNo();
        }
        
        master.setChallanNos(challanNos);
        
        // The master goes back to pos so the entry screen holds the new list, then the list is
        // stored through VchMaster_Update.
        pos.setMaster(master);
        
        new VchMaster_Update(master).updateChallanNos(challanNos);
        
    }
    
       
    
    /**
     * Must run before any load, since setTableItem uses tmodel and ts; packing, quantity and
     * amount columns are right-aligned.
     */
    private void setupTable() {
        ts = new TableStyle(item_table);
        tmodel = (DefaultTableModel) item_table.getModel();
        ts.changeHeader();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        
        // Starts the table empty, as no challan has been loaded yet.
        ts.clearRows();
    }
    
        
    
    /**
     * Swing components created in initComponents; the loaders and import steps read and change
     * them only as shown above.
     */
    private JButton Btn_Import;
    private JButton btnLoad;
    private JComboBox<KeyValue> cbxPending;
    private JTable item_table;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JLabel l_Message;
    private JProgressBar progress;
    
    private JTextField tf_LedgerName;
    
                   
}
