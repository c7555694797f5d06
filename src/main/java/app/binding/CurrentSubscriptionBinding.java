/*
 * Wraps an included card view in typed references to seven required children, which bind finds
 * once and stores in final fields. bind searches under the given root in a fixed order and stops
 * at the first absent id, throwing NullPointerException that names it. Otherwise it casts the root
 * to FrameLayout and builds the object. getRoot then returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Typed views of the current_subscription card: the service logo and name, the days left, the extend action.
 */
public final class CurrentSubscriptionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnExtend;

  @NonNull
  public final CardView cardService;

  @NonNull
  public final ImageView imgDrag;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Filled by its own id lookup under the root, unlike rootView, which is the bind argument
   * itself.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView lblRemainingDays;

  @NonNull
  public final TextView lblServiceName;

  private CurrentSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull Button btnExtend, @NonNull CardView cardService, @NonNull ImageView imgDrag, @NonNull ImageView imgLogo, @NonNull FrameLayout layoutContent, @NonNull TextView lblRemainingDays, @NonNull TextView lblServiceName) {
    this.rootView = rootView;
    this.btnExtend = btnExtend;
    this.cardService = cardService;
    this.imgDrag = imgDrag;
    this.imgLogo = imgLogo;
    this.layoutContent = layoutContent;
    this.lblRemainingDays = lblRemainingDays;
    this.lblServiceName = lblServiceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the root of layout current_subscription (included by its parent layout).
   */
  @NonNull
  public static CurrentSubscriptionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found. For
    // example, if img_logo is absent, the first four lookups pass, id is R.id.img_logo, and the
    // message names it.
    int id;
    missingId: {
      id = R.id.btn_extend;
      Button btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.card_service;
      CardView cardService = ViewBindings.findChildViewById(rootView, id);
      if (cardService == null) {
        break missingId;
      }

      id = R.id.img_drag;
      ImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.lbl_remaining_days;
      TextView lblRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (lblRemainingDays == null) {
        break missingId;
      }

      id = R.id.lbl_service_name;
      TextView lblServiceName = ViewBindings.findChildViewById(rootView, id);
      if (lblServiceName == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a missing child is reported before
      // a root of the wrong type throws ClassCastException.
      return new CurrentSubscriptionBinding((FrameLayout) rootView, btnExtend, cardService, imgDrag, imgLogo, layoutContent, lblRemainingDays, lblServiceName);
    }
    // Reached only by a break. getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
