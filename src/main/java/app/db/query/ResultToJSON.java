/*
 * Turns result set rows into JSON objects keyed by column label, so a query alias such as N in
 * COUNT(*) AS N becomes the key. Each read moves the cursor, so getRow and getAll carry on from
 * wherever the set stands.
 */
package app.db.query;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows as JSON objects keyed by column name.
 */
public class ResultToJSON {

    ResultSet rs;

    public ResultToJSON(ResultSet rs) {
        this.rs = rs;
    }

    // the first row; empty when there is none
    public JSONObject getRow() {
        try {
            // Reads only one row; an empty result gives an object with no keys.
            return rs.next() ? row() : new JSONObject();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONArray getAll() {
        JSONArray all = new JSONArray();
        try {
            while (rs.next()) {
                all.put(row());
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return all;
    }

    private JSONObject row() throws SQLException {
        JSONObject o = new JSONObject();
        ResultSetMetaData md = rs.getMetaData();
        for (int c = 1; c <= md.getColumnCount(); c++) {
            Object v = rs.getObject(c);
            // A SQL null is stored as an empty string, so callers see "" rather than a missing
            // key.
            o.put(md.getColumnLabel(c), v == null ? "" : v);
        }
        return o;
    }
}
