/*
 * Resolves four required children of an inflated layout by id and wraps them with the root, which
 * must be a ConstraintLayout. bind performs the lookups one by one and either returns a binding
 * with every field set or throws, so callers never see a partly filled instance. getRoot returns
 * the same view that was passed to bind.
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
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

/**
 * Typed references to the scan button, device image and scrolling tag name of a device tag layout.
 * All three are required.
 */
public final class EpoxyItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnScan;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TextIdButton scanButton;

  @NonNull
  public final AutoScrollingTextView tagName;

  /**
   * Parameter order differs from field order, since tagName comes before scanButton here, so the
   * call in bind must pass them in this order.
   */
  private EpoxyItemDeviceScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnScan,
      @NonNull ImageView imgDevice, @NonNull AutoScrollingTextView tagName, @NonNull TextIdButton scanButton) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.imgDevice = imgDevice;
    this.tagName = tagName;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyItemDeviceScanBinding bind(@NonNull View rootView) {
    // Left unassigned until the first lookup, and every break follows an assignment, which lets
    // the code after the block read it.
    int id;
    // A missing view breaks out with id still holding its ID, so the exception names btn_scan,
    // img_device or tag_name, checked in that order.
    missingId: {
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

      id = R.id.tag_name;
      AutoScrollingTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // scan_button is checked last. If btn_scan, img_device and tag_name are all present but
      // scan_button is absent, the exception names scan_button.
      id = R.id.scan_button;
      TextIdButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child surfaces as
      // NullPointerException before a non-ConstraintLayout root surfaces as ClassCastException.
      return new EpoxyItemDeviceScanBinding((ConstraintLayout) rootView, btnScan, imgDevice, tagName, scanButton);
    }
    // getResourceName gives the id in package:type/entry form, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
