package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Enter-key moves between text fields. A field given a back field returns to it on Shift+Enter.
 */
public class TField {

    JTextField tf;

    public TField(JTextField tf) {
        this.tf = tf;
    }

    public TField(JTextField tf, JTextField back) {
        this(tf);
        bind(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK, "TFIELD_BACK", () -> back.requestFocusInWindow());
    }

    public void moveTo(JTextField next) {
        onEnter(() -> next.requestFocusInWindow());
    }

    public void onEnter(Runnable r) {
        bind(KeyEvent.VK_ENTER, 0, "TFIELD_ENTER", r);
    }

    /** Escape in this field goes back to the given field. */
    public void remember(JTextField previous) {
        bind(KeyEvent.VK_ESCAPE, 0, "TFIELD_REMEMBER", () -> previous.requestFocusInWindow());
    }

    void bind(int keyCode, int modifiers, String name, Runnable r) {
        tf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(keyCode, modifiers), name);
        tf.getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                r.run();
            }
        });
    }
}
