package app.db.query;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs a query and hands its result set to the caller, on the calling thread.
 */
public class DbLoader {

    String query;
    ArrayList<Object> params = new ArrayList<>();

    public DbLoader setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbLoader bindParam(Object value) {
        params.add(value);
        return this;
    }

    public void load(OnLoad onLoad) {
        try (PreparedStatement stmt = DbConnection.get().prepareStatement(query)) {
            DbUpdater.bind(stmt, params);
            try (ResultSet rs = stmt.executeQuery()) {
                onLoad.result(rs);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage() + "\n" + query, e);
        }
    }

    // the first row keyed by column name; empty when there is none
    public JSONObject getRow() {
        JSONObject[] row = {null};
        load(rs -> row[0] = new ResultToJSON(rs).getRow());
        return row[0];
    }

    // every row keyed by column name
    public JSONArray getAll() {
        JSONArray[] all = {null};
        load(rs -> all[0] = new ResultToJSON(rs).getAll());
        return all[0];
    }
}
