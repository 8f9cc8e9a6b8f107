package app.db.schema;

import app.db.query.DbConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Creates a table from its schema class, which names it in TABLE and lists its column
 * definitions in COLUMNS. A table that exists is left as it is.
 */
public class DbTables {

    public void createTable(Class<?> table) {
        try {
            String name = (String) table.getField("TABLE").get(null);
            String columns = (String) table.getField("COLUMNS").get(null);
            Connection conn = DbConnection.get();
            if (exists(conn, name, "TABLE")) {
                return;
            }
            try (Statement st = conn.createStatement()) {
                st.executeUpdate("CREATE TABLE " + name + " (" + columns + ")");
            }
        } catch (ReflectiveOperationException | SQLException e) {
            throw new IllegalStateException(table.getName() + ": " + e.getMessage(), e);
        }
    }

    static boolean exists(Connection conn, String name, String kind) throws SQLException {
        try (ResultSet rs = conn.getMetaData().getTables(null, "APP", name.toUpperCase(), new String[]{kind})) {
            return rs.next();
        }
    }
}
