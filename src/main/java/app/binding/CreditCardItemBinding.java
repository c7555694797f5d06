/*
 * Binds a selectable credit-card row, rooted at a ConstraintLayout, to typed fields for its image,
 * label, container and radio-button children. bind tries ten child ids in sequence, aborts at the
 * first missing one, and throws with that id's resource name. On success it builds the holder from
 * the found views plus the root, which is also stored publicly as root. Both rb_selection and
 * selection_button must exist as separate radio buttons, and likewise both label ids for the card
 * number.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CreditCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerDescriptionCc;

  @NonNull
  public final AppCompatImageView creditCardType;

  @NonNull
  public final AppCompatImageView icCc;

  @NonNull
  public final TextIdTextView lblCcNumber;

  @NonNull
  public final TextIdTextView lblCreditCard;

  @NonNull
  public final AppCompatImageView madaImg;

  @NonNull
  public final AppCompatRadioButton rbSelection;

  @NonNull
  public final TextIdTextView ccNumberLabel;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AppCompatRadioButton selectionButton;

  /**
   * The same object as the private rootView. It is obtained by cast, so it never appears in the
   * missing-id error.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * bind must supply arguments in this exact order. Three AppCompatImageView parameters are
   * adjacent, as are several TextIdTextView and ConstraintLayout ones, so swapped arguments would
   * compile without complaint.
   */
  private CreditCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerDescriptionCc, @NonNull AppCompatImageView creditCardType,
      @NonNull AppCompatImageView icCc, @NonNull TextIdTextView lblCcNumber,
      @NonNull TextIdTextView lblCreditCard, @NonNull AppCompatImageView madaImg,
      @NonNull AppCompatRadioButton rbSelection, @NonNull ConstraintLayout root, @NonNull TextIdTextView ccNumberLabel, @NonNull ConstraintLayout itemContainer, @NonNull AppCompatRadioButton selectionButton) {
    this.rootView = rootView;
    this.containerDescriptionCc = containerDescriptionCc;
    this.creditCardType = creditCardType;
    this.icCc = icCc;
    this.lblCcNumber = lblCcNumber;
    this.lblCreditCard = lblCreditCard;
    this.madaImg = madaImg;
    this.rbSelection = rbSelection;
    this.root = root;
    this.ccNumberLabel = ccNumberLabel;
    this.itemContainer = itemContainer;
    this.selectionButton = selectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id pointing at the missing view. With
    // container_description_cc missing, for example, id equals R.id.container_description_cc and
    // nothing else is searched.
    missingId: {
      id = R.id.container_description_cc;
      ConstraintLayout containerDescriptionCc = ViewBindings.findChildViewById(rootView, id);
      if (containerDescriptionCc == null) {
        break missingId;
      }

      id = R.id.credit_card_type;
      AppCompatImageView creditCardType = ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      id = R.id.ic_cc;
      AppCompatImageView icCc = ViewBindings.findChildViewById(rootView, id);
      if (icCc == null) {
        break missingId;
      }

      id = R.id.lbl_cc_number;
      TextIdTextView lblCcNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblCcNumber == null) {
        break missingId;
      }

      id = R.id.lbl_credit_card;
      TextIdTextView lblCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditCard == null) {
        break missingId;
      }

      id = R.id.mada_img;
      AppCompatImageView madaImg = ViewBindings.findChildViewById(rootView, id);
      if (madaImg == null) {
        break missingId;
      }

      id = R.id.rb_selection;
      // The view under rb_selection must be an AppCompatRadioButton or a subclass. A different
      // class fails when assigned, with ClassCastException rather than the missing-view exception.
      AppCompatRadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection == null) {
        break missingId;
      }

      // Cast without a check, after seven children have already been found. A non-ConstraintLayout
      // root fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.cc_number_label;
      TextIdTextView ccNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberLabel == null) {
        break missingId;
      }

      // item_container is looked up among rootView's descendants. It is a separate
      // ConstraintLayout from the root even though both share that type.
      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.selection_button;
      AppCompatRadioButton selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed. rootView and root are passed as the same
      // object.
      return new CreditCardItemBinding((ConstraintLayout) rootView, containerDescriptionCc,
          creditCardType, icCc, lblCcNumber, lblCreditCard, madaImg, rbSelection, root, ccNumberLabel, itemContainer, selectionButton);
    }
    // Runs only on a break. getResourceName converts the id held at that moment into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
