package accounts.db.account.sav;

import app.db.query.DbUpdater;

/**
 * Renumbers the ledger postings of one voucher. The account name is the postings' VOUCHER_TYPE,
 * e.g. "SALE" or "REBATE ON SALE".
 */
public class AcUpdater {

    String accountName;
    String vchNo;

    public AcUpdater(String accountName, String vchNo) {
        this.accountName = accountName;
        this.vchNo = vchNo;
    }

    public void updateVchNo(String newVchNo) {
        new DbUpdater().setQuery("UPDATE LEDGER_ACCOUNT SET VOUCHER_NO = ?, MODIFY_ON = ? WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ?")
                .bindParam(newVchNo).bindParam(System.currentTimeMillis()).bindParam(accountName).bindParam(vchNo).executeRow();
    }
}
