/*
 * Shows one row per month and fills each row with that month's sales and tax totals. Calls must
 * follow this order: loadMonth, then loadMonthlySummary, then setTotalAmt. loadMonth adds blank
 * rows and stores the month list, loadMonthlySummary fills row i from month i with one query per
 * month, and setTotalAmt sums the filled cells into labels. setAction makes Enter store the
 * selected month's range as the application duration and open the date-wise VAT details window.
 */
package px.bx2.pos.sale.util;

import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;
import px.bx2.pos.sale.ui.Sale_DateWiseVatDetails;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_Sale_MonthlyVatSummary {

    JTable table;
    TableStyle tStyle;
    DefaultTableModel model;
    JInternalFrame frame;
    JLabel L_InvoiceCount;
    JLabel L_ItemTotal;
    JLabel L_IpTpFee;
    JLabel L_ExciseDuty;
    JLabel L_Vat;
    JLabel L_TCS;
    JLabel L_Rlf;

    List<FYMonths.FYDates> mList;

    public Utils_Sale_MonthlyVatSummary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Columns are used by index: 0 serial, 1 month, 2 invoice count, and 3 to 11 amounts. The
     * count column is centred and the amount columns are right aligned.
     */
    public void setTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.tStyle = new TableStyle(table);

        tStyle.changeHeader();
        tStyle.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    public void setLabel(JLabel L_InvoiceCount, JLabel L_ItemTotal, JLabel L_IpTpFee, JLabel L_ExciseDuty, JLabel L_Vat, JLabel L_TCS, JLabel L_Rlf) {
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_ItemTotal = L_ItemTotal;
        this.L_IpTpFee = L_IpTpFee;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_Vat = L_Vat;
        this.L_TCS = L_TCS;
        this.L_Rlf = L_Rlf;
    }

    /**
     * Rebuilds the table from scratch, so calling it again does not duplicate rows; amount cells
     * stay empty until loadMonthlySummary fills them.
     */
    public void loadMonth() {
        tStyle.ClearRows();
        int slNo = 1;
        // mList is kept so that table row i stands for mList.get(i); loadMonthlySummary and the
        // Enter action both rely on this pairing.
        mList = new FYMonths().getMonths();
        for (FYMonths.FYDates date : mList) {
            Object row[] = new Object[]{
                String.valueOf(slNo),
                date.getStrMonth(),
                "", // invoice
                "", // item total
                "", // ip/tp fee
                "", // lit fee
                "", // exise duty
                "", // vat amount
                "", // depo
                "", // tcs
                "", // rlf
                "", // vat remains
                "",
            };

            model.addRow(row);

            slNo++;
        }
    }

    /**
     * Runs one summary query per row using that month's stored from and to dates. Any zero value
     * is shown as an empty cell rather than "0.00".
     */
    public void loadMonthlySummary() {
        InvVoucherMaster invVch;

        for (int i = 0; i < table.getRowCount(); i++) {
            FYMonths.FYDates date = mList.get(i);
            invVch = new Sales_MonthlySummary().getSaleMonthlySummary(date.getDatFrom(), date.getDatTo());
            table.setValueAt(invVch.getTotalInvoice() == 0 ? "" : String.valueOf(invVch.getTotalInvoice()), i, 2);
            table.setValueAt(invVch.getItemTotal() == 0 ? "" : Decimals.get2(invVch.getItemTotal()), i, 3);
            table.setValueAt(invVch.getFees() == 0 ? "" : Decimals.get2(invVch.getFees()), i, 4);
            table.setValueAt(invVch.getLitFee() == 0 ? "" : Decimals.get2(invVch.getLitFee()), i, 5);
            table.setValueAt(invVch.getAdvLevy() == 0 ? "" : Decimals.get2(invVch.getAdvLevy()), i, 6);
            table.setValueAt(invVch.getVat() == 0 ? "" : Decimals.get2(invVch.getVat()), i, 7);
            table.setValueAt(invVch.getVatPaid() == 0 ? "" : Decimals.get2(invVch.getVatPaid()), i, 8);
            table.setValueAt(invVch.getTcs() == 0 ? "" : Decimals.get2(invVch.getTcs()), i, 9);
            table.setValueAt(invVch.getRlFee()== 0 ? "" : Decimals.get2(invVch.getRlFee()), i, 10);
            // Column 11 is VAT minus VAT paid, and it stays blank whenever VAT is zero. For
            // example, VAT 500 with 300 paid shows "200.00".
            table.setValueAt(invVch.getVat() == 0 ? "" : Decimals.get2(invVch.getVat() - invVch.getVatPaid()), i, 11);
        }
    }

    /**
     * Sums the cells already shown instead of querying again, so it must follow
     * loadMonthlySummary. Lit fee (column 5), VAT paid (column 8) and the remaining VAT (column
     * 11) are not totalled.
     */
    public void setTotalAmt() {
        int invoice = 0;
        BigDecimal itemTotal = BigDecimal.ZERO;
        BigDecimal ipTpFee = BigDecimal.ZERO;
        BigDecimal exciseDuty = BigDecimal.ZERO;
        BigDecimal vat = BigDecimal.ZERO;
        BigDecimal tcs = BigDecimal.ZERO;
        BigDecimal rlf = BigDecimal.ZERO;

        for (int i = 0; i < table.getRowCount(); i++) {
            invoice += tStyle.getInt(i, 2);
            itemTotal = itemTotal.add(tStyle.getBigDecimal(i, 3));
            ipTpFee = ipTpFee.add(tStyle.getBigDecimal(i, 4));
            exciseDuty = exciseDuty.add(tStyle.getBigDecimal(i, 6));
            vat = vat.add(tStyle.getBigDecimal(i, 7));
            tcs = tcs.add(tStyle.getBigDecimal(i, 9));
            rlf = rlf.add(tStyle.getBigDecimal(i, 10));
        }

        L_InvoiceCount.setText(invoice+"");
        L_ItemTotal.setText(Decimals.get2(itemTotal));
        L_IpTpFee.setText(Decimals.get2(ipTpFee));
        L_ExciseDuty.setText(Decimals.get2(exciseDuty));
        L_Vat.setText(Decimals.get2(vat));
        L_TCS.setText(Decimals.get2(tcs));
        L_Rlf.setText(Decimals.get2(rlf));

    }

    /**
     * With no row selected, Enter does nothing. Otherwise the month's from and to dates become the
     * application duration before the details window opens.
     */
    public void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusOnTable(table);

        tKey.setENTER( () -> {
            int row = table.getSelectedRow();
            if (row < 0) {
                return;
            }
            FYMonths.FYDates date = mList.get(row);
            Duration.setAppDuration(date.getDatFrom(), date.getDatTo());
            new WindowOpener(frame).OpenDown(new Sale_DateWiseVatDetails());
        });
    }
}
