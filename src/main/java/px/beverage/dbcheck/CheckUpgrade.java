package px.beverage.dbcheck;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import javax.swing.JFrame;

/**
 * Brings a database made by an earlier version up to this one, and records in DB_UPGRADE the
 * first start of each version.
 */
public class CheckUpgrade {

    public static final String VERSION = "11.01.24";

    JFrame frame;

    public CheckUpgrade(JFrame frame) {
        this.frame = frame;
    }

    public void check() {
        if (!new DbLoader().setQuery("SELECT ID FROM DB_UPGRADE WHERE VERSION = ?").bindParam(VERSION).getRow().isEmpty()) {
            return;
        }
        // tables, views and fixed rows added since the last version
        new CheckDatabase().checkDatabase();
        new DbUpdater().setQuery("INSERT INTO DB_UPGRADE (VERSION, LONGDATE, NOTE) VALUES (?, ?, ?)")
                .bindParam(VERSION).bindParam(System.currentTimeMillis()).bindParam("UPGRADED").executeRow();
    }
}
