package accounts.db.account.sav;

import app.db.query.DbUpdater;

/**
 * Sets a ledger's opening balance: one LEDGER_ACCOUNT row of type OPENING, dated longDate (0 puts
 * it before every entry of the year). A second call replaces the first.
 */
public class AcOpener {

    long ledgerId;
    long longDate;

    public AcOpener(long ledgerId, long longDate) {
        this.ledgerId = ledgerId;
        this.longDate = longDate;
    }

    public void open(double dr, double cr) {
        new DbUpdater().setQuery("DELETE FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'OPENING'")
                .bindParam(ledgerId).executeRow();
        new DbUpdater().setQuery("INSERT INTO LEDGER_ACCOUNT (LONGDATE, PARTICULARS, VOUCHER_TYPE, LEDGER_ID, DEBIT, CREDIT, "
                + "CRDR, CREATE_ON) VALUES (?, 'OPENING BALANCE', 'OPENING', ?, ?, ?, ?, ?)")
                .bindParam(longDate).bindParam(ledgerId).bindParam(dr).bindParam(cr).bindParam(dr >= cr ? "DR" : "CR")
                .bindParam(System.currentTimeMillis()).executeRow();
    }
}
