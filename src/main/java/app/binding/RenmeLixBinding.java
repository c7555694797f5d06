/*
 * Binds the views of the fragment_call_me_back layout to typed, final fields, with a
 * ConstraintLayout as the root instead of a scroll view. The inflate overloads inflate that layout
 * and call bind. bind looks up seven child ids in a fixed order and builds the instance only when
 * every one of them is found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class RenmeLixBinding implements ViewBinding {
  /**
   * getRoot returns this with the narrower ConstraintLayout type, and bind casts the incoming root
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnConfirm;

  /**
   * Typed as the custom edit text itself, not an input layout wrapping one, so callers use its
   * methods directly.
   */
  @NonNull
  public final VirginMaterialEditText editNumber;

  /**
   * Only the reference is held; this binding does no adapter or controller setup on the recycler
   * view.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyRecentlyUsed;

  @NonNull
  public final ImageView icRenmeLix;

  @NonNull
  public final TextIdTextView lblHint;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblRecentlyUsed;

  private RenmeLixBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnConfirm,
      @NonNull VirginMaterialEditText editNumber, @NonNull EpoxyRecyclerView epoxyRecentlyUsed,
      @NonNull ImageView icRenmeLix, @NonNull TextIdTextView lblHint, @NonNull TextView lblInfo,
      @NonNull TextView lblRecentlyUsed) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editNumber = editNumber;
    this.epoxyRecentlyUsed = epoxyRecentlyUsed;
    this.icRenmeLix = icRenmeLix;
    this.lblHint = lblHint;
    this.lblInfo = lblInfo;
    this.lblRecentlyUsed = lblRecentlyUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenmeLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenmeLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the root is added to it below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_me_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenmeLixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextIdButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The result is cast to the declared edit-text type on assignment, so a view of a different
      // type under edit_number throws ClassCastException instead of taking the missing-id path.
      id = R.id.edit_number;
      VirginMaterialEditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.epoxy_recently_used;
      EpoxyRecyclerView epoxyRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecentlyUsed == null) {
        break missingId;
      }

      // The id name ic_call_me_back differs from the field name icRenmeLix, so searching the
      // layout for the field name will not find this view.
      id = R.id.ic_call_me_back;
      ImageView icRenmeLix = ViewBindings.findChildViewById(rootView, id);
      if (icRenmeLix == null) {
        break missingId;
      }

      id = R.id.lbl_hint;
      TextIdTextView lblHint = ViewBindings.findChildViewById(rootView, id);
      if (lblHint == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_recently_used;
      TextView lblRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (lblRecentlyUsed == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child has been found; a root of another
      // type fails here.
      return new RenmeLixBinding((ConstraintLayout) rootView, btnConfirm, editNumber,
          epoxyRecentlyUsed, icRenmeLix, lblHint, lblInfo, lblRecentlyUsed);
    }
    // For example, if lbl_info is absent, id is left at R.id.lbl_info, and the message ends with
    // its full "<package>:id/lbl_info" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
