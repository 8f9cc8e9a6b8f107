package px.beverage.schema.tables.utility;

/**
 * Program preferences by number (101 item display, 401 challan print, 501 adjustment print),
 * values YES or NO.
 */
public class T__Preference {

    public static final String TABLE = "PREFERENCE";

    public static final String COLUMNS = "ID INTEGER NOT NULL PRIMARY KEY, PREF_NAME VARCHAR(100) DEFAULT '', "
            + "PREF_VALUE VARCHAR(200) DEFAULT ''";
}
