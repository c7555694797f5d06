/*
 * Binds an item layout to eight typed children: two images and six TextIdTextView labels. Three
 * hold a service's name, price and section title, and the rest are generic icon, label, title and
 * value slots. There is no inflate method, so the caller supplies an already inflated root to
 * bind. bind looks up every child in order and throws, naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView topImage;

  /**
   * lblServicePrice is bound from the price_service id, not an lbl_ id, so searching resources by
   * field name will not find it.
   */
  @NonNull
  public final TextIdTextView lblServiceName;

  @NonNull
  public final TextIdTextView lblServicePrice;

  @NonNull
  public final TextIdTextView servicesTitle;

  /**
   * icon, label, title and value come from short generic ids. Each is matched by the first view
   * with that id found below the root, which matters if an included layout reuses the same id.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextIdTextView label;

  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final TextIdTextView value;

  private ServiceItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView topImage,
      @NonNull TextIdTextView lblServiceName, @NonNull TextIdTextView lblServicePrice,
      @NonNull TextIdTextView servicesTitle, @NonNull AppCompatImageView icon, @NonNull TextIdTextView label, @NonNull TextIdTextView title, @NonNull TextIdTextView value) {
    this.root = root;
    this.topImage = topImage;
    this.lblServiceName = lblServiceName;
    this.lblServicePrice = lblServicePrice;
    this.servicesTitle = servicesTitle;
    this.icon = icon;
    this.label = label;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id set to that child. Children are checked in the order
    // img_service_top, lbl_service_name, price_service, title_services, icon, label, title, value,
    // so the earliest missing one is reported.
    missingId: {
      id = R.id.img_service_top;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.lbl_service_name;
      TextIdTextView lblServiceName = ViewBindings.findChildViewById(rootView, id);
      if (lblServiceName == null) {
        break missingId;
      }

      id = R.id.price_service;
      TextIdTextView lblServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (lblServicePrice == null) {
        break missingId;
      }

      id = R.id.title_services;
      TextIdTextView servicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextIdTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextIdTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ServiceItemBinding((ConstraintLayout) rootView, topImage, lblServiceName,
          lblServicePrice, servicesTitle, icon, label, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
