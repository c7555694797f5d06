/*
 * Gives typed access to the views of the fragment_edit_family_sim layout, so callers reach each
 * one without repeated lookups. inflate delegates to inflateAndAttach, which inflates the layout
 * and passes its root to bind. bind looks up thirteen required children by ID in a fixed order,
 * then hands them and the root to the private constructor. If any lookup fails, no instance is
 * built and a NullPointerException names the missing ID. Every field is final, so a binding keeps
 * pointing at the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class FamilySimBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the NestedScrollView type rather than
   * a plain View, so callers can use scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier barrierSim;

  @NonNull
  public final AppCompatCheckBox consentCheckBox;

  @NonNull
  public final TextIdButton changeButton;

  @NonNull
  public final TextIdTextView describeLabel;

  @NonNull
  public final VirginMaterialEditText emailInput;

  @NonNull
  public final VirginMaterialEditText nameInput;

  /**
   * A ConstraintLayout Group applies visibility to every view it references, so toggling this one
   * field shows or hides that whole set together.
   */
  @NonNull
  public final Group restrictionGroup;

  @NonNull
  public final ImageView simImage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton anotherEmailRadio;

  @NonNull
  public final RadioButton sameEmailRadio;

  @NonNull
  public final TextIdButton saveButton;

  @NonNull
  public final TextIdTextView consentDescription;

  @NonNull
  public final AutoScrollingTextView numberText;

  private FamilySimBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrierSim,
      @NonNull AppCompatCheckBox consentCheckBox, @NonNull TextIdButton changeButton,
      @NonNull TextIdTextView describeLabel, @NonNull VirginMaterialEditText emailInput,
      @NonNull VirginMaterialEditText nameInput, @NonNull Group restrictionGroup,
      @NonNull ImageView simImage, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton anotherEmailRadio, @NonNull RadioButton sameEmailRadio,
      @NonNull TextIdButton saveButton, @NonNull TextIdTextView consentDescription,
      @NonNull AutoScrollingTextView numberText) {
    this.rootView = rootView;
    this.barrierSim = barrierSim;
    this.consentCheckBox = consentCheckBox;
    this.changeButton = changeButton;
    this.describeLabel = describeLabel;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.restrictionGroup = restrictionGroup;
    this.simImage = simImage;
    this.radioGroup = radioGroup;
    this.anotherEmailRadio = anotherEmailRadio;
    this.sameEmailRadio = sameEmailRadio;
    this.saveButton = saveButton;
    this.consentDescription = consentDescription;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_* attributes against a
   * container, so they are dropped; use inflateAndAttach when the parent is known.
   */
  @NonNull
  public static FamilySimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FamilySimBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attachment is
    // done by the addView below instead, so the view is added at most once. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View view = inflater.inflate(R.layout.fragment_edit_family_sim, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Each lookup searches the root's descendants for the ID and returns null when none matches. A
   * view with the right ID but the wrong class fails the generic assignment with a
   * ClassCastException instead.
   */
  @NonNull
  public static FamilySimBinding bind(@NonNull View view) {
    // Reassigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Any break jumps past the return to the throw below. Because lookups run in declared order,
    // only the first missing view is reported: if both img_sim and save_btn are absent, the
    // message names img_sim.
    missingId: {
      id = R.id.barrier_sim;
      Barrier barrierSim = ViewBindings.findChildViewById(view, id);
      if (barrierSim == null) {
        break missingId;
      }

      id = R.id.cb_consent;
      AppCompatCheckBox consentCheckBox = ViewBindings.findChildViewById(view, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.change_btn;
      TextIdButton changeButton = ViewBindings.findChildViewById(view, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.describe_lbl;
      TextIdTextView describeLabel = ViewBindings.findChildViewById(view, id);
      if (describeLabel == null) {
        break missingId;
      }

      id = R.id.edit_email;
      VirginMaterialEditText emailInput = ViewBindings.findChildViewById(view, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.edit_name;
      VirginMaterialEditText nameInput = ViewBindings.findChildViewById(view, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.group_restriction_separate_email;
      Group restrictionGroup = ViewBindings.findChildViewById(view, id);
      if (restrictionGroup == null) {
        break missingId;
      }

      id = R.id.img_sim;
      ImageView simImage = ViewBindings.findChildViewById(view, id);
      if (simImage == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_another_email;
      RadioButton anotherEmailRadio = ViewBindings.findChildViewById(view, id);
      if (anotherEmailRadio == null) {
        break missingId;
      }

      id = R.id.rb_the_same_email;
      RadioButton sameEmailRadio = ViewBindings.findChildViewById(view, id);
      if (sameEmailRadio == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextIdButton saveButton = ViewBindings.findChildViewById(view, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_consent_description;
      TextIdTextView consentDescription = ViewBindings.findChildViewById(view, id);
      if (consentDescription == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AutoScrollingTextView numberText = ViewBindings.findChildViewById(view, id);
      if (numberText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a NestedScrollView
      // fails here with a ClassCastException.
      return new FamilySimBinding((NestedScrollView) view, barrierSim, consentCheckBox,
          changeButton, describeLabel, emailInput, nameInput, restrictionGroup, simImage,
          radioGroup, anotherEmailRadio, sameEmailRadio, saveButton, consentDescription, numberText
      );
    }
    // getResourceName returns the full package:type/entry name. For example, if the first lookup
    // failed, the message ends in id/barrier_sim.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
