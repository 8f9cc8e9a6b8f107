/*
 * Callback that DbLoader.load hands the open result set to; the set is closed once the call
 * returns.
 */
package app.db.query;

import java.sql.ResultSet;

public interface OnLoad {

    void result(ResultSet rs);
}
