/*
 * Binds the fragment_scan_code_signup_onboarding layout into six final, non-null fields. Two of
 * these fields are bindings of included sub-layouts, built with PlanDetails5Binding and
 * SimCodeBinding. Inflate produces the view tree and hands its root to bind. Bind checks the six
 * ids in order and builds the instance only when all are found; otherwise it throws with the first
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.VirginProgressIndicator;

public final class ScanCodeSignupOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final Group qsaPlanGroup;

  /**
   * Binding over the view with id layoutActivation, built in bind only after that container view
   * is found.
   */
  @NonNull
  public final PlanDetails5Binding activationLayout;

  @NonNull
  public final SimCodeBinding simLayout;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final VirginProgressIndicator stepIndicator;

  /**
   * Private, so bind is the only entry point, and each argument has been null-checked before it is
   * stored.
   */
  private ScanCodeSignupOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton confirmButton, @NonNull Group qsaPlanGroup,
      @NonNull PlanDetails5Binding activationLayout, @NonNull SimCodeBinding simLayout,
      @NonNull TextView errorLabel, @NonNull VirginProgressIndicator stepIndicator) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.qsaPlanGroup = qsaPlanGroup;
    this.activationLayout = activationLayout;
    this.simLayout = simLayout;
    this.errorLabel = errorLabel;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCodeSignupOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params only. Attaching is done by hand so that bind
   * receives the inflated root, and a true flag requires a non-null parent.
   */
  @NonNull
  public static ScanCodeSignupOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_code_signup_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCodeSignupOnboardingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it holding the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.group_qsa_plan;
      Group qsaPlanGroup = ViewBindings.findChildViewById(rootView, id);
      if (qsaPlanGroup == null) {
        break missingId;
      }

      // Included layouts are looked up as plain Views and then bound. A failure inside
      // PlanDetails5Binding.bind or SimCodeBinding.bind propagates out of this method, and the ids
      // after it are not checked.
      id = R.id.layoutActivation;
      View layoutActivation = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivation == null) {
        break missingId;
      }
      PlanDetails5Binding activationLayout = PlanDetails5Binding.bind(layoutActivation);

      id = R.id.layoutSim;
      View layoutSim = ViewBindings.findChildViewById(rootView, id);
      if (layoutSim == null) {
        break missingId;
      }
      SimCodeBinding simLayout = SimCodeBinding.bind(layoutSim);

      id = R.id.lbl_error;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.virgin_stepper;
      VirginProgressIndicator stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      // The root cast comes after all six lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException only once every view has been found.
      return new ScanCodeSignupOnboardingBinding((ConstraintLayout) rootView, confirmButton,
          qsaPlanGroup, activationLayout, simLayout, errorLabel, stepIndicator);
    }
    // Reached only through a break. For example, a missing lbl_error stops the walk after the
    // layoutSim binding is built, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
