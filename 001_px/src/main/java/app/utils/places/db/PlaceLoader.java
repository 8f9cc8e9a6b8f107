package app.utils.places.db;

import app.db.query.DbLoader;

import java.sql.SQLException;
import java.util.LinkedHashMap;

/**
 * The states of PLACE_LIST with their codes, loaded once at start-up.
 */
public class PlaceLoader {

    /** State name to state code, in name order. */
    public static final LinkedHashMap<String, String> STATE_LIST = new LinkedHashMap<>();

    public static void loadStateList() {
        STATE_LIST.clear();
        new DbLoader().setQuery("SELECT STATE, STATE_CODE FROM PLACE_LIST ORDER BY STATE").load(rs -> {
            try {
                while (rs.next()) STATE_LIST.put(rs.getString("STATE"), rs.getString("STATE_CODE"));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }
}
