package inventory.reports.statement.ui;

/**
 * The stock ledger of an item over a period, with each line's permit number and date.
 */
public class Stock_Ledger_Analysis_With_Permit extends StockLedgerFrame {

    public Stock_Ledger_Analysis_With_Permit() {
        super("STOCK LEDGER ANALYSIS | PERMIT", true);
    }
}
