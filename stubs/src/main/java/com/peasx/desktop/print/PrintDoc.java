// Stand-in for the maker's print library, which can't be had: reports are laid out as plain text
// pages and drawn through Swing or written through PDFBox. No report templates are read.
package com.peasx.desktop.print;

import app.db.query.DbLoader;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;

import conf.Application;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.print.PrintService;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.json.JSONObject;

/**
 * What a printout holds: a title, header lines and a table. It is laid out into pages of placed
 * text, which the preview, the printer and the PDF writer all draw the same way.
 */
public class PrintDoc {

    public static final float FONT_SIZE = 9f, LINE = 14f, PAD = 8f, MARGIN = 36f;
    public static final float A4_WIDTH = 595f, A4_HEIGHT = 842f;
    public static final Font PLAIN = new Font(Font.SANS_SERIF, Font.PLAIN, (int) FONT_SIZE),
            BOLD = PLAIN.deriveFont(Font.BOLD);

    public String title = "", docType = "";
    public final List<String> header = new ArrayList<>();
    public String[] columns = {};
    public final List<String[]> rows = new ArrayList<>();

    /** The width of a text in points. */
    public interface Measure {

        float width(String text, boolean bold);
    }

    /** One text placed on a page: x from the left edge, y its baseline from the top. */
    public static class Item {

        public final float x, y;
        public final String text;
        public final boolean bold;

        Item(float x, float y, String text, boolean bold) {
            this.x = x;
            this.y = y;
            this.text = text;
            this.bold = bold;
        }
    }

