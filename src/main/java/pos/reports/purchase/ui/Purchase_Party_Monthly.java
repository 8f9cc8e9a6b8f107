/*
 * Builds the party field, balance label, buttons and total labels, and hands them to
 * Purchase__PartyMonthly, which sets up the table, loads the data and fills the labels. Choosing a
 * party, at start or from a search, always runs three steps in order: set the ledger, load its
 * balance, then fill the table.
 */
package pos.reports.purchase.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextField;

import pos.reports.purchase.util.Purchase__PartyMonthly;

import px.bx2.pos.report.ReportFrame;

/**
 * One party's purchases per month of the fiscal year. It opens on the first sundry creditor;
 * Enter in the party field picks the first ledger whose name holds the text typed.
 */
public class Purchase_Party_Monthly extends ReportFrame {

    public Purchase_Party_Monthly() {
        super("SL NO.", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS", "GRAND TOTAL",
                "REBATE", "RECEIVABLE");
        setTitles("PURCHASE | PARTYWISE VIEW");
        initComponents();
        // util is created after initComponents, but the PRINT and EXPORT lambdas read the field
        // only when clicked, so this order still works.
        util = new Purchase__PartyMonthly(this);
        util.setupTable(table);
        // The fields and labels are handed over before any party is set, since loading the balance
        // and the table writes into them.
        util.setUI(tfLedgerName, L_Balance);
        util.setUI(L_Invoice, L_ItemTotal, L_GrandTotal, L_Rebate, L_Receiable);
        // With no sundry creditors the table starts empty until a party is found through the
        // search field.
        ArrayList<Ledgers> parties = new LedgerList2().getByGroup(DefaultLedgerGroups.SUNDRY_CREDITORS);
        if (!parties.isEmpty()) {
            setLedger(parties.get(0));
        }
        util.addShortCuts();
    }

    private void initComponents() {
        tfLedgerName = new JTextField(22);
        tfLedgerName.addActionListener(e -> {
            // The text is trimmed before searching; a search with no match leaves the current
            // party and table as they were.
            ArrayList<Ledgers> found = new LedgerList2().search(tfLedgerName.getText().trim());
            if (!found.isEmpty()) {
                setLedger(found.get(0));
            }
        });
        L_Balance = new JLabel();
        topBar.add(new JLabel("PARTY"));
        topBar.add(tfLedgerName);
        topBar.add(new JLabel("BALANCE :"));
        topBar.add(L_Balance);
        addButton("PRINT", () -> util.print());
        addButton("EXPORT", () -> util.exportToXL());

        L_Invoice = addTotal("INVOICES");
        L_ItemTotal = addTotal("BILLED");
        L_GrandTotal = addTotal("GRAND TOTAL");
        L_Rebate = addTotal("REBATE");
        L_Receiable = addTotal("RECEIVABLE");
    }

    private void setLedger(Ledgers ledger) {
        // The ledger must be set first, because the balance and the monthly rows are both loaded
        // for it.
        util.setLedger(ledger);
        util.loadLedgerBalance();
        util.populateTable();
    }

    Purchase__PartyMonthly util;
    JTextField tfLedgerName;
    JLabel L_Balance, L_Invoice, L_ItemTotal, L_GrandTotal, L_Rebate, L_Receiable;
}
