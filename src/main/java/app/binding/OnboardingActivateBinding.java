/*
 * Gives typed access to the four views of the onboarding activation screen, which is laid out in a
 * ConstraintLayout. The inflate overloads create the layout and hand its root to bind. bind checks
 * each required child ID in turn and throws on the first one it cannot find. Otherwise it returns
 * an immutable holder of direct view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.colortextview.ColorTextView;

public final class OnboardingActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnActivate;

  @NonNull
  public final AppCompatImageView imgReadyToActivate;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final ColorTextView tvTitle;

  /**
   * Private, so every instance is produced by bind after all four lookups have succeeded.
   */
  private OnboardingActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnActivate, @NonNull AppCompatImageView imgReadyToActivate,
      @NonNull TextIdTextView tvDescription, @NonNull ColorTextView tvTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.imgReadyToActivate = imgReadyToActivate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes LayoutInflater return the layout root, not the parent.
    // Attaching, which needs a non-null parent, happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_activate;
      TextIdButton btnActivate = ViewBindings.findChildViewById(rootView, R.id.btn_activate);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.img_ready_to_activate;
      AppCompatImageView imgReadyToActivate = ViewBindings.findChildViewById(rootView, R.id.img_ready_to_activate);
      if (imgReadyToActivate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ColorTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be this layout's ConstraintLayout root, or the cast throws even though every
      // child was found.
      return new OnboardingActivateBinding((ConstraintLayout) rootView, btnActivate,
          imgReadyToActivate, tvDescription, tvTitle);
    }
    // For example, if tv_description is missing, id still holds R.id.tv_description here, and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
