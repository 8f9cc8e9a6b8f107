/*
 * Background thread that gathers the app name, version, company, fiscal year and the newest
 * USER_LOGIN row, then posts them to the server's /login path. The reply is kept for getResponse.
 */
package sync.push;

import app.comp.db.CompanyData;
import app.db.query.DbLoader;
import app.http.connect.HttpPost;

import conf.Application;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts the latest login to the server in the background.
 */
public class LoginHistory extends Thread {

    /**
     * Null until run has finished.
     */
    String response;

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("APP", Application.APP_NAME);
        map.put("VERSION", Application.VERSION);
        map.put("COMPANY", CompanyData.getCompany().getCompanyName());
        map.put("FISCAL_YEAR", Application.FISCAL_YEAR);
        // Takes only the row with the highest ID.
        JSONObject last = new DbLoader().setQuery("SELECT USER_NAME, LOGIN_TIME FROM USER_LOGIN ORDER BY ID DESC FETCH FIRST 1 ROWS ONLY").getRow();
        map.put("USER_NAME", last.optString("USER_NAME"));
        // With no LOGIN_TIME, the current time is sent. A missing USER_NAME becomes an empty
        // string through optString.
        map.put("LONGDATE", String.valueOf(last.optLong("LOGIN_TIME", System.currentTimeMillis())));
        response = new HttpPost().setData(map).setUrl(Application.SERVER_URL + "/login").getResponse();
    }

    public String getResponse() {
        return response;
    }
}
