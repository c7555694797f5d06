/*
 * Declares the chainable setters that configure a TopUpSuccessItemModel_ row: its Epoxy identity,
 * its layout, the Number it shows, the list size and its position, bind and visibility listeners,
 * and a grid span override. Each method returns the builder type, and TopUpSuccessItemModel_
 * implements every one by returning itself.
 */
package sa.dalnevan.vm.ui.quickTopup.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * A Epoxy builder
 */
public interface TopUpSuccessItemModelBuilder {

  /**
   * The id overloads set the identity Epoxy uses to match this row between builds.
   */
  TopUpSuccessItemModelBuilder id(long id);

  TopUpSuccessItemModelBuilder id(long id1, long id2);

  TopUpSuccessItemModelBuilder id(@Nullable CharSequence key);

  TopUpSuccessItemModelBuilder id(@Nullable CharSequence key, long id);

  TopUpSuccessItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  TopUpSuccessItemModelBuilder id(@Nullable Number... ids);

  TopUpSuccessItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * In the implementing model, listSize and position are compared in equals and hashCode, so
   * changing either marks the row as changed.
   */
  TopUpSuccessItemModelBuilder listSize(int listSize);

  /**
   * May be null; the implementing model compares it with a null-aware equals, and reset() sets it
   * back to null.
   */
  TopUpSuccessItemModelBuilder number(@org.jetbrains.annotations.Nullable
      sa.dalnevan.vm.ui.quickTopup.datamodel.Number number);

  /**
   * A listener that will be called when this model is bound to a view.
   */
  TopUpSuccessItemModelBuilder onBind(
      OnModelBoundListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onBind);

  TopUpSuccessItemModelBuilder onUnbind(
      OnModelUnboundListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onUnbind);

  TopUpSuccessItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onVisibilityStateChanged);

  TopUpSuccessItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TopUpSuccessItemModel_, TopUpSuccessItemModel.ViewHolder> onVisibilityChanged);

  TopUpSuccessItemModelBuilder position(int position);

  TopUpSuccessItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
