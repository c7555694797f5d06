/*
 * Declares a chainable builder for an Epoxy list model that shows a top-up summary item, where
 * every setter returns the same builder type. A caller sets the model's id, an optional layout
 * resource, the Number it shows, bind, unbind and visibility listeners, and an optional grid
 * span-size callback.
 */
package sa.dalnevan.vm.ui.quickTopup.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TopUpSummaryItemModelBuilder {
    /**
     * The id overloads accept numbers, strings or a mix of both; Epoxy uses the resulting stable
     * id to match this model across list updates.
     */
    TopUpSummaryItemModelBuilder id(long id);

    TopUpSummaryItemModelBuilder id(long id1, long id2);

    TopUpSummaryItemModelBuilder id(@Nullable CharSequence key);

    TopUpSummaryItemModelBuilder id(@Nullable CharSequence key, long id);

    TopUpSummaryItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TopUpSummaryItemModelBuilder id(@Nullable Number... ids);

    TopUpSummaryItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Nullable, so the item can be built without a Number.
     */
    TopUpSummaryItemModelBuilder number(@org.jetbrains.annotations.Nullable sa.dalnevan.vm.ui.quickTopup.datamodel.Number number);

    /**
     * Listener types are tied to TopUpSummaryItemModel_ and its ViewHolder, so callbacks receive
     * the concrete model and the bound holder.
     */
    TopUpSummaryItemModelBuilder onBind(OnModelBoundListener<TopUpSummaryItemModel_, TopUpSummaryItemModel.ViewHolder> listener);

    TopUpSummaryItemModelBuilder onUnbind(OnModelUnboundListener<TopUpSummaryItemModel_, TopUpSummaryItemModel.ViewHolder> listener);

    TopUpSummaryItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopUpSummaryItemModel_, TopUpSummaryItemModel.ViewHolder> listener);

    TopUpSummaryItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopUpSummaryItemModel_, TopUpSummaryItemModel.ViewHolder> listener);

    TopUpSummaryItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
