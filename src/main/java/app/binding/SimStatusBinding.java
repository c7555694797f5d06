/*
 * Binds a SIM status layout rooted in a ConstraintLayout, resolving thirteen child views by id:
 * buttons, images, labels, two nested ConstraintLayouts and a guideline view. bind looks them up
 * in a fixed order, and on the first absent id it throws a NullPointerException naming that
 * resource. When all are present, it casts the root and passes everything to the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionCancel;

  @NonNull
  public final TextIdButton btnAction;

  @NonNull
  public final ConstraintLayout containerNumber;

  /**
   * Typed as plain View, so the lookup for guideline_middle_status only requires that some view
   * with that id exists.
   */
  @NonNull
  public final View guidelineMiddleStatus;

  /**
   * A GifImageView, so the view with id img_sim must be that class for the typed lookup to match.
   */
  @NonNull
  public final GifImageView imgSim;

  @NonNull
  public final TextIdTextView statusMnp;

  @NonNull
  public final TextIdButton actionButton;

  @NonNull
  public final TextIdButton actionCancelButton;

  /**
   * Unlike the container fields in several other bindings, this is a descendant found by
   * R.id.container, not the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final AppCompatImageView simImage;

  @NonNull
  public final TextIdTextView statusMnpLabel;

  /**
   * Declared last but passed eighth to the constructor, directly after statusMnp.
   */
  @NonNull
  public final TextIdTextView tvNumber;

  /**
   * Fourteen parameters whose order differs from the field order; tvNumber comes before
   * actionButton. The order must be followed exactly, because several parameters share a type and
   * would not be caught by the compiler if swapped.
   */
  private SimStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionCancel, @NonNull TextIdButton btnAction,
      @NonNull ConstraintLayout containerNumber, @NonNull View guidelineMiddleStatus,
      @NonNull GifImageView imgSim, @NonNull TextIdTextView statusMnp,
      @NonNull TextIdTextView tvNumber, @NonNull TextIdButton actionButton, @NonNull TextIdButton actionCancelButton, @NonNull ConstraintLayout container, @NonNull TextIdTextView numberLabel, @NonNull AppCompatImageView simImage, @NonNull TextIdTextView statusMnpLabel) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.btnAction = btnAction;
    this.containerNumber = containerNumber;
    this.guidelineMiddleStatus = guidelineMiddleStatus;
    this.imgSim = imgSim;
    this.statusMnp = statusMnp;
    this.tvNumber = tvNumber;
    this.actionButton = actionButton;
    this.actionCancelButton = actionCancelButton;
    this.container = container;
    this.numberLabel = numberLabel;
    this.simImage = simImage;
    this.statusMnpLabel = statusMnpLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run from action_cancel to status_mnp_label. Whichever id is assigned last before
    // a break is the one named in the exception.
    missingId: {
      id = R.id.action_cancel;
      ImageButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.container_number;
      ConstraintLayout containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }

      id = R.id.guideline_middle_status;
      View guidelineMiddleStatus = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleStatus == null) {
        break missingId;
      }

      id = R.id.img_sim;
      GifImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.status_mnp;
      TextIdTextView statusMnp = ViewBindings.findChildViewById(rootView, id);
      if (statusMnp == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_cancel_button;
      TextIdButton actionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (actionCancelButton == null) {
        break missingId;
      }

      // Searched among the root's descendants like every other id here, so this layout must
      // contain a nested view with id container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.number_label;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.sim_image;
      AppCompatImageView simImage = ViewBindings.findChildViewById(rootView, id);
      if (simImage == null) {
        break missingId;
      }

      id = R.id.status_mnp_label;
      TextIdTextView statusMnpLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusMnpLabel == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed; a root of another type throws
      // ClassCastException here.
      return new SimStatusBinding((ConstraintLayout) rootView, actionCancel, btnAction,
          containerNumber, guidelineMiddleStatus, imgSim, statusMnp, tvNumber, actionButton, actionCancelButton, container, numberLabel, simImage, statusMnpLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
