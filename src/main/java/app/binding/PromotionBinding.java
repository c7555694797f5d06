/*
 * Binds a promotion layout whose root is a FrameLayout and exposes its divider, header group,
 * image, labels, services list and inner container. bind checks eight children in order and throws
 * a NullPointerException naming the first id it cannot find. If all are present, it casts the root
 * to FrameLayout and wraps it. There is no inflate overload. The ids come from two different R
 * classes, so each lookup depends on which class supplies its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class PromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so a view of any type that carries the divider id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  /**
   * A constraint-layout Group is itself a View in the hierarchy, so it is found by id like the
   * others.
   */
  @NonNull
  public final Group groupCsHeader;

  @NonNull
  public final AppCompatImageView imgPromotion;

  @NonNull
  public final TextIdTextView lblPromotion;

  @NonNull
  public final TextIdTextView lblPromotionMonths;

  @NonNull
  public final LinearLayoutCompat llPromoServices;

  /**
   * An inner ConstraintLayout found by id, distinct from the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout promoContainer;

  @NonNull
  public final TextIdTextView textContentServiceDescription;

  private PromotionBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull Group groupCsHeader, @NonNull AppCompatImageView imgPromotion,
      @NonNull TextIdTextView lblPromotion, @NonNull TextIdTextView lblPromotionMonths,
      @NonNull LinearLayoutCompat llPromoServices, @NonNull ConstraintLayout promoContainer,
      @NonNull TextIdTextView textContentServiceDescription) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupCsHeader = groupCsHeader;
    this.imgPromotion = imgPromotion;
    this.lblPromotion = lblPromotion;
    this.lblPromotionMonths = lblPromotionMonths;
    this.llPromoServices = llPromoServices;
    this.promoContainer = promoContainer;
    this.textContentServiceDescription = textContentServiceDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, whichever R class it came from, so the error path can
    // name it.
    int id;
    missingId: {
      // Unlike every other lookup here, this id resolves through the imported R class. The rest
      // are fully qualified with the R class that the other bindings import.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Fully qualified because the bare name R in this file refers to the imported class used
      // only for the divider.
      id = sa.friendimobile.vm.R.id.group_cs_header;
      Group groupCsHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupCsHeader == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img_promotion;
      AppCompatImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_promotion;
      TextIdTextView lblPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotion == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_promotion_months;
      TextIdTextView lblPromotionMonths = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotionMonths == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.ll_promo_services;
      LinearLayoutCompat llPromoServices = ViewBindings.findChildViewById(rootView, id);
      if (llPromoServices == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.promo_container;
      ConstraintLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.text_content_service_description;
      TextIdTextView textContentServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textContentServiceDescription == null) {
        break missingId;
      }

      return new PromotionBinding((FrameLayout) rootView, divider, groupCsHeader, imgPromotion,
          lblPromotion, lblPromotionMonths, llPromoServices, promoContainer,
          textContentServiceDescription);
    }
    // Example: if promo_container is missing, six lookups have passed and id holds its id, so the
    // message names promo_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
