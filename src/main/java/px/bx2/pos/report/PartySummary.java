package px.bx2.pos.report;

import app.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.models.pos.InvVoucherMaster;
import px.bx2.pos.lists.ListFrame;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * One row per party for the chosen period, with its voucher count and amounts, and the totals
 * below. Column 0 holds the ledger id and column 1 its name. A subclass loads the list for
 * getPeriod and hands it to setList, then calls setTableItems and setTotal.
 */
public abstract class PartySummary extends ListFrame {

    public PartySummary() {
        super("", "ID", "PARTY", "INVOICES", "ITEM TOTAL", "VAT", "ADV", "FEES", "LF", "RLF", "TCS", "TOTAL");
        setWidths(50, 260);
        tStyle.cellAlign(TCOL_INVOICE_COUNT, TableStyle.CELL_ALIGN_CENTER);
        alignRight(TCOL_ITEM_TOTAL, TCOL_VAT, TCOL_EX_DUTY, TCOL_FEES, TCOL_LF, TCOL_RLF, TCOL_TCS, TCOL_TOTAL);
        addPeriod();
        setAppPeriod();
        addButton("SHOW", this::loadData);
        addButton("PRINT", this::print);
        addButton("EXPORT", this::exportToXL);

        L_Party = addTotal("PARTIES");
        L_InvoiceCount = addTotal("INVOICES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_Vat = addTotal("VAT");
        L_Adv = addTotal("ADV LEVY");
        L_Fees = addTotal("FEES");
        L_Lf = addTotal("LF");
        L_Rlf = addTotal("RLF");
        L_TCS = addTotal("TCS");
        L_Total = addTotal("AMOUNT");

        setKeys().setCtrlP(this::print);
        setHaedline();
        setTableAction();
        // Loads once the subclass is fully built.
        SwingUtilities.invokeLater(this::loadData);
    }

    public abstract void setHaedline();

    public abstract void loadData();

    public abstract void setTableAction();

    public abstract void print();

    /**
     * The picked period, from the first millisecond of the from-day to the last of the to-day.
     */
    public long[] getPeriod() {
        return new long[]{from(), to()};
    }

    public void setList(ArrayList<InvVoucherMaster> list) {
        this.list = list;
    }

    /**
     * Replaces the rows with one per party of the list.
     */
    public void setTableItems() {
        onEdt(() -> {
            tStyle.clearRows();
            for (InvVoucherMaster master : list) {
                model.addRow(new Object[]{String.valueOf(master.getLedgerId()),
                    master.getLedgerName(),
                    master.getTotalInvoice(),
                    Decimals.get2(master.getItemTotal()),
                    Decimals.get2(master.getVat()),
                    Decimals.get2(master.getAdvLevy()),
                    Decimals.get2(master.getFees()),
                    Decimals.get2(master.getLitFee()),
                    Decimals.get2(master.getRlFee()),
                    Decimals.get2(master.getTcs()),
                    Decimals.get2(master.getGrandTotal())});
            }
        });
    }

    /**
     * Sums the raw amounts of the list; only the labels are rounded.
     */
    public void setTotal() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        int invoices = 0;
        for (InvVoucherMaster master : list) {
            invoices += master.getTotalInvoice();
        }
        final String[] text = {t.getTotalRow() + "", invoices + "", t.getItemTotal(), t.getVat(), t.getAdvLavy(),
            t.getFees(), t.getLf(), t.getRlfee(), t.getTcs(), t.getGrandTotal()};
        onEdt(() -> {
            JLabel[] labels = {L_Party, L_InvoiceCount, L_ItemTotal, L_Vat, L_Adv, L_Fees, L_Lf, L_Rlf, L_TCS, L_Total};
            for (int i = 0; i < labels.length; i++) {
                labels[i].setText(text[i]);
            }
        });
    }

    /**
     * Adds the period to the base print map.
     */
    @Override
    public Map getPrintMap() {
        Map map = super.getPrintMap();
        map.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        map.put("DATE_TO", DatePkrs.getStrDate(pkrTo));
        return map;
    }

    JLabel L_Party, L_InvoiceCount, L_ItemTotal, L_Vat, L_Adv, L_Fees, L_Lf, L_Rlf, L_TCS, L_Total;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    static final int TCOL_INVOICE_COUNT = 2,
            TCOL_ITEM_TOTAL = 3,
            TCOL_VAT = 4,
            TCOL_EX_DUTY = 5,
            TCOL_FEES = 6,
            TCOL_LF = 7,
            TCOL_RLF = 8,
            TCOL_TCS = 9,
            TCOL_TOTAL = 10;
}
