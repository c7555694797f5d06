/*
 * Binds the streaming service bottom sheet layout: a title, an Epoxy recycler list and an included
 * progress layout. inflate builds the view tree from
 * R.layout.bottom_sheet_content_service_streaming and hands its root to bind. bind resolves the
 * children in order and wraps the included progress view in its own FrameContainerBinding. It
 * throws a NullPointerException naming the first absent id.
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
import sa.dalnevan.vm.view.TextIdTextView;

public final class ServiceStreamingSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView epoxyBottom;

  /**
   * Holds the nested binding built from the view found under layout_progress, not that view
   * itself.
   */
  @NonNull
  public final FrameContainerBinding layoutProgress;

  @NonNull
  public final TextIdTextView lblTitle;

  private ServiceStreamingSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyBottom, @NonNull FrameContainerBinding layoutProgress,
      @NonNull TextIdTextView lblTitle, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.epoxyBottom = epoxyBottom;
    this.layoutProgress = layoutProgress;
    this.lblTitle = lblTitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStreamingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStreamingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overload, attaching is done by addView afterwards, so attachToParent
    // true requires a non-null parent and the binding's root is the inflated layout, not parent.
    View root = inflater.inflate(R.layout.bottom_sheet_content_service_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStreamingSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.epoxy_Bottom;
      EpoxyRecyclerView epoxyBottom = ViewBindings.findChildViewById(rootView, id);
      if (epoxyBottom == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The nested bind runs before lbl_title is looked up, so any exception it throws for the
      // included layout surfaces ahead of a missing lbl_title.
      FrameContainerBinding binding_layoutProgress = FrameContainerBinding.bind(layoutProgress);

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so getRoot() and contentLayout return the same
      // ConstraintLayout, and a root of another type fails with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ServiceStreamingSheetBinding(contentLayout, epoxyBottom, binding_layoutProgress,
          lblTitle, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
