/*
 * Declares the chainable setters that configure a TopUpNumberModel_ row. They cover its Epoxy
 * identity, its layout, the QuickTopUpNumberList item with its position, the amount, number and
 * delete listeners, the currency-side flag, bind and visibility listeners, and a grid span
 * override. Every method returns the builder type, and TopUpNumberModel_ implements each one by
 * returning itself, so calls can be chained in one expression.
 */
package sa.dalnevan.vm.ui.quickTopup.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import org.jetbrains.annotations.Nullable;

import sa.dalnevan.vm.ui.quickTopup.datamodel.QuickTopUpNumberList;

import listeners.AmountChangeListener;
import listeners.NumberChangeListener;
import listeners.NumberDeleteListener;

/**
 * A Epoxy builder to create object of {@link TopUpNumberModel_} for epoxy model
 */
public interface TopUpNumberModelBuilder {

  /**
   * The id overloads set the identity Epoxy uses to match this row with the same row from an
   * earlier build.
   */
  TopUpNumberModelBuilder id(long id);

  TopUpNumberModelBuilder id(long id1, long id2);

  TopUpNumberModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  TopUpNumberModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  TopUpNumberModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2);

  TopUpNumberModelBuilder id(@androidx.annotation.Nullable Number... ids);

  TopUpNumberModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * In the implementing model, numberItem and position both take part in equals and hashCode, so a
   * different value makes Epoxy treat the row as changed.
   */
  TopUpNumberModelBuilder numberItem(QuickTopUpNumberList numberItem);

  TopUpNumberModelBuilder position(int position);

  /**
   * A listener that will be called when this model is bound to a view.
   */
  TopUpNumberModelBuilder onBind(
      OnModelBoundListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onBind);

  TopUpNumberModelBuilder onUnbind(
      OnModelUnboundListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onUnbind);

  TopUpNumberModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onVisibilityStateChanged);

  TopUpNumberModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TopUpNumberModel_, TopUpNumberModel.ViewHolder> onVisibilityChanged);

  TopUpNumberModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Only whether a listener is null affects the implementing model's equality, so replacing one
   * non-null listener with another does not count as a change.
   */
  TopUpNumberModelBuilder amountChangeListener(@Nullable
      AmountChangeListener amountChangeListener);

  TopUpNumberModelBuilder numberChangeListener(@Nullable
      NumberChangeListener numberChangeListener);

  TopUpNumberModelBuilder numberDeleteListener(@Nullable
      NumberDeleteListener numberDeleteListener);

  /**
   * This flag is also part of the implementing model's equality and hash, and reset() returns it
   * to false.
   */
  TopUpNumberModelBuilder showCurrencyLeft(boolean showCurrencyLeft);
}
