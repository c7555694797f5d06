/*
 * Binds a SIM scan layout with a ConstraintLayout root to its scan button, SIM image and number
 * text. bind requires all three children, checks them in that order, and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnScan;

  @NonNull
  public final ImageView imgSim;

  @NonNull
  public final TextIdTextView tvNumber;

  private SimScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnScan,
      @NonNull ImageView imgSim, @NonNull TextIdTextView tvNumber) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.imgSim = imgSim;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimScanBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      TextIdButton btnScan = ViewBindings.findChildViewById(rootView, R.id.btn_scan);
      if (btnScan == null) {
        id = R.id.btn_scan;
        break missingId;
      }

      ImageView imgSim = ViewBindings.findChildViewById(rootView, R.id.img_sim);
      if (imgSim == null) {
        id = R.id.img_sim;
        break missingId;
      }

      // Found last; if it alone is absent, the message names tv_number even though the button and
      // image were found.
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      // The root cast happens only after all three lookups, so a wrong root class throws
      // ClassCastException here.
      return new SimScanBinding((ConstraintLayout) rootView, btnScan, imgSim, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
