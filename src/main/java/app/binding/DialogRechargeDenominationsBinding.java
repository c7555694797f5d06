/*
 * Binds the recharge denominations dialog layout. inflate builds it from its resource and passes
 * the root to bind, which looks up the done button, the Epoxy list and the title, in that order.
 * The holder is constructed only when all three exist; otherwise a NullPointerException names the
 * first missing id. The root must be a ConstraintLayout.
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

public final class DialogRechargeDenominationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnDone;

  @NonNull
  public final EpoxyRecyclerView epoxyRechargeDenominations;

  @NonNull
  public final TextIdTextView lblTitle;

  private DialogRechargeDenominationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnDone, @NonNull EpoxyRecyclerView epoxyRechargeDenominations,
      @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.epoxyRechargeDenominations = epoxyRechargeDenominations;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent with attachToParent false, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static DialogRechargeDenominationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeDenominationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below rather than the inflater. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_recharge_denominations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeDenominationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are absent: btn_done is checked
    // first, then epoxy_recharge_denominations, then lbl_title.
    missingId: {
      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.epoxy_recharge_denominations;
      EpoxyRecyclerView epoxyRechargeDenominations = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRechargeDenominations == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new DialogRechargeDenominationsBinding((ConstraintLayout) rootView, btnDone,
          epoxyRechargeDenominations, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
