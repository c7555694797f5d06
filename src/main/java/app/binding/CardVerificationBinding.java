/*
 * Binds the card verification layout to typed fields for its confirm button, CVV input and
 * divider, card icon, instruction label and two nested sub-layouts, so callers avoid repeated
 * lookups. Both inflate overloads inflate the layout and pass the result to bind. bind looks up
 * each required view by id in a fixed order, then either builds the instance from all of them or
 * throws on the first one that is absent. Every field is final and set once in the constructor, so
 * each inflated view tree needs its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CardVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final View cvvDividerLine;

  @NonNull
  public final AppCompatEditText cvvEditText;

  @NonNull
  public final AppCompatImageView cardIconImage;

  /**
   * Wraps the view found under R.id.layout_cc in its own binding, so its children are reached
   * through that object rather than as a plain view.
   */
  @NonNull
  public final CardLogoBinding cardLayout;

  @NonNull
  public final TextIdTextView instructionText;

  @NonNull
  public final Toolbar3Binding toolbarLayout;

  private CardVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton confirmButton, @NonNull View cvvDividerLine,
      @NonNull AppCompatEditText cvvEditText, @NonNull AppCompatImageView cardIconImage,
      @NonNull CardLogoBinding cardLayout, @NonNull TextIdTextView instructionText,
      @NonNull Toolbar3Binding toolbarLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cvvDividerLine = cvvDividerLine;
    this.cvvEditText = cvvEditText;
    this.cardIconImage = cardIconImage;
    this.cardLayout = cardLayout;
    this.instructionText = instructionText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but false keeps it
    // from attaching; attaching happens just below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_card_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVerificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the message below reports.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw; an instance is returned only when all seven views are found.
    missingId: {
      id = R.id.btn_confirm;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.div_cvv_h_line;
      View cvvDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (cvvDividerLine == null) {
        break missingId;
      }

      id = R.id.edit_cvv;
      AppCompatEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.img_card_icon;
      AppCompatImageView cardIconImage = ViewBindings.findChildViewById(rootView, id);
      if (cardIconImage == null) {
        break missingId;
      }

      id = R.id.layout_cc;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      CardLogoBinding binding_cardLayout = CardLogoBinding.bind(cardLayout);

      id = R.id.lbl_instruction;
      TextIdTextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar3Binding binding_toolbarLayout = Toolbar3Binding.bind(toolbarLayout);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CardVerificationBinding((ConstraintLayout) rootView, confirmButton, cvvDividerLine,
          cvvEditText, cardIconImage, binding_cardLayout, instructionText, binding_toolbarLayout);
    }
    // For example, if edit_cvv is absent, id still equals R.id.edit_cvv and the message ends with
    // its full resource name in package:id/edit_cvv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
