package app.utils.places.db;

import app.db.query.DbLoader;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * The states of PLACE_LIST with their codes, loaded once at start-up.
 */
public class PlaceLoader {

    /** State name to state code, in name order. */
    public static final LinkedHashMap<String, String> STATE_LIST = new LinkedHashMap<>();

    public static void loadStateList() {
        STATE_LIST.clear();
        for (Object o : new DbLoader().setQuery("SELECT STATE, STATE_CODE FROM PLACE_LIST ORDER BY STATE").getAll()) {
            STATE_LIST.put(((JSONObject) o).getString("STATE"), ((JSONObject) o).getString("STATE_CODE"));
        }
    }
}
