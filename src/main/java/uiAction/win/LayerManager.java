package uiAction.win;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Shows a panel as a layer over a window, centred, at its preferred size.
 */
public class LayerManager {

    JInternalFrame frame;
    JPanel layer;

    public LayerManager(JInternalFrame frame) {
        this.frame = frame;
    }

    public LayerManager build(JPanel layer, boolean visible) {
        this.layer = layer;
        frame.getLayeredPane().add(layer, JLayeredPane.MODAL_LAYER);
        layer.setVisible(visible);
        if (visible) place();
        return this;
    }

    /** Shows the layer, then runs the callback, so it can focus a field on the layer. */
    public void showLayer(Runnable onShow) {
        place();
        layer.setVisible(true);
        onShow.run();
    }

    public void hideLayer(Runnable onHide) {
        layer.setVisible(false);
        onHide.run();
    }

    public boolean isVisible() {
        return layer.isVisible();
    }

    void place() {
        JLayeredPane lp = frame.getLayeredPane();
        int w = Math.min(layer.getPreferredSize().width, Math.max(lp.getWidth(), 1));
        int h = Math.min(layer.getPreferredSize().height, Math.max(lp.getHeight(), 1));
        layer.setBounds(Math.max(0, (lp.getWidth() - w) / 2), Math.max(0, (lp.getHeight() - h) / 2), w, h);
        layer.revalidate();
    }
}
