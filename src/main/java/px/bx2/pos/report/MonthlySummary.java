package px.bx2.pos.report;

import app.utils.xtra.Decimals;
import app.utils.xtra.FYMonths;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import px.beverage.models.pos.InvVoucherMaster;

import uiAction.win.WinKeysAction;

/**
 * One row per month of the fiscal year, April to March, with the month's voucher count and amounts
 * and their totals below. A subclass loads the months with loadMonth, fills row i from month i
 * through setData and ends with setTotalAmt.
 */
public abstract class MonthlySummary extends ReportFrame {

    public MonthlySummary() {
        super("SL", "MONTH", "NO OF INV", "ITEM TOTAL", "ADV", "FEES", "RLF", "LF", "VAT", "TCS", "TOTAL");
        setWidths(40, 110);
        alignRight(TCOL_NO_OF_INV, TCOL_ITEM_TOTAL, TCOL_ADV, TCOL_FEES, TCOL_RLF, TCOL_LF, TCOL_VAT,
                TCOL_TCS, TCOL_TOTAL);
        L_Invoice = addTotal("INVOICES");
        L_Billed = addTotal("BILLED");
        L_Duty = addTotal("ADV LEVY");
        L_Fees = addTotal("FEES");
        L_Rlf = addTotal("RLF");
        L_Lf = addTotal("LF");
        L_Vat = addTotal("VAT");
        L_Tcs = addTotal("TCS");
        L_Total = addTotal("AMOUNT");
        addButton("PRINT", this::print);
        addButton("EXPORT", this::exportToXL);

        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnTable(table);
        wKey.setF5(this::loadData);
        wKey.setCtrlP(this::print);
        setHeadline();
        setTableAction();
        // Loads once the subclass is fully built.
        SwingUtilities.invokeLater(this::loadData);
    }

    public abstract void loadData();

    public abstract void setTableAction();

    public abstract void setHeadline();

    public abstract void print();

    /**
     * Rebuilds the table with one row per month, its amount cells empty until setData fills them.
     */
    public void loadMonth() {
        onEdt(() -> {
            tStyle.ClearRows();
            months = new FYMonths().getMonths();
            int slNo = 1;
            for (FYMonths.FYDates date : months) {
                model.addRow(new Object[]{String.valueOf(slNo++), date.getStrMonth(),
                    "", "", "", "", "", "", "", "", ""});
            }
        });
    }

    public List<FYMonths.FYDates> getMonths() {
        return months;
    }

    /**
     * Fills one month row. A zero amount shows as an empty cell.
     */
    public void setData(int row, InvVoucherMaster vch) {
        onEdt(() -> {
            model.setValueAt(vch.getTotalInvoice() == 0 ? "" : String.valueOf(vch.getTotalInvoice()), row, TCOL_NO_OF_INV);
            model.setValueAt(amount(vch.getItemTotal()), row, TCOL_ITEM_TOTAL);
            model.setValueAt(amount(vch.getAdvLevy()), row, TCOL_ADV);
            model.setValueAt(amount(vch.getFees()), row, TCOL_FEES);
            model.setValueAt(amount(vch.getRlFee()), row, TCOL_RLF);
            model.setValueAt(amount(vch.getLitFee()), row, TCOL_LF);
            model.setValueAt(amount(vch.getVat()), row, TCOL_VAT);
            model.setValueAt(amount(vch.getTcs()), row, TCOL_TCS);
            model.setValueAt(amount(vch.getGrandTotal()), row, TCOL_TOTAL);
        });
    }

    private static String amount(double value) {
        return value == 0 ? "" : Decimals.get2(value);
    }

    /**
     * Sums the cells as shown, two decimals each, into the total labels.
     */
    public void setTotalAmt() {
        onEdt(() -> {
            int invoice = 0;
            BigDecimal[] sum = new BigDecimal[TCOL_TOTAL + 1];
            for (int col = TCOL_ITEM_TOTAL; col <= TCOL_TOTAL; col++) {
                sum[col] = BigDecimal.ZERO;
            }
            for (int row = 0; row < model.getRowCount(); row++) {
                invoice += tStyle.getInt(row, TCOL_NO_OF_INV);
                for (int col = TCOL_ITEM_TOTAL; col <= TCOL_TOTAL; col++) {
                    sum[col] = sum[col].add(tStyle.getBigDecimal(row, col));
                }
            }
            L_Invoice.setText(invoice + "");
            L_Billed.setText(Decimals.get2(sum[TCOL_ITEM_TOTAL]));
            L_Duty.setText(Decimals.get2(sum[TCOL_ADV]));
            L_Fees.setText(Decimals.get2(sum[TCOL_FEES]));
            L_Rlf.setText(Decimals.get2(sum[TCOL_RLF]));
            L_Lf.setText(Decimals.get2(sum[TCOL_LF]));
            L_Vat.setText(Decimals.get2(sum[TCOL_VAT]));
            L_Tcs.setText(Decimals.get2(sum[TCOL_TCS]));
            L_Total.setText(Decimals.get2(sum[TCOL_TOTAL]));
        });
    }

    JLabel L_Invoice, L_Billed, L_Duty, L_Fees, L_Rlf, L_Lf, L_Vat, L_Tcs, L_Total;
    List<FYMonths.FYDates> months;

    /**
     * Columns 0 and 1 hold the serial number and the month.
     */
    static final int TCOL_NO_OF_INV = 2,
            TCOL_ITEM_TOTAL = 3,
            TCOL_ADV = 4,
            TCOL_FEES = 5,
            TCOL_RLF = 6,
            TCOL_LF = 7,
            TCOL_VAT = 8,
            TCOL_TCS = 9,
            TCOL_TOTAL = 10;
}
