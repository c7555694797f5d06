/*
 * Epoxy model group that holds click and other Rx subscriptions made for its views and disposes
 * all of them when the group is unbound. Clicks are throttled so only the first one in each window
 * reaches the listener. Stream errors are dropped by default, and subclasses can replace the
 * handler through errorConsumer.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.airbnb.epoxy.ModelGroupHolder;

import com.jakewharton.rxbinding3.view.RxView;

import app.feature.FeatureGate;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import sa.dalnevan.vm.type.FeatureFlag;

public class RxModelGroup extends EpoxyModelGroup {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public RxModelGroup(int initialSpanCount, Collection<? extends EpoxyModel<?>> models) {
        super(initialSpanCount, models);
    }

    private static void ignoreError(Throwable error) throws Exception {
        // Errors from click streams are ignored.
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addRxClick(View view, Consumer<Unit> listener) {
        // Default window is 1500 ms: a tap at 0 ms is delivered, taps at 400 and 1200 ms are
        // dropped, and one at 1600 ms is delivered.
        addRxClick(view, listener, 1500);

    }

    public void addRxClick(View view, Consumer<Unit> listener, int debounceInMs) {
        disposables.add(RxView.clicks(view)
                .throttleFirst(debounceInMs, TimeUnit.MILLISECONDS)
                .subscribe(listener, errorConsumer()));
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
    }

    @Override
    public void unbind(@NonNull ModelGroupHolder holder) {
        super.unbind(holder);
        // clear keeps the container reusable, so subscriptions added on a later bind are still
        // tracked.
        disposables.clear();
    }

    public boolean isFeatureAvailable(FeatureFlag featureName) {
        return FeatureGate.isEnabled(featureName);
    }

    protected Consumer<Throwable> errorConsumer() {
        return RxModelGroup::ignoreError;
    }
}
