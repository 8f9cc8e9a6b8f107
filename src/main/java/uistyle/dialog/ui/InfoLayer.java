package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A "please wait" message over the whole window, which holds back the mouse while it shows. With
 * autoShow each message shows it, and it hides itself when no message has come for a moment;
 * without, showLayer and hideLayer show and hide it. Call it on the event thread.
 */
public class InfoLayer {

    JInternalFrame frame;
    boolean autoShow;
    JPanel layer = new JPanel(new GridBagLayout());
    JLabel label = new JLabel();
    Timer hider = new Timer(1500, e -> hideLayer());

    public InfoLayer(JInternalFrame frame, boolean autoShow) {
        this.frame = frame;
        this.autoShow = autoShow;
        hider.setRepeats(false);
    }

    public InfoLayer build(String message) {
        label.setText(message);
        label.setFont(label.getFont().deriveFont(Font.BOLD, 14f));
        label.setOpaque(true);
        label.setBackground(new Color(255, 255, 225));
        label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(12, 24, 12, 24)));
        layer.setOpaque(false);
        layer.add(label);
        layer.addMouseListener(new MouseAdapter() { });
        layer.setVisible(false);
        JLayeredPane lp = frame.getLayeredPane();
        lp.add(layer, JLayeredPane.POPUP_LAYER);
        lp.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                layer.setBounds(0, 0, lp.getWidth(), lp.getHeight());
            }
        });
        return this;
    }

    public void setMessage(String message) {
        label.setText(message);
        if (autoShow) {
            showLayer();
            hider.restart();
        }
    }

    public void showLayer() {
        JLayeredPane lp = frame.getLayeredPane();
        layer.setBounds(0, 0, lp.getWidth(), lp.getHeight());
        layer.setVisible(true);
        layer.revalidate();
    }

    public void hideLayer() {
        hider.stop();
        layer.setVisible(false);
    }
}
