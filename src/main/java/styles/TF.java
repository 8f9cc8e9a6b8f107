package styles;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Text fields in the program's look.
 */
public class TF {

    /** A plain field with a larger font and some inner space. */
    public JTextField TF2() {
        JTextField tf = new JTextField();
        tf.setFont(tf.getFont().deriveFont(Font.PLAIN, 14f));
        tf.setBorder(BorderFactory.createCompoundBorder(tf.getBorder(), BorderFactory.createEmptyBorder(2, 4, 2, 4)));
        return tf;
    }
}
