/*
 * Exposes the views of the extend_validity_list_layout screen: two labels, an EpoxyRecyclerView, a
 * bottom ConstraintLayout with two price labels and a button, and a progress view wrapped in its
 * own Progress2Binding. Both inflate overloads build the view from that layout and hand it to
 * bind. bind finds each child by id in order, wraps the progress view as soon as it is found, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ExtendValidityListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnSelectValidity;

  @NonNull
  public final ConstraintLayout constBottom;

  @NonNull
  public final TextIdTextView lblSubTitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final EpoxyRecyclerView listPlans;

  /**
   * Not a View but a nested binding built from the progress_bar view; callers reach that view's
   * contents through its fields.
   */
  @NonNull
  public final Progress2Binding progressBar;

  @NonNull
  public final TextIdTextView txtTotalPrice;

  @NonNull
  public final TextIdTextView txtVatInclusive;

  private ExtendValidityListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnSelectValidity, @NonNull ConstraintLayout constBottom,
      @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblTitle,
      @NonNull EpoxyRecyclerView listPlans, @NonNull Progress2Binding progressBar,
      @NonNull TextIdTextView txtTotalPrice, @NonNull TextIdTextView txtVatInclusive) {
    this.rootView = rootView;
    this.btnSelectValidity = btnSelectValidity;
    this.constBottom = constBottom;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.listPlans = listPlans;
    this.progressBar = progressBar;
    this.txtTotalPrice = txtTotalPrice;
    this.txtVatInclusive = txtVatInclusive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ExtendValidityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendValidityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root instead of
    // parent. parent, when given, still supplies layout params for the root, and attaching is done
    // by hand below when requested.
    View root = inflater.inflate(R.layout.extend_validity_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendValidityListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_select_validity;
      TextIdButton btnSelectValidity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectValidity == null) {
        break missingId;
      }

      id = R.id.const_bottom;
      ConstraintLayout constBottom = ViewBindings.findChildViewById(rootView, id);
      if (constBottom == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title;
      TextIdTextView lblSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.list_plans;
      EpoxyRecyclerView listPlans = ViewBindings.findChildViewById(rootView, id);
      if (listPlans == null) {
        break missingId;
      }

      id = com.facebook.login.R.id.progress_bar;
      // Kept as a plain View because only the Progress2Binding built from it is stored.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is built before txt_total_price and txt_vat_inclusive are checked; any
      // exception from Progress2Binding.bind propagates out of this method unchanged.
      Progress2Binding binding_progressBar = Progress2Binding.bind(progressBar);

      id = R.id.txt_total_price;
      TextIdTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txt_vat_inclusive;
      TextIdTextView txtVatInclusive = ViewBindings.findChildViewById(rootView, id);
      if (txtVatInclusive == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has passed, so it must be a ConstraintLayout.
      return new ExtendValidityListLayoutBinding((ConstraintLayout) rootView, btnSelectValidity,
          constBottom, lblSubTitle, lblTitle, listPlans, binding_progressBar, txtTotalPrice,
          txtVatInclusive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
