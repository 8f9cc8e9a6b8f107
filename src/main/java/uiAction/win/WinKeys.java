/*
 * Binds one keystroke to one action on a component's maps, so it fires while the component or
 * anything inside it has focus. For a window that component is the root pane, so the key works
 * from any field in the window.
 */
package uiAction.win;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

/**
 * Binds one key to an action anywhere inside a window: setKey, then setAction.
 */
public class WinKeys {

    JComponent comp;
    KeyStroke key;
    String name;

    public WinKeys(JInternalFrame frame) {
        this(frame.getRootPane());
    }

    WinKeys(JComponent comp) {
        this.comp = comp;
    }

    public WinKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public WinKeys setKey(int keyCode, int modifiers, String name) {
        this.key = KeyStroke.getKeyStroke(keyCode, modifiers);
        this.name = name;
        return this;
    }

    /**
     * This reads the stroke and the name stored by setKey, so setKey must be called first.
     */
    public void setAction(Action action) {
        comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, name);
        comp.getActionMap().put(name, action);
    }
}
