package app.comp.db;

import app.db.query.DbLoader;
import app.db.query.ResultToJSON;

import org.json.JSONObject;

/**
 * The company row as JSON keyed by column name.
 */
public class CompanyLoader {

    JSONObject company = new JSONObject();

    public JSONObject getCompany() {
        new DbLoader().setQuery("SELECT * FROM COMPANY ORDER BY ID").load(rs -> company = new ResultToJSON(rs).getRow());
        return company;
    }
}
