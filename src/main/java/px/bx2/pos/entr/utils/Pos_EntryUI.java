/*
 * Contract for the item-entry overlay driven by POS_UIActions: the widgets it wires, loading an
 * item or a listed row, and a save check.
 */
package px.bx2.pos.entr.utils;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.db.models.InvMaster;

public interface Pos_EntryUI {

	JPanel getPanel();
	JTextField getTF_ItemCode();
	JTextField getTF_Qnty();
	JLabel getL_LayerCloser();
	void setInventory(InvMaster inventory);
	void loadItemDetails();
	void loadForEdit(int listIndex);
	boolean savable();
}
