/*
 * Builds a per-item stock statement for one size over a period. loadData fetches, after a delay,
 * each item's opening stock at period[0] and all of the item movement records for the period.
 * Then, on the event thread, it writes one row per opening entry and fills the movement columns by
 * summing the records that match each item id. It derives closing stock, totals the columns into
 * labels, and finally reformats the cells as "N BTLS". The table cells are the only place values
 * pass between these steps, so they depend on running in that order, after setTable.
 */
package px.bx2.pos.excize.size;

import app.utils.files.Table_XLSExport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.models.pos.ExciseIO;
import px.beverage.posdb.excise.ExciseIOISizeList;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

import static java.math.BigDecimal.ZERO;
import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

public class Utils_StmtOf_Size_Detail {
    /**
     * Both size and period are passed straight to the loader. period[0] is the opening date, and
     * the whole array is the movement range.
     */
    int size = 0;
    long[] period = {0, 0};

    JInternalFrame frame;
    JTable table;
    JLabel l_Opening;
    JLabel l_Inward;
    JLabel l_Outward;
    JLabel l_Closing;
    JLabel l_TrnsBrkg;
    JLabel l_GdnBrkg;
    DefaultTableModel model;
    TableStyle tStyle;
    /**
     * The first load waits 800 ms. done() then sets this to 0, so later reloads start at once.
     */
    long delay = 800;
    /**
     * Both lists are replaced by the loader on the background thread. opList decides which rows
     * exist, and ioList only feeds the sums, so records for items missing from opList never
     * appear.
     */
    ArrayList<ExciseIO> ioList = new ArrayList<>();
    ArrayList<ExciseIO> opList = new ArrayList<>();

    /**
     * Model indexes in the order of the row array in setTableItem. COL_ID holds the item id; it is
     * hidden but read back by setIOs to match records.
     */
    private final int COL_ID = 0;
    private final int COL_SN = 1;
    private final int COL_ITEM_NAME = 2;
    private final int COL_ITEM_SIZE = 3;
    private final int COL_OPENING = 4;
    private final int COL_INWARD = 5;
    private final int COL_OUTWARD = 6;
    private final int COL_TRBRKG = 7;
    private final int COL_GDNBRKG = 8;
    private final int COL_CLOSING = 9;

    public Utils_StmtOf_Size_Detail(JInternalFrame frame, int size, long[] period) {
        this.frame = frame;
        this.size = size;
        this.period = period;
    }

