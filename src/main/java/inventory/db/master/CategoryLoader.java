package inventory.db.master;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.db.models.InvCategory;

/**
 * Inventory categories (and groups, which are categories under the root).
 */
public class CategoryLoader {

    public InvCategory getCategoryById(long id) {
        return new DbObject<>(InvCategory.class)
                .setQuery("SELECT ID, CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE ID = ?")
                .bindParam(id)
                .get();
    }

    // the groups (parent 1) or the categories of a group, in display order
    public ArrayList<InvCategory> getByParent(long parentId) {
        return new DbObject<>(InvCategory.class)
                .setQuery("SELECT ID, CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE P_ID = ? AND IS_ACTIVE = 'YES' "
                        + " ORDER BY DISPLAY_ORDER, CATEGORY_NAME")
                .bindParam(parentId)
                .getAll();
    }
}
