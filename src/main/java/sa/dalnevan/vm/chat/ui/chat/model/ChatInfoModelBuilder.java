/*
 * Declares the chained setters an EpoxyController uses to configure a ChatInfoModel_ row: the
 * message text, the fallback string resource, the layout, the id forms, the span size and the
 * bind, unbind and visibility listeners. Each call returns the builder so calls chain. Listeners
 * receive the concrete ChatInfoModel_ together with its ViewHolder.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChatInfoModelBuilder {
  /**
   * @param layoutRes Set this if you want to use the same model for different layouts.
   */
  ChatInfoModelBuilder layout(@LayoutRes int layoutRes);

  ChatInfoModelBuilder message(String message);

  /**
   * A string resource id, shown when message is null or contains "Welcome".
   */
  ChatInfoModelBuilder externalMessage(int externalMessage);

  ChatInfoModelBuilder onBind(
      OnModelBoundListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelBoundListener);

  ChatInfoModelBuilder onUnbind(
      OnModelUnboundListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelUnboundListener);

  ChatInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelVisibilityStateChangedListener);

  ChatInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatInfoModel_, ChatInfoModel.ViewHolder> onModelVisibilityChangedListener);

  /**
   * The id overloads give each row a stable identity from a key, numbers or both, which diffing
   * uses to match rows across builds.
   */
  ChatInfoModelBuilder id(@Nullable CharSequence key);

  ChatInfoModelBuilder id(@Nullable CharSequence key, long secondaryId);

  ChatInfoModelBuilder id(long id);

  ChatInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  ChatInfoModelBuilder id(@Nullable Number... ids);

  ChatInfoModelBuilder id(long id1, long id2);

  /**
   * Set an override for the span size that this model will have when bound.
   */
  ChatInfoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
