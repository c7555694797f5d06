/*
 * Binds the help-articles fragment layout, which combines two included sub-layouts with an Epoxy
 * list, a question label and the root container. inflate creates the layout and passes it to bind.
 * For each include, bind finds the include's root by ID and hands it to the nested binding class,
 * which does its own child lookups. A failure at either level throws NullPointerException naming
 * the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class HelpArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the layout_header include. Its views are reached through
   * header.<field>, not directly on this class.
   */
  @NonNull
  public final TopicItem2Binding header;

  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * This is a nested binding for the layout_progress include, built by FrameLayoutBinding.bind.
   */
  @NonNull
  public final FrameLayoutBinding progress;

  /**
   * This is the root ConstraintLayout itself, not a separate child, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * The parameter order is header, progress, list, which differs from the field order. Callers
   * must follow this signature.
   */
  private HelpArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopicItem2Binding header, @NonNull FrameLayoutBinding progress,
      @NonNull EpoxyRecyclerView list, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.header = header;
    this.progress = progress;
    this.list = list;
    this.container = container;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_help_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpArticlesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Only the include's own ID is checked here. Its inner views are resolved by
      // TopicItem2Binding.bind on the returned view.
      TopicItem2Binding header = TopicItem2Binding.bind(layoutHeader);

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // If the include's inner views are missing, the exception comes from FrameLayoutBinding.bind
      // and names that inner ID instead of one of this class's IDs.
      FrameLayoutBinding progress = FrameLayoutBinding.bind(layoutProgress);

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast runs before tv_question is checked. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before that lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new HelpArticlesBinding((ConstraintLayout) rootView, header, progress, list, container,
          tvQuestion);
    }
    // Only lookups in this method reach this point. Failures inside the nested bind calls throw
    // from those methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
