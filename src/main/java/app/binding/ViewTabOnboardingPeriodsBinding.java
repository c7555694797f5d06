/*
 * Binds the view_tab_onboarding_periods layout to typed fields. inflate inflates the layout and
 * passes its root to bind, which requires the two labels and throws with the missing id's name if
 * either is absent. The root is cast to ConstraintLayout and stored both as rootView and as
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class ViewTabOnboardingPeriodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView lblSixMonths;

  @NonNull
  public final AppCompatTextView lblWithEsim;

  /**
   * The parameter order differs from the field order, with container last, so callers must pass it
   * in that position.
   */
  private ViewTabOnboardingPeriodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView lblSixMonths, @NonNull AppCompatTextView lblWithEsim,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.lblSixMonths = lblSixMonths;
    this.lblWithEsim = lblWithEsim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabOnboardingPeriodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabOnboardingPeriodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root its parent's LayoutParams;
    // addView then attaches it only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_onboarding_periods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabOnboardingPeriodsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when a check breaks out, it still holds the id that
    // failed; if lbl_6_months is missing, lbl_with_esim is never searched.
    missingId: {
      id = R.id.lbl_6_months;
      AppCompatTextView lblSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (lblSixMonths == null) {
        break missingId;
      }

      id = R.id.lbl_with_esim;
      AppCompatTextView lblWithEsim = ViewBindings.findChildViewById(rootView, id);
      if (lblWithEsim == null) {
        break missingId;
      }

      // No lookup is done for the container: it is the root itself, and the cast throws
      // ClassCastException if the root is some other type.
      ConstraintLayout container = (ConstraintLayout) rootView;
      return new ViewTabOnboardingPeriodsBinding(container, lblSixMonths, lblWithEsim,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
