/*
 * Checks the shared date, period, table, Excel and window helpers by building Swing components or
 * temporary files in each test and comparing what the helpers return with values worked out here.
 * Every expected bound comes from the millis helper, which reads calendar fields in the default
 * time zone, as the helpers do. Two tests change statics that other tests read:
 * Application.FISCAL_YEAR and Duration's stored period. Each of them puts its static back to the
 * blank year or the default month before it ends. The window test runs on the event thread, and
 * the Excel tests write only into a temporary folder.
 */
package framework;

import static org.junit.jupiter.api.Assertions.*;

import app.utils.files.Excel_Reader;
import app.utils.files.Table_To_Excel;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;
import conf.Application;

import globals.DateSetter;
import globals.WindowOpen;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.*;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uiAction.table.TableRowFilter;
import uiAction.win.WindowOpener;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * The rules of the shared toolkit that the report and entry windows rest on.
 */
class FrameworkRulesTest {

    /**
     * Builds epoch milliseconds for a local date and time with a zero-based month as Calendar uses
     * it, so millis(2024, Calendar.MARCH, 15, 0, 0, 0, 0) is the start of 15 March 2024.
     */
    static long millis(int y, int m, int d, int h, int min, int s, int ms) {
        Calendar c = Calendar.getInstance();
        // Clearing first means that no field left unset below keeps the current time's value, so
        // two calls with the same arguments always give the same number.
        c.clear();
        c.set(y, m, d, h, min, s);
        c.set(Calendar.MILLISECOND, ms);
        return c.getTimeInMillis();
    }

    /**
     * A blank FISCAL_YEAR means the April-to-March year that holds today. Each month's bounds run
     * from its first millisecond to its last, and its label parses back to those same bounds.
     */
    @Test
    void fiscalYearHasTwelveAprilToMarchMonthsWithTheirBounds() {
        Application.FISCAL_YEAR = "";
        List<FYMonths.FYDates> months = new FYMonths().getMonths();
        Calendar today = Calendar.getInstance();
        // The fiscal year starts in the calendar year when today is April or later, otherwise in
        // the year before: a run in February 2025 gives fy 2024, and one in May 2025 gives fy
        // 2025.
        int fy = today.get(Calendar.YEAR) - (today.get(Calendar.MONTH) < Calendar.APRIL ? 1 : 0);

        assertEquals(12, months.size());
        for (int i = 0; i < 12; i++) {
            // Month i is April plus i, wrapped past December: i 0 to 8 are April to December of
            // fy, and i 9 to 11 are January to March of fy+1, where i 9 gives (3+9)%12 = 0,
            // January.
            int y = fy + (i < 9 ? 0 : 1), m = (Calendar.APRIL + i) % 12;
            Calendar last = Calendar.getInstance();
            last.clear();
            last.set(y, m, 1);
            // getActualMaximum gives 28 or 29 for February, depending on the year, so the expected
            // last day follows leap years.
            int days = last.getActualMaximum(Calendar.DAY_OF_MONTH);
            FYMonths.FYDates month = months.get(i);
            assertEquals(millis(y, m, 1, 0, 0, 0, 0), month.getDatFrom(), "from of month " + i);
            // The upper bound is the month's own last millisecond, 23:59:59.999, not the next
            // month's first, so the bounds can be compared inclusively.
            assertEquals(millis(y, m, days, 23, 59, 59, 999), month.getDatTo(), "to of month " + i);
            // the label parses back to the same month, as the monthly reports do
            assertArrayEquals(new long[]{month.getDatFrom(), month.getDatTo()},
                    new DateSetter().getFirstAndLastMillisOfMonth(month.getStrMonth(), "MMM yyyy"));
        }
        assertEquals("Apr " + fy, months.get(0).getStrMonth());
        assertEquals("Mar " + (fy + 1), months.get(11).getStrMonth());
        long now = System.currentTimeMillis();
        // Today lies within the span only if a blank year picked the current fiscal year.
        assertTrue(months.get(0).getDatFrom() <= now && now <= months.get(11).getDatTo());

        // an open year's database shows that year's months
        Application.FISCAL_YEAR = "2021-22";
        // A set year such as 2021-22 gives April of its first year and March of the next, whatever
        // today is.
        assertEquals("Apr 2021", new FYMonths().getMonths().get(0).getStrMonth());
        assertEquals("Mar 2022", new FYMonths().getMonths().get(11).getStrMonth());
        // FISCAL_YEAR is static, so it goes back to blank for the tests that follow.
        Application.FISCAL_YEAR = "";
    }

