package pos.db.posLedger;

import accounts.db.account.sav.AcUpdater;

import app.db.query.DbUpdater;

import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucherMaster;

/**
 * Posts one sale or purchase to LEDGER_ACCOUNT under VOUCHER_TYPE = its group and its voucher
 * number. The party takes the grand total on one side; the voucher type's account (or the fixed
 * SALES / PURCHASE ledger when the type names none) and the fixed duty, TCS and round-off ledgers
 * take its parts on the other, so the two sides balance.
 */
class Voucher_Posting {

    // fixed ledgers put in by CheckDatabase
    static final long SALES = 2, PURCHASE = 3, VAT = 4, ADV_LEVY = 5, FEES = 6, TCS = 7, RL_FEE = 8,
            LIT_FEE = 9, ROUND_OFF = 10;

    InvVoucherMaster master;
    InvVoucherType vType;
    boolean partyDebit;
    long account;

    Voucher_Posting(InvVoucherMaster master, InvVoucherType vType, boolean partyDebit, long account) {
        this.master = master;
        this.vType = vType;
        this.partyDebit = partyDebit;
        this.account = vType != null && vType.getLedgerId() > 0 ? vType.getLedgerId() : account;
    }

    /**
     * Replaces the voucher's postings. A voucher with nothing on it leaves none.
     */
    public void update() {
        deleteVch();
        InvVoucherMaster m = master;
        double goods = m.getItemTotal() - m.getDiscountAmount() + m.getExtChargeAmount() + m.getInsuranceCharge()
                - m.getAdjustment();
        post(m.getLedgerId(), m.getGrandTotal(), partyDebit);
        post(account, goods, !partyDebit);
        post(ADV_LEVY, m.getAdvLevy(), !partyDebit);
        post(FEES, m.getFees(), !partyDebit);
        post(LIT_FEE, m.getLitFee(), !partyDebit);
        post(TCS, m.getTcs(), !partyDebit);
        post(RL_FEE, m.getRlFee(), !partyDebit);
        post(VAT, m.getVat(), !partyDebit);
        post(ROUND_OFF, m.getRoundOff(), !partyDebit);
    }

    public void deleteVch() {
        new DbUpdater().setQuery("DELETE FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ?")
                .bindParam(master.getVchGroup()).bindParam(master.getVoucherNo()).executeRow();
    }

    public void changeVoucherNo(String oldVchNo) {
        new AcUpdater(master.getVchGroup(), oldVchNo).updateVchNo(master.getVoucherNo());
    }

    // a negative amount goes to the other side
    void post(long ledgerId, double amount, boolean debit) {
        if (amount == 0) return;
        if (amount < 0) {
            amount = -amount;
            debit = !debit;
        }
        new DbUpdater().setQuery("INSERT INTO LEDGER_ACCOUNT (SL_NO, LONGDATE, PARTICULARS, VOUCHER_TYPE, VOUCHER_NO, "
                + "LEDGER_ID, DEBIT, CREDIT, CRDR, CREATE_ON) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                .bindParam(master.getSlNo()).bindParam(master.getLongDate()).bindParam(master.getVchType())
                .bindParam(master.getVchGroup()).bindParam(master.getVoucherNo()).bindParam(ledgerId)
                .bindParam(debit ? amount : 0.0).bindParam(debit ? 0.0 : amount).bindParam(debit ? "DR" : "CR")
                .bindParam(System.currentTimeMillis()).executeRow();
    }
}
