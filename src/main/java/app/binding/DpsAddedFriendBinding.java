/*
 * Binds the added-friend result layout to typed fields: continue and retry buttons, a done image,
 * and a title and subtitle. inflate creates the tree and calls bind. bind must find all five
 * children, in the order listed, before it builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class DpsAddedFriendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout every
   * time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final TextIdButton actionRetry;

  @NonNull
  public final AppCompatImageView imgDone;

  @NonNull
  public final AppCompatTextView lblSubtitle;

  @NonNull
  public final AppCompatTextView lblTitle;

  private DpsAddedFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull TextIdButton actionRetry,
      @NonNull AppCompatImageView imgDone, @NonNull AppCompatTextView lblSubtitle,
      @NonNull AppCompatTextView lblTitle) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.actionRetry = actionRetry;
    this.imgDone = imgDone;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DpsAddedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so callers that attach must
   * supply a container.
   */
  @NonNull
  public static DpsAddedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dps_added_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DpsAddedFriendBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextIdButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.img_done;
      AppCompatImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      AppCompatTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out of the block, so every constructor
      // argument is non-null here.
      return new DpsAddedFriendBinding((ConstraintLayout) rootView, actionContinue, actionRetry,
          imgDone, lblSubtitle, lblTitle);
    }
    // The message uses the last id that was tried. If both action_continue and action_retry are
    // absent, only action_continue is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
