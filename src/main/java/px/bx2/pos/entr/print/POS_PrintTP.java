/*
 * Builds a transport-pass printout for one sales voucher. setPOS takes the voucher master and
 * loads its item lines. print lays those lines out in a Swing table and hands the table, with a
 * map of header values, to a report preview window. The table has serial, category and item
 * columns, followed by one three-column group per distinct packing size, and lines with the same
 * item name merge into one row. print must follow setPOS, and inside print each step builds on the
 * table, sizeList or sorted lines that the step before it leaves behind.
 */
package px.bx2.pos.entr.print;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.stock.StockFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchitem.VchItemList;
import px.bx2.pos.entr.utils.DespatchChallan;
import px.bx2.pos.entr.utils.POS_Components;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class POS_PrintTP {

    Object[] mdlObj;

    /**
     * The frame is kept only as the parent given to WindowOpener when print opens the preview.
     */
    public POS_PrintTP(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must be called before print, which reads master and vchList. Returns this so calls can
     * chain, as in new POS_PrintTP(frame).setPOS(pos).print().
     */
    public POS_PrintTP setPOS(POS_Components pos) {

        this.master = pos.getMaster();
        // Lines are fetched by the master's id, and sortVchList later reorders this same list in
        // place.
        vchList = new VchItemList().getByMasterId(master.getId());

        return this;
    }

    private void setupTable() {
        // A new table and model are built on every print call, so a second call starts again from
        // 30 columns and no rows.
        table = new JTable();
        // The first three columns are fixed. The remaining 27 columns (3 to 29) hold nine size
        // groups of three columns each; loadSizes adds a group for each further packing.
        table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "SL NO.", "CATEGORY", "ITEM / DESCRIPTION", "--", "--", "--", "--", 
                    "--", "--", "--", "--", "--", "--", "--", "--", 
                    "--", "--", "--", "--", "--", "--", "--", "--",
                    "--", "--", "--", "--", "--", "--", "--"
                }
        ));
        // tblModel and ts must refer to this new table, because loadSizes, setItems and getTRow
        // all work through them.
        tblModel = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
    }

    /**
     * Orders lines by ascending category order. Collections.sort is stable, so lines with equal
     * category order keep their loaded order. setItems creates rows in first-seen order, so this
     * sort sets the printed row order.
     */
    private void sortVchList() {

        Collections.sort(vchList, (InvVoucher o1, InvVoucher o2) -> {

            if (o1.getCatOrder() == o2.getCatOrder()) {
                return 0;
            } else if (o1.getCatOrder() < o2.getCatOrder()) {
                return -1;
            }
            return 1;
        });

    }

    /**
     * Fills sizeList with three placeholder entries at indexes 0 to 2. Then come the distinct
     * non-beer packings, largest first, and after them the distinct beer packings, largest first.
     * Finally it labels one column per size group.
     */
    private void loadSizes() {
        
        sizeList = new ArrayList<>();

        List<Integer> IMFL = new ArrayList<>();
        List<Integer> BEER = new ArrayList<>();
        for (var vch : vchList) {
            // A line counts as beer when its group name is BEER or its packing is 330, whatever
            // its group. getGroupName must not return null here.
            if (vch.getGroupName().equals("BEER") || vch.getPacking() == 330) {
                BEER.add(vch.getPacking());
            }else{
                IMFL.add(vch.getPacking());
            }
        }

        // The sets drop repeated packings, and because HashSet order is arbitrary the lists are
        // sorted below.
        Set<Integer> imflSet = new HashSet<>(IMFL);
        Set<Integer> beerSet = new HashSet<>(BEER);

        List<Integer> imflSizes = new ArrayList<>(imflSet);
        List<Integer> beerSizes = new ArrayList<>(beerSet);

        Collections.sort(imflSizes, Collections.reverseOrder());
        Collections.sort(beerSizes, Collections.reverseOrder());

        // Example: non-beer packings 375, 750 and 750 plus beer packing 650 give [750, 375] and
        // [650]. Once the placeholders are inserted, sizeList becomes [0, 2, 3, 750, 375, 650].
        sizeList.addAll(imflSizes);
        sizeList.addAll(beerSizes);
        
        
        // These inserts shift the real sizes so they start at index 3, which getTColumn and the
        // header loop below rely on. The placeholder values themselves are never read.
        sizeList.add(0, 0);
        sizeList.add(1, 2);
        sizeList.add(2, 3);
        // Console diagnostics only; they don't change the table.
        System.out.println("Total Sizes: : " + sizeList.size());
        System.out.println("Total COlumns: : " + table.getColumnCount());
        System.out.println(Arrays.asList(sizeList));
        
        // The size at index i is labelled in column (i - 2) * 3. In the example above, 750 goes to
        // column 3, 375 to column 6 and 650 to column 9. A tenth size and more get their three
        // columns added here.
        while (table.getColumnCount() < (sizeList.size() - 2) * 3) {
            tblModel.addColumn("--");
        }
        // Columns are added before any header is set because addColumn fires a structure change.
        // That makes JTable rebuild its columns from the model, which would reset header values
        // set earlier.
        int j = 1;
        for (int i = 3; i < sizeList.size(); i++) {
            int q = j*3;            
            System.out.println("Q Value: "+ q);
            // Only the first column of each group gets the size label, such as "750 ML"; the
            // second and third keep the model name "--".
            table.getColumnModel().getColumn(q).setHeaderValue(sizeList.get(i) + " ML");
            j++;
        }
    }

    /**
     * Lines for the same item name share one row, and each packing writes into its own column
     * group. If an item name and packing repeat, the later line adds to the earlier values.
     */
    private void setItems() {
        ts.clearRows();
        
        for (var vch : vchList) {
            // getTRow returns -1 when no row has this item name yet.
            int row = getTRow(vch);
            
            if(row < 0){
                tblModel.addRow(getBlankRow());
                // The new row is the last one, since addRow appends.
                int rowNo = table.getRowCount() - 1;
                
                // The category comes from the first line seen for this item name, and later lines
                // with the same name leave it unchanged.
                table.setValueAt(vch.getCategoryName(), rowNo, 1);
                table.setValueAt(vch.getItemName(), rowNo, 2);
                
                // loadSizes put each packing from vchList into sizeList from index 3 on, so this
                // lands on the first column of that packing's group. Example: with sizeList [0, 2,
                // 3, 750, 375, 650], a 375 line gets column 6 and writes to columns 6, 7 and 8.
                int colNo = getTColumn(vch); 
                // The three cells hold the unit, sub-unit and billed quantities as strings.
                String caseQnty = String.valueOf(vch.getQntyInUnit());
                String btlQnty = String.valueOf(vch.getQntyInSubUnit());
                String tQnty = String.valueOf(vch.getQntyBilledd());
                
                table.setValueAt(caseQnty, rowNo, colNo);
                table.setValueAt(btlQnty, rowNo, colNo + 1);
                table.setValueAt(tQnty, rowNo, colNo + 2);
            }else{
                
                int rowNo = row;
                int colNo = getTColumn(vch);
                
                // The stored strings are read back as ints through ts, and the new quantities are
                // added to them. Example: a cell holding 2 plus a line with 3 stores "5".
                String caseQnty = String.valueOf(vch.getQntyInUnit() + ts.getInt(rowNo, colNo));
                String btlQnty = String.valueOf(vch.getQntyInSubUnit() + ts.getInt(rowNo, colNo + 1));
                String tQnty = String.valueOf(vch.getQntyBilledd() + ts.getInt(rowNo, colNo + 2));
                
                table.setValueAt(caseQnty, rowNo, colNo);
                table.setValueAt(btlQnty, rowNo, colNo + 1);
                table.setValueAt(tQnty, rowNo, colNo + 2);
            }
            
        }
    }
    
    private void setSlNos(){
        int ok = 0;
       // Serial numbers start at 1 and follow the final row order, so this must run after
       // setItems.
       for (int i = 0; i < table.getRowCount(); i++) {
            table.setValueAt(String.valueOf(i +1), i, 0);
        }
    }

    /**
     * Scans column 2 in row order and returns the first row whose item name exactly equals this
     * line's, or -1 if none does. The match is case-sensitive.
     */
    private int getTRow(InvVoucher vch) {
        
        int row = -1;
        
        for (int i = 0; i < table.getRowCount(); i++) {
            String itemName = ts.getString(i, 2);
            if (itemName.equals(vch.getItemName())) {
                row = i;
                break;
            }
        }

        return row;
    }
    
    /**
     * j counts size groups from 1, so the size at index i maps to column (i - 2) * 3. Returns -1
     * if the packing is not in sizeList.
     */
    private int getTColumn(InvVoucher vch){
        int col = -1;
        int j = 0;
        for (int i = 3; i < sizeList.size(); i++) {
            
            j++;
            
            if (vch.getPacking() == sizeList.get(i)) {
                col = j * 3;
                break;
            }
        }
        
        return col;
    }
    
    private void setTotalCase(){
        // Reset first so a repeated print call doesn't add to the previous total. The sum covers
        // every line, across all packings and item names.
        tCase = 0;
        
        for (var vch : vchList) {
            tCase += vch.getQntyInUnit();
        }
        
    }

    /**
     * Returns 33 empty strings. DefaultTableModel.addRow fits each row to the model's columns,
     * trimming it to 30 or padding it with nulls when sizes were added.
     */
    private Object[] getBlankRow() {
        return new Object[]{
            "", "", "", "", "", "", "", 
            "", "", "", "", "", "", "", "", 
            "", "", "", "", "", "", "", "", 
            "", "", "", "", "", "", "", "", 
            "", ""
        };
    }

    /**
     * The steps run in dependency order. The table must exist before loadSizes labels it, and
     * sizes must be known before setItems places quantities. Sorting must also come before
     * setItems so that rows follow category order.
     */
    public void print() {

        setupTable();
        sortVchList();
        loadSizes();
        setItems();
        setSlNos();
        setTotalCase();

        // The map carries the voucher header fields, the total case count and the size labels to
        // the report, together with the table.
        HashMap<String, String> hm = new HashMap<>();
        
        hm.put("LEDGER_NAME", master.getLedgerName());
        hm.put("MASTER_VCH_NO", master.getVoucherNo());
        hm.put("MASTER_DATE", new DateTimes().getStrDate(master.getLongDate()));
        hm.put("MASTER_SL_NO", String.valueOf(master.getSlNo()));
        hm.put("MASTER_ITEM_TOTAL",Decimals. get2(master.getItemTotal()));
        hm.put("MASTER_ADV_LEVY", Decimals.get2(master.getAdvLevy()));
        hm.put("MASTER_VAT", Decimals.get2(master.getVat()));
        hm.put("MASTER_FEES", Decimals.get2(master.getFees()));
        hm.put("MASTER_TCS", Decimals.get2(master.getTcs()));
        hm.put("MASTER_RLF", Decimals.get2(master.getRlFee()));
        hm.put("MASTER_RLF_PAID", Decimals.get2(master.getRlFeePaid()));
        // tCase was set by setTotalCase above.
        hm.put("MASTER_TOTAL_CASE", String.valueOf(tCase));
        
        hm.put("MASTER_RLF_CHALLAN_NO", master.getRlfChallanNo());
        hm.put("MASTER_RLF_CHALLAN_DATE", master.getRlfChallanDate());
        hm.put("MASTER_PERMIT_NO", master.getOrderNo());
        hm.put("MASTER_PERMIT_DATE", master.getOrderDate());
        hm.put("MASTER_PERMIT_TYPE", master.getOrderType());
        hm.put("MASTER_ISSUED_BY", master.getOrderIssuedBy());
        hm.put("MASTER_VALID_TILL", master.getOrderValidTill());
        
        // SIZE_nC, SIZE_nB and SIZE_nT take the headers of group n's three columns, starting at
        // column 3. Only the C entry carries a size label; B and T get "--", and a group with no
        // size keeps "--" in all three. Groups past the ninth get no SIZE keys.
        hm.put("SIZE_1C", table.getColumnModel().getColumn(3).getHeaderValue().toString());
        hm.put("SIZE_1B", table.getColumnModel().getColumn(4).getHeaderValue().toString());
        hm.put("SIZE_1T", table.getColumnModel().getColumn(5).getHeaderValue().toString());
        hm.put("SIZE_2C", table.getColumnModel().getColumn(6).getHeaderValue().toString());
        hm.put("SIZE_2B", table.getColumnModel().getColumn(7).getHeaderValue().toString());
        hm.put("SIZE_2T", table.getColumnModel().getColumn(8).getHeaderValue().toString());
        hm.put("SIZE_3C", table.getColumnModel().getColumn(9).getHeaderValue().toString());
        hm.put("SIZE_3B", table.getColumnModel().getColumn(10).getHeaderValue().toString());
        hm.put("SIZE_3T", table.getColumnModel().getColumn(11).getHeaderValue().toString());
        hm.put("SIZE_4C", table.getColumnModel().getColumn(12).getHeaderValue().toString());
        hm.put("SIZE_4B", table.getColumnModel().getColumn(13).getHeaderValue().toString());
        hm.put("SIZE_4T", table.getColumnModel().getColumn(14).getHeaderValue().toString());
        hm.put("SIZE_5C", table.getColumnModel().getColumn(15).getHeaderValue().toString());
        hm.put("SIZE_5B", table.getColumnModel().getColumn(16).getHeaderValue().toString());
        hm.put("SIZE_5T", table.getColumnModel().getColumn(17).getHeaderValue().toString());
        hm.put("SIZE_6C", table.getColumnModel().getColumn(18).getHeaderValue().toString());
        hm.put("SIZE_6B", table.getColumnModel().getColumn(19).getHeaderValue().toString());
        hm.put("SIZE_6T", table.getColumnModel().getColumn(20).getHeaderValue().toString());
        hm.put("SIZE_7C", table.getColumnModel().getColumn(21).getHeaderValue().toString());
        hm.put("SIZE_7B", table.getColumnModel().getColumn(22).getHeaderValue().toString());
        hm.put("SIZE_7T", table.getColumnModel().getColumn(23).getHeaderValue().toString());
        hm.put("SIZE_8C", table.getColumnModel().getColumn(24).getHeaderValue().toString());
        hm.put("SIZE_8B", table.getColumnModel().getColumn(25).getHeaderValue().toString());
        hm.put("SIZE_8T", table.getColumnModel().getColumn(26).getHeaderValue().toString());
        hm.put("SIZE_9C", table.getColumnModel().getColumn(27).getHeaderValue().toString());
        hm.put("SIZE_9B", table.getColumnModel().getColumn(28).getHeaderValue().toString());
        hm.put("SIZE_9T", table.getColumnModel().getColumn(29).getHeaderValue().toString());

        
        // Maps each model column name to its index, so "SL NO." maps to COLUMN_0. Every size
        // column is named "--", so that key is overwritten each time and ends up holding the last
        // column's index.
        for (var i = 0; i < table.getColumnCount(); i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        
        // This is a relative path, resolved against the working directory.
        String fileName = "info/print/pos_transport_pass.jasper";
        Print_JTable PT = new Print_JTable("TRANSPORT PASS", fileName, hm, table);
        
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * Indexes 0 to 2 hold placeholders, and real packing sizes start at index 3.
     */
    List<Integer> sizeList = new ArrayList<>();
    ArrayList<InvVoucher> vchList0;
    ArrayList<InvVoucher> vchList;
    ArrayList<InvVoucher> catList;
    StockFactory sf = new StockFactory();
    ArrayList<DespatchChallan> challnList = new ArrayList<>();
    
    InvVoucherMaster master;
    
    /**
     * Sum of unit quantities over all lines, set by setTotalCase.
     */
    int tCase;
    DefaultTableModel tblModel;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    
}
