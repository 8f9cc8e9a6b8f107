/*
 * Gives a window its shortcut keys by wrapping OnWinKey callbacks as actions and binding them
 * through WinKeys on the window's root pane. The focus shortcuts all add Ctrl and go through
 * focusOn; the other keys call runOnKey directly with a fixed name.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/**
 * The common keys of a window: Ctrl+D to the from-date, Ctrl+T to the table, Ctrl+F to the search
 * field, F5 to reload, Ctrl+P to print and Ctrl+U for the window's own use.
 */
public class WinKeysAction {

    JInternalFrame frame;

    public WinKeysAction(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Focus goes to the picker's editor, the field where the date is typed.
     */
    public void setFocusDuration(JXDatePicker pkr) {
        focusOn(KeyEvent.VK_D, "FOCUS_DATE", pkr.getEditor());
    }

    public void setFocusOnTable(JTable table) {
        focusOn(KeyEvent.VK_T, "FOCUS_TABLE", table);
    }

    public void setFocusOnSearch(JTextField tf) {
        focusOn(KeyEvent.VK_F, "FOCUS_SEARCH", tf);
    }

    public void setF5(OnWinKey key) {
        runOnKey(KeyEvent.VK_F5, 0, "F5", key);
    }

    public void setCtrlP(OnWinKey key) {
        runOnKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P", key);
    }

    public void setCtrlU(OnWinKey key) {
        runOnKey(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK, "CTRL_U", key);
    }

    /**
     * Each binding is stored under the given name, so reusing a name, as with a second setF5,
     * replaces the earlier callback.
     */
    public void runOnKey(int keyCode, int modifiers, String name, OnWinKey key) {
        new WinKeys(frame).setKey(keyCode, modifiers, name).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                key.run();
            }
        });
    }

    void focusOn(int keyCode, String name, JComponent comp) {
        runOnKey(keyCode, KeyEvent.CTRL_DOWN_MASK, name, () -> {
            comp.requestFocusInWindow();
            // A table reached by Ctrl+T with no selection gets its first row selected, so row keys
            // have a row to act on. An empty table is only focused.
            if (comp instanceof JTable t && t.getRowCount() > 0 && t.getSelectedRow() < 0) {
                t.setRowSelectionInterval(0, 0);
            }
        });
    }
}
