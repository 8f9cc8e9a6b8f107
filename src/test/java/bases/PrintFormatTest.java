package bases;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;

import org.junit.jupiter.api.Test;

import testdb.TestDb;

/**
 * Formats and printer settings answer from their tables.
 */
class PrintFormatTest {

    @Test
    void defaultFormatComesFromPrintFormatsAndAnImportTakesOver() {
        TestDb.fresh();
        TestDb.exec("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES ('invoice', 'inv_a', 'NO')");
        TestDb.exec("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES ('invoice', 'inv_b', 'YES')");
        TestDb.exec("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES ('challan', 'chl', 'YES')");
        PrintFormat.loadPrintFormats();

        assertEquals("inv_b", PrintFormat.getDefaultFormat("invoice"));
        assertEquals("chl", PrintFormat.getDefaultFormat("challan"));
        // a type without a default gives "", which POS_PrintVch reports
        assertEquals("", PrintFormat.getDefaultFormat("quotation"));

        PrintFormat.save("invoice", "inv_c", true);
        assertEquals("inv_c", PrintFormat.getDefaultFormat("invoice"));
        assertEquals("NO", TestDb.row("SELECT IS_DEFAULT FROM PRINT_FORMATS WHERE FORMAT_NAME = 'inv_b'").getString("IS_DEFAULT"));
        assertEquals("chl", PrintFormat.getDefaultFormat("challan"));
    }

    @Test
    void printerAndCopiesComeFromPrintPrefs() {
        TestDb.fresh();
        TestDb.exec("INSERT INTO PRINT_PREFS (DOC_TYPE, PRINTER_NAME, COPIES) VALUES ('invoice', 'COUNTER', 2)");
        PrintPref.loadPrintPrefs();

        assertEquals("COUNTER", PrintPref.getPrinter("invoice"));
        assertEquals(2, PrintPref.getCopies("invoice"));
        // no row: the default printer, once
        assertEquals("", PrintPref.getPrinter("challan"));
        assertEquals(1, PrintPref.getCopies("challan"));
    }
}
