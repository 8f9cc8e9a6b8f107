/*
 * Turns key presses on a table into calls of OnTableKey callbacks. Each setter goes through
 * runOnKey, which builds a fresh TableKeys binder on the same table and wraps the callback in a
 * Swing action.
 */
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * Keys on a table. Each key with its modifiers is a binding of its own, so Ctrl+Enter does not
 * also run what Enter runs.
 */
public class TableKeysAction {

    JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public TableKeysAction(JInternalFrame frame, JTable table) {
        this(table);
    }

    public void setENTER(OnTableKey key) {
        runOnKey(KeyEvent.VK_ENTER, key);
    }

    public void setCtrlENTER(OnTableKey key) {
        runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, key);
    }

    public void setDELETE(OnTableKey key) {
        runOnKey(KeyEvent.VK_DELETE, key);
    }

    public void setL(OnTableKey key) {
        runOnKey(KeyEvent.VK_L, key);
    }

    public void setO(OnTableKey key) {
        runOnKey(KeyEvent.VK_O, key);
    }

    public void setU(OnTableKey key) {
        runOnKey(KeyEvent.VK_U, key);
    }

    public void runOnKey(int keyCode, OnTableKey key) {
        runOnKey(keyCode, 0, key);
    }

    /**
     * The binding name comes from the key code and the modifier mask. Enter gives KEY_10_0 and
     * Ctrl+Enter gives KEY_10_128, so the two never share an action. Setting the same key twice
     * replaces the first callback.
     */
    public void runOnKey(int keyCode, int modifiers, OnTableKey key) {
        new TableKeys(table).setKey(keyCode, modifiers, "KEY_" + keyCode + "_" + modifiers)
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        key.run();
                    }
                });
    }
}
