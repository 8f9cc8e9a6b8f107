/*
 * Wraps a TableKeysAction on one table and binds a DataLoader to Enter, Ctrl+Enter or Ctrl+P,
 * handing the loader's load over as that key's action.
 */
package pos.reports.common.uiKey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

import uiAction.table.TableKeysAction;

/**
 * Enter, Ctrl+Enter and Ctrl+P on a report table.
 */
public class TableKey {

    public TableKey(JTable table) {
        keys = new TableKeysAction(table);
    }

    public void onKeyEnter(DataLoader loader) {
        keys.setENTER(loader::load);
    }

    public void onKeyCtrlEnter(DataLoader loader) {
        keys.setCtrlENTER(loader::load);
    }

    public void onKeyCtrlP(DataLoader loader) {
        keys.runOnKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, loader::load);
    }

    /**
     * Set once in the constructor; every binding method goes through it.
     */
    TableKeysAction keys;
}
