/*
 * Binds a FrameLayout-rooted card layout to typed fields for its no-card container, its card
 * container and two sets of card text labels. Only bind is offered: the caller inflates the layout
 * and passes its root. bind looks up twelve children in a fixed order and either builds the
 * binding or throws, naming the first id that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NoCardBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; the other fields are views found under it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView addCreditButton;

  @NonNull
  public final RelativeLayout noCardContainer;

  /**
   * cardNumberLabel, expiryDateLabel and memberNameLabel are found by the label_ ids, while
   * tvCardNumber, tvCardExpiry and tvCardHolder come from the tv_card_ ids; the two sets are
   * separate views.
   */
  @NonNull
  public final TextIdTextView cardNumberLabel;

  @NonNull
  public final TextIdTextView expiryDateLabel;

  @NonNull
  public final TextIdTextView memberNameLabel;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final CardView emptyCardView;

  @NonNull
  public final TextIdTextView tvCardExpiry;

  @NonNull
  public final TextIdTextView tvCardHolder;

  @NonNull
  public final TextIdTextView tvCardNumber;

  @NonNull
  public final TextIdTextView noCardTitle;

  /**
   * This parameter order differs from the field order: noCardTitle comes before cardBackground.
   * Six parameters are TextIdTextView, so bind must pass the arguments in this exact order; a
   * mix-up still compiles and fills the wrong fields.
   */
  private NoCardBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView addCreditButton,
      @NonNull RelativeLayout noCardContainer, @NonNull TextIdTextView cardNumberLabel,
      @NonNull TextIdTextView expiryDateLabel, @NonNull TextIdTextView memberNameLabel,
      @NonNull RelativeLayout cardContainer, @NonNull TextIdTextView noCardTitle, @NonNull View cardBackground, @NonNull CardView emptyCardView, @NonNull TextIdTextView tvCardExpiry, @NonNull TextIdTextView tvCardHolder, @NonNull TextIdTextView tvCardNumber) {
    this.rootLayout = rootLayout;
    this.addCreditButton = addCreditButton;
    this.noCardContainer = noCardContainer;
    this.cardNumberLabel = cardNumberLabel;
    this.expiryDateLabel = expiryDateLabel;
    this.memberNameLabel = memberNameLabel;
    this.cardContainer = cardContainer;
    this.noCardTitle = noCardTitle;
    this.cardBackground = cardBackground;
    this.emptyCardView = emptyCardView;
    this.tvCardExpiry = tvCardExpiry;
    this.tvCardHolder = tvCardHolder;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a FrameLayout, or the cast in the return throws ClassCastException once every
   * lookup has passed.
   */
  @NonNull
  public static NoCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at a break it names the view that was not found.
    int id;
    // All twelve lookups must succeed to reach the return; any null breaks out to the throw below.
    missingId: {
      id = R.id.btn_add_credit;
      ImageView addCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (addCreditButton == null) {
        break missingId;
      }

      id = R.id.container_no_card;
      RelativeLayout noCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (noCardContainer == null) {
        break missingId;
      }

      id = R.id.label_card_number;
      TextIdTextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.label_expiry_date;
      TextIdTextView expiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLabel == null) {
        break missingId;
      }

      id = R.id.label_member_name;
      TextIdTextView memberNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberNameLabel == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.title_no_cc;
      TextIdTextView noCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (noCardTitle == null) {
        break missingId;
      }

      id = R.id.card_background;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.empty_card_view;
      CardView emptyCardView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardView == null) {
        break missingId;
      }

      id = R.id.tv_card_expiry;
      TextIdTextView tvCardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpiry == null) {
        break missingId;
      }

      id = R.id.tv_card_holder;
      TextIdTextView tvCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHolder == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextIdTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, so noCardTitle is passed before cardBackground,
      // not in the order the fields are declared.
      return new NoCardBinding((FrameLayout) rootView, addCreditButton, noCardContainer,
          cardNumberLabel, expiryDateLabel, memberNameLabel, cardContainer, noCardTitle, cardBackground, emptyCardView, tvCardExpiry, tvCardHolder, tvCardNumber);
    }
    // Only the first missing view is reported. For example, if rl_card and tv_card_number are both
    // absent, the break at rl_card happens first and the message names rl_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
