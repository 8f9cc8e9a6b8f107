/*
 * Lists the outward adjustment vouchers of a period, with their duties, fees and taxes totalled
 * along the bottom. A helper gets the pickers, the ten total labels and the table, then loads the
 * period. SHOW reloads it and PRINT prints, while typing in the search field filters the rows
 * already loaded.
 */
package px.bx2.pos.adjustment.ui;

import javax.swing.JLabel;

import px.bx2.pos.adjustment.utils.Utils_AdjstOutDatewise;
import px.bx2.pos.lists.ListFrame;

import uiAction.table.TableRowFilter;

/**
 * The outward adjustments of the period. Enter opens the selected voucher and Delete its delete
 * window; the search field filters the rows.
 */
public class AdjstOutDatewise extends ListFrame {

    public AdjstOutDatewise() {
        super("ADJUSTMENT OUTWARD | DATEWISE VIEW", "ID", "SL", "DATE", "VOUCHER NO", "PARTICULARS", "QNTY",
                "ITEM TOTAL", "FEES", "LIT FEE", "EX. DUTY", "VAT", "RLF", "TCS", "TOTAL");
        initComponents();
        utils = new Utils_AdjstOutDatewise(this);
        utils.setDatePkr(pkrFrom, pkrTo);
        // The helper takes the labels in its own parameter order, not the order they appear on
        // screen, so swapping two here swaps the totals shown.
        utils.setLabel(L_ItemTotal, L_VatTotal, L_ExDutyTotal, L_FeesTotal, L_GrantTotal, L_InvoiceCount, L_Party,
                L_LitFees, L_RlFees, L_Tcs);
        utils.setTable(table, tf_Search);
        utils.loadData();
    }

    private void initComponents() {
        addPeriod();
        addSearch();
        // Filtering runs on each key press over the loaded rows and fetches nothing new.
        new TableRowFilter(table).filterOnKeyPress(tf_Search);
        addButton("SHOW", () -> utils.loadData());
        addButton("PRINT", () -> utils.print());
        L_InvoiceCount = addTotal("VOUCHERS");
        L_Party = addTotal("PARTIES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_FeesTotal = addTotal("FEES");
        L_LitFees = addTotal("LIT FEE");
        L_ExDutyTotal = addTotal("EX. DUTY");
        L_VatTotal = addTotal("VAT");
        L_RlFees = addTotal("RLF");
        L_Tcs = addTotal("TCS");
        L_GrantTotal = addTotal("TOTAL");
    }

    Utils_AdjstOutDatewise utils;
    JLabel L_ItemTotal, L_VatTotal, L_ExDutyTotal, L_FeesTotal, L_GrantTotal, L_InvoiceCount, L_Party, L_LitFees,
            L_RlFees, L_Tcs;
}
