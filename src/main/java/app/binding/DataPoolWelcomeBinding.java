/*
 * Binds a screen whose ConstraintLayout root holds a ViewFlipper and three included sections, each
 * exposed as its own nested binding. inflate creates the tree and passes its root to bind. bind
 * finds the flipper, then finds and wraps each section in turn, and throws with the resource name
 * of the first view it cannot find.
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

public final class DataPoolWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Nested bindings: a section's own views are reached through these, such as layoutProgress's
   * fields, not through further lookups on the root.
   */
  @NonNull
  public final SelectMainNumberBinding layoutDpsSelectMainNumber;

  @NonNull
  public final SharingPlanBinding layoutDpsWelcome;

  @NonNull
  public final Progress2Binding layoutProgress;

  private DataPoolWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewFlipper flipper,
      @NonNull SelectMainNumberBinding layoutDpsSelectMainNumber,
      @NonNull SharingPlanBinding layoutDpsWelcome, @NonNull Progress2Binding layoutProgress) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.layoutDpsSelectMainNumber = layoutDpsSelectMainNumber;
    this.layoutDpsWelcome = layoutDpsWelcome;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPoolWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPoolWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; if attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_data_pool_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPoolWelcomeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.layout_dps_select_main_number;
      View layoutDpsSelectMainNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutDpsSelectMainNumber == null) {
        break missingId;
      }
      // The sub-binding's bind checks the section's own children, so a problem inside the section
      // throws from there before the next lookup here runs.
      SelectMainNumberBinding binding2DpsSelectMainNumber = SelectMainNumberBinding.bind(layoutDpsSelectMainNumber);

      id = R.id.layout_dps_welcome;
      View layoutDpsWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutDpsWelcome == null) {
        break missingId;
      }
      SharingPlanBinding binding2DpsWelcome = SharingPlanBinding.bind(layoutDpsWelcome);

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      Progress2Binding binding2Progress = Progress2Binding.bind(layoutProgress);

      return new DataPoolWelcomeBinding((ConstraintLayout) rootView, flipper, binding2DpsSelectMainNumber, binding2DpsWelcome, binding2Progress);
    }
    // Reached only through a break, with id holding the failed lookup. For example, it holds
    // layout_progress if that section is missing, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
