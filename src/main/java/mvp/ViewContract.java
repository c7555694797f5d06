package mvp;

/**
 * View side of the presenter contract, exposing its host of type C and a way to close the
 * activity.
 */
public interface ViewContract<C> {
    C getViewHost();

    void finishActivity();
}
