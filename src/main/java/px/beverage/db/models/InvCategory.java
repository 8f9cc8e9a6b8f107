/*
 * Holds a category's id and name, with the name starting as an empty string rather than null.
 */
package px.beverage.db.models;

/** An inventory category. */
public class InvCategory {

    private String categoryName = "";
    private long id;

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
}
