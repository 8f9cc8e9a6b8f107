package accounts.db.account.sav;

import accounts.models.AcVoucher;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

/**
 * Enters an account voucher: its AC_VOUCHER row and the debit and credit postings in
 * LEDGER_ACCOUNT, tied to it by VOUCHER_TYPE and VOUCHER_NO. Each posting names the other ledger
 * as its particulars and carries the narration as its note.
 */
public class AcVoucherSaver {

    /**
     * The voucher takes the next serial number of its type, which is also its voucher number.
     * Gives the new id.
     */
    public long save(AcVoucher v) {
        long slNo = new DbLoader().setQuery("SELECT COALESCE(MAX(SL_NO), 0) + 1 AS SL_NO FROM AC_VOUCHER WHERE VCH_TYPE = ?")
                .bindParam(v.getVchType())
                .getRow().getLong("SL_NO");
        v.setSlNo(slNo);
        v.setVoucherNo(String.valueOf(slNo));
        long now = System.currentTimeMillis();
        long id = new DbUpdater().setQuery("INSERT INTO AC_VOUCHER (VCH_TYPE, SL_NO, VOUCHER_NO, LONGDATE, DR_LEDGER_ID, "
                + "CR_LEDGER_ID, AMOUNT, NOTE, CREATE_ON) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
                .bindParam(v.getVchType()).bindParam(v.getSlNo()).bindParam(v.getVoucherNo()).bindParam(v.getLongDate())
                .bindParam(v.getDrLedgerId()).bindParam(v.getCrLedgerId()).bindParam(v.getAmount()).bindParam(v.getNote())
                .bindParam(now)
                .executeInsert();
        post(v, v.getDrLedgerId(), v.getCrLedgerName(), true, now);
        post(v, v.getCrLedgerId(), v.getDrLedgerName(), false, now);
        return id;
    }

    void post(AcVoucher v, long ledgerId, String particulars, boolean debit, long now) {
        new DbUpdater().setQuery("INSERT INTO LEDGER_ACCOUNT (SL_NO, LONGDATE, PARTICULARS, NOTE, VOUCHER_TYPE, VOUCHER_NO, "
                + "LEDGER_ID, DEBIT, CREDIT, CRDR, CREATE_ON) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                .bindParam(v.getSlNo()).bindParam(v.getLongDate()).bindParam(particulars).bindParam(v.getNote())
                .bindParam(v.getVchType()).bindParam(v.getVoucherNo()).bindParam(ledgerId)
                .bindParam(debit ? v.getAmount() : 0.0).bindParam(debit ? 0.0 : v.getAmount()).bindParam(debit ? "DR" : "CR")
                .bindParam(now)
                .executeRow();
    }
}
