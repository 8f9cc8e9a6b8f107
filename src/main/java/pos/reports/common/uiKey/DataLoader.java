package pos.reports.common.uiKey;

/**
 * The work a report key runs.
 */
@FunctionalInterface
public interface DataLoader {

    void load();
}
