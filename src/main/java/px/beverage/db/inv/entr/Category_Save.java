package px.beverage.db.inv.entr;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import org.json.JSONObject;

/**
 * Writes item groups (parent 1) and categories (parent = their group).
 */
public class Category_Save {

    /**
     * Inserts when id is 0, else updates; gives the row's id.
     */
    public long save(long id, long parentId, String name, int displayOrder, double transitBrkg, double godownBrkg) {
        if (id == 0) {
            return new DbUpdater().setQuery("INSERT INTO INVENTORY_CATEGORY (P_ID, CATEGORY_NAME, DISPLAY_ORDER, "
                    + "TRANSIT_BRKG_P, GODOWN_BRKG_P, CREATE_ON) VALUES (?, ?, ?, ?, ?, ?)")
                    .bindParam(parentId).bindParam(name).bindParam(displayOrder).bindParam(transitBrkg)
                    .bindParam(godownBrkg).bindParam(System.currentTimeMillis()).executeInsert();
        }
        new DbUpdater().setQuery("UPDATE INVENTORY_CATEGORY SET P_ID = ?, CATEGORY_NAME = ?, DISPLAY_ORDER = ?, "
                + "TRANSIT_BRKG_P = ?, GODOWN_BRKG_P = ? WHERE ID = ?")
                .bindParam(parentId).bindParam(name).bindParam(displayOrder).bindParam(transitBrkg)
                .bindParam(godownBrkg).bindParam(id).executeRow();
        return id;
    }

    /**
     * The id of the active group or category of this name under the parent, made when missing.
     */
    public long findOrAdd(String name, long parentId) {
        JSONObject row = new DbLoader()
                .setQuery("SELECT ID FROM INVENTORY_CATEGORY WHERE P_ID = ? AND UPPER(CATEGORY_NAME) = ? AND IS_ACTIVE = 'YES'")
                .bindParam(parentId).bindParam(name.trim().toUpperCase()).getRow();
        return row.has("ID") ? row.getLong("ID") : save(0, parentId, name.trim().toUpperCase(), 0, 0, 0);
    }
}
