package px.bx2.pos.entr.parts;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A list of matches drawn on the frame's glass pane under a text field while it is typed in. Down
 * and Up move through it, Enter or a double click picks, Escape closes it. While the list is hidden
 * the field's own Enter and Escape work as before. A picker gives the search and the label of a
 * row, and later what a pick does.
 */
abstract class Glass_Picker<T> extends KeyAdapter {

    JTextField tf;
    JInternalFrame frame;
    JPanel glass = new JPanel(null);
    JList<String> list = new JList<>();
    JScrollPane scroll = new JScrollPane(list);
    ArrayList<T> rows = new ArrayList<>();
    Function<String, ArrayList<T>> search;
    Function<T, String> label;
    Consumer<T> picked;

    Glass_Picker(JTextField tf, JInternalFrame frame, Function<String, ArrayList<T>> search, Function<T, String> label) {
        this.tf = tf;
        this.frame = frame;
        this.search = search;
        this.label = label;
        glass.setOpaque(false);
        glass.add(scroll);
        tf.addKeyListener(this);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) pick();
            }
        });
    }

    boolean showing() {
        return frame.getGlassPane() == glass && glass.isVisible() && scroll.isVisible();
    }

    // the list goes with the pane, so the frame showing its glass pane later shows no stale list
    void hide() {
        glass.setVisible(false);
        scroll.setVisible(false);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (!showing()) return;
        int k = e.getKeyCode(), i = list.getSelectedIndex();
        if (k == KeyEvent.VK_DOWN) list.setSelectedIndex(Math.min(i + 1, rows.size() - 1));
        else if (k == KeyEvent.VK_UP) list.setSelectedIndex(Math.max(i - 1, 0));
        else if (k == KeyEvent.VK_ENTER) pick();
        else if (k == KeyEvent.VK_ESCAPE) hide();
        else return;
        list.ensureIndexIsVisible(list.getSelectedIndex());
        e.consume();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_DOWN || k == KeyEvent.VK_UP || k == KeyEvent.VK_ENTER || k == KeyEvent.VK_ESCAPE) return;
        String text = tf.getText().trim();
        rows = text.isEmpty() ? new ArrayList<>() : search.apply(text);
        if (rows.isEmpty()) {
            hide();
            return;
        }
        String[] labels = new String[rows.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = label.apply(rows.get(i));
        list.setListData(labels);
        list.setSelectedIndex(0);

        frame.setGlassPane(glass);
        Point p = SwingUtilities.convertPoint(tf, 0, tf.getHeight(), frame.getRootPane());
        scroll.setBounds(p.x, p.y, Math.max(tf.getWidth(), 400), Math.min(labels.length * 22 + 6, 250));
        scroll.setVisible(true);
        glass.setVisible(true);
        glass.revalidate();
        glass.repaint();
    }

    void pick() {
        int i = list.getSelectedIndex();
        hide();
        if (picked != null && i >= 0 && i < rows.size()) picked.accept(rows.get(i));
    }
}
