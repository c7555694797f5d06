/*
 * Inflates the dialog_roaming_success layout, or wraps an existing tree with a ConstraintLayout
 * root, and exposes its toolbar section, images, labels and buttons as fields. Both inflate
 * overloads delegate to bind. bind resolves fifteen child ids in order and throws on the first one
 * absent, so every field of a returned binding is non-null. All ids but divider come from the
 * app's R class; divider comes from org.xms.R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Several fields have near-identical names, such as actionClose and closeButton or lblSutitle and
 * subtitleText. Each is looked up under a different id and holds a separate view.
 */
public final class RoamingSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionClose;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final AppCompatImageView imgChat;

  @NonNull
  public final AppCompatImageView imgHelp;

  @NonNull
  public final AppCompatImageView imgRoamingSuccess;

  @NonNull
  public final TextView lblPurchaseInfo;

  @NonNull
  public final TextView lblSutitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ConstraintLayout toolbarSection;

  @NonNull public final TextIdButton chatButton;

  @NonNull public final TextIdButton closeButton;

  @NonNull public final TextIdButton helpButton;

  @NonNull public final TextIdTextView purchaseInfoText;

  @NonNull public final TextIdTextView subtitleText;

  @NonNull
  public final TextIdTextView toolbarTitle;

  /**
   * The sixteen parameters are positional and do not match field order: toolbarTitle is eleventh,
   * ahead of the three buttons. Three TextIdButtons and two TextIdTextViews sit side by side, so
   * swapped arguments compile and cross the fields.
   */
  private RoamingSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionClose, @NonNull AppCompatImageView divider,
      @NonNull AppCompatImageView imgChat, @NonNull AppCompatImageView imgHelp,
      @NonNull AppCompatImageView imgRoamingSuccess, @NonNull TextView lblPurchaseInfo,
      @NonNull TextView lblSutitle, @NonNull TextView lblTitle,
      @NonNull ConstraintLayout toolbarSection, @NonNull TextIdTextView toolbarTitle, @NonNull TextIdButton chatButton, @NonNull TextIdButton closeButton, @NonNull TextIdButton helpButton, @NonNull TextIdTextView purchaseInfoText, @NonNull TextIdTextView subtitleText) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.divider = divider;
    this.imgChat = imgChat;
    this.imgHelp = imgHelp;
    this.imgRoamingSuccess = imgRoamingSuccess;
    this.lblPurchaseInfo = lblPurchaseInfo;
    this.lblSutitle = lblSutitle;
    this.lblTitle = lblTitle;
    this.toolbarSection = toolbarSection;
    this.toolbarTitle = toolbarTitle;
    this.chatButton = chatButton;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.purchaseInfoText = purchaseInfoText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoamingSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoamingSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. With attachToParent true, the parent has to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_roaming_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoamingSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_close;
      TextIdButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // This id is read from org.xms.R instead of the app's R, so the layout's divider must carry
      // the id declared there. A failure here is still reported by that id's full resource name.
      id = org.xms.R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_chat;
      AppCompatImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.img_help;
      AppCompatImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_roaming_success;
      AppCompatImageView imgRoamingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgRoamingSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_purchase_info;
      TextView lblPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.lbl_sutitle;
      TextView lblSutitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSutitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_section;
      ConstraintLayout toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextIdTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The three buttons are checked after toolbar_title. With several views missing, the message
      // names whichever comes first in this sequence.
      id = R.id.chat_button;
      TextIdButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextIdButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextIdButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.purchase_info_text;
      TextIdTextView purchaseInfoText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException for any non-ConstraintLayout root, even
      // after all fifteen lookups succeed.
      return new RoamingSuccessDialogBinding((ConstraintLayout) rootView, actionClose, divider,
          imgChat, imgHelp, imgRoamingSuccess, lblPurchaseInfo, lblSutitle, lblTitle, toolbarSection,
          toolbarTitle, chatButton, closeButton, helpButton, purchaseInfoText, subtitleText);
    }
    // id holds the failing lookup. If only help_button is missing, the twelve lookups before it
    // succeed and the message names help_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
