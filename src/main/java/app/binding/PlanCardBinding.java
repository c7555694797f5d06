/*
 * Binds a CardView-rooted plan card to typed fields for its add button, text labels and three
 * progress bars. bind takes an inflated view, looks up nine children in a fixed order, and reuses
 * the root as cardContainer. It then either builds the binding or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.progressbar.ProgressBarView;

public final class PlanCardBinding implements ViewBinding {
  /**
   * The card passed to bind, returned by getRoot; cardContainer refers to the same object.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final TextIdButton addButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBarView firstProgressBar;

  @NonNull
  public final TextIdTextView countriesLabel;

  @NonNull
  public final AppCompatTextView roamingHintLabel;

  @NonNull
  public final AppCompatTextView statePlanLabel;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ProgressBarView secondProgressBar;

  @NonNull
  public final ProgressBarView thirdProgressBar;

  /**
   * firstProgressBar, secondProgressBar and thirdProgressBar share a type, as do the three
   * AppCompatTextView labels, so bind must pass the arguments in this exact order.
   */
  private PlanCardBinding(@NonNull CardView rootCard, @NonNull TextIdButton addButton,
      @NonNull View divider, @NonNull ProgressBarView firstProgressBar,
      @NonNull TextIdTextView countriesLabel, @NonNull AppCompatTextView roamingHintLabel,
      @NonNull AppCompatTextView statePlanLabel, @NonNull AppCompatTextView typeLabel,
      @NonNull CardView cardContainer, @NonNull ProgressBarView secondProgressBar,
      @NonNull ProgressBarView thirdProgressBar) {
    this.rootCard = rootCard;
    this.addButton = addButton;
    this.divider = divider;
    this.firstProgressBar = firstProgressBar;
    this.countriesLabel = countriesLabel;
    this.roamingHintLabel = roamingHintLabel;
    this.statePlanLabel = statePlanLabel;
    this.typeLabel = typeLabel;
    this.cardContainer = cardContainer;
    this.secondProgressBar = secondProgressBar;
    this.thirdProgressBar = thirdProgressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  /**
   * rootView must be a CardView. Here the cast runs partway through the lookups, so a root of
   * another type throws ClassCastException before the second and third progress bars are checked.
   */
  @NonNull
  public static PlanCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw below; the return runs only when all nine lookups
    // succeed.
    missingId: {
      id = R.id.btn_add;
      TextIdButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // This id comes from the org.xms.R resource class rather than the app's own R used by the
      // other lookups.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_progress_bar;
      ProgressBarView firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = R.id.lbl_list_countries;
      TextIdTextView countriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (countriesLabel == null) {
        break missingId;
      }

      id = R.id.lbl_roaming_hint;
      AppCompatTextView roamingHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (roamingHintLabel == null) {
        break missingId;
      }

      id = R.id.lbl_state_plan;
      AppCompatTextView statePlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (statePlanLabel == null) {
        break missingId;
      }

      id = R.id.lbl_type;
      AppCompatTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check.
      CardView cardContainer = (CardView) rootView;

      id = R.id.second_progress_bar;
      ProgressBarView secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = R.id.third_progress_bar;
      ProgressBarView thirdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgressBar == null) {
        break missingId;
      }

      return new PlanCardBinding((CardView) rootView, addButton, divider, firstProgressBar,
          countriesLabel, roamingHintLabel, statePlanLabel, typeLabel, cardContainer,
          secondProgressBar, thirdProgressBar);
    }
    // Reports the first missing id in lookup order. For example, if second_progress_bar is absent,
    // the seven lookups before it passed and the message names second_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
