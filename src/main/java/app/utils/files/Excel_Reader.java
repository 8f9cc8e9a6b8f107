package app.utils.files;

import java.io.File;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the rows of one sheet of an .xls or .xlsx file, header row included, as text the way the
 * sheet shows it: a whole number without ".0", a blank cell as "". Each row holds the given number
 * of columns from the first; a file that can't be read gives no rows.
 */
public class Excel_Reader {

    String file;
    int sheet, columns;
    ArrayList<Object[]> xlData = new ArrayList<>();

    public Excel_Reader(String file, int sheet, int columns) {
        this.file = file;
        this.sheet = sheet;
        this.columns = columns;
    }

    public void read() {
        xlData.clear();
        try (Workbook wb = WorkbookFactory.create(new File(file), null, true)) {
            DataFormatter df = new DataFormatter();
            FormulaEvaluator fe = wb.getCreationHelper().createFormulaEvaluator();
            for (Row row : wb.getSheetAt(sheet)) {
                Object[] cells = new Object[columns];
                for (int c = 0; c < columns; c++) {
                    cells[c] = df.formatCellValue(row.getCell(c), fe).trim();
                }
                xlData.add(cells);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Object[]> getXLData() {
        return xlData;
    }
}
