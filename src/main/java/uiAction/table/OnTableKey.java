package uiAction.table;

/**
 * What a table key runs.
 */
public interface OnTableKey {
    void run();
}
