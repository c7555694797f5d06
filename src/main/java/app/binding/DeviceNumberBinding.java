/*
 * Wraps a ConstraintLayout that shows a device image, a scrolling number text, an edit image and a
 * scan button, and exposes each as a final field. Instances come only from bind, which checks five
 * child IDs one after another and fails on the first one that is absent. The instance then just
 * holds those references, and getRoot returns the original root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class DeviceNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier is a layout helper, but bind looks it up and requires it like any other child, so
   * a layout without it fails to bind.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextIdButton btnScan;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final AutoScrollingTextView tvNumber;

  private DeviceNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull ImageView btnEdit, @NonNull TextIdButton btnScan, @NonNull ImageView imgDevice,
      @NonNull AutoScrollingTextView tvNumber) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnEdit = btnEdit;
    this.btnScan = btnScan;
    this.imgDevice = imgDevice;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      TextIdButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AutoScrollingTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new DeviceNumberBinding((ConstraintLayout) rootView, barrierEnd, btnEdit, btnScan,
          imgDevice, tvNumber);
    }
    // getResourceName turns the numeric ID into a string of the form package:id/btn_scan for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
