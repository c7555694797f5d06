/*
 * Base Epoxy controller that lets subclasses check a feature flag through FeatureGate and empties
 * its shared disposable container once the controller is detached from its RecyclerView.
 */
package sa.dalnevan.vm.ui.base.controllers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;

import app.feature.FeatureGate;

import io.reactivex.disposables.CompositeDisposable;

import sa.dalnevan.vm.type.FeatureFlag;

public abstract class EpoxyRxController extends EpoxyController {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public boolean isFeatureAvailable(FeatureFlag featureName) {
        return FeatureGate.isEnabled(featureName);
    }

    @Override
    protected void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear() disposes the held subscriptions but leaves the container usable, so later
        // additions after a reattach are still tracked.
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }
}
