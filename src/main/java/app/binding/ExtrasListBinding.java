/*
 * Binds the fragment_extras_list layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree and delegates to bind. bind looks up nine descendants by id in a fixed sequence
 * and wraps the included progress layout in its own binding. It stops at the first missing view,
 * and the finished object holds only these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ExtrasListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextIdButton btnPay;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Guideline guidline;

  @NonNull
  public final EpoxyRecyclerView listExtras;

  @NonNull
  public final TextIdTextView labelTotal;

  @NonNull
  public final PriceSubtitle labelTotalPrice;

  @NonNull
  public final ExtrasProgressBinding progress;

  @NonNull
  public final TextIdButton payButton;

  /**
   * sliderView is filled from the view with id indicator_slider.
   */
  @NonNull
  public final ImageView sliderView;

  /**
   * btnPay and payButton share the TextIdButton type and sit third and last in this list. Swapping
   * them would still compile but would bind each field to the other view, so the argument order in
   * bind must match this list.
   */
  private ExtrasListBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull TextIdButton btnPay, @NonNull LinearLayout container, @NonNull Guideline guidline,
      @NonNull EpoxyRecyclerView listExtras, @NonNull TextIdTextView labelTotal,
      @NonNull PriceSubtitle labelTotalPrice, @NonNull ExtrasProgressBinding progress,
      @NonNull ImageView sliderView, @NonNull TextIdButton payButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnPay = btnPay;
    this.container = container;
    this.guidline = guidline;
    this.listExtras = listExtras;
    this.labelTotal = labelTotal;
    this.labelTotalPrice = labelTotalPrice;
    this.progress = progress;
    this.sliderView = sliderView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtrasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtrasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params taken from parent. The
    // explicit addView that follows means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extras_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtrasListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The barrier's id is read from another package's R class. The search still matches whatever
      // view in this tree carries that id value.
      id = com.lokalise.sdk.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextIdButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.guidline;
      Guideline guidline = ViewBindings.findChildViewById(rootView, id);
      if (guidline == null) {
        break missingId;
      }

      id = R.id.indicator_slider;
      // Each lookup's generic result is cast to the variable's type at the assignment. A view of
      // some other class with this id throws ClassCastException instead of being reported as
      // missing.
      ImageView indicatorSlider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSlider == null) {
        break missingId;
      }

      id = R.id.label_total;
      TextIdTextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.label_total_price;
      PriceSubtitle labelTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPrice == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      ExtrasProgressBinding binding_layoutProgress = ExtrasProgressBinding.bind(layoutProgress);

      id = R.id.list_extras;
      EpoxyRecyclerView listExtras = ViewBindings.findChildViewById(rootView, id);
      if (listExtras == null) {
        break missingId;
      }

      // The root gets no lookup, because findChildViewById searches only below the root. container
      // is the root cast, and the same object is passed again as rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pay_button;
      TextIdButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      return new ExtrasListBinding((LinearLayout) rootView, barrier, btnPay, container, guidline,
          listExtras, labelTotal, labelTotalPrice, binding_layoutProgress, indicatorSlider, payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
