/*
 * Binds a layout that holds a close button and two included sections, each wrapped in its own
 * nested binding. inflate builds the tree and calls bind. bind checks the button, then the
 * progress section, then the selection section, binding each included view as soon as it is found.
 * The ConstraintLayout root is exposed both through getRoot and through the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class ServiceDetailSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Nested binding over the view with id layout_progress; its fields belong to that included
   * layout.
   */
  @NonNull
  public final FrameContainerBinding progressLayout;

  @NonNull
  public final ContentSelectionBinding selectionLayout;

  @NonNull
  public final ConstraintLayout container;

  private ServiceDetailSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FrameContainerBinding progressLayout,
      @NonNull ContentSelectionBinding selectionLayout, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressLayout = progressLayout;
    this.selectionLayout = selectionLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout root, so bind receives it. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_content_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDetailSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Bound before the selection lookup, so FrameContainerBinding.bind runs even if
      // layout_selection later turns out to be missing.
      FrameContainerBinding progressLayout = FrameContainerBinding.bind(layoutProgress);

      id = R.id.layout_selection;
      View layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }
      ContentSelectionBinding selectionLayout = ContentSelectionBinding.bind(layoutSelection);

      // Same view as the root, so container and getRoot are interchangeable; the cast runs only
      // after both sections are bound.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ServiceDetailSheetBinding((ConstraintLayout) rootView, closeButton, progressLayout,
          selectionLayout, container);
    }
    // Reached only by break, with id naming action_close, layout_progress or layout_selection.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
