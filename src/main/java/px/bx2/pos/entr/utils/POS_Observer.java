/*
 * Lets a listener receive a POS_UI instance through updateUI.
 */
package px.bx2.pos.entr.utils;

public interface POS_Observer {
  public void updateUI(POS_UI updatedUI);
}
