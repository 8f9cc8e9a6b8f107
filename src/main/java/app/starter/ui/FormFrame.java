/*
 * Base frame for the start-up forms. Subclasses add rows with addField from their field
 * initialisers, hook up B_Save, and call fit once every row is in place. isFilled and L_Message
 * give them a common way to refuse input.
 */
package app.starter.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A small top-level form shared by the start windows: labelled fields, one action button and a
 * message line.
 */
public class FormFrame extends JFrame {

    /**
     * Zero rows lets the grid grow by one row per addField call, with the label in the left column
     * and the field in the right.
     */
    JPanel fields = new JPanel(new GridLayout(0, 2, 8, 6));
    public JButton B_Save = new JButton("Save");
    protected JLabel L_Message = new JLabel(" ");

    public FormFrame(String title, String action) {
        setTitle(title);
        // Closing a form only disposes of it and leaves the rest of the program running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        B_Save.setText(action);
        JPanel p = new JPanel(new BorderLayout(8, 8));
        p.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(L_Message);
        bottom.add(B_Save);
        p.add(new JLabel(title), BorderLayout.NORTH);
        p.add(fields, BorderLayout.CENTER);
        p.add(bottom, BorderLayout.SOUTH);
        setContentPane(p);
        // Pressing Enter in any field presses the action button.
        getRootPane().setDefaultButton(B_Save);
    }

    /**
     * Returns the field it added, so a subclass can declare and place it in one initialiser.
     */
    protected <T extends JComponent> T addField(String label, T field) {
        fields.add(new JLabel(label));
        fields.add(field);
        return field;
    }

    // shows the form in the middle of the screen
    protected void fit() {
        pack();
        setLocationRelativeTo(null);
    }

    // refuses an empty required field with a message
    protected boolean isFilled(JTextField... required) {
        // Stops at the first blank field, so only that field gets the focus; text made only of
        // spaces counts as blank.
        for (JTextField tf : required) {
            if (tf.getText().trim().isEmpty()) {
                L_Message.setText("Please fill in every required field.");
                tf.requestFocus();
                return false;
            }
        }
        return true;
    }

    public String getMessage() {
        return L_Message.getText();
    }
}
