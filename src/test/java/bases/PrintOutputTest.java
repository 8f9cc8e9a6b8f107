/*
 * Checks printed output end to end. Report tables and a voucher are written as PDFs with PDFBox,
 * read back page by page and searched for the expected text. Two tests also read print formats and
 * printer preferences from their database tables and check what the lookups answer, including the
 * fallback for a document type that has no row.
 */
package bases;

import static org.junit.jupiter.api.Assertions.*;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;
import com.peasx.desktop.print.export.PdfExporter;
import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testdb.Seed;
import testdb.TestDb;

import uistyle.table.style.TableStyle;

/**
 * The print stand-in's output: a report table and a voucher written to PDF, read back as text; and
 * the formats and printer settings it answers from their tables.
 */
class PrintOutputTest {

    @TempDir
    Path dir;

    /**
     * PDFBox counts pages from 1, so array entry i is extracted by setting both the start page and
     * the end page to i + 1. One text per page lets a test check the headings on every page.
     */
    static String[] pagesText(File file) throws IOException {
        try (PDDocument pdf = Loader.loadPDF(file)) {
            String[] pages = new String[pdf.getNumberOfPages()];
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 0; i < pages.length; i++) {
                stripper.setStartPage(i + 1);
                stripper.setEndPage(i + 1);
                pages[i] = stripper.getText(pdf);
            }
            return pages;
        }
    }

    /** The way the report helpers build the map: parameters plus each column keyed to COLUMN_n. */
    static Map<String, String> reportMap(JTable table) {
        Map<String, String> map = new HashMap<>();
        map.put("PRINT_TITLE", "SALE MONTHLY SUMMARY");
        map.put("COMPANY_NAME", "ACME BONDED");
        // The keys are the column names and the values are the COLUMN_n placeholders; in this
        // three-column table ITEM maps to COLUMN_1.
        for (int col = 0; col < table.getColumnCount(); col++) {
            map.put(table.getColumnName(col), "COLUMN_" + col);
        }
        return map;
    }

    @Test
    void tablePreviewSavesTitleValuesAndShownRows() throws IOException {
        DefaultTableModel model = new DefaultTableModel(new String[]{"ID", "ITEM", "AMOUNT"}, 0);
        model.addRow(new Object[]{"9001", "BEER 650", "123.45"});
        model.addRow(new Object[]{"9002", "WHISKY 750", "2000.00"});
        JTable table = new JTable(model);
        // The id column gets zero width, yet the model still holds its values, and they must not
        // reach the page.
        new TableStyle(table).HideColumn(0);

        File pdf = dir.resolve("report.pdf").toFile();
        new Print_JTable("SALE REPORT", "info/print/pos_monthly_summary.jasper", reportMap(table), table).savePdf(pdf);

        String[] pages = pagesText(pdf);
        assertEquals(1, pages.length);
        String text = pages[0];
        assertTrue(text.contains("SALE MONTHLY SUMMARY"), text);
        assertTrue(text.contains("COMPANY NAME : ACME BONDED"), text);
        assertTrue(text.contains("ITEM"), text);
        assertTrue(text.contains("BEER 650"), text);
        assertTrue(text.contains("123.45"), text);
        assertTrue(text.contains("WHISKY 750"), text);
        // the hidden id column and the column keys stay off the page
        assertFalse(text.contains("9001"), text);
        assertFalse(text.contains("COLUMN_"), text);
    }

    @Test
    void longTableRunsOverPagesWithHeadsOnEach() throws IOException {
        DefaultTableModel model = new DefaultTableModel(new String[]{"ITEM", "QNTY"}, 0);
        // 120 rows are meant to overflow a single page, so the checks below see several pages.
        for (int i = 1; i <= 120; i++) {
            model.addRow(new Object[]{"ITEM NO " + i, String.valueOf(i)});
        }
        JTable table = new JTable(model);

        File pdf = dir.resolve("long.pdf").toFile();
        new Print_JTable("", "info/print/inv_item_list.jasper", new HashMap<String, String>(), table).savePdf(pdf);

        String[] pages = pagesText(pdf);
        assertTrue(pages.length > 1, "pages " + pages.length);
        // Every page, not just the first, must repeat the column heading.
        for (String page : pages) {
            assertTrue(page.contains("QNTY"), page);
        }
        String last = pages[pages.length - 1];
        // The final row must land on the last page, which shows no rows were dropped at the end.
        assertTrue(last.contains("ITEM NO 120"), last);
    }

    // the default format of a type comes from PRINT_FORMATS, and a new default takes over
    @Test
    void voucherPdfInTheDefaultFormatHoldsTheVoucherLinesByItsId() throws IOException {
        Seed.base();
        TestDb.exec("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES ('invoice', 'inv_a', 'NO')");
        // inv_b is the only invoice row marked YES, so it is the default and inv_a's NO row is
        // passed over.
        TestDb.exec("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES ('invoice', 'inv_b', 'YES')");
        TestDb.exec("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES ('challan', 'chl', 'YES')");
        // The lookups answer from what this load read, so it has to run after the inserts.
        PrintFormat.loadPrintFormats();
        assertEquals("inv_b", PrintFormat.getDefaultFormat("invoice"));
        assertEquals("chl", PrintFormat.getDefaultFormat("challan"));
        // a type without a default gives "", which POS_PrintVch reports
        assertEquals("", PrintFormat.getDefaultFormat("quotation"));
        // Saving tax_invoice as the default must clear the YES flag on inv_b in the table and
        // leave the challan default untouched.
        PrintFormat.save("invoice", "tax_invoice", true);
        assertEquals("tax_invoice", PrintFormat.getDefaultFormat("invoice"));
        assertEquals("NO", TestDb.row("SELECT IS_DEFAULT FROM PRINT_FORMATS WHERE FORMAT_NAME = 'inv_b'").getString("IS_DEFAULT"));
        assertEquals("chl", PrintFormat.getDefaultFormat("challan"));

        // One voucher line of 24 units at 83.5 gives the stored 2004, which the page prints with
        // two decimals as 83.50 and 2004.00.
        long master = Seed.vch("SALE", "S-7", 0, Seed.alpha);
        TestDb.exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, QNTY_BILLED, PRICE_PER_UNIT, TOTAL_AMOUNT) "
                + "VALUES (?, ?, 24, 83.5, 2004)", master, Seed.royal);
        Map map = new HashMap();
        map.put("ID", master);
        map.put("VOUCHER_NO", "S-7");
        File pdf = dir.resolve("document.pdf").toFile();
        // The map carries the master id, by which the voucher lines are found, and the voucher
        // number for the heading.
        new PdfExporter("info/print/" + PrintFormat.getDefaultFormat("invoice"), pdf.getPath()).export(map, false);

        String text = pagesText(pdf)[0];
        // titled by the format's document type
        assertTrue(text.contains("INVOICE"), text);
        assertTrue(text.contains("VOUCHER NO : S-7"), text);
        assertTrue(text.contains("ROYAL"), text);
        assertTrue(text.contains("83.50"), text);
        assertTrue(text.contains("2004.00"), text);
    }

    @Test
    void printerAndCopiesComeFromPrintPrefs() {
        // Only an invoice row is inserted, so challan has no row and must take the fallback
        // values.
        TestDb.fresh();
        TestDb.exec("INSERT INTO PRINT_PREFS (DOC_TYPE, PRINTER_NAME, COPIES) VALUES ('invoice', 'COUNTER', 2)");
        // This load runs after the insert so that the lookups can see the new row.
        PrintPref.loadPrintPrefs();
        assertEquals("COUNTER", PrintPref.getPrinter("invoice"));
        assertEquals(2, PrintPref.getCopies("invoice"));
        // no row: the default printer, once
        assertEquals("", PrintPref.getPrinter("challan"));
        assertEquals(1, PrintPref.getCopies("challan"));
    }
}
