/*
 * Presenter base that holds its view only weakly, so the presenter does not keep the view alive.
 */
package mvp;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends ViewContract> implements Presenter {
    protected WeakReference<V> viewRef;

    public BasePresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef = null;
    }
}
