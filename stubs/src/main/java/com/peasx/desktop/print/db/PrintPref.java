// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.db;

import app.db.query.DbLoader;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The printer and copies of each document type, read from PRINT_PREFS and kept in memory.
 */
public class PrintPref {

    public static void loadPrintPrefs() {
        HashMap<String, Object[]> map = new HashMap<>();
        for (Object o : new DbLoader().setQuery("SELECT DOC_TYPE, PRINTER_NAME, COPIES FROM PRINT_PREFS ORDER BY ID").getAll()) {
            JSONObject p = (JSONObject) o;
            map.put(p.getString("DOC_TYPE"), new Object[]{p.getString("PRINTER_NAME"), p.optInt("COPIES")});
        }
        prefs = map;
    }

    /** The printer named for the document type, or "" for the default printer. */
    public static String getPrinter(String docType) {
        Object[] pref = prefs.get(docType);
        return pref == null || pref[0] == null ? "" : (String) pref[0];
    }

    /** The copies to print, at least one. */
    public static int getCopies(String docType) {
        Object[] pref = prefs.get(docType);
        return pref == null ? 1 : Math.max(1, (Integer) pref[1]);
    }

    static HashMap<String, Object[]> prefs = new HashMap<>();
}
