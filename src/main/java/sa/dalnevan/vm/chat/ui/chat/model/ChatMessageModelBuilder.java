/*
 * Declares the chained setters an EpoxyController uses to configure a chat message row: the
 * message, whether it is a file, the avatar resource, the layout, the id forms, the span size and
 * the bind, unbind and visibility listeners. Each call returns the builder so calls chain.
 * Listeners receive ChatMessageModel_ with its ViewHolder.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import sa.dalnevan.vm.chat.model.chat.MessageModel;

public interface ChatMessageModelBuilder {
  /**
   * @param layoutRes Set this if you want to use the same model for different layouts.
   */
  ChatMessageModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Needed for display, because a row bound with a null message sets none of its views.
   */
  ChatMessageModelBuilder message(MessageModel message);

  /**
   * When true, the message text is read as an image id instead of being shown.
   */
  ChatMessageModelBuilder isFile(boolean isFile);

  /**
   * A drawable resource for the avatar; -1 keeps the layout's default image.
   */
  ChatMessageModelBuilder userAvatar(int userAvatar);

  ChatMessageModelBuilder onBind(
      OnModelBoundListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelBoundListener);

  ChatMessageModelBuilder onUnbind(
      OnModelUnboundListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelUnboundListener);

  ChatMessageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelVisibilityStateChangedListener);

  ChatMessageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatMessageModel_, ChatMessageModel.ViewHolder> onModelVisibilityChangedListener);

  ChatMessageModelBuilder id(@Nullable CharSequence key);

  ChatMessageModelBuilder id(@Nullable CharSequence key, long secondaryId);

  ChatMessageModelBuilder id(long id);

  ChatMessageModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  ChatMessageModelBuilder id(@Nullable Number... ids);

  ChatMessageModelBuilder id(long id1, long id2);

  /**
   * Set an override for the span size that this model will have when bound.
   */
  ChatMessageModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