    /**
     * The cast assumes a DefaultTableModel. This must run before loadData, because every later
     * step uses model and tStyle.
     */
    public void setTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.HideColumn(COL_ID);
        tStyle.cellAlign(COL_OPENING, CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_INWARD, CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_OUTWARD, CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_CLOSING, CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_TRBRKG, CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_GDNBRKG, CELL_ALIGN_RIGHT);
        tStyle.clearRows();
        tStyle.autoResize();

    }

    public void setLabels(JLabel l_Opening, JLabel l_Inward, JLabel l_Outward, JLabel l_Closing, JLabel l_TrnsBrkg, JLabel l_GdnBrkg) {
        this.l_Opening = l_Opening;
        this.l_Inward = l_Inward;
        this.l_Outward = l_Outward;
        this.l_Closing = l_Closing;
        this.l_TrnsBrkg = l_TrnsBrkg;
        this.l_GdnBrkg = l_GdnBrkg;
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        // Must follow setTable, since both key handlers work on table.
        new TableKeysAction(table);
        wKey.setFocusOnTable(table);
    }

    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                ExciseIOISizeList loader = new ExciseIOISizeList();
                // The opening list is taken at the period start, and the movements cover the whole
                // period. Each assignment replaces the earlier list as a whole.
                opList = loader.getItemOpList(size, period[0]);
                ioList = loader.getItemIOList(size, period);
                return null;
            }

            @Override
            protected void done() {
                // On failure a message is shown and none of the following steps run, so the table
                // keeps whatever it held before.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(null, "Error in loading data : " + ex.toString());
                    return;
                }
                // setIOs reads the ids and openings written by setTableItem. setTotals reads the
                // numeric cells before cleanUp turns them into text with " BTLS" appended.
                setTableItem();
                setIOs();
                setTotals();
                cleanUp();
                delay = 0;
            }
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    private void setTableItem() {
        // Adds one row per opList entry, with a zero opening shown as "". The five movement
        // columns start as "" and are filled by setIOs.
        tStyle.clearRows();
        int slNo = 1;
        for (ExciseIO io : opList) {
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()),
                String.valueOf(slNo),
                io.getItemName(),
                String.valueOf(io.getItemSize()),
                io.getOpeningStock().compareTo(ZERO) == 0 ? "" : String.valueOf(io.getOpeningStock()),
                "",
                "",
                "",
                "",
                ""
            });
            slNo++;
        }
    }

    private void setIOs() {
        for (int i = 0; i < table.getRowCount(); i++) {
            int itemId = tStyle.getInt(i, COL_ID);
            BigDecimal opening = new BigDecimal(tStyle.getInt(i, COL_OPENING));
            BigDecimal inward = getInward(itemId);
            BigDecimal outward = getOutward(itemId);
            BigDecimal transit = getTransitBrkg(itemId);
            BigDecimal gdnBrkg = getGdnBrkg(itemId);
            table.setValueAt(String.valueOf(inward), i, COL_INWARD);
            table.setValueAt(String.valueOf(outward), i, COL_OUTWARD);
            table.setValueAt(String.valueOf(transit), i, COL_TRBRKG);
            table.setValueAt(String.valueOf(gdnBrkg), i, COL_GDNBRKG);
            // Closing is opening + inward − transit − godown breakage − outward, for example 10 +
            // 5 − 1 − 1 − 6 = 7.
            BigDecimal closing
                    = opening.add(inward).subtract(transit)
                            .subtract(gdnBrkg).subtract(outward);
            table.setValueAt(String.valueOf(closing), i, COL_CLOSING);
        }
        model.fireTableDataChanged();
    }

    /**
     * Scans all of ioList and sums every record whose item id matches. It returns ZERO when none
     * match, so an item with no movement shows 0. The next three methods differ only in the field
     * they sum, so each row takes four full passes over ioList.
     */
    private BigDecimal getInward(long itemId) {
        BigDecimal qnty = ZERO;

        for (ExciseIO io : ioList) {
            if (io.getItemId() == itemId) {
                qnty = qnty.add(io.getInwordStock());
            }
        }
        return qnty;
    }

    private BigDecimal getOutward(long itemId) {
        BigDecimal qnty = ZERO;

        for (ExciseIO io : ioList) {
            if (io.getItemId() == itemId) {
                qnty = qnty.add(io.getOutwardStock());
            }
        }
        return qnty;
    }

    private BigDecimal getTransitBrkg(long itemId) {
        BigDecimal qnty = ZERO;

        for (ExciseIO io : ioList) {
            if (io.getItemId() == itemId) {
                qnty = qnty.add(io.getTransitBrkg());
            }
        }
        return qnty;
    }

    private BigDecimal getGdnBrkg(long itemId) {
        BigDecimal qnty = ZERO;

        for (ExciseIO io : ioList) {
            if (io.getItemId() == itemId) {
                qnty = qnty.add(io.getGodownBrkg());
            }
        }
        return qnty;
    }

    private void setTotals() {
        // Sums are plain ints of the cell values written by setIOs, read before cleanUp adds the "
        // BTLS" suffix.
        int opening = 0;
        int inward = 0;
        int outward = 0;
        int trlost = 0;
        int gdnbrkg = 0;
        int closing = 0;
        for (int i = 0; i < table.getRowCount(); i++) {
            opening = opening + tStyle.getInt(i, COL_OPENING);
            inward = inward + tStyle.getInt(i, COL_INWARD);
            outward = outward + tStyle.getInt(i, COL_OUTWARD);
            trlost = trlost + tStyle.getInt(i, COL_TRBRKG);
            gdnbrkg = gdnbrkg + tStyle.getInt(i, COL_GDNBRKG);
            closing = closing + tStyle.getInt(i, COL_CLOSING);
        }
        l_Opening.setText(String.valueOf(opening));
        l_Inward.setText(String.valueOf(inward));
        l_Outward.setText(String.valueOf(outward));
        l_Closing.setText(String.valueOf(closing));
        l_TrnsBrkg.setText(String.valueOf(trlost));
        l_GdnBrkg.setText(String.valueOf(gdnbrkg));
    }

    /**
     * Last step: each numeric cell becomes "" for zero or "N BTLS" otherwise, so 7 becomes "7
     * BTLS". A later loadData clears and rebuilds the rows before reading any cell again.
     */
    private void cleanUp() {
        for (int i = 0; i < table.getRowCount(); i++) {
            int opening = tStyle.getInt(i, COL_OPENING);
            int inward = tStyle.getInt(i, COL_INWARD);
            int outward = tStyle.getInt(i, COL_OUTWARD);
            int trlost = tStyle.getInt(i, COL_TRBRKG);
            int gdnbrkg = tStyle.getInt(i, COL_GDNBRKG);
            int closing = tStyle.getInt(i, COL_CLOSING);

            table.setValueAt(opening == 0 ? "" : opening + " BTLS", i, COL_OPENING);
            table.setValueAt(inward == 0 ? "" : inward + " BTLS", i, COL_INWARD);
            table.setValueAt(outward == 0 ? "" : outward + " BTLS", i, COL_OUTWARD);
            table.setValueAt(trlost == 0 ? "" : trlost + " BTLS", i, COL_TRBRKG);
            table.setValueAt(gdnbrkg == 0 ? "" : gdnbrkg + " BTLS", i, COL_GDNBRKG);
            table.setValueAt(closing == 0 ? "" : closing + " BTLS", i, COL_CLOSING);

        }
    }

    public void exportToXL() {
        String[] headers = new String[]{
            "SL NO",
            "ITEM NAME",
            "SIZE",
            "OPENING",
            "INWARD",
            "OUTWARD",
            "TRANSIT BRKG",
            "GODOWN BRKS",
            "CLOSING"};
        // COL_ID, the hidden item id, is left out, and the headers line up with COL_SN to
        // COL_CLOSING.
        int[] columns = new int[]{COL_SN, COL_ITEM_NAME, COL_ITEM_SIZE, COL_OPENING, COL_INWARD, COL_OUTWARD,
            COL_TRBRKG, COL_GDNBRKG, COL_CLOSING};

        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }
}
