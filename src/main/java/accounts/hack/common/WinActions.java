package accounts.hack.common;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;

/**
 * The window keys that move focus to the period, the search field or the table.
 */
public class WinActions extends WinKeysAction {

    public WinActions(JInternalFrame frame) {
        super(frame);
    }
}
