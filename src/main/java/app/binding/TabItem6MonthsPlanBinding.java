/*
 * Binds the views of the six-months plan tab layout to typed fields. inflate builds the layout and
 * hands its root to bind, which looks up each required child in a fixed order and throws naming
 * the first one absent; getRoot returns the root ConstraintLayout that the host adds or displays.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class TabItem6MonthsPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group eSimGroup;

  @NonNull
  public final AppCompatTextView label6Months;

  @NonNull
  public final AppCompatTextView labelWithEsim;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View esimView;

  private TabItem6MonthsPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group eSimGroup, @NonNull AppCompatTextView label6Months,
      @NonNull AppCompatTextView labelWithEsim, @NonNull ConstraintLayout layout,
      @NonNull View esimView) {
    this.rootView = rootView;
    this.eSimGroup = eSimGroup;
    this.label6Months = label6Months;
    this.labelWithEsim = labelWithEsim;
    this.layout = layout;
    this.esimView = esimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItem6MonthsPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent layout params are applied, and the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItem6MonthsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the view is added below instead, so the root is always the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_6_months_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItem6MonthsPlanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported below.
    int id;
    // The first null lookup breaks out, so only the first absent view is reported even when
    // several are missing.
    missingId: {
      id = R.id.group_eSim;
      Group eSimGroup = ViewBindings.findChildViewById(rootView, id);
      if (eSimGroup == null) {
        break missingId;
      }

      id = R.id.lbl_6_months;
      AppCompatTextView label6Months = ViewBindings.findChildViewById(rootView, id);
      if (label6Months == null) {
        break missingId;
      }

      id = R.id.lbl_with_esim;
      AppCompatTextView labelWithEsim = ViewBindings.findChildViewById(rootView, id);
      if (labelWithEsim == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
      // ClassCastException once the earlier lookups succeed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.view_esim;
      View esimView = ViewBindings.findChildViewById(rootView, id);
      if (esimView == null) {
        break missingId;
      }

      return new TabItem6MonthsPlanBinding((ConstraintLayout) rootView, eSimGroup, label6Months,
          labelWithEsim, layout, esimView);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
