package px.beverage.posdb.excise.rx;

/**
 * Listeners of the excise register.
 */
public class ExciseObserver {

    /**
     * Told when a register row has been changed, so the view showing it reloads.
     */
    public interface OnGeneratReport {

        void onReportUpdate();
    }
}
