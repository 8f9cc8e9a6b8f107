/*
 * Holds an inventory type's name, which starts as an empty string.
 */
package inventory.model;

/** An inventory type. */
public class InvType {

    private String name = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