    /**
     * getThisMonth bounds the current month from its first to its last millisecond.
     * setDefaultDuration copies those bounds into the static APP_DURATION, and setAppDuration
     * replaces them until the next reset.
     */
    @Test
    void durationStartsAsThisMonthAndKeepsWhatASummaryStores() {
        long[] month = new Duration().getThisMonth();
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH);
        assertEquals(millis(y, m, 1, 0, 0, 0, 0), month[0]);
        assertEquals(millis(y, m, c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59, 999), month[1]);

        Duration.setDefaultDuration();
        assertArrayEquals(month, Duration.APP_DURATION);
        assertArrayEquals(month, Duration.getAppDuration());

        // a summary stores the picked month, and the date-wise window built next reads it,
        // also after a bare new Duration()
        long from = millis(2024, Calendar.MAY, 1, 0, 0, 0, 0), to = millis(2024, Calendar.MAY, 31, 23, 59, 59, 999);
        Duration.setAppDuration(from, to);
        // Constructing a Duration leaves the stored period alone, so a window built after a
        // summary still reads May 2024.
        new Duration();
        assertArrayEquals(new long[]{from, to}, Duration.APP_DURATION);
        assertArrayEquals(new long[]{from, to}, Duration.getAppDuration());

        // Restoring the month keeps May 2024 from leaking into other tests through the static.
        Duration.setDefaultDuration();
        assertArrayEquals(month, Duration.APP_DURATION);
    }

    /**
     * Both helpers widen the picker's date to the whole day, whatever its time: 13:45:10.005 on 15
     * March 2024 becomes 00:00:00.000 to 23:59:59.999. DatePkrs gives the same bounds and writes
     * the date day first, as 15-03-2024.
     */
    @Test
    void pickerBoundsTakeWholeDays() {
        DateSetter ds = new DateSetter();
        JXDatePicker pkr = new JXDatePicker();
        pkr.setDateInMillis(millis(2024, Calendar.MARCH, 15, 13, 45, 10, 5));
        assertEquals(millis(2024, Calendar.MARCH, 15, 0, 0, 0, 0), ds.getFirstMillisOfDay(pkr));
        assertEquals(millis(2024, Calendar.MARCH, 15, 23, 59, 59, 999), ds.getLastMillisOfDay(pkr));
        assertEquals(ds.getFirstMillisOfDay(pkr), DatePkrs.getFirstMillis(pkr));
        assertEquals(ds.getLastMillisOfDay(pkr), DatePkrs.getLastMillis(pkr));
        assertEquals("15-03-2024", DatePkrs.getStrDate(pkr));
    }

    /**
     * A hidden column stays in both the model and the view, only at zero width, so the indexes of
     * the columns after it do not shift. The getters take a view row, and they read text or
     * numbers alike: getInt parses the string 17, and getLong takes the Long 42 as it is.
     */
    @Test
    void hiddenColumnKeepsItsIndexInModelAndView() {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "NAME", "QNTY"}, 0);
        JTable table = new JTable(model);
        TableStyle ts = new TableStyle(table);
        // The column is hidden before any rows exist, and the rows added afterwards still fill
        // column 0.
        ts.HideColumn(0);
        model.addRow(new Object[]{"17", "BEER", "12"});
        model.addRow(new Object[]{42L, "WINE", ""});

        assertEquals(3, table.getColumnCount());
        assertEquals(0, table.getColumnModel().getColumn(0).getWidth());
        assertEquals("NAME", table.getColumnName(1));
        assertEquals(17, ts.getInt(0, 0));
        assertEquals(42L, ts.getLong(1, 0));
        assertEquals("", ts.getString(1, 2));

        // rows are view rows: after filtering, row 0 is the remaining one
        new TableRowFilter(table).filter("wine");
        assertEquals(1, table.getRowCount());
        assertEquals(42L, ts.getLong(0, 0));

        // Both clearRows and ClearRows empty the model itself, not just the view.
        ts.clearRows();
        assertEquals(0, model.getRowCount());
        model.addRow(new Object[]{"1", "X", "1"});
        ts.ClearRows();
        assertEquals(0, model.getRowCount());
    }

    /**
     * The table is exported from column 1 to 6 under its own headings and read back. The data
     * holds the heading row plus one row per table row, each cell as the text put in. So a
     * leading-zero code, an epoch number, a date string, a negative decimal and a blank keep their
     * form.
     */
    @Test
    void tableWrittenToExcelReadsBackCellForCell(@TempDir Path dir) throws Exception {
        String[][] rows = {
                {"1", "007", "KINGFISHER 650ML", "1234.50", "12", "1700000000000", ""},
                {"2", "A-1", "", "-0.125", "0", "15-03-2024", "x y"},
        };
        DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "CODE", "NAME", "AMOUNT", "QNTY", "DATE", "NOTE"}, 0);
        for (String[] r : rows) model.addRow(r);
        JTable table = new JTable(model);
        new TableStyle(table).HideColumn(0);

        String[] header = {"CODE", "NAME", "AMOUNT", "QNTY", "DATE", "NOTE"};
        File file = new Table_To_Excel().setColumnNames(header).setColumns(new int[]{1, 2, 3, 4, 5, 6})
                .setFileName(dir + "/Items").setTable(table).export();
        assertEquals(dir.resolve("Items.xlsx").toFile(), file);

        // Sheet 0 is read with six columns, the number exported.
        Excel_Reader reader = new Excel_Reader(file.getPath(), 0, 6);
        reader.read();
        ArrayList<Object[]> data = reader.getXLData();
        assertEquals(3, data.size());
        assertArrayEquals(header, data.get(0));
        for (int r = 0; r < rows.length; r++) {
            // copyOfRange from 1 to 7 drops cell 0, the hidden ID, which the export left out.
            assertArrayEquals(Arrays.copyOfRange(rows[r], 1, 7), data.get(r + 1), "row " + r);
        }
    }

    /**
     * The sheet is written in the older .xls format, with numbers in cells 0 and 1, nothing in
     * cell 2 and padded text in cell 3. Five columns are read, so cell 4 lies past the last
     * written cell and must also come back blank.
     */
    @Test
    void xlsCellsReadAsTheSheetShowsThem(@TempDir Path dir) throws Exception {
        File file = dir.resolve("items.xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Row row = wb.createSheet().createRow(0);
            row.createCell(0).setCellValue(12.0);
            row.createCell(1).setCellValue(450.5);
            row.createCell(3).setCellValue(" RUM ");
            wb.write(out);
        }
        // The padded text comes back trimmed, RUM without its spaces.
        Excel_Reader reader = new Excel_Reader(file.getPath(), 0, 5);
        reader.read();
        // whole numbers without ".0" and blanks as "", so Integer.parseInt and isEmpty work
        assertArrayEquals(new Object[]{"12", "450.5", "", "RUM", ""}, reader.getXLData().get(0));
    }

    /**
     * Swing components are built and used on the event thread. OpenDown, given a frame inside the
     * pane, adds the new frame to that same pane at y 0. Open, given the pane, centres the frame,
     * (1000-400)/2 = 300 and (700-300)/2 = 200, and puts it in front, at position 0.
     */
    @Test
    void openersPutTheWindowInTheDesktopPane() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JDesktopPane pane = new JDesktopPane();
            pane.setSize(1000, 700);
            JInternalFrame report = new JInternalFrame("REPORT");
            pane.add(report);

            // from a window inside the pane, at the top
            JInternalFrame down = new JInternalFrame("DOWN");
            down.setSize(400, 300);
            new WindowOpener(report).OpenDown(down);
            assertSame(pane, down.getDesktopPane());
            assertTrue(down.isVisible());
            assertEquals(0, down.getY());

            // from the pane, centred
            JInternalFrame open = new JInternalFrame("OPEN");
            open.setSize(400, 300);
            new WindowOpener(pane).Open(open);
            assertSame(pane, open.getDesktopPane());
            assertEquals(300, open.getX());
            assertEquals(200, open.getY());
            assertEquals(0, pane.getPosition(open));

            JInternalFrame viaPane = new JInternalFrame("PANE");
            new WindowOpener().openDown(pane, viaPane);
            JInternalFrame older = new JInternalFrame("OLD");
            new WindowOpen().openDown(older, pane);
            assertSame(pane, viaPane.getDesktopPane());
            assertSame(pane, older.getDesktopPane());
            // Five frames are in the pane: REPORT, DOWN, OPEN, PANE and OLD. So the two-argument
            // forms of WindowOpener and WindowOpen add to the given pane whichever order they take
            // their arguments in.
            assertEquals(5, pane.getAllFrames().length);
        });
    }
}
