// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.PrintDoc;

import java.util.Map;

import javax.swing.JTable;

/**
 * The preview of a report table: the title, the map's values and the table's shown columns and
 * rows. The format names the maker's template and is kept only as a name.
 */
public class Print_JTable extends PreviewFrame {

    public Print_JTable(String name, String format, Map<?, ?> params, JTable table) {
        this(PrintDoc.ofTable(name, params, table));
    }

    private Print_JTable(PrintDoc doc) {
        super(doc.title, doc);
    }
}
