/*
 * Binds the help center content layout. inflate builds the view tree from
 * activity_help_center_content and passes it to bind. bind looks up each required child by id,
 * wraps the header and progress includes in their own bindings, and returns an object holding
 * direct references to them. A missing child ends binding with a NullPointerException that names
 * its id, so callers get either a fully populated binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class ActivityHelpCenterContentBinding implements ViewBinding {
  /**
   * Kept private; callers reach the layout root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * Holds the included header view wrapped in its own binding, so the header's children are
   * reached through this nested object.
   */
  @NonNull
  public final TopicItem2Binding layoutHeader;

  @NonNull
  public final FrameLayoutBinding layoutProgress;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvQuestions;

  private ActivityHelpCenterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull TopicItem2Binding layoutHeader,
      @NonNull FrameLayoutBinding layoutProgress, @NonNull EpoxyRecyclerView list,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvQuestions) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.layoutHeader = layoutHeader;
    this.layoutProgress = layoutProgress;
    this.list = list;
    this.toolbar = toolbar;
    this.tvQuestions = tvQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so inflate returns the
    // layout's own root rather than the parent; the explicit addView below does the attaching, and
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_center_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // which skips the return; because lookups run in a fixed order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is wrapped here, before the remaining lookups run, so its binding is built even
      // if a later view turns out to be missing.
      TopicItem2Binding binding_layoutHeader = TopicItem2Binding.bind(layoutHeader);

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      FrameLayoutBinding binding_layoutProgress = FrameLayoutBinding.bind(layoutProgress);

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_questions;
      AppCompatTextView tvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestions == null) {
        break missingId;
      }

      return new ActivityHelpCenterContentBinding((ConstraintLayout) rootView, containerFragment,
          binding_layoutHeader, binding_layoutProgress, list, toolbar, tvQuestions);
    }
    // getResourceName returns the package:type/entry form; for example, if layout_progress is
    // absent, id still equals R.id.layout_progress and the message ends with id/layout_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
