package app.comp.db;

import app.db.query.DbObject;

/**
 * The current company, read once from COMPANY and kept until reload.
 */
public class CompanyData {

    private static Company company;

    public static Company getCompany() {
        if (company == null) {
            reload();
        }
        return company;
    }

    public static void reload() {
        company = new DbObject<>(Company.class).setQuery("SELECT * FROM COMPANY ORDER BY ID").get();
    }
}
