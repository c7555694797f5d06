/*
 * Exposes the views of a swipeable notification card, all below a CardView root: a delete button,
 * icons, title, subtitle and time labels, a swipe layout and an inner constraint layout. bind
 * resolves the nine children by id one at a time and stops at the first missing one. Only when all
 * are found does it build the holder through the private constructor. getRoot hands back the
 * CardView that was passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextIdTextView btnDelete;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgCardIcon;

  /**
   * A second CardView nested inside the root CardView, distinct from the object that getRoot
   * returns.
   */
  @NonNull
  public final CardView imgCardIconLayout;

  /**
   * Found under the id la_notification rather than a name matching the field, so an error for this
   * view names la_notification.
   */
  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final SwipeLayout swiper;

  @NonNull
  public final TextIdTextView tvTime;

  private NotificationItemBinding(@NonNull CardView rootView, @NonNull TextIdTextView btnDelete,
      @NonNull AppCompatImageView imgArrow, @NonNull AppCompatImageView imgCardIcon,
      @NonNull CardView imgCardIconLayout, @NonNull ConstraintLayout notificationLayout,
      @NonNull TextIdTextView lblSubtitle, @NonNull TextIdTextView lblTitle,
      @NonNull SwipeLayout swiper, @NonNull TextIdTextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgArrow = imgArrow;
    this.imgCardIcon = imgCardIcon;
    this.imgCardIconLayout = imgCardIconLayout;
    this.notificationLayout = notificationLayout;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.swiper = swiper;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextIdTextView btnDelete = ViewBindings.findChildViewById(view, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(view, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_card_icon;
      AppCompatImageView imgCardIcon = ViewBindings.findChildViewById(view, id);
      if (imgCardIcon == null) {
        break missingId;
      }

      id = R.id.img_card_icon_layout;
      CardView imgCardIconLayout = ViewBindings.findChildViewById(view, id);
      if (imgCardIconLayout == null) {
        break missingId;
      }

      id = R.id.la_notification;
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(view, id);
      if (notificationLayout == null) {
        break missingId;
      }

      // The two label fields are named lblSubtitle and lblTitle but use the ids label_subtitle and
      // label_title. Searching the layout for the field names will not find them.
      id = R.id.label_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(view, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(view, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeLayout swiper = ViewBindings.findChildViewById(view, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextIdTextView tvTime = ViewBindings.findChildViewById(view, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed. A different root type raises a
      // ClassCastException after all nine children have been found.
      return new NotificationItemBinding((CardView) view, btnDelete, imgArrow, imgCardIcon,
          imgCardIconLayout, notificationLayout, lblSubtitle, lblTitle, swiper, tvTime);
    }
    // id is overwritten just before each search, so it always names the lookup that broke out. For
    // example, a row lacking only tv_time, the last check, reports tv_time after the other eight
    // lookups succeeded.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
