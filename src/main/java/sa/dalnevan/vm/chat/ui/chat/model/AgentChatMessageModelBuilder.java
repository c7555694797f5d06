/*
 * Chainable setters for configuring an AgentChatMessageModel_, covering ids, layout, span size,
 * the three bound fields and lifecycle listeners.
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

/**
 * A builder interface to generate {@link AgentChatMessageModel_}.
 */
public interface AgentChatMessageModelBuilder {

  /**
   * Each id overload sets the model's identity from longs, keys or a mix of both. Every method
   * returns the builder so calls can be chained.
   */
  AgentChatMessageModelBuilder id(long id);

  AgentChatMessageModelBuilder id(long id1, long id2);

  AgentChatMessageModelBuilder id(@Nullable CharSequence key);

  AgentChatMessageModelBuilder id(@Nullable CharSequence key1, long id2);

  AgentChatMessageModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  AgentChatMessageModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the default chat row layout resource.
   */
  AgentChatMessageModelBuilder layout(@LayoutRes int arg0);

  AgentChatMessageModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

  /**
   * The message whose text or image the row shows; with null, bind updates no views.
   */
  AgentChatMessageModelBuilder message(MessageModel message);

  /**
   * True makes the row treat the message text as an image id.
   */
  AgentChatMessageModelBuilder isFile(boolean isFile);

  /**
   * Pass -1 to keep the layout's logo image.
   */
  AgentChatMessageModelBuilder userAvatar(int userAvatar);

  AgentChatMessageModelBuilder onBind(OnModelBoundListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0);

  AgentChatMessageModelBuilder onUnbind(OnModelUnboundListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0);

  AgentChatMessageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0);

  AgentChatMessageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AgentChatMessageModel_, AgentChatMessageModel.ViewHolder> arg0);
}
