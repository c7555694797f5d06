/*
 * Turns the eligibility-check screen's layout into one holder object with a typed reference to
 * each required view. inflate builds the view tree from fragment_check_eligibility and may add it
 * to a parent. It then hands the tree to bind, which looks up each child by id in a fixed order
 * and calls the private constructor once all are found. If any view is missing, no holder is made;
 * a NullPointerException names the first absent id instead. The holder keeps only references to
 * views the inflater created and has no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * single view tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class CheckEligibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnCheck;

  @NonNull
  public final AppCompatCheckBox cbVirginTnc;

  @NonNull
  public final ConstraintLayout consEditNo;

  @NonNull
  public final VirginInputTextLayout editCountryCode;

  @NonNull
  public final VirginInputTextLayout editIdCity;

  @NonNull
  public final VirginInputTextLayout editIdNationality;

  @NonNull
  public final VirginInputTextLayout editIdNumber;

  @NonNull
  public final VirginInputTextLayout editIdType;

  @NonNull
  public final VirginInputTextLayout editNumber;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group laSecondSection;

  @NonNull
  public final TextIdTextView lblNote;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView rvIdType;

  @NonNull
  public final VirginInputTextLayout editNationalityIdNumber;

  @NonNull
  public final AppCompatTextView tvVirginTnc;

  /**
   * Seven parameters share one input-layout type, so the compiler cannot catch two of them being
   * swapped. The call in bind must pass them in exactly this order, which puts tvVirginTnc before
   * editNationalityIdNumber even though the fields are declared the other way round.
   */
  private CheckEligibilityBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnCheck,
      @NonNull AppCompatCheckBox cbVirginTnc, @NonNull ConstraintLayout consEditNo,
      @NonNull VirginInputTextLayout editCountryCode, @NonNull VirginInputTextLayout editIdCity,
      @NonNull VirginInputTextLayout editIdNationality,
      @NonNull VirginInputTextLayout editIdNumber, @NonNull VirginInputTextLayout editIdType,
      @NonNull VirginInputTextLayout editNumber, @NonNull Group laSecondSection,
      @NonNull TextIdTextView lblNote, @NonNull TextIdTextView lblSubtitle,
      @NonNull NestedScrollView nested, @NonNull RecyclerView rvIdType,
      @NonNull AppCompatTextView tvVirginTnc, @NonNull VirginInputTextLayout editNationalityIdNumber) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.cbVirginTnc = cbVirginTnc;
    this.consEditNo = consEditNo;
    this.editCountryCode = editCountryCode;
    this.editIdCity = editIdCity;
    this.editIdNationality = editIdNationality;
    this.editIdNumber = editIdNumber;
    this.editIdType = editIdType;
    this.editNumber = editNumber;
    this.laSecondSection = laSecondSection;
    this.lblNote = lblNote;
    this.lblSubtitle = lblSubtitle;
    this.nested = nested;
    this.rvIdType = rvIdType;
    this.tvVirginTnc = tvVirginTnc;
    this.editNationalityIdNumber = editNationalityIdNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as the layout's root class.
    return rootView;
  }

  @NonNull
  public static CheckEligibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckEligibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root rather than the parent. The root is then added
    // by hand only when asked; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_check_eligibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckEligibilityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this block past the
    // return. Only the first missing view in this order is reported: if both lbl_note and nested
    // are absent, the message names lbl_note.
    missingId: {
      id = R.id.btn_check;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // instead of throwing when nothing matches.
      TextIdButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.cb_virgin_tnc;
      AppCompatCheckBox cbVirginTnc = ViewBindings.findChildViewById(rootView, id);
      if (cbVirginTnc == null) {
        break missingId;
      }

      id = R.id.cons_edit_no;
      ConstraintLayout consEditNo = ViewBindings.findChildViewById(rootView, id);
      if (consEditNo == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      VirginInputTextLayout editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_id_city;
      VirginInputTextLayout editIdCity = ViewBindings.findChildViewById(rootView, id);
      if (editIdCity == null) {
        break missingId;
      }

      id = R.id.edit_id_nationality;
      VirginInputTextLayout editIdNationality = ViewBindings.findChildViewById(rootView, id);
      if (editIdNationality == null) {
        break missingId;
      }

      id = R.id.edit_id_number;
      VirginInputTextLayout editIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editIdNumber == null) {
        break missingId;
      }

      id = R.id.edit_id_type;
      VirginInputTextLayout editIdType = ViewBindings.findChildViewById(rootView, id);
      if (editIdType == null) {
        break missingId;
      }

      id = R.id.edit_number;
      VirginInputTextLayout editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.la_second_section;
      Group laSecondSection = ViewBindings.findChildViewById(rootView, id);
      if (laSecondSection == null) {
        break missingId;
      }

      id = R.id.lbl_note;
      TextIdTextView lblNote = ViewBindings.findChildViewById(rootView, id);
      if (lblNote == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.rv_id_type;
      RecyclerView rvIdType = ViewBindings.findChildViewById(rootView, id);
      if (rvIdType == null) {
        break missingId;
      }

      id = R.id.tv_virgin_tnc;
      AppCompatTextView tvVirginTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvVirginTnc == null) {
        break missingId;
      }

      id = R.id.edit_nationality_id_number;
      VirginInputTextLayout editNationalityIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNationalityIdNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CheckEligibilityBinding((ConstraintLayout) rootView, btnCheck, cbVirginTnc,
          consEditNo, editCountryCode, editIdCity, editIdNationality, editIdNumber, editIdType,
          editNumber, laSecondSection, lblNote, lblSubtitle, nested, rvIdType, tvVirginTnc, editNationalityIdNumber);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
