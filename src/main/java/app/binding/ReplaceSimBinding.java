/*
 * Binds the fragment_replace_sim layout to typed fields. inflate builds the tree, and bind looks
 * up a deactivate button, two check boxes, a divider and five labels by id, then passes them to
 * the private constructor. Every lookup must succeed, or bind throws a NullPointerException naming
 * the first missing id. The binding only holds references; it attaches no listeners and reads no
 * check state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ReplaceSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnDeactivateSim;

  @NonNull
  public final AppCompatCheckBox checkEvdara;

  @NonNull
  public final AppCompatCheckBox checkDeactivateSim;

  /**
   * Kept as a plain View, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextIdTextView lblEvdara;

  @NonNull
  public final TextIdTextView lblDeactivateSim;

  @NonNull
  public final TextIdTextView lblDoHaveEvdara;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private ReplaceSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnDeactivateSim, @NonNull AppCompatCheckBox checkEvdara,
      @NonNull AppCompatCheckBox checkDeactivateSim, @NonNull View divider,
      @NonNull TextIdTextView lblEvdara, @NonNull TextIdTextView lblDeactivateSim,
      @NonNull TextIdTextView lblDoHaveEvdara, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.btnDeactivateSim = btnDeactivateSim;
    this.checkEvdara = checkEvdara;
    this.checkDeactivateSim = checkDeactivateSim;
    this.divider = divider;
    this.lblEvdara = lblEvdara;
    this.lblDeactivateSim = lblDeactivateSim;
    this.lblDoHaveEvdara = lblDoHaveEvdara;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_replace_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceSimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The first null lookup breaks out of this block, skipping the return and leaving id on that
    // view; lookups run in the order below.
    missingId: {
      id = R.id.btn_deactivate_sim;
      TextIdButton btnDeactivateSim = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivateSim == null) {
        break missingId;
      }

      id = R.id.check_evdara;
      // Each check box is found by its own id; a view of another type under that id fails with
      // ClassCastException at assignment rather than the missing-view error.
      AppCompatCheckBox checkEvdara = ViewBindings.findChildViewById(rootView, id);
      if (checkEvdara == null) {
        break missingId;
      }

      id = R.id.check_deactivate_sim;
      AppCompatCheckBox checkDeactivateSim = ViewBindings.findChildViewById(rootView, id);
      if (checkDeactivateSim == null) {
        break missingId;
      }

      // This id comes from org.xms.R rather than the app's R class, so the divider must carry that
      // id for the lookup to succeed. getResourceName below still reports it if it is absent.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lbl_evdara;
      TextIdTextView lblEvdara = ViewBindings.findChildViewById(rootView, id);
      if (lblEvdara == null) {
        break missingId;
      }

      id = R.id.lbl_deactivate_sim;
      TextIdTextView lblDeactivateSim = ViewBindings.findChildViewById(rootView, id);
      if (lblDeactivateSim == null) {
        break missingId;
      }

      id = R.id.lbl_do_have_evdara;
      TextIdTextView lblDoHaveEvdara = ViewBindings.findChildViewById(rootView, id);
      if (lblDoHaveEvdara == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root type other than ConstraintLayout.
      return new ReplaceSimBinding((ConstraintLayout) rootView, btnDeactivateSim, checkEvdara,
          checkDeactivateSim, divider, lblEvdara, lblDeactivateSim, lblDoHaveEvdara, lblSubtitle,
          lblTitle);
    }
    // Example: with check_evdara absent, btn_deactivate_sim is found first, id then holds
    // R.id.check_evdara, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
