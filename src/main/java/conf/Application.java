package conf;

import app.comp.db.Company;
import app.comp.db.CompanyData;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Shared settings of the running program. The data folder holds one folder per company, and in it
 * one Derby database per fiscal year; the chosen company, fiscal year and the other settings are
 * kept in settings.properties in the data folder.
 */
public class Application {

    public static String APP_NAME = "BEVX7";
    public static String VERSION = "11.01.24";
    public static String USE_LOGIN = "NO";
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static String ACCESS = "ADMIN";
    public static Color FRAME_TRANSPARENT = new Color(240, 240, 240);

    // the folder of all data: -Dbevx.data=… or BEVX_DATA, else BEVX7 in the user's home
    public static String DATA_DIR = System.getProperty("bevx.data",
            System.getenv("BEVX_DATA") != null ? System.getenv("BEVX_DATA")
                    : System.getProperty("user.home") + File.separator + "BEVX7");
    public static String COMPANY_DIR = "COMPANY1";
    public static String FISCAL_YEAR = "";
    // where posts to the sync, share and update server go
    public static String SERVER_URL = "http://localhost:8765";

    public static Company getCompany() {
        return CompanyData.getCompany();
    }

    public static String getDbPath() {
        return getDbPath(COMPANY_DIR, FISCAL_YEAR);
    }

    public static String getDbPath(String company, String fiscalYear) {
        return DATA_DIR + File.separator + company + File.separator + fiscalYear;
    }

    public static boolean isDbExists() {
        return !FISCAL_YEAR.isEmpty() && isDb(new File(getDbPath()));
    }

    // whether the folder holds a Derby database
    public static boolean isDb(File dir) {
        return new File(dir, "service.properties").exists();
    }

    public static void loadSettings() {
        Properties p = new Properties();
        File f = new File(DATA_DIR, "settings.properties");
        if (f.exists()) {
            try (FileInputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        COMPANY_DIR = p.getProperty("COMPANY", COMPANY_DIR);
        FISCAL_YEAR = p.getProperty("FISCAL_YEAR", FISCAL_YEAR);
        USE_LOGIN = p.getProperty("USE_LOGIN", USE_LOGIN);
        DATE_FORMAT = p.getProperty("DATE_FORMAT", DATE_FORMAT);
        SERVER_URL = p.getProperty("SERVER_URL", SERVER_URL);
    }

    public static void saveSettings() {
        Properties p = new Properties();
        p.setProperty("COMPANY", COMPANY_DIR);
        p.setProperty("FISCAL_YEAR", FISCAL_YEAR);
        p.setProperty("USE_LOGIN", USE_LOGIN);
        p.setProperty("DATE_FORMAT", DATE_FORMAT);
        p.setProperty("SERVER_URL", SERVER_URL);
        new File(DATA_DIR).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(DATA_DIR, "settings.properties"))) {
            p.store(out, APP_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
