/*
 * Binds a top-up layout: a button, an included sub-layout wrapped in its own binding class, and
 * the ConstraintLayout root, which is also kept as layout. The inflate overloads create the view
 * from activity_extra_topup and pass its root to bind.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class TopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnTopup;

  @NonNull
  public final TopUpBinding topupLayout;

  @NonNull
  public final ConstraintLayout layout;

  private TopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnTopup,
      @NonNull TopUpBinding topupLayout, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.btnTopup = btnTopup;
    this.topupLayout = topupLayout;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_topup;
      TextIdButton btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      // The included layout is found by its layout_topup ID and checked for null before
      // TopUpBinding.bind receives it. A missing include is therefore reported with this ID.
      id = R.id.layout_topup;
      View layoutTopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopup == null) {
        break missingId;
      }
      TopUpBinding topupLayout = TopUpBinding.bind(layoutTopup);

      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new TopupBinding((ConstraintLayout) rootView, btnTopup, topupLayout, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, which
    // is what bind needs. The parent is still passed so layout parameters can be generated for the
    // new root, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_extra_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
