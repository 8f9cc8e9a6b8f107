/*
 * Writes a JTable's view, as filtered and sorted, to an .xlsx workbook. The four setters are
 * chained to give the heading names, the view column indexes, the file name and the table. export
 * then writes one bold heading row and one row per table row. Each value is trimmed text. Text
 * matching NUMBER becomes a numeric cell whose format keeps its decimal count, and anything else
 * stays a string. A dialog reports success or failure unless the JVM is headless, and export
 * returns the file or null.
 */
package app.utils.files;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes the given columns of a table, as shown (filtered and sorted), under a heading row to an
 * .xlsx file. The extension is added when the name has none. Plain decimal numbers go in as
 * numbers showing the same decimals; other text, and numbers with leading zeros, stay text.
 */
public class Table_To_Excel {

    /**
     * The pattern allows an optional minus, then 0 or up to 15 digits without a leading zero, then
     * optionally 1 to 10 decimals. So "007" and "1e5" stay text, and integers stay below 2^53,
     * where a double still holds them exactly.
     */
    static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d{0,14})(\\.\\d{1,10})?");

    String[] columnNames;
    int[] columns;
    String fileName;
    JTable table;

    public Table_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public Table_To_Excel setColumns(int[] columns) {
        this.columns = columns;
        return this;
    }

    public Table_To_Excel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    /** Writes the file and says where it went; returns the file, or null when it failed. */
    public File export() {
        // The extension test ignores case. "report.XLS" is kept as given and "report" becomes
        // "report.xlsx"; the content is XSSF either way.
        File file = new File(fileName.matches("(?i).*\\.xlsx?$") ? fileName : fileName + ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Sheet1");
            CellStyle head = wb.createCellStyle();
            Font bold = wb.createFont();
            bold.setBold(true);
            head.setFont(bold);
            Row row = sheet.createRow(0);
            for (int k = 0; k < columns.length; k++) {
                // Columns beyond the end of columnNames get blank headings, and names beyond
                // columns.length are ignored.
                row.createCell(k).setCellValue(k < columnNames.length ? columnNames[k] : "");
                row.getCell(k).setCellStyle(head);
            }
            // Styles are cached by decimal count, so each distinct count creates one style instead
            // of one per cell.
            HashMap<Integer, CellStyle> styles = new HashMap<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                row = sheet.createRow(r + 1);
                for (int k = 0; k < columns.length; k++) {
                    Object v = table.getValueAt(r, columns[k]);
                    String s = v == null ? "" : v.toString().trim();
                    if (NUMBER.matcher(s).matches()) {
                        // For "12.50" the dot is at index 2 and the length is 5, so dec = 5 - 2 -
                        // 1 = 2. The format is "0.00", and the cell shows 12.50 rather than 12.5.
                        int dec = s.indexOf('.') < 0 ? 0 : s.length() - s.indexOf('.') - 1;
                        row.createCell(k).setCellValue(Double.parseDouble(s));
                        row.getCell(k).setCellStyle(styles.computeIfAbsent(dec, d -> {
                            CellStyle cs = wb.createCellStyle();
                            cs.setDataFormat(wb.createDataFormat().getFormat(d == 0 ? "0" : "0." + "0".repeat(d)));
                            return cs;
                        }));
                    } else {
                        row.createCell(k).setCellValue(s);
                    }
                }
            }
            // Columns are autosized only after every row is written, because autosizing measures
            // the cells already present.
            for (int k = 0; k < columns.length; k++) sheet.autoSizeColumn(k);
            wb.write(out);
        } catch (Exception e) {
            e.printStackTrace();
            tell("Could not export to " + file + "\n" + e.getMessage(), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        tell("Exported to " + file, JOptionPane.INFORMATION_MESSAGE);
        return file;
    }

    /**
     * Without the headless check, JOptionPane would throw HeadlessException, so export could not
     * run without a display.
     */
    static void tell(String msg, int type) {
        if (!GraphicsEnvironment.isHeadless()) JOptionPane.showMessageDialog(null, msg, "Excel", type);
    }
}
