/*
 * Binds fragment_main_help_center: a complaint button, an EpoxyRecyclerView list and a nested
 * Progress2Binding for the included layout_progress, all under a ConstraintLayout root. Both
 * inflate overloads end in bind, which fills every field or throws, naming the first missing view.
 * contentLayout is the root itself, so the two fields hold one object.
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
import sa.dalnevan.vm.view.TextIdButton;

public final class MainHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnComplaint;

  @NonNull
  public final Progress2Binding layoutProgress;

  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * Same instance as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private MainHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnComplaint, @NonNull Progress2Binding layoutProgress,
      @NonNull EpoxyRecyclerView list, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.layoutProgress = layoutProgress;
    this.list = list;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets inflation build matching layout params without attaching. The root
   * joins the parent only through the addView call when attachToParent is true.
   */
  @NonNull
  public static MainHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order complaint button, progress include, list. The root needs no lookup
   * and is cast directly after them.
   */
  @NonNull
  public static MainHelpCenterBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_complaint;
      TextIdButton btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // This is taken as a plain View because it heads an included layout, and
      // Progress2Binding.bind resolves its children.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Runs only after the include's root view was found non-null.
      Progress2Binding binding_layoutProgress = Progress2Binding.bind(layoutProgress);

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById looks only at descendants of rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new MainHelpCenterBinding((ConstraintLayout) rootView, btnComplaint,
          binding_layoutProgress, list, contentLayout);
    }
    // The message uses the resource name of the last id tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
