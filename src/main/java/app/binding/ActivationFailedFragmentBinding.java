/*
 * Wraps the activation-failed fragment layout so callers get each child view as a typed, non-null
 * field instead of looking it up by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required child in a fixed order, then either builds the
 * binding or throws, naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActivationFailedFragmentBinding implements ViewBinding {
  /**
   * The bound view itself, returned by getRoot; it is separate from contentRoot, which is a child
   * found under it by the id named root.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextIdButton retryButton;

  @NonNull
  public final TextIdButton supportButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView failedIcon;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final TextIdTextView accountInfoLabel;

  @NonNull
  public final TextIdTextView emailLabel;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView selectedNumberLabel;

  @NonNull
  public final TextIdTextView subtitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final View emailView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Seven parameters share the type TextIdTextView, so swapping two of them still compiles; the
   * argument order in bind must follow this list.
   */
  private ActivationFailedFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextIdButton retryButton, @NonNull TextIdButton supportButton,
      @NonNull View divider, @NonNull AppCompatImageView emailIcon,
      @NonNull AppCompatImageView failedIcon, @NonNull AppCompatImageView phoneIcon,
      @NonNull TextIdTextView accountInfoLabel, @NonNull TextIdTextView emailLabel,
      @NonNull TextIdTextView numberLabel, @NonNull TextIdTextView selectedNumberLabel,
      @NonNull TextIdTextView subtitleLabel, @NonNull TextIdTextView titleLabel,
      @NonNull ConstraintLayout contentRoot, @NonNull View emailView) {
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
    this.supportButton = supportButton;
    this.divider = divider;
    this.emailIcon = emailIcon;
    this.failedIcon = failedIcon;
    this.phoneIcon = phoneIcon;
    this.accountInfoLabel = accountInfoLabel;
    this.emailLabel = emailLabel;
    this.numberLabel = numberLabel;
    this.selectedNumberLabel = selectedNumberLabel;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.contentRoot = contentRoot;
    this.emailView = emailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivationFailedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivationFailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted: with true, LayoutInflater returns the parent
    // rather than the inflated view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_activation_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast in the return throws
   * ClassCastException, after all lookups have passed.
   */
  @NonNull
  public static ActivationFailedFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still identifies the missing view
    // for the message below.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. The constructor
    // runs only when all fourteen lookups succeed.
    missingId: {
      id = R.id.btn_action_retry;
      TextIdButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.btn_action_support;
      TextIdButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_email;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.img_failed;
      AppCompatImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedIcon == null) {
        break missingId;
      }

      id = R.id.img_phone;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.lbl_account_info;
      TextIdTextView accountInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextIdTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_selected_number;
      TextIdTextView selectedNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.view_email;
      View emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      return new ActivationFailedFragmentBinding((ConstraintLayout) rootView, retryButton,
          supportButton, divider, emailIcon, failedIcon, phoneIcon, accountInfoLabel, emailLabel,
          numberLabel, selectedNumberLabel, subtitleLabel, titleLabel, contentRoot, emailView);
    }
    // Lookups run top to bottom, so only the first missing view is reported. For example, if both
    // btn_action_retry and lbl_email are absent, the first break leaves id set to
    // btn_action_retry, and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required child fails here at bind time, rather than yielding a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
