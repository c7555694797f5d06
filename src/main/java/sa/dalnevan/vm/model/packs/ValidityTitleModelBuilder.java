/*
 * Declares the chainable setters a controller can call on a ValidityTitleModel: expiry date, the
 * Epoxy id forms, layout, span size and the four lifecycle listeners. Each method returns the
 * builder so calls can be chained, and ValidityTitleModel implements every one by returning
 * itself.
 */
package sa.dalnevan.vm.model.packs;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;

public interface ValidityTitleModelBuilder {
  /**
   * The expiry date is marked non-null. ValidityTitleModel forwards it to setExpiryDate after
   * calling onMutation.
   */
  ValidityTitleModelBuilder expiryDate(@NotNull String parameter);

  /**
   * The six id overloads let a caller give the model a stable Epoxy id from numbers, text keys or
   * a key plus a number.
   */
  ValidityTitleModelBuilder id(long id);

  ValidityTitleModelBuilder id(long id1, long id2);

  ValidityTitleModelBuilder id(@Nullable CharSequence key);

  ValidityTitleModelBuilder id(@Nullable CharSequence key, long id);

  ValidityTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ValidityTitleModelBuilder id(@Nullable Number... ids);

  ValidityTitleModelBuilder layout(@LayoutRes int layoutRes);

  ValidityTitleModelBuilder onBind(
      OnModelBoundListener<ValidityTitleModel, PaygValidityModel.ViewHolder> clickListener);

  ValidityTitleModelBuilder onUnbind(
      OnModelUnboundListener<ValidityTitleModel, PaygValidityModel.ViewHolder> clickListener);

  ValidityTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ValidityTitleModel, PaygValidityModel.ViewHolder> clickListener);

  ValidityTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ValidityTitleModel, PaygValidityModel.ViewHolder> clickListener);

  ValidityTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
