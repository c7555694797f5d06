/*
 * Gives typed access to the views of the fragment_onboarding_scan_id layout. The layout is
 * inflated through inflate or inflateAndAttach, and its root goes to bind. bind resolves ten
 * required children by ID in a fixed order before calling the private constructor, and a failed
 * lookup ends in a NullPointerException naming that ID. Two of the bound children, scanIdLayout
 * and scanPassLayout, are ConstraintLayout containers rather than widget types.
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
import sa.dalnevan.vm.view.TextIdTextView;

public final class OnboardingScanIdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so callers act on it through the container API, for example setting
   * a click listener on the whole layout.
   */
  @NonNull
  public final ConstraintLayout scanIdLayout;

  @NonNull
  public final ConstraintLayout scanPassLayout;

  /**
   * Both divider fields are plain View references; only View methods such as visibility are
   * reachable through them.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View onboardingIdDivider;

  @NonNull
  public final AppCompatImageView onboardingIdImage;

  @NonNull
  public final AppCompatImageView scanIdImage;

  @NonNull
  public final AppCompatImageView scanPassImage;

  @NonNull
  public final TextIdTextView onboardingIdTitle;

  @NonNull
  public final TextIdTextView scanIdLabel;

  @NonNull
  public final TextIdTextView scanPassLabel;

  /**
   * Reached only from bind once all ten lookups have succeeded, so no argument is null.
   */
  private OnboardingScanIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scanIdLayout, @NonNull ConstraintLayout scanPassLayout,
      @NonNull View horizontalDivider, @NonNull View onboardingIdDivider,
      @NonNull AppCompatImageView onboardingIdImage, @NonNull AppCompatImageView scanIdImage,
      @NonNull AppCompatImageView scanPassImage, @NonNull TextIdTextView onboardingIdTitle,
      @NonNull TextIdTextView scanIdLabel, @NonNull TextIdTextView scanPassLabel) {
    this.rootView = rootView;
    this.scanIdLayout = scanIdLayout;
    this.scanPassLayout = scanPassLayout;
    this.horizontalDivider = horizontalDivider;
    this.onboardingIdDivider = onboardingIdDivider;
    this.onboardingIdImage = onboardingIdImage;
    this.scanIdImage = scanIdImage;
    this.scanPassImage = scanPassImage;
    this.onboardingIdTitle = onboardingIdTitle;
    this.scanIdLabel = scanIdLabel;
    this.scanPassLabel = scanPassLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflateAndAttach with no parent, so XML layout params on the root are ignored.
   */
  @NonNull
  public static OnboardingScanIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static OnboardingScanIdBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to generate layout params. The view is attached by
    // addView below, and that call needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_onboarding_scan_id, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after any attach, so the returned binding wraps the same view now held by the
    // parent.
    return bind(view);
  }

  @NonNull
  public static OnboardingScanIdBinding bind(@NonNull View view) {
    // Set before each lookup so the error path knows which ID failed.
    int id;
    // Breaking out skips construction and reaches the throw. Lookups run in declared order, so if
    // both img_scan_id and lbl_scan_pass are absent, only img_scan_id is named.
    missingId: {
      id = R.id.action_scan_id;
      // findChildViewById searches the root's descendants and returns null on no match. A match of
      // another class throws ClassCastException at this assignment.
      ConstraintLayout scanIdLayout = ViewBindings.findChildViewById(view, id);
      if (scanIdLayout == null) {
        break missingId;
      }

      id = R.id.action_scan_pass;
      ConstraintLayout scanPassLayout = ViewBindings.findChildViewById(view, id);
      if (scanPassLayout == null) {
        break missingId;
      }

      id = R.id.div_horizontal;
      View horizontalDivider = ViewBindings.findChildViewById(view, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.div_onboarding_id;
      View onboardingIdDivider = ViewBindings.findChildViewById(view, id);
      if (onboardingIdDivider == null) {
        break missingId;
      }

      id = R.id.img_onboarding_id;
      AppCompatImageView onboardingIdImage = ViewBindings.findChildViewById(view, id);
      if (onboardingIdImage == null) {
        break missingId;
      }

      id = R.id.img_scan_id;
      AppCompatImageView scanIdImage = ViewBindings.findChildViewById(view, id);
      if (scanIdImage == null) {
        break missingId;
      }

      id = R.id.img_scan_pass;
      AppCompatImageView scanPassImage = ViewBindings.findChildViewById(view, id);
      if (scanPassImage == null) {
        break missingId;
      }

      id = R.id.lbl_onboarding_id_title;
      TextIdTextView onboardingIdTitle = ViewBindings.findChildViewById(view, id);
      if (onboardingIdTitle == null) {
        break missingId;
      }

      id = R.id.lbl_scan_id;
      TextIdTextView scanIdLabel = ViewBindings.findChildViewById(view, id);
      if (scanIdLabel == null) {
        break missingId;
      }

      id = R.id.lbl_scan_pass;
      TextIdTextView scanPassLabel = ViewBindings.findChildViewById(view, id);
      if (scanPassLabel == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if the layout's root is
      // a different type.
      return new OnboardingScanIdBinding((ConstraintLayout) view, scanIdLayout, scanPassLayout,
          horizontalDivider, onboardingIdDivider, onboardingIdImage, scanIdImage, scanPassImage,
          onboardingIdTitle, scanIdLabel, scanPassLabel);
    }
    // The resource name has the package:type/entry form, so it identifies the absent ID exactly.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
