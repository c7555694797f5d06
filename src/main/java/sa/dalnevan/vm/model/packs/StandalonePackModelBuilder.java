/*
 * Declares the chainable setters a caller uses to configure a StandalonePackModel: the PlanState,
 * the bind, unbind and visibility listeners, the layout, the span size and the id overloads.
 * StandalonePackModel implements each one and returns itself.
 */
package sa.dalnevan.vm.model.packs;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import dashboard.state.PlanState;

/**
 * A class that can build {@link StandalonePackModel} objects
 *
 */
public interface StandalonePackModelBuilder {

    /**
     * @param layoutRes Model layout resource.
     * @return this builder to chain calls to.
     */
    StandalonePackModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Accepts null. The value takes part in the model's equals, which decides whether the row
     * changed.
     */
    StandalonePackModelBuilder packsParams(@org.jetbrains.annotations.Nullable PlanState packsParams);

    /**
     * The bound listener receives the model, its ViewHolder and the adapter position after each
     * bind.
     */
    StandalonePackModelBuilder onBind(OnModelBoundListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelBoundListener);

    StandalonePackModelBuilder onUnbind(OnModelUnboundListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelUnboundListener);

    StandalonePackModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelVisibilityStateChangedListener);

    StandalonePackModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * Sets a callback that decides how many grid spans this model uses.
     */
    StandalonePackModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * These overloads set the Epoxy id from a long, two longs, a key, a key with a long, several
     * keys or several numbers. The id identifies the row across rebuilds.
     */
    StandalonePackModelBuilder id(long id);

    StandalonePackModelBuilder id(long id1, long id2);

    StandalonePackModelBuilder id(@Nullable CharSequence key);

    StandalonePackModelBuilder id(@Nullable CharSequence key1, long id2);

    StandalonePackModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    StandalonePackModelBuilder id(@Nullable Number... ids);
}
