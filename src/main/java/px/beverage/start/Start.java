package px.beverage.start;

import javax.swing.SwingUtilities;

/**
 * Starts the program with its start check.
 */
public class Start {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new SoftConfig().setVisible(true));
    }
}
