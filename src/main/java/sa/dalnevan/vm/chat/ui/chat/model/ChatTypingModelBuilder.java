/*
 * Declares the chainable calls a controller can make when adding a typing row: several forms of
 * id, a layout override, bind, unbind and visibility listeners, and a span size callback.
 * ChatTypingModel_ implements it and returns itself from each call, so they can be chained in any
 * order.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChatTypingModelBuilder {
    /**
     * All id overloads set the single id Epoxy uses to match this row across model rebuilds; a
     * later call replaces an earlier one.
     */
    ChatTypingModelBuilder id(long id);
    ChatTypingModelBuilder id(long id1, long id2);
    ChatTypingModelBuilder id(@Nullable CharSequence key);
    ChatTypingModelBuilder id(@Nullable CharSequence key, long id);
    ChatTypingModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    ChatTypingModelBuilder id(@Nullable Number... ids);
    ChatTypingModelBuilder layout(@LayoutRes int layoutRes);
    ChatTypingModelBuilder onBind(OnModelBoundListener<ChatTypingModel_,ChatTypingModel.ViewHolder> listener);
    ChatTypingModelBuilder onUnbind(OnModelUnboundListener<ChatTypingModel_,ChatTypingModel.ViewHolder> listener);

    ChatTypingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatTypingModel_,ChatTypingModel.ViewHolder> listener);
    ChatTypingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatTypingModel_,ChatTypingModel.ViewHolder> listener);

    ChatTypingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
