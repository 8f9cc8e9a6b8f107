package pos.reports.common.uiKey;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;

/**
 * The window keys that move focus to the period, the search field or the table.
 */
public class WinKey extends WinKeysAction {

    public WinKey(JInternalFrame frame) {
        super(frame);
    }
}
