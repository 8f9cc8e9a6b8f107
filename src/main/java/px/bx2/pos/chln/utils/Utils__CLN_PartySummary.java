/*
 * Loads a per-party challan summary for a date range into a table and fills total labels. The
 * caller calls setTable, setDatePkr and setLabels before loadByDate. loadByDate queries
 * ChallanList_Party synchronously on the calling thread. It stores the result in the list field,
 * which setTableItem and setTotals both read in that order. The chosen range is also written back
 * as the application-wide duration.
 */
package px.bx2.pos.chln.utils;

import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanList_Party;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__CLN_PartySummary {

    public Utils__CLN_PartySummary(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        // Every amount column is right-aligned; the ledger id, name and invoice count columns keep
        // the default alignment.
        tStyle.changeHeader();
        tStyle.cellAlign(TCOL_ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_EX_DUTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_LF, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_RLF, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    /**
     * The pickers start from Duration.getAppDuration(), so they reopen at whatever range the last
     * loadByDate or another window stored there.
     */
    public void setDatePkr(JXDatePicker pkrF, JXDatePicker pkrT) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
        final long[] duration = Duration.getAppDuration();
        pkrF.setDateInMillis(duration[0]);
        pkrT.setDateInMillis(duration[1]);
    }

    public void setLabels(JLabel L_ItemTotal, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat,
            JLabel L_TCS, JLabel L_Total, JLabel L_InvoiceCount, JLabel L_Party, JLabel L_Lf) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_Adv = L_Adv;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
        this.L_TCS = L_TCS;
        this.L_Total = L_Total;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_Party = L_Party;
        this.L_Lf = L_Lf;
    }

    /**
     * This method blocks the thread that calls it for the length of the query, and nothing here
     * moves that work off the event thread.
     */
    public void loadByDate() {
        final long from = DatePkrs.getFirstMillis(pkrF);
        final long to = DatePkrs.getLastMillis(pkrT);
        // Saving the range before the query means later windows that read the app duration start
        // from this same range.
        Duration.setAppDuration(from, to);
        list = new ChallanList_Party().getPartySummary(from, to);
        setTableItem();
        setTotals();
    }

    /**
     * The sums come from the raw values in the list rather than the formatted cells, and each
     * value is wrapped in a BigDecimal before adding.
     */
    private void setTotals() {
        BigDecimal itemTotal = BigDecimal.ZERO,
                vat = BigDecimal.ZERO,
                advLevy = BigDecimal.ZERO,
                fees = BigDecimal.ZERO,
                lf = BigDecimal.ZERO,
                rlf = BigDecimal.ZERO,
                tcs = BigDecimal.ZERO,
                gt = BigDecimal.ZERO;
        int invoiceCount = 0;
        for (InvVoucherMaster master : list) {
            itemTotal = itemTotal.add(new BigDecimal(master.getItemTotal()));
            vat = vat.add(new BigDecimal(master.getVat()));
            advLevy = advLevy.add(new BigDecimal(master.getAdvLevy()));
            fees = fees.add(new BigDecimal(master.getFees()));
            lf = lf.add(new BigDecimal(master.getLitFee()));
            rlf = rlf.add(new BigDecimal(master.getRlFee()));
            tcs = tcs.add(new BigDecimal(master.getTcs()));
            // With two parties whose grand totals are 100.50 and 49.50, the total label shows
            // 150.00.
            gt = gt.add(new BigDecimal(master.getGrandTotal()));
            invoiceCount += master.getTotalInvoice();
        }
        // One summary row per party; the invoice count sums each party's getTotalInvoice.
        this.L_Party.setText(list.size() + "");
        this.L_InvoiceCount.setText(invoiceCount + "");
        this.L_ItemTotal.setText(Decimals.get2(itemTotal));
        this.L_Adv.setText(Decimals.get2(advLevy));
        this.L_Vat.setText(Decimals.get2(vat));
        this.L_Fees.setText(Decimals.get2(fees));
        this.L_Lf.setText(Decimals.get2(lf));
        this.L_TCS.setText(Decimals.get2(tcs));
        this.L_Total.setText(Decimals.get2(gt));
    }

    /**
     * Rows are rebuilt from scratch, and the cell order follows the TCOL_ constants, so VAT sits
     * at 4 and the advance levy at 5.
     */
    private void setTableItem() {
        tStyle.clearRows();
        for (InvVoucherMaster master : list) {
            Object[] row = {String.valueOf(master.getLedgerId()),
                master.getLedgerName(),
                master.getTotalInvoice(),
                Decimals.get2(master.getItemTotal()),
                Decimals.get2(master.getVat()),
                Decimals.get2(master.getAdvLevy()),
                Decimals.get2(master.getFees()),
                Decimals.get2(master.getLitFee()),
                Decimals.get2(master.getRlFee()),
                Decimals.get2(master.getTcs()),
                Decimals.get2(master.getGrandTotal()),};
            model.addRow(row);
        }
    }

    public void setAction() {
        // WinKeysAction is built here only for the effect its constructor has on the frame; the
        // reference is not kept.
        new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            // ENTER expects a selected row whose column 0 text parses as a long, and it only
            // prints the ledger id.
            final long ledger_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_LEDGER_ID).toString());
            System.out.println("Ledger id : " + ledger_id);
        });
    }

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker pkrF, pkrT;
    JLabel L_ItemTotal, L_Adv, L_Fees, L_Vat, L_TCS, L_Total, L_InvoiceCount, L_Party, L_Lf;

    ArrayList<InvVoucherMaster> list;
    TableStyle tStyle;

    /**
     * Column positions shared by setTable, setTableItem and the ENTER handler.
     */
    private static final int TCOL_LEDGER_ID = 0,
            TCOL_LEDGER_NAME = 1,
            TCOL_INVOICE_COUNT = 2,
            TCOL_ITEM_TOTAL = 3,
            TCOL_VAT = 4,
            TCOL_EX_DUTY = 5,
            TCOL_FEES = 6,
            TCOL_LF = 7,
            TCOL_RLF = 8,
            TCOL_TCS = 9,
            TCOL_TOTAL = 10;
}
