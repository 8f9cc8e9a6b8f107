/*
 * Keeps one shared connection to the embedded Derby database at Application.getDbPath(). get()
 * opens it on demand, creating the database if needed, and reopens it when the path changes.
 * close() shuts down the old database first. Both methods are synchronized on the class, so conn
 * and connPath always change together.
 */
package app.db.query;

import conf.Application;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The one embedded Derby connection to the current fiscal year's database.
 */
public class DbConnection {

    private static Connection conn;
    private static String connPath;

    public static synchronized Connection get() {
        String path = Application.getDbPath();
        try {
            // A new path, such as after a switch of company or year, forces a reconnect even when
            // the old connection is still open.
            if (conn == null || conn.isClosed() || !path.equals(connPath)) {
                // The previous database is closed and shut down before the next one opens.
                close();
                conn = DriverManager.getConnection("jdbc:derby:" + path + ";create=true");
                connPath = path;
            }
        } catch (SQLException e) {
            // Opening failures are thrown as an unchecked IllegalStateException, so callers do not
            // have to catch SQLException.
            throw new IllegalStateException(e);
        }
        return conn;
    }

    public static synchronized void close() {
        if (conn == null) {
            return;
        }
        try {
            conn.close();
            // The shutdown URL names the path that was open, not the current one.
            DriverManager.getConnection("jdbc:derby:" + connPath + ";shutdown=true");
        } catch (SQLException e) {
            // Derby reports a clean shutdown as an exception
        }
        // Both fields clear even when closing failed, so the next get() opens a fresh connection.
        conn = null;
        connPath = null;
    }
}
