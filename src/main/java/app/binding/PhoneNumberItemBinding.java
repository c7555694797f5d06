/*
 * Binds a phone-number row: a checkbox, two images and two text views under a ConstraintLayout
 * root that is also kept as container. bind takes the checkbox id from the imported org.xms R
 * class and the other four ids from the app's R class by full name. It throws with the name of the
 * first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class PhoneNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through org.xms.R.id.checkbox, the only id in this binding not drawn from the app's
   * resources.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView countryImage;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final TextIdTextView phoneNumber;

  @NonNull
  public final TextIdTextView prefix;

  /**
   * Private; only bind constructs it, after every lookup has returned a non-null view.
   */
  private PhoneNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView countryImage, @NonNull AppCompatImageView deleteImage,
      @NonNull TextIdTextView phoneNumber, @NonNull TextIdTextView prefix) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.countryImage = countryImage;
    this.deleteImage = deleteImage;
    this.phoneNumber = phoneNumber;
    this.prefix = prefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // The bare name R resolves to org.xms.R in this file. Every app id below must stay fully
    // qualified, because dropping the prefix would make it refer to org.xms.R instead.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img_country;
      AppCompatImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img_delete;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_phone_number;
      TextIdTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_prefix;
      TextIdTextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PhoneNumberItemBinding((ConstraintLayout) rootView, checkbox, container,
          countryImage, deleteImage, phoneNumber, prefix);
    }
    // getResourceName includes the resource package in the name, so the message shows which
    // resource set the missing id belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
