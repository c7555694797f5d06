/*
 * Gives typed access to views under a RelativeLayout root: eight AppCompatImageView icons, six
 * TextIdTextView texts, an AutoScrollingTextView, an AppCompatTextView, a ConstraintLayout
 * container and a nested RelativeLayout. bind performs eighteen lookups by id in a fixed order and
 * treats every one as required, throwing a NullPointerException that names the first absent id.
 * Partway through, it also casts the root to RelativeLayout to fill rootLayout. Once everything is
 * found, it passes the views to the private constructor, whose final fields hold them from then
 * on.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class ToolbarNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrowToolbar;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final TextIdTextView horizontalNumberText;

  @NonNull
  public final AppCompatImageView imgChat;

  @NonNull
  public final AppCompatImageView imgFaq;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final TextIdTextView lblCount;

  @NonNull
  public final AutoScrollingTextView lblCurrentNumberName;

  @NonNull
  public final AppCompatTextView lblPrimary;

  @NonNull
  public final TextIdTextView badgeCountText;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final AppCompatImageView expandArrow;

  /**
   * Found by id inside the root, so it is a different RelativeLayout from the one getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final TextIdTextView nameText;

  @NonNull
  public final AppCompatImageView offersBadgeIcon;

  @NonNull
  public final TextIdTextView primaryNumberText;

  @NonNull
  public final TextIdTextView uniquePrimaryLabel;

  /**
   * Same object as the root: bind fills it by casting rootView, so this field and getRoot() refer
   * to one layout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Parameters are positional, with eight AppCompatImageView and six TextIdTextView among them and
   * rootLayout in eleventh place rather than last, so the call in bind must follow this exact
   * order; a swap compiles but wires fields to the wrong views.
   */
  private ToolbarNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrowToolbar, @NonNull ConstraintLayout containerToolbar,
      @NonNull TextIdTextView horizontalNumberText, @NonNull AppCompatImageView imgChat,
      @NonNull AppCompatImageView imgFaq, @NonNull AppCompatImageView imgIcon,
      @NonNull TextIdTextView lblCount, @NonNull AutoScrollingTextView lblCurrentNumberName,
      @NonNull AppCompatTextView lblPrimary, @NonNull RelativeLayout rootLayout, @NonNull TextIdTextView badgeCountText, @NonNull AppCompatImageView chatIcon, @NonNull AppCompatImageView expandArrow, @NonNull RelativeLayout headerLayout, @NonNull AppCompatImageView helpIcon, @NonNull TextIdTextView nameText, @NonNull AppCompatImageView offersBadgeIcon, @NonNull TextIdTextView primaryNumberText, @NonNull TextIdTextView uniquePrimaryLabel) {
    this.rootView = rootView;
    this.arrowToolbar = arrowToolbar;
    this.containerToolbar = containerToolbar;
    this.horizontalNumberText = horizontalNumberText;
    this.imgChat = imgChat;
    this.imgFaq = imgFaq;
    this.imgIcon = imgIcon;
    this.lblCount = lblCount;
    this.lblCurrentNumberName = lblCurrentNumberName;
    this.lblPrimary = lblPrimary;
    this.rootLayout = rootLayout;
    this.badgeCountText = badgeCountText;
    this.chatIcon = chatIcon;
    this.expandArrow = expandArrow;
    this.headerLayout = headerLayout;
    this.helpIcon = helpIcon;
    this.nameText = nameText;
    this.offersBadgeIcon = offersBadgeIcon;
    this.primaryNumberText = primaryNumberText;
    this.uniquePrimaryLabel = uniquePrimaryLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow_toolbar;
      // findChildViewById is generic, so its result is cast to this local's type on assignment; a
      // view with this id but another class throws ClassCastException instead of breaking out,
      // while a null result takes the break to the error path.
      AppCompatImageView arrowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (arrowToolbar == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      ConstraintLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.horizontal_number_text;
      TextIdTextView horizontalNumberText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalNumberText == null) {
        break missingId;
      }

      id = R.id.img_chat;
      AppCompatImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.img_faq;
      AppCompatImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lbl_count;
      TextIdTextView lblCount = ViewBindings.findChildViewById(rootView, id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.lbl_current_number_name;
      // Declared as AutoScrollingTextView, so the view with this id must be that class or a
      // subclass for the cast on assignment to pass.
      AutoScrollingTextView lblCurrentNumberName = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentNumberName == null) {
        break missingId;
      }

      id = R.id.lbl_primary;
      AppCompatTextView lblPrimary = ViewBindings.findChildViewById(rootView, id);
      if (lblPrimary == null) {
        break missingId;
      }

      // Cast after the first nine lookups, so a root of another type throws ClassCastException
      // only when those nine ids are present; otherwise the missing-view message comes first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.badge_count_text;
      TextIdTextView badgeCountText = ViewBindings.findChildViewById(rootView, id);
      if (badgeCountText == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      AppCompatImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.help_icon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextIdTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offers_badge_icon;
      AppCompatImageView offersBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (offersBadgeIcon == null) {
        break missingId;
      }

      id = R.id.primary_number_text;
      TextIdTextView primaryNumberText = ViewBindings.findChildViewById(rootView, id);
      if (primaryNumberText == null) {
        break missingId;
      }

      // This is the last check, so a failure here means all seventeen earlier views were found.
      id = R.id.unique_primary_label;
      TextIdTextView uniquePrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (uniquePrimaryLabel == null) {
        break missingId;
      }

      // The root and rootLayout are passed as the same object, so getRoot() and the rootLayout
      // field always match.
      return new ToolbarNumberBinding((RelativeLayout) rootView, arrowToolbar, containerToolbar,
          horizontalNumberText, imgChat, imgFaq, imgIcon, lblCount, lblCurrentNumberName, lblPrimary,
          rootLayout, badgeCountText, chatIcon, expandArrow, headerLayout, helpIcon, nameText, offersBadgeIcon, primaryNumberText, uniquePrimaryLabel);
    }
    // Reached only through a break, so id is the first missing view in lookup order; if img_faq
    // and help_icon are both absent, the message ends in id/img_faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
