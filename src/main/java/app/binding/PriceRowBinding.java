/*
 * Binds a price row layout: a ConstraintLayout root holding an inner ConstraintLayout, a barrier,
 * two images, two plain labels and an auto-scrolling price label. bind searches the root for the
 * seven children in a fixed order and builds the binding only when all are present; otherwise it
 * throws, naming the first missing id. The constructor takes the two images before the labels, so
 * its argument order differs from the field declaration order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class PriceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing; it positions itself from the views it references so that other views
   * can constrain to it.
   */
  @NonNull
  public final Barrier labelBarrier;

  /**
   * Distinct from rootView: a nested ConstraintLayout found by R.id.constraintLayout, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView countryImage;

  @NonNull
  public final TextView durationLabel;

  /**
   * The only field of the auto-scrolling type. A view of another class under R.id.lbl_price raises
   * a ClassCastException at its assignment in bind, rather than producing null.
   */
  @NonNull
  public final AutoScrollingTextView priceLabel;

  @NonNull
  public final AppCompatImageView sourceImage;

  @NonNull
  public final TextView valueLabel;

  private PriceRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier labelBarrier,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView countryImage,
      @NonNull AppCompatImageView sourceImage, @NonNull TextView durationLabel,
      @NonNull AutoScrollingTextView priceLabel, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.labelBarrier = labelBarrier;
    this.contentLayout = contentLayout;
    this.countryImage = countryImage;
    this.sourceImage = sourceImage;
    this.durationLabel = durationLabel;
    this.priceLabel = priceLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // For example, if the barrier and inner layout are found but img_country is not, the block
    // exits with id equal to R.id.img_country, and that resource name goes into the message.
    missingId: {
      id = R.id.barrier_lbls;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_country;
      AppCompatImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.img_source;
      AppCompatImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.lbl_duration;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      AutoScrollingTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The constructor takes countryImage and sourceImage ahead of the three labels, matching
      // this argument list.
      return new PriceRowBinding((ConstraintLayout) rootView, labelBarrier, contentLayout,
          countryImage, sourceImage, durationLabel, priceLabel, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
