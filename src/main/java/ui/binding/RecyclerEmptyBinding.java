/*
 * Gives typed access to the views of the recyclerEmpty layout: a FrameLayout root holding a
 * RecyclerView, an empty-state TextView and a LinearLayout container. inflate creates the layout,
 * optionally attaches it, and hands the root to bind. bind finds each child by id in a fixed order
 * and builds the binding only when all three exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout container;

  private RecyclerEmptyBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView emptyText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.list = list;
    this.emptyText = emptyText;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than the parent, which bind
    // needs; passing parent still gives the root its layout params.
    View root = inflater.inflate(res.Layouts.recyclerEmpty, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the missing view; e.g. an absent
    // empty text leaves id at res.Ids.emptyText.
    int id;
    missingId: {
      // The list field is found under the recycler id.
      id = res.Ids.recycler;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = res.Ids.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = res.Ids.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RecyclerEmptyBinding((FrameLayout) rootView, list, emptyText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
