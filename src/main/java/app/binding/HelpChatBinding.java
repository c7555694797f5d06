/*
 * Gives typed access to views under a ConstraintLayout root: two TextIdButtons (btnStartChat and
 * dismissButton), an image view, three TextIdTextView labels and the EpoxyRecyclerView rvFaq. bind
 * looks up each one by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Otherwise it passes them to the private constructor. This class has no inflate
 * method, so callers inflate the layout themselves and give its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import com.airbnb.epoxy.EpoxyRecyclerView;

public final class HelpChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnStartChat;

  @NonNull
  public final AppCompatImageView imageHelp;

  @NonNull
  public final TextIdTextView lblInfo;

  @NonNull
  public final TextIdTextView lblInfoNotification;

  @NonNull public final TextIdButton dismissButton;

  @NonNull public final EpoxyRecyclerView rvFaq;

  @NonNull
  public final TextIdTextView lblNeedHelp;

  /**
   * Parameters are positional: lblNeedHelp comes before dismissButton here, unlike the field
   * order, and the three TextIdTextView labels share a type, so a misordered call still compiles.
   */
  private HelpChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnStartChat,
      @NonNull AppCompatImageView imageHelp, @NonNull TextIdTextView lblInfo,
      @NonNull TextIdTextView lblInfoNotification, @NonNull TextIdTextView lblNeedHelp, @NonNull TextIdButton dismissButton, @NonNull EpoxyRecyclerView rvFaq) {
    this.rootView = rootView;
    this.btnStartChat = btnStartChat;
    this.imageHelp = imageHelp;
    this.lblInfo = lblInfo;
    this.lblInfoNotification = lblInfoNotification;
    this.lblNeedHelp = lblNeedHelp;
    this.dismissButton = dismissButton;
    this.rvFaq = rvFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_start_chat;
      // A null result means no view under rootView has this id, and the break skips to the error
      // path.
      TextIdButton btnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChat == null) {
        break missingId;
      }

      id = R.id.image_help;
      AppCompatImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_info_notification;
      TextIdTextView lblInfoNotification = ViewBindings.findChildViewById(rootView, id);
      if (lblInfoNotification == null) {
        break missingId;
      }

      id = R.id.lbl_need_help;
      TextIdTextView lblNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (lblNeedHelp == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      TextIdButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.rv_faq;
      EpoxyRecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root of another type with all ids present
      // fails with ClassCastException instead of the missing-view message.
      return new HelpChatBinding((ConstraintLayout) rootView, btnStartChat, imageHelp, lblInfo,
          lblInfoNotification, lblNeedHelp, dismissButton, rvFaq);
    }
    // id still holds the lookup that failed, e.g. lbl_info when that label is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
