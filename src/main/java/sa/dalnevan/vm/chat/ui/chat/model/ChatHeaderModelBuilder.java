/*
 * Chainable setters for a ChatHeaderModel_, covering ids, layout, span size, the header time and
 * lifecycle listeners; each one returns the builder.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link ChatHeaderModel_}.
 */
public interface ChatHeaderModelBuilder {

  /**
   * The id overloads give the model its identity from longs, keys or a mix of both.
   */
  ChatHeaderModelBuilder id(long id);

  ChatHeaderModelBuilder id(long id1, long id2);

  ChatHeaderModelBuilder id(@Nullable CharSequence key);

  ChatHeaderModelBuilder id(@Nullable CharSequence key1, long id2);

  ChatHeaderModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  ChatHeaderModelBuilder id(@Nullable Number... ids);

  /**
   * Swaps in a layout other than the default header layout.
   */
  ChatHeaderModelBuilder layout(@LayoutRes int arg0);

  ChatHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

  /**
   * Sets the time text; with null, bind leaves the header label untouched.
   */
  ChatHeaderModelBuilder time(String time);

  /**
   * The listeners receive the concrete model type and its ViewHolder.
   */
  ChatHeaderModelBuilder onBind(OnModelBoundListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> arg0);

  ChatHeaderModelBuilder onUnbind(OnModelUnboundListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> arg0);

  ChatHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> arg0);

  ChatHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatHeaderModel_, ChatHeaderModel.ViewHolder> arg0);
}
