/*
 * Wraps the fragment_data_pool_overview layout. inflate builds the view tree and hands its root to
 * bind. bind looks up the list and two included progress layouts by id and keeps them as final
 * fields. bind can also be called on its own for a tree inflated elsewhere.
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

public final class DataPoolOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView listNumbers;

  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final ProgressBinding layoutProgress;

  /**
   * The constructor takes layoutProgress before progress, the reverse of the field order. The two
   * have different binding types, so a swapped call would not compile.
   */
  private DataPoolOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView listNumbers, @NonNull ProgressBinding layoutProgress, @NonNull Progress2Binding progress) {
    this.rootView = rootView;
    this.listNumbers = listNumbers;
    this.layoutProgress = layoutProgress;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPoolOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPoolOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. Attaching then happens explicitly, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_pool_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPoolOverviewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped in its own binding. The field
      // exposes that binding, not the raw view.
      ProgressBinding binding_layoutProgress = ProgressBinding.bind(layoutProgress);

      id = R.id.list_numbers;
      EpoxyRecyclerView listNumbers = ViewBindings.findChildViewById(rootView, id);
      if (listNumbers == null) {
        break missingId;
      }

      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      Progress2Binding progressFound = Progress2Binding.bind(progressView);

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DataPoolOverviewBinding((ConstraintLayout) rootView, listNumbers,
          binding_layoutProgress, progressFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
