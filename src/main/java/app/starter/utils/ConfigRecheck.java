/*
 * Callback that the start-up forms use to run the start check again after adding data.
 */
package app.starter.utils;

public interface ConfigRecheck {

    void recheck();
}
