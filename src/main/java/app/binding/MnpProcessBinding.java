/*
 * Binds the layout inflated from fragment_mnp_status, a resource name that differs from the class
 * name. The layout holds a ViewFlipper, three included sub-layouts and a progress layout. bind
 * finds the flipper, then each include's root, and hands each root to its nested binding:
 * MnpActivationBinding, MnpBinding, PortInfoBinding and ProgressBinding. A null lookup stops
 * binding with a NullPointerException naming that id, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class MnpProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * layoutFailed is bound with MnpActivationBinding. The field type, not its name, tells which
   * nested layout class applies.
   */
  @NonNull
  public final MnpActivationBinding layoutFailed;

  @NonNull
  public final MnpBinding layoutMnpStatus;

  @NonNull
  public final PortInfoBinding layoutPort;

  @NonNull
  public final ProgressBinding progress;

  /**
   * Private, so instances come only from bind.
   */
  private MnpProcessBinding(@NonNull ConstraintLayout rootView, @NonNull ViewFlipper flipper,
      @NonNull MnpActivationBinding layoutFailed, @NonNull MnpBinding layoutMnpStatus,
      @NonNull PortInfoBinding layoutPort, @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.layoutFailed = layoutFailed;
    this.layoutMnpStatus = layoutMnpStatus;
    this.layoutPort = layoutPort;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MnpProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MnpProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.fragment_mnp_status, not a layout named after this class. attachToRoot
    // stays false so that the new root is returned.
    View root = inflater.inflate(R.layout.fragment_mnp_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MnpProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Ids here are snake_case (layout_failed, layout_mnp_status, layout_port), so error messages
      // use that form.
      id = R.id.layout_failed;
      View layoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailed == null) {
        break missingId;
      }
      // The include is null-checked before the nested bind runs, so a missing include is reported
      // under its own id.
      MnpActivationBinding binding_layoutFailed = MnpActivationBinding.bind(layoutFailed);

      id = R.id.layout_mnp_status;
      View layoutMnpStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutMnpStatus == null) {
        break missingId;
      }
      MnpBinding binding_layoutMnpStatus = MnpBinding.bind(layoutMnpStatus);

      id = R.id.layout_port;
      View layoutPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutPort == null) {
        break missingId;
      }
      PortInfoBinding binding_layoutPort = PortInfoBinding.bind(layoutPort);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      // Reached only after all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MnpProcessBinding((ConstraintLayout) rootView, flipper, binding_layoutFailed,
          binding_layoutMnpStatus, binding_layoutPort, binding_progress);
    }
    // getResourceName turns the id of the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
