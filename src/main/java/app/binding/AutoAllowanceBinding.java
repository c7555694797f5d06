/*
 * Wraps the auto-allowance screen's layout so callers get typed references to its button, number
 * picker ruler, description, unit label and pay-using view. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by ID in a fixed order and throws on the first one that is absent. A finished object only
 * holds these view references and does no further work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.payusing.PayUsingView;

public final class AutoAllowanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextIdButton btnTopup;

  /**
   * This is not a child lookup: bind stores the root FrameLayout here, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NumberPickerRuler spinnerTopupData;

  @NonNull
  public final TextIdTextView topUpDesc;

  @NonNull
  public final AppCompatTextView tvAutoTopUpUnit;

  @NonNull
  public final PayUsingView viewPayUsing;

  private AutoAllowanceBinding(@NonNull FrameLayout rootView, @NonNull TextIdButton btnTopup,
      @NonNull FrameLayout container, @NonNull NumberPickerRuler spinnerTopupData,
      @NonNull TextIdTextView topUpDesc, @NonNull AppCompatTextView tvAutoTopUpUnit,
      @NonNull PayUsingView viewPayUsing) {
    this.rootView = rootView;
    this.btnTopup = btnTopup;
    this.container = container;
    this.spinnerTopupData = spinnerTopupData;
    this.topUpDesc = topUpDesc;
    this.tvAutoTopUpUnit = tvAutoTopUpUnit;
    this.viewPayUsing = viewPayUsing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done separately below, so the returned
    // root is the layout's own root and not the parent, which inflate would return if it were
    // passed true.
    View root = inflater.inflate(R.layout.fragment_auto_allowance, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAllowanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      id = R.id.btn_topup;
      TextIdButton btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      // Casts the root itself. A root that is not a FrameLayout throws ClassCastException here,
      // after the button lookup but before the remaining lookups.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.spinner_topup_data;
      NumberPickerRuler spinnerTopupData = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTopupData == null) {
        break missingId;
      }

      id = R.id.top_up_desc;
      TextIdTextView topUpDesc = ViewBindings.findChildViewById(rootView, id);
      if (topUpDesc == null) {
        break missingId;
      }

      id = R.id.tv_auto_top_up_unit;
      AppCompatTextView tvAutoTopUpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTopUpUnit == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsing == null) {
        break missingId;
      }

      return new AutoAllowanceBinding((FrameLayout) rootView, btnTopup, container,
          spinnerTopupData, topUpDesc, tvAutoTopUpUnit, viewPayUsing);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. For
    // example, a layout without btn_topup produces a message whose resource name ends in
    // id/btn_topup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
