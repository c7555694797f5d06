/*
 * Binds the data-transfer error layout, exposing its denial image and its title and subtitle
 * labels as typed fields. inflate builds the view tree and passes it to bind. bind resolves the
 * three children in order and either returns a complete binding or throws, naming the first absent
 * ID.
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

public final class DataTransferErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgDenied;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  private DataTransferErrorBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imgDenied, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle) {
    this.root = root;
    this.imgDenied = imgDenied;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DataTransferErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no container, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTransferErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_data_transfer_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTransferErrorBinding bind(@NonNull View rootView) {
    // Looks up each required direct child; the first missing one is named in the exception.
    int viewId;
    missingId: {
      // Order matters only for error reporting: img_denied is checked first, then lbl_subtitle,
      // then lbl_title.
      viewId = R.id.img_denied;
      AppCompatImageView imgDenied = ViewBindings.findChildViewById(rootView, R.id.img_denied);
      if (imgDenied == null) break missingId;

      viewId = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, R.id.lbl_subtitle);
      if (lblSubtitle == null) break missingId;

      viewId = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (lblTitle == null) break missingId;

      // rootView itself becomes the root, so getRoot returns exactly the view given to bind.
      return new DataTransferErrorBinding((ConstraintLayout) rootView, imgDenied, lblSubtitle,
          lblTitle);
    }
    // viewId still holds the last ID assigned before the break, for example R.id.lbl_title when
    // only the title label is missing.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
