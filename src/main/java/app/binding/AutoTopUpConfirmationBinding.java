/*
 * Wraps the auto top-up confirmation layout so callers reach its done button, tip image, two price
 * labels and hint as typed fields. Either inflate overload builds the view tree and passes its
 * root to bind. bind fetches the five children in a fixed order and either returns a fully filled
 * instance or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AutoTopUpConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton btnDone;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final PriceSubtitle topUpAmountLabel;

  @NonNull
  public final PriceSubtitle topUpBalanceLabel;

  @NonNull
  public final TextIdTextView tvHint;

  private AutoTopUpConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextIdButton btnDone, @NonNull ImageView imgTip,
      @NonNull PriceSubtitle topUpAmountLabel, @NonNull PriceSubtitle topUpBalanceLabel,
      @NonNull TextIdTextView tvHint) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgTip = imgTip;
    this.topUpAmountLabel = topUpAmountLabel;
    this.topUpBalanceLabel = topUpBalanceLabel;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoTopUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from any container, and false leaves it
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoTopUpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching is
    // done by hand just below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_auto_top_up_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoTopUpConfirmationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view it was
    // looking for, so control skips the return and reaches the throw.
    missingId: {
      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.top_up_amount_label;
      PriceSubtitle topUpAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountLabel == null) {
        break missingId;
      }

      id = R.id.top_up_balance_label;
      PriceSubtitle topUpBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextIdTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new AutoTopUpConfirmationBinding((LinearLayout) rootView, btnDone, imgTip,
          topUpAmountLabel, topUpBalanceLabel, tvHint);
    }
    // For example, with img_tip absent, id is R.id.img_tip and the message ends in a resource name
    // of the form package:id/img_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
