/*
 * Carries each ledger's net balance into its opening balance through two calls that must run in
 * order. loadSummary() fills the ledgerList field with per-ledger debit and credit totals, and
 * updateOpening() walks that list and hands each net figure to AcOpener. The JLabel given to the
 * constructor is rewritten at each step to show progress.
 */
package px.beverage.fyear;

import accounts.db.account.sav.AcOpener;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.db.query.DbObject;
import app.utils.xtra.DateTimes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JLabel;

public class Transfer_LedgerBalance implements DefaultLedgerGroups {

    JLabel label;
    public Transfer_LedgerBalance(JLabel label) {
        this.label=label;
    }
    
    /**
     * Null until loadSummary() runs, so calling updateOpening() first throws a
     * NullPointerException.
     */
    ArrayList<Ledgers> ledgerList;
    
    public void loadSummary() {
        label.setText("Loading ledgers");
        ledgerList = new ArrayList<>();
        // Only rows flagged IS_ACTIVE = 'YES' are summed, and COALESCE turns a null sum into 0.
        String query = "SELECT LEDGER_ID AS ID, "
                    + "COALESCE(SUM(DEBIT), 0) AS DEBIT, "
                    + "COALESCE(SUM(CREDIT),0) AS CREDIT  "
                    + "FROM LEDGER_ACCOUNT "
                    + "WHERE IS_ACTIVE = 'YES' "
                    + "GROUP BY LEDGER_ID ";
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
                          db.setQuery(query);
                          ledgerList = db.getAll();
    }

    public void updateOpening() {
        long newFyMilis = new DateTimes().getFirstMillisOfFY();
        for (Ledgers l : ledgerList) {
            // For example, debit 500 and credit 800 give -300, which opens as CR 300 and DR 0. A
            // balance of exactly zero takes the else branch and opens as 0/0.
            double balance = l.getDebit() - l.getCredit();
            double DR = 0, CR = 0;
            // a negative balance is carried over as a credit opening
            if (balance < 0) {
                CR = balance * -1;
                DR = 0;
            } else {
                DR = balance;
                CR = 0;
            }
            label.setText("Updating opening balance : "+l.getId());
            AcOpener opener = new AcOpener(l.getId(), 0L);
                     opener.open(DR, CR);
        }
    }

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;
}
