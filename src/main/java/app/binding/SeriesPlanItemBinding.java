/*
 * Binds a plan row under a ConstraintLayout root: a divider, three labels, a RadioButton and a
 * strike view, plus the root again as contentLayout. bind checks six child ids in a fixed order,
 * casts the root partway through, and throws at the first id it cannot find. Otherwise it builds
 * an immutable binding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SeriesPlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextIdTextView priceLabel;

  @NonNull
  public final TextIdTextView seriesPlanLabel;

  @NonNull
  public final TextIdTextView subscriptionsLabel;

  @NonNull
  public final RadioButton priceRadio;

  /**
   * Holds the same object as rootView. This gives public access to the root through a typed field
   * as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View strikeView;

  private SeriesPlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextIdTextView priceLabel, @NonNull TextIdTextView seriesPlanLabel,
      @NonNull TextIdTextView subscriptionsLabel, @NonNull RadioButton priceRadio,
      @NonNull ConstraintLayout contentLayout, @NonNull View strikeView) {
    this.rootView = rootView;
    this.divider = divider;
    this.priceLabel = priceLabel;
    this.seriesPlanLabel = seriesPlanLabel;
    this.subscriptionsLabel = subscriptionsLabel;
    this.priceRadio = priceRadio;
    this.contentLayout = contentLayout;
    this.strikeView = strikeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesPlanItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id set to that lookup's id, so the error below can
    // name it.
    missingId: {
      id = R.id.divider_series_plan;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_series_plan;
      TextIdTextView seriesPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesPlanLabel == null) {
        break missingId;
      }

      id = R.id.lbl_subscriptions;
      TextIdTextView subscriptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsLabel == null) {
        break missingId;
      }

      id = R.id.radio_price;
      RadioButton priceRadio = ViewBindings.findChildViewById(rootView, id);
      if (priceRadio == null) {
        break missingId;
      }

      // The root is cast here, before view_strike is checked. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even if view_strike is also absent.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_strike;
      // Accepts any view class, since strikeView is declared as plain View.
      View strikeView = ViewBindings.findChildViewById(rootView, id);
      if (strikeView == null) {
        break missingId;
      }

      return new SeriesPlanItemBinding((ConstraintLayout) rootView, divider, priceLabel,
          seriesPlanLabel, subscriptionsLabel, priceRadio, contentLayout, strikeView);
    }
    // Example: if radio_price cannot be found, id holds R.id.radio_price, and the exception names
    // it before the root cast is ever reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
