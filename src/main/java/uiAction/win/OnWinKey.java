package uiAction.win;

/**
 * What a window key runs.
 */
public interface OnWinKey {
    void run();
}
