package app.comp.db;

import app.db.query.DbObject;

/**
 * The current company, read from COMPANY when first asked for and kept until reload.
 */
public class CompanyData {

    private static Company company;

    public static Company getCompany() {
        if (company == null) {
            company = new DbObject<>(Company.class).setQuery("SELECT * FROM COMPANY ORDER BY ID").get();
        }
        return company;
    }

    // forgets the company read, after it changes or another database opens
    public static void reload() {
        company = null;
    }
}
