/*
 * Shows one row per month of the financial year, with invoice count and each challan amount, and
 * fills nine total labels from the grid. The caller calls setTable and setLabels before loadData
 * or setAction. loadData builds the month rows from FYMonths and queries ChallanMonthly_Summary
 * once per month. It then sums the filled cells into the labels. Row i of the table and entry i of
 * monthlist must stay aligned, because both the summary fill and the ENTER handler index monthlist
 * by row.
 */
package px.bx2.pos.chln.utils;

import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.challans.ChallanMonthly_Summary;
import px.bx2.pos.chln.ui.ChallanDateWise;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__CLN_MonthlySummary {

    public Utils__CLN_MonthlySummary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Every numeric column from the invoice count to the grand total is right-aligned; columns 0
     * and 1 keep the default alignment.
     */
    public void setTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.cellAlign(TCOL_NO_OF_INV, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_RLF, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_LF, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setLabels(JLabel L_Invoice,
            JLabel L_Billed,
            JLabel L_Duty,
            JLabel L_Fees,
            JLabel L_Vat,
            JLabel L_Rlf,
            JLabel L_Lf,
            JLabel L_Tcs,
            JLabel L_Total) {
        this.L_Invoice = L_Invoice;
        this.L_Billed = L_Billed;
        this.L_Duty = L_Duty;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
        this.L_Rlf = L_Rlf;
        this.L_Lf = L_Lf;
        this.L_Tcs = L_Tcs;
        this.L_Total = L_Total;
    }

    /**
     * Month rows, per-month figures and totals run in that order inside one Runnable, because each
     * step reads what the previous one wrote into the table.
     */
    public void loadData() {
        Runnable r = () -> {
            loadMonth();
            loadMonthlySummary();
            setTotalAmt();
        };
        // Every load, including one from F5, waits 800 ms and then runs on the event thread, so a
        // second load runs after the first rather than beside it.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> SwingUtilities.invokeLater(r), 800, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * The old rows are cleared and monthlist is rebuilt, so a reload via F5 never mixes rows from
     * two runs.
     */
    private void loadMonth() {
        tStyle.ClearRows();
        int slNo = 1;
        monthlist = new FYMonths().getMonths();
        for (FYMonths.FYDates date : monthlist) {
            // The serial number and month text fill columns 0 and 1, and the nine blank cells are
            // placeholders that loadMonthlySummary overwrites.
            Object[] row = {String.valueOf(slNo),
                date.getStrMonth(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            };
            model.addRow(row);
            slNo++;
        }
    }

    /**
     * Runs on the event thread after the scheduled delay, so each of the per-month queries runs
     * there one after another.
     */
    private void loadMonthlySummary() {
        for (int i = 0; i < table.getRowCount(); i++) {
            FYMonths.FYDates date = monthlist.get(i);
            // Each month's from and to dates bound its own summary query, so a year of twelve
            // months makes twelve calls.
            InvVoucherMaster invVou = new ChallanMonthly_Summary().getChallanMonthlySummary(
                    date.getDatFrom(), date.getDatTo());

            // A zero value is written as an empty string, which keeps months with no challans
            // visually blank.
            table.setValueAt(invVou.getTotalInvoice() == 0 ? "" : String.valueOf(invVou.getTotalInvoice()), i, TCOL_NO_OF_INV);
            table.setValueAt(invVou.getItemTotal() == 0 ? "" : Decimals.get2(invVou.getItemTotal()), i, TCOL_ITEM_TOTAL);
            table.setValueAt(invVou.getAdvLevy() == 0 ? "" : Decimals.get2(invVou.getAdvLevy()), i, TCOL_ADV);
            table.setValueAt(invVou.getFees() == 0 ? "" : Decimals.get2(invVou.getFees()), i, TCOL_FEES);
            table.setValueAt(invVou.getRlFee() == 0 ? "" : Decimals.get2(invVou.getRlFee()), i, TCOL_RLF);
            table.setValueAt(invVou.getLitFee() == 0 ? "" : Decimals.get2(invVou.getLitFee()), i, TCOL_LF);
            table.setValueAt(invVou.getVat() == 0 ? "" : Decimals.get2(invVou.getVat()), i, TCOL_VAT);
            table.setValueAt(invVou.getTcs() == 0 ? "" : Decimals.get2(invVou.getTcs()), i, TCOL_TCS);
            table.setValueAt(invVou.getGrandTotal() == 0 ? "" : Decimals.get2(invVou.getGrandTotal()), i, TCOL_TOTAL);
        }
    }

    /**
     * The totals are summed from the values already written into the grid through tStyle, not from
     * the query results.
     */
    private void setTotalAmt() {
        int invoice = 0;
        BigDecimal billed = BigDecimal.ZERO,
                duty = BigDecimal.ZERO,
                fees = BigDecimal.ZERO,
                rlf = BigDecimal.ZERO,
                lf = BigDecimal.ZERO,
                vat = BigDecimal.ZERO,
                tcs = BigDecimal.ZERO,
                total = BigDecimal.ZERO;

        for (int i = 0; i < table.getRowCount(); i++) {
            // Invoice counts add as ints, so months showing 12 and 5 give a label of 17.
            invoice += tStyle.getInt(i, TCOL_NO_OF_INV);
            billed = billed.add(tStyle.getBigDecimal(i, TCOL_ITEM_TOTAL));
            duty = duty.add(tStyle.getBigDecimal(i, TCOL_ADV));
            fees = fees.add(tStyle.getBigDecimal(i, TCOL_FEES));
            rlf = rlf.add(tStyle.getBigDecimal(i, TCOL_RLF));
            lf = lf.add(tStyle.getBigDecimal(i, TCOL_LF));
            vat = vat.add(tStyle.getBigDecimal(i, TCOL_VAT));
            tcs = tcs.add(tStyle.getBigDecimal(i, TCOL_TCS));
            total = total.add(tStyle.getBigDecimal(i, TCOL_TOTAL));
        }

        L_Invoice.setText(invoice + "");
        L_Billed.setText(Decimals.get2(billed));
        L_Duty.setText(Decimals.get2(duty));
        L_Fees.setText(Decimals.get2(fees));
        L_Rlf.setText(Decimals.get2(rlf));
        L_Lf.setText(Decimals.get2(lf));
        L_Vat.setText(Decimals.get2(vat));
        L_Tcs.setText(Decimals.get2(tcs));
        L_Total.setText(Decimals.get2(total));
    }

    /**
     * setAction is public and separate from loadData, so the caller binds the keys once while F5
     * can reload many times.
     */
    public void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            final int row = table.getSelectedRow();
            FYMonths.FYDates date = monthlist.get(row);
            // The selected month's range becomes the application-wide duration before
            // ChallanDateWise opens.
            Duration.setAppDuration(date.getDatFrom(), date.getDatTo());
            new WindowOpener(frame).OpenDown(new ChallanDateWise());
        });

        wKey.setF5(() -> {
            // F5 goes through the same delayed path as the first load.
            loadData();
        });
    }

    public void print() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void exportToXL() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    JInternalFrame frame;
    JTable table;
    JLabel L_Invoice, L_Billed, L_Duty, L_Fees, L_Vat, L_Rlf, L_Lf, L_Tcs, L_Total;
    DefaultTableModel model;
    TableStyle tStyle;
    List<FYMonths.FYDates> monthlist;
    ArrayList<InvVoucherMaster> list;

    /**
     * Columns 0 and 1 hold the serial number and the month text.
     */
    private static final int TCOL_NO_OF_INV = 2,
            TCOL_ITEM_TOTAL = 3,
            TCOL_ADV = 4,
            TCOL_FEES = 5,
            TCOL_RLF = 6,
            TCOL_LF = 7,
            TCOL_VAT = 8,
            TCOL_TCS = 9,
            TCOL_TOTAL = 10;
}
