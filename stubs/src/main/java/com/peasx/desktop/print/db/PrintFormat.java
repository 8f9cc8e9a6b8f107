// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.db;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The print formats of each document type, read from PRINT_FORMATS and kept in memory.
 */
public class PrintFormat {

    /** Reads every format row, at start-up and after an import. */
    public static void loadPrintFormats() {
        ArrayList<String[]> list = new ArrayList<>();
        for (Object o : new DbLoader().setQuery("SELECT DOC_TYPE, FORMAT_NAME, IS_DEFAULT FROM PRINT_FORMATS ORDER BY ID").getAll()) {
            JSONObject f = (JSONObject) o;
            list.add(new String[]{f.getString("DOC_TYPE"), f.getString("FORMAT_NAME"), f.getString("IS_DEFAULT")});
        }
        formats = list;
    }

    /** The name of the document type's default format, or "" when it has none. */
    public static String getDefaultFormat(String docType) {
        for (String[] f : formats) {
            if (f[0].equals(docType) && "YES".equals(f[2])) {
                return f[1];
            }
        }
        return "";
    }

    /** The document type a format belongs to, or "". */
    public static String getDocType(String formatName) {
        for (String[] f : formats) {
            if (f[1].equals(formatName)) {
                return f[0];
            }
        }
        return "";
    }

    /**
     * Adds a format of the document type; a default one takes over from the type's earlier
     * default. The rows are read again afterwards.
     */
    public static void save(String docType, String formatName, boolean isDefault) {
        if (isDefault) {
            new DbUpdater().setQuery("UPDATE PRINT_FORMATS SET IS_DEFAULT = 'NO' WHERE DOC_TYPE = ?")
                    .bindParam(docType).executeRow();
        }
        new DbUpdater().setQuery("INSERT INTO PRINT_FORMATS (DOC_TYPE, FORMAT_NAME, IS_DEFAULT) VALUES (?, ?, ?)")
                .bindParam(docType).bindParam(formatName).bindParam(isDefault ? "YES" : "NO").executeRow();
        loadPrintFormats();
    }

    static ArrayList<String[]> formats = new ArrayList<>();
}
