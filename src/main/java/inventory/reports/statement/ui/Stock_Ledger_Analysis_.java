package inventory.reports.statement.ui;

/**
 * The stock ledger of an item over a period.
 */
public class Stock_Ledger_Analysis_ extends StockLedgerFrame {

    public Stock_Ledger_Analysis_() {
        super("STOCK LEDGER ANALYSIS", false);
    }
}
