/*
 * Binds the fragment_uhs_details layout: an empty-state label, a usage list, a progress indicator
 * wrapped in Progress2Binding, and the root itself exposed a second time as contentLayout. inflate
 * creates the tree and hands it to bind. bind finds each required child in order and throws,
 * naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class UhsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView emptyStateLabel;

  @NonNull
  public final Progress2Binding progress;

  /**
   * This field and getRoot return the same ConstraintLayout instance, so changes made through
   * either one affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView usageList;

  private UhsDetailsBinding(@NonNull ConstraintLayout root, @NonNull TextView emptyStateLabel,
      @NonNull Progress2Binding progress, @NonNull ConstraintLayout contentLayout,
      @NonNull EpoxyRecyclerView usageList) {
    this.root = root;
    this.emptyStateLabel = emptyStateLabel;
    this.progress = progress;
    this.contentLayout = contentLayout;
    this.usageList = usageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UhsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UhsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching follows separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_uhs_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UhsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the child just searched. The order lbl_empty_state, progress,
    // usage_list decides which missing id is reported.
    missingId: {
      id = R.id.lbl_empty_state;
      TextView emptyStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding progressBinding = Progress2Binding.bind(progress);

      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.usage_list;
      EpoxyRecyclerView usageList = ViewBindings.findChildViewById(rootView, id);
      if (usageList == null) {
        break missingId;
      }

      // The cast for contentLayout already ran before usage_list was looked up. A root that is not
      // a ConstraintLayout therefore fails there, ahead of this point and ahead of the usage_list
      // check.
      return new UhsDetailsBinding((ConstraintLayout) rootView, emptyStateLabel, progressBinding,
          contentLayout, usageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
