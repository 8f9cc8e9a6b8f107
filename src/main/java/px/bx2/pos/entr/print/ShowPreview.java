/*
 * Gathers one voucher's data into a JSON document and writes it to transport_pass.json. createJSON
 * runs the loaders in order: loadMaster sets the master object, and loadAddress copies the ledger
 * row's columns into it. loadItems and loadtpFooter then fill two arrays, and setCompany adds
 * company details. The arrays are nested under master, and master under VOUCHER. loadAddress and
 * setCompany must run after loadMaster, because loadMaster replaces master.
 */
package px.bx2.pos.entr.print;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.ResultToJSON;

import conf.Application;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import px.beverage.models.pos.InvVoucherMaster;

public class ShowPreview {
    /**
     * Only the ids are read here; the rest of the voucher comes from the database when createJSON
     * runs.
     */
    public ShowPreview(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
        masterId = vchMaster.getId();
        ledgerId = vchMaster.getLedgerId();

    }

    public void create() {
        createJSON();
    }

    public void createJSON() {
        json = new JSONObject();
        loadMaster();
        loadAddress();
        loadItems();
        loadtpFooter();
        setCompany();

        master.put("ITEMS", items);
        master.put("TP_FOOTER", tpFooter);
        json.put("VOUCHER", master);
        // The relative file name resolves against the working directory, and each call replaces
        // the previous file.
        writeToFile("transport_pass.json", json.toString());
    }

    private void setCompany() {
        master.put("COMPANY_NAME", Application.getCompany().getCompanyName());
        master.put("COMPANY_ADDRESS", Application.getCompany().getAddress());
        master.put("COMPANY_CITY", Application.getCompany().getCity());
    }

    private void loadMaster() {
        String query = "SELECT * FROM VIEW_INV_VOUCHER_MASTER WHERE ID = " + masterId;
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                master = new ResultToJSON(rs).getRow();
            }
        });
    }

    private void loadAddress() {
        String query = "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE ID = " + ledgerId;
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                address = new ResultToJSON(rs).getRow();
                for (var key : address.keySet()) {
                    // JSONObject.put overwrites, so a ledger column with the same name as a
                    // voucher column replaces the voucher's value.
                    master.put(key, address.get(key));
                }
            }
        });
    }

    private void loadItems() {
        // Items are returned ordered by ascending category id.
        String query = "SELECT * FROM VIEW_INV_VOUCHER WHERE MASTER_ID = " + masterId + " ORDER BY CATEGORY_ID ASC";
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                items = new ResultToJSON(rs).getAll();
            }
        });
    }

    private void loadtpFooter() {
        // Returns one row per group name and packing pair, with unit and sub-unit quantities
        // summed over the voucher's lines.
        String query = "SELECT GROUP_NAME, PACKING, SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT  FROM VIEW_INV_VOUCHER WHERE  MASTER_ID = " + masterId + "  GROUP BY GROUP_NAME, PACKING ORDER BY GROUP_NAME ASC ";
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                tpFooter = new ResultToJSON(rs).getAll();
            }
        });
    }

    private void writeToFile(String fileName, String writable) {
        try {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            // This overload of writeStringToFile uses the platform default charset.
            FileUtils.writeStringToFile(new File(fileName), writable);
        } catch (IOException ex) {
            // Failures are logged rather than thrown, so createJSON returns normally even if no
            // file was written.
            Logger.getLogger(ShowPreview.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * These stay zero until the constructor copies the voucher's ids.
     */
    long masterId = 0;
    long ledgerId = 0;

    InvVoucherMaster vchMaster;
    /* Json */

    JSONObject json = new JSONObject();
    JSONObject master = new JSONObject();
    JSONObject ledger = new JSONObject();
    JSONObject address = new JSONObject();
    JSONObject company = new JSONObject();
    JSONArray items = new JSONArray();
    JSONArray tpFooter = new JSONArray();
}
