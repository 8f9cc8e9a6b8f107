/*
 * Runs one write statement on the connection from DbConnection.get(). Values added with bindParam
 * fill the ? markers in call order, and executeRow or executeInsert prepares, binds and runs the
 * query in one step, closing the statement each time. The static bind is also used by DbLoader, so
 * reads and writes convert bound values the same way.
 */
package app.db.query;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * Runs one INSERT, UPDATE or DELETE with its values bound in call order.
 */
public class DbUpdater {

    String query;
    java.util.ArrayList<Object> params = new java.util.ArrayList<>();

    public DbUpdater setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbUpdater bindParam(Object value) {
        params.add(value);
        return this;
    }

    /**
     * Returns the number of rows the statement changed; a SQLException becomes an
     * IllegalStateException whose message ends with the query text.
     */
    public int executeRow() {
        try (PreparedStatement stmt = DbConnection.get().prepareStatement(query)) {
            bind(stmt, params);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage() + "\n" + query, e);
        }
    }

    // runs an INSERT and gives the key that the database generated, or 0
    public long executeInsert() {
        try (PreparedStatement stmt = DbConnection.get().prepareStatement(query, Statement.RETURN_GENERATED_KEYS)) {
            bind(stmt, params);
            stmt.executeUpdate();
            try (ResultSet keys = stmt.getGeneratedKeys()) {
                // A statement that generates no key leaves the key set empty, and the method
                // returns 0.
                return keys.next() ? keys.getLong(1) : 0;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage() + "\n" + query, e);
        }
    }

    static void bind(PreparedStatement stmt, List<Object> params) throws SQLException {
        // JDBC numbers parameters from 1, so the value at list index i fills marker i + 1.
        for (int i = 0; i < params.size(); i++) {
            Object v = params.get(i);
            if (v instanceof java.math.BigDecimal || v instanceof Double || v instanceof Float) {
                // Going through toString keeps the decimal as printed: a Double 0.1 binds as
                // exactly 0.1, not the long binary value that new BigDecimal(double) would give.
                stmt.setBigDecimal(i + 1, new java.math.BigDecimal(v.toString()));
            } else if (v == null) {
                // A null is bound as SQL NULL with the VARCHAR type.
                stmt.setNull(i + 1, java.sql.Types.VARCHAR);
            } else {
                stmt.setObject(i + 1, v);
            }
        }
    }
}
