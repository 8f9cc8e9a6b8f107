package accounts.models;

/**
 * Ids of the ledger groups every database is given (CheckDatabase). Group 1 is the root; the
 * groups below it carry their parent in the comment.
 */
public interface DefaultLedgerGroups {

    long PRIMARY = 1;
    long CAPITAL_ACCOUNT = 2;
    long LOANS_LIABILITY = 3;
    long CURRENT_LIABILITIES = 4;
    // rebate ledgers of sales are listed from here
    long INDIRECT_EXPENSES = 5;
    // rebate ledgers of purchases are listed from here
    long INDIRECT_INCOMES = 6;
    long FIXED_ASSETS = 7;
    long INVESTMENTS = 8;
    long CURRENT_ASSETS = 9;
    long SALES_ACCOUNTS = 10;
    long PURCHASE_ACCOUNTS = 11;
    long DIRECT_INCOMES = 12;
    long DIRECT_EXPENSES = 13;
    long SUSPENSE_ACCOUNT = 14;
    long RESERVES_AND_SURPLUS = 15;    // CAPITAL_ACCOUNT
    long SECURED_LOANS = 16;           // LOANS_LIABILITY
    long UNSECURED_LOANS = 17;         // LOANS_LIABILITY
    long BANK_OD_ACCOUNTS = 18;        // LOANS_LIABILITY
    long DUTIES_AND_TAXES = 19;        // CURRENT_LIABILITIES
    long PROVISIONS = 20;              // CURRENT_LIABILITIES
    long SUNDRY_CREDITORS = 21;        // CURRENT_LIABILITIES
    long BANK_ACCOUNTS = 22;           // CURRENT_ASSETS
    long CASH_IN_HAND = 23;            // CURRENT_ASSETS
    long DEPOSITS = 24;                // CURRENT_ASSETS
    long LOANS_AND_ADVANCES = 25;      // CURRENT_ASSETS
    // the parties items are sold to
    long SUNDRY_DEBTORS = 26;          // CURRENT_ASSETS
    long STOCK_IN_HAND = 27;           // CURRENT_ASSETS
}
