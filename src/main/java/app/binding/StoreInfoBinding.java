/*
 * Binds a store card whose root is a CardView, giving typed access to its buttons, text views,
 * logo, separator and inner ConstraintLayout. bind resolves fourteen child ids in a fixed order
 * and builds the holder only when each is found. At the first missing one, bind throws
 * NullPointerException with that id's resource name. The root is also stored publicly as root.
 * Similar pairs such as bCall and call_button, or tvAddress and address_text, are separate ids
 * with different view classes, and all of them must be present.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class StoreInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton bCall;

  @NonNull
  public final AppCompatButton bDirection;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * The same CardView as rootView. It is taken by cast from bind's argument rather than looked up.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final AutoScrollingTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvStoreName;

  @NonNull
  public final TextIdTextView addressText;

  @NonNull
  public final TextIdButton callButton;

  @NonNull
  public final TextIdTextView contactText;

  @NonNull
  public final TextIdButton directionButton;

  @NonNull
  public final TextIdTextView storeNameText;

  @NonNull
  public final View vSeparator;

  /**
   * bind passes arguments positionally in this order. The list contains two AppCompatButton, two
   * AppCompatTextView, two TextIdButton and three TextIdTextView parameters, so a misordering of
   * like-typed neighbours would compile and bind the wrong views.
   */
  private StoreInfoBinding(@NonNull CardView rootView, @NonNull AppCompatButton bCall,
      @NonNull AppCompatButton bDirection, @NonNull ConstraintLayout clParent,
      @NonNull CardView root, @NonNull ShapeableImageView imgLogo,
      @NonNull AutoScrollingTextView tvAddress, @NonNull AppCompatTextView tvContact,
      @NonNull AppCompatTextView tvStoreName, @NonNull View vSeparator, @NonNull TextIdTextView addressText, @NonNull TextIdButton callButton, @NonNull TextIdTextView contactText, @NonNull TextIdButton directionButton, @NonNull TextIdTextView storeNameText) {
    this.rootView = rootView;
    this.bCall = bCall;
    this.bDirection = bDirection;
    this.clParent = clParent;
    this.root = root;
    this.imgLogo = imgLogo;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvStoreName = tvStoreName;
    this.vSeparator = vSeparator;
    this.addressText = addressText;
    this.callButton = callButton;
    this.contactText = contactText;
    this.directionButton = directionButton;
    this.storeNameText = storeNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it holds the missing view's id. If
    // bDirection is absent, for example, the message names it and clParent onward are never
    // searched.
    missingId: {
      id = R.id.bCall;
      AppCompatButton bCall = ViewBindings.findChildViewById(rootView, id);
      if (bCall == null) {
        break missingId;
      }

      id = R.id.bDirection;
      AppCompatButton bDirection = ViewBindings.findChildViewById(rootView, id);
      if (bDirection == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      // This cast occurs after three lookups. A root that is not a CardView throws
      // ClassCastException here, before img_logo and the later ids are checked.
      CardView root = (CardView) rootView;

      id = R.id.img_logo;
      // Typed as ShapeableImageView, so the view under img_logo must be that class or a subclass.
      ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      // The view under tvAddress must be an AutoScrollingTextView, while address_text below only
      // needs to be a TextIdTextView.
      AutoScrollingTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      AppCompatTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // vSeparator is typed as plain View, so any view class with this id is accepted.
      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextIdTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.call_button;
      TextIdButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextIdTextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.direction_button;
      TextIdButton directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextIdTextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root appears twice, as rootView and as
      // root.
      return new StoreInfoBinding((CardView) rootView, bCall, bDirection, clParent, root,
          imgLogo, tvAddress, tvContact, tvStoreName, vSeparator, addressText, callButton, contactText, directionButton, storeNameText);
    }
    // Runs only on a break from the block. The exception message carries the full resource name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
