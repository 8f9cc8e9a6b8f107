package px.bx2.pos.entr.parts;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import styles.TF;

import uiAction.focus.TField;

/**
 * A small editing window shared by the entry screens: rows of labelled fields, a message line and
 * a SAVE button. Enter moves down the fields and saves from the last one. A field holding text
 * where a number belongs stops the save with a message.
 */
public abstract class Form_Frame extends JInternalFrame {

    protected JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
    protected JLabel L_Message = new JLabel(" ");
    protected JButton btnSave = new JButton("SAVE");
    ArrayList<JTextField> fields = new ArrayList<>();

    protected Form_Frame(String title) {
        super(title, true, true, true, true);
        JPanel south = new JPanel(new BorderLayout(8, 0));
        south.add(L_Message, BorderLayout.CENTER);
        south.add(btnSave, BorderLayout.EAST);
        JPanel content = new JPanel(new BorderLayout(8, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(form, BorderLayout.NORTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        btnSave.addActionListener(e -> {
            try {
                save();
            } catch (NumberFormatException ex) {
                L_Message.setText("ENTER NUMBERS ONLY");
            }
        });
    }

    protected abstract void save();

    protected JTextField field(String label) {
        JTextField tf = new TF().TF2();
        if (!fields.isEmpty()) new TField(fields.get(fields.size() - 1)).moveTo(tf);
        fields.add(tf);
        row(label, tf);
        return tf;
    }

    protected void row(String label, JComponent c) {
        form.add(new JLabel(label));
        form.add(c);
    }

    /**
     * Call once every row is added.
     */
    protected void finish() {
        if (!fields.isEmpty()) new TField(fields.get(fields.size() - 1)).onEnter(btnSave::doClick);
        pack();
    }

    // an empty field counts as zero
    protected static double num(JTextField tf) {
        String s = tf.getText().trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    protected static int whole(JTextField tf) {
        String s = tf.getText().trim();
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
