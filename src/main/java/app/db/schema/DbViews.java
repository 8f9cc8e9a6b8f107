package app.db.schema;

import app.db.query.DbConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Creates a view from its CREATE VIEW statement. The view's own name is read from the statement,
 * since the name given here may differ; a view that exists is left as it is.
 */
public class DbViews {

    String name;

    public DbViews(String name) {
        this.name = name;
    }

    public void create(String sql) {
        String view = sql.trim().split("\\s+")[2];
        try {
            Connection conn = DbConnection.get();
            if (DbTables.exists(conn, view, "VIEW")) {
                return;
            }
            try (Statement st = conn.createStatement()) {
                st.executeUpdate(sql);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(name + ": " + e.getMessage(), e);
        }
    }
}
