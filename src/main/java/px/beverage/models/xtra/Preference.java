package px.beverage.models.xtra;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * The PREFERENCE rows by number, read once at start. A value is YES or NO; an unknown number gives
 * "".
 */
public class Preference {

    static HashMap<Integer, String> prefs = new HashMap<>();

    public static void loadPrefList() {
        JSONArray rows = new DbLoader().setQuery("SELECT ID, PREF_VALUE FROM PREFERENCE").getAll();
        prefs.clear();
        for (int i = 0; i < rows.length(); i++) {
            prefs.put(rows.getJSONObject(i).getInt("ID"), rows.getJSONObject(i).getString("PREF_VALUE"));
        }
    }

    public static String getValue(int id) {
        return prefs.getOrDefault(id, "");
    }

    // kept at once, in the cache and in the table
    public static void setValue(int id, String value) {
        prefs.put(id, value);
        int rows = new DbUpdater().setQuery("UPDATE PREFERENCE SET PREF_VALUE = ? WHERE ID = ?")
                .bindParam(value).bindParam(id).executeRow();
        if (rows == 0) {
            new DbUpdater().setQuery("INSERT INTO PREFERENCE (ID, PREF_VALUE) VALUES (?, ?)")
                    .bindParam(id).bindParam(value).executeRow();
        }
    }
}
