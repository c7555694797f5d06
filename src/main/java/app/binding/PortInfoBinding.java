/*
 * Binds a port info view tree of three images, five labels and one button. bind looks up nine
 * children by ID in a fixed order and stops at the first null. Otherwise it passes them, together
 * with the root cast to ConstraintLayout, to the private constructor. A missing child ends in a
 * NullPointerException naming that child's resource, read from the id variable the failed lookup
 * left set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PortInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBulb;

  @NonNull
  public final AppCompatImageView imgCopyPort;

  @NonNull
  public final AppCompatImageView imgPort;

  @NonNull
  public final TextIdTextView lblPort;

  @NonNull
  public final TextIdTextView lblPortAlert;

  /**
   * Filled from R.id.lbl_port_info, so the field name and the layout ID differ. Search the layout
   * for lbl_port_info when changing this view.
   */
  @NonNull
  public final TextIdTextView tvPortInfo;

  @NonNull
  public final TextIdTextView lblPortSmsInfo;

  @NonNull
  public final TextIdButton btnCopy;

  /**
   * Declared after btnCopy but taken by the constructor before it. The order that matters is the
   * constructor's parameter list, which the call in bind must match.
   */
  @NonNull
  public final TextIdTextView lblPortSmsInfo1;

  /**
   * lblPort, lblPortAlert, tvPortInfo, lblPortSmsInfo and lblPortSmsInfo1 all share one type and
   * sit next to each other. Swapping any two of their arguments would still compile and would bind
   * each field to the other's view.
   */
  private PortInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBulb,
      @NonNull AppCompatImageView imgCopyPort, @NonNull AppCompatImageView imgPort,
      @NonNull TextIdTextView lblPort, @NonNull TextIdTextView lblPortAlert,
      @NonNull TextIdTextView tvPortInfo, @NonNull TextIdTextView lblPortSmsInfo,
      @NonNull TextIdTextView lblPortSmsInfo1, @NonNull TextIdButton btnCopy) {
    this.rootView = rootView;
    this.imgBulb = imgBulb;
    this.imgCopyPort = imgCopyPort;
    this.imgPort = imgPort;
    this.lblPort = lblPort;
    this.lblPortAlert = lblPortAlert;
    this.tvPortInfo = tvPortInfo;
    this.lblPortSmsInfo = lblPortSmsInfo;
    this.lblPortSmsInfo1 = lblPortSmsInfo1;
    this.btnCopy = btnCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block, so the return inside it is reached only when all
    // nine views were found.
    missingId: {
      id = R.id.img_bulb;
      AppCompatImageView imgBulb = ViewBindings.findChildViewById(rootView, id);
      if (imgBulb == null) {
        break missingId;
      }

      id = R.id.img_copy_port;
      AppCompatImageView imgCopyPort = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyPort == null) {
        break missingId;
      }

      id = R.id.img_port;
      AppCompatImageView imgPort = ViewBindings.findChildViewById(rootView, id);
      if (imgPort == null) {
        break missingId;
      }

      id = R.id.lbl_port;
      TextIdTextView lblPort = ViewBindings.findChildViewById(rootView, id);
      if (lblPort == null) {
        break missingId;
      }

      id = R.id.lbl_port_alert;
      TextIdTextView lblPortAlert = ViewBindings.findChildViewById(rootView, id);
      if (lblPortAlert == null) {
        break missingId;
      }

      id = R.id.lbl_port_info;
      TextIdTextView tvPortInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPortInfo == null) {
        break missingId;
      }

      id = R.id.lbl_port_sms_info;
      TextIdTextView lblPortSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPortSmsInfo == null) {
        break missingId;
      }

      id = R.id.lbl_port_sms_info1;
      TextIdTextView lblPortSmsInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (lblPortSmsInfo1 == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextIdButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with lblPortSmsInfo1 before btnCopy, not the
      // order of the field declarations.
      return new PortInfoBinding((ConstraintLayout) rootView, imgBulb, imgCopyPort, imgPort,
          lblPort, lblPortAlert, tvPortInfo, lblPortSmsInfo, lblPortSmsInfo1, btnCopy);
    }
    // Example: if btn_copy is the only absent view, the first eight lookups pass and id is left at
    // R.id.btn_copy, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
