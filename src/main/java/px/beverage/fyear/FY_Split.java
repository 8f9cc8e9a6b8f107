/*
 * Starts a new fiscal year. It copies the current database under the new year's name, makes the
 * new year current, carries closing stock forward as opening stock, clears stock movements and
 * vouchers, and writes ledger balances as openings. The button runs split on a separate thread,
 * and only after it succeeds does FY_Change.switchTo reopen the program on the new year.
 */
package px.beverage.fyear;

import app.db.query.DbUpdater;

import conf.Application;

import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import sync.local_backup.ui.BackupData;

/**
 * Starts the next fiscal year from the current one: a copy of this year's database whose
 * vouchers are cleared, with closing stock and ledger balances carried forward as openings.
 */
public class FY_Split extends JInternalFrame {

    public JTextField tf_NewYear = new JTextField(nextYear(Application.FISCAL_YEAR), 10);
    public JLabel L_Progress = new JLabel(" ");

    public FY_Split() {
        super("FISCAL YEAR | SPLIT", true, true, true, true);
        JButton B_Split = new JButton("Start New Year");
        getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
        getContentPane().add(new JLabel("Current Year " + Application.FISCAL_YEAR + "   New Year"));
        getContentPane().add(tf_NewYear);
        getContentPane().add(B_Split);
        getContentPane().add(L_Progress);
        // Running the split off the event thread keeps the window responsive during the copy.
        B_Split.addActionListener(e -> new Thread(() -> {
            if (split()) {
                FY_Change.switchTo(Application.COMPANY_DIR, Application.FISCAL_YEAR, this);
            }
        }).start());
        setSize(640, 110);
    }

    public boolean split() {
        String newYear = tf_NewYear.getText().trim();
        File target = new File(Application.getDbPath(Application.COMPANY_DIR, newYear));
        // An existing target is refused, so a year that is already there is never overwritten.
        if (newYear.isEmpty() || target.exists()) {
            L_Progress.setText("Enter a fiscal year that doesn't exist yet.");
            return false;
        }
        L_Progress.setText("Copying database");
        File tmp = new File(target.getParentFile(), ".split");
        try {
            // Without REPLACE_EXISTING, Files.move also throws if the target appears meanwhile;
            // the message shows in the label and nothing changes.
            Files.move(BackupData.backupInto(tmp).toPath(), target.toPath());
            tmp.delete();
        } catch (Exception e) {
            L_Progress.setText(e.getMessage());
            return false;
        }
        // from here on every query runs in the new year's database
        Application.FISCAL_YEAR = newYear;

        // Stock is carried forward first, then the reset sets closing equal to the new opening
        // with zero inward, outward and lost.
        Transfer_Stock stock = new Transfer_Stock();
        stock.loadStocks();
        stock.updateStock(L_Progress);
        new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET INWARD_STOCK = 0, INWARD_VALUE = 0, OUTWARD_STOCK = 0, "
                + "OUTWARD_VALUE = 0, LOST_STOCK = 0, LOST_VALUE = 0, CLOSING_STOCK = OPENING_STOCK, "
                + "CLOSING_VALUE = OPENING_VALUE").executeRow();

        Transfer_LedgerBalance ledgers = new Transfer_LedgerBalance(L_Progress);
        // The balances are read before the voucher tables are emptied and written as openings
        // afterwards, which is why this order matters.
        ledgers.loadSummary();
        L_Progress.setText("Clearing last year's vouchers");
        for (String table : new String[]{"LEDGER_ACCOUNT", "INV_VOUCHER", "INV_VOUCHER_MASTER", "AC_VOUCHER"}) {
            new DbUpdater().setQuery("DELETE FROM " + table).executeRow();
        }
        ledgers.updateOpening();
        Application.saveSettings();
        L_Progress.setText("Fiscal year " + newYear + " is ready.");
        return true;
    }

    // 2026-27 gives 2027-28
    static String nextYear(String year) {
        // "2026-27" gives "2027-28"; any other shape gives "", which split then refuses as empty.
        if (!year.matches("\\d{4}-\\d{2}")) {
            return "";
        }
        int y = Integer.parseInt(year.substring(0, 4)) + 1;
        return y + "-" + String.format("%02d", (y + 1) % 100);
    }
}
