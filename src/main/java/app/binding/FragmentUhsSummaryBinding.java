/*
 * Binds a summary screen made of an included progress layout and an EpoxyRecyclerView list under a
 * ConstraintLayout root. inflate creates the layout, and bind resolves the two IDs, progress first
 * and then usage_list. A binding is returned only when both exist.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class FragmentUhsSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Progress2Binding progressBinding;

  @NonNull
  public final EpoxyRecyclerView usageList;

  private FragmentUhsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Progress2Binding progressBinding, @NonNull EpoxyRecyclerView usageList) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
    this.usageList = usageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUhsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the result is a standalone root with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUhsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_uhs_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUhsSummaryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // progress is checked and handed to Progress2Binding.bind before usage_list is looked up. A
      // failure inside the included layout therefore hides whether usage_list exists.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding progressBinding = Progress2Binding.bind(progress);

      id = R.id.usage_list;
      EpoxyRecyclerView usageList = ViewBindings.findChildViewById(rootView, id);
      if (usageList == null) {
        break missingId;
      }

      return new FragmentUhsSummaryBinding((ConstraintLayout) rootView, progressBinding, usageList);
    }
    // Example: if progress is found and usage_list is absent, the break leaves id at
    // R.id.usage_list and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
