/*
 * Binds a reusable information row of label and value texts, each paired with an extra info text
 * and aligned by a ConstraintLayout Barrier. bind resolves the barrier and four TextViews in
 * order, throwing on the first missing one. The root is exposed twice: through getRoot and through
 * the rootLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lokalise.sdk.R;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView lblLabel;

  @NonNull
  public final TextView lblLabelInfo;

  @NonNull
  public final TextView lblValue;

  @NonNull
  public final TextView lblValueInfo;

  @NonNull
  public final ConstraintLayout rootLayout;

  private InfoRowBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull TextView lblLabel, @NonNull TextView lblLabelInfo, @NonNull TextView lblValue,
      @NonNull TextView lblValueInfo, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.barrier = barrier;
    this.lblLabel = lblLabel;
    this.lblLabelInfo = lblLabelInfo;
    this.lblValue = lblValue;
    this.lblValueInfo = lblValueInfo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Looks up each required direct child; the first missing one is named in the exception.
    int viewId;
    missingId: {
      // The barrier ID comes from the R class imported at the top, while the four labels below use
      // the app's fully qualified R; both are plain integer IDs searched among the root's
      // children.
      viewId = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) break missingId;

      viewId = sa.friendimobile.vm.R.id.lbl_label;
      TextView lblLabel = ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.lbl_label);
      if (lblLabel == null) break missingId;

      viewId = sa.friendimobile.vm.R.id.lbl_label_info;
      TextView lblLabelInfo = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.lbl_label_info);
      if (lblLabelInfo == null) break missingId;

      viewId = sa.friendimobile.vm.R.id.lbl_value;
      TextView lblValue = ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.lbl_value);
      if (lblValue == null) break missingId;

      viewId = sa.friendimobile.vm.R.id.lbl_value_info;
      TextView lblValueInfo = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.lbl_value_info);
      if (lblValueInfo == null) break missingId;

      // rootLayout needs no lookup because it is the root view itself, so it can never be missing,
      // and rootLayout and getRoot refer to the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new InfoRowBinding((ConstraintLayout) rootView, barrier, lblLabel, lblLabelInfo,
          lblValue, lblValueInfo, rootLayout);
    }
    // The message uses the full resource name, of the form package:id/lbl_value, so a log shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
