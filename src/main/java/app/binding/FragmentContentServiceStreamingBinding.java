/*
 * Holds the views of the content-service streaming screen: a continue button, an Epoxy list, and
 * title and description labels under a ConstraintLayout root. inflate builds the layout, adds it
 * to the parent when asked, then hands it to bind. bind finds each required child by id and
 * constructs the binding, or throws NullPointerException naming the first id it could not find.
 * Callers read the public fields once inflate or bind has returned.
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
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Every field is set once in the private constructor, so a binding exists only when all four
 * children were found.
 */
public final class FragmentContentServiceStreamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton actionContinueButton;

  @NonNull
  public final EpoxyRecyclerView epoxyContentService;

  @NonNull
  public final TextIdTextView descriptionLabel;

  @NonNull
  public final TextIdTextView contentServiceTitleLabel;

  private FragmentContentServiceStreamingBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton actionContinueButton,
      @NonNull EpoxyRecyclerView epoxyContentService, @NonNull TextIdTextView descriptionLabel,
      @NonNull TextIdTextView contentServiceTitleLabel) {
    this.root = root;
    this.actionContinueButton = actionContinueButton;
    this.epoxyContentService = epoxyContentService;
    this.descriptionLabel = descriptionLabel;
    this.contentServiceTitleLabel = contentServiceTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContentServiceStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentServiceStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the returned root is always the
    // inflated layout, never the parent; parent must be non-null when attachToParent is true, or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_content_service_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentServiceStreamingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (actionContinueButton == null) {
        break missingId;
      }

      id = R.id.epoxy_content_service;
      EpoxyRecyclerView epoxyContentService = ViewBindings.findChildViewById(rootView, id);
      if (epoxyContentService == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title_content_service;
      TextIdTextView contentServiceTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentServiceTitleLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentContentServiceStreamingBinding((ConstraintLayout) rootView, actionContinueButton,
          epoxyContentService, descriptionLabel, contentServiceTitleLabel);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