    /**
     * The map's values and the table's shown columns and rows, in the order shown. Hidden
     * (zero-width) columns are left out. The title is the map's print title when it has one.
     */
    public static PrintDoc ofTable(String name, Map<?, ?> map, JTable table) {
        PrintDoc doc = new PrintDoc();
        doc.title = name;
        for (String key : new String[]{"PRINT_TITLE", "PAGE_TITTLE", "TITLE", "HEADLINE"}) {
            Object value = map.get(key);
            if (value != null && !value.toString().isEmpty()) {
                doc.title = value.toString();
                break;
            }
        }
        doc.addMap(map);
        ArrayList<Integer> shown = new ArrayList<>();
        ArrayList<String> heads = new ArrayList<>();
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn column = table.getColumnModel().getColumn(col);
            if (column.getMaxWidth() > 0 && column.getWidth() > 0) {
                shown.add(col);
                heads.add(String.valueOf(column.getHeaderValue()));
            }
        }
        doc.columns = heads.toArray(new String[0]);
        for (int row = 0; row < table.getRowCount(); row++) {
            String[] cells = new String[shown.size()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = text(table.getValueAt(row, shown.get(i)));
            }
            doc.rows.add(cells);
        }
        return doc;
    }

    /**
     * A voucher printed in the given format (a path or bare name), titled by the format's
     * document type.
     */
    public static PrintDoc ofFormat(String format, Map<?, ?> map) {
        String name = new File(format).getName().replace(".jasper", "");
        String docType = PrintFormat.getDocType(name);
        return ofVoucher(docType.isEmpty() ? name : docType, map);
    }

    /**
     * A voucher of the document type: the map's values and, when the map holds the voucher's ID,
     * its lines.
     */
    public static PrintDoc ofVoucher(String docType, Map<?, ?> map) {
        PrintDoc doc = new PrintDoc();
        doc.docType = docType;
        doc.title = docType.toUpperCase().replace('_', ' ');
        doc.addMap(map);
        doc.columns = new String[]{"ITEM", "PACKING", "QNTY", "RATE", "AMOUNT"};
        Object id = map.get("ID");
        if (id instanceof Number) {
            String[] names = {"ITEM_NAME", "PACKING", "QNTY_BILLED", "PRICE_PER_UNIT", "TOTAL_AMOUNT"};
            for (Object o : new DbLoader().setQuery("SELECT " + String.join(", ", names)
                    + " FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? ORDER BY ID").bindParam(((Number) id).longValue()).getAll()) {
                String[] cells = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    cells[i] = text(((JSONObject) o).get(names[i]));
                }
                doc.rows.add(cells);
            }
        }
        return doc;
    }

    /**
     * One "KEY : value" line per map entry, by key. Column keys (COLUMN_n), lists and empty
     * values are left out, and LONGDATE is shown as a date.
     */
    void addMap(Map<?, ?> map) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        map.forEach((k, v) -> sorted.put(String.valueOf(k), v));
        sorted.forEach((key, value) -> {
            if (value == null || value instanceof Collection || value.toString().isEmpty()
                    || value.toString().startsWith("COLUMN_") || value.toString().equals(title)) {
                return;
            }
            String shown = key.equals("LONGDATE") && value instanceof Number
                    ? new SimpleDateFormat(Application.DATE_FORMAT).format(((Number) value).longValue())
                    : text(value);
            header.add(key.replace('_', ' ') + " : " + shown);
        });
    }

    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            return String.format("%.2f", ((Number) value).doubleValue());
        }
        return value.toString();
    }

    /** True when the table is wider than a portrait A4 page. */
    public boolean landscape(Measure m) {
        float total = 0;
        for (float w : naturalWidths(m)) {
            total += w;
        }
        return total > A4_WIDTH - 2 * MARGIN;
    }

    float[] naturalWidths(Measure m) {
        float[] w = new float[columns.length];
        for (int i = 0; i < columns.length; i++) {
            w[i] = m.width(columns[i], true) + PAD;
        }
        for (String[] row : rows) {
            for (int i = 0; i < w.length; i++) {
                w[i] = Math.max(w[i], m.width(row[i], false) + PAD);
            }
        }
        return w;
    }

    /**
     * Lays the doc out on pages of the given printable size. Columns that don't fit are narrowed
     * alike and their text cut; the column heads repeat on every page.
     */
    public List<List<Item>> layout(float width, float height, Measure m) {
        List<List<Item>> pages = new ArrayList<>();
        List<Item> page = new ArrayList<>();
        pages.add(page);
        float y = LINE;
        if (!title.isEmpty()) {
            page.add(new Item(0, y, fit(title, width, true, m), true));
            y += LINE * 1.5f;
        }
        for (String line : header) {
            if (y > height) {
                page = new ArrayList<>();
                pages.add(page);
                y = LINE;
            }
            page.add(new Item(0, y, fit(line, width, false, m), false));
            y += LINE;
        }
        if (columns.length == 0) {
            return pages;
        }
        float[] w = naturalWidths(m);
        float total = 0;
        for (float cw : w) {
            total += cw;
        }
        if (total > width) {
            for (int i = 0; i < w.length; i++) {
                w[i] = w[i] * width / total;
            }
        }
        y += LINE / 2;
        if (y + LINE > height) {
            page = new ArrayList<>();
            pages.add(page);
            y = LINE;
        }
        boolean[] right = numberColumns();
        addRow(page, columns, w, right, y, true, m);
        y += LINE;
        for (String[] row : rows) {
            if (y > height) {
                page = new ArrayList<>();
                pages.add(page);
                y = LINE;
                addRow(page, columns, w, right, y, true, m);
                y += LINE;
            }
            addRow(page, row, w, right, y, false, m);
            y += LINE;
        }
        return pages;
    }

    /** Columns whose filled cells are all numbers; they align right, heads included. */
    private boolean[] numberColumns() {
        boolean[] right = new boolean[columns.length];
        for (int i = 0; i < right.length; i++) {
            boolean filled = false, numbers = true;
            for (String[] row : rows) {
                if (!row[i].isEmpty()) {
                    filled = true;
                    numbers &= row[i].matches("-?[0-9,]*\\.?[0-9]+");
                }
            }
            right[i] = filled && numbers;
        }
        return right;
    }

    private static void addRow(List<Item> page, String[] cells, float[] w, boolean[] right, float y,
            boolean bold, Measure m) {
        float x = 0;
        for (int i = 0; i < w.length; i++) {
            String text = fit(cells[i], w[i] - PAD, bold, m);
            page.add(new Item(right[i] ? x + w[i] - PAD - m.width(text, bold) : x, y, text, bold));
            x += w[i];
        }
    }

    private static String fit(String text, float width, boolean bold, Measure m) {
        while (!text.isEmpty() && m.width(text, bold) > width + 0.01f) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** Widths as Swing draws them. */
    public static Measure swingMeasure() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        FontMetrics plain = g.getFontMetrics(PLAIN), bold = g.getFontMetrics(BOLD);
        return (text, b) -> (b ? bold : plain).stringWidth(text);
    }

    public static void draw(Graphics2D g, List<Item> items, double x0, double y0) {
        for (Item item : items) {
            g.setFont(item.bold ? BOLD : PLAIN);
            g.drawString(item.text, (float) (x0 + item.x), (float) (y0 + item.y));
        }
    }

    /** Draws page n of the layout for the printer's page. */
    public Printable printable() {
        return (g, pf, index) -> {
            List<List<Item>> pages = layout((float) pf.getImageableWidth(), (float) pf.getImageableHeight(),
                    swingMeasure());
            if (index >= pages.size()) {
                return Printable.NO_SUCH_PAGE;
            }
            draw((Graphics2D) g, pages.get(index), pf.getImageableX(), pf.getImageableY());
            return Printable.PAGE_EXISTS;
        };
    }

    /**
     * Prints through Swing, on the document type's printer and copies from PrintPref, after the
     * print dialog when asked for.
     */
    public void print(boolean dialog) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(title);
        job.setCopies(PrintPref.getCopies(docType));
        PageFormat pf = job.defaultPage();
        if (landscape(swingMeasure())) {
            pf.setOrientation(PageFormat.LANDSCAPE);
        }
        job.setPrintable(printable(), pf);
        try {
            for (PrintService service : PrinterJob.lookupPrintServices()) {
                if (service.getName().equalsIgnoreCase(PrintPref.getPrinter(docType))) {
                    job.setPrintService(service);
                }
            }
            if (!dialog || job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            if (GraphicsEnvironment.isHeadless()) {
                System.err.println("Print failed : " + e.getMessage());
            } else {
                JOptionPane.showMessageDialog(null, "Print failed : " + e.getMessage());
            }
        }
    }
}
