/*
 * Binds the views of a login screen layout that is inflated elsewhere, since this class offers
 * bind but no inflate method. bind looks up six child views in order, casts the root to
 * ConstraintLayout and builds the binding. If it cannot find a view, it throws a
 * NullPointerException naming the first missing view id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class EvdaraLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView evdaraLogo;

  @NonNull
  public final AppCompatImageView evdaraMan;

  /**
   * Bound to id btn_cant_evdara. Field names here do not follow the layout ids, so map fields to
   * views through bind.
   */
  @NonNull
  public final TextIdButton helpButton;

  /**
   * Bound to id btn_login.
   */
  @NonNull
  public final TextIdButton nextButton;

  /**
   * Bound to id edit_id_city.
   */
  @NonNull
  public final VirginMaterialEditText cityPicker;

  @NonNull
  public final TextIdTextView lblTitle;

  private EvdaraLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView evdaraLogo, @NonNull AppCompatImageView evdaraMan,
      @NonNull TextIdButton helpButton, @NonNull TextIdButton nextButton,
      @NonNull VirginMaterialEditText cityPicker, @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.evdaraLogo = evdaraLogo;
    this.evdaraMan = evdaraMan;
    this.helpButton = helpButton;
    this.nextButton = nextButton;
    this.cityPicker = cityPicker;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvdaraLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookup order decides which view is reported when several are absent: with both evdara_logo
      // and lbl_title missing, only evdara_logo is named.
      id = R.id.evdara_logo;
      AppCompatImageView evdaraLogo = ViewBindings.findChildViewById(rootView, id);
      if (evdaraLogo == null) {
        break missingId;
      }

      id = R.id.evdara_man;
      AppCompatImageView evdaraMan = ViewBindings.findChildViewById(rootView, id);
      if (evdaraMan == null) {
        break missingId;
      }

      id = R.id.btn_cant_evdara;
      TextIdButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.edit_id_city;
      VirginMaterialEditText cityPicker = ViewBindings.findChildViewById(rootView, id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails with ClassCastException only
      // after all six children were found.
      return new EvdaraLoginBinding((ConstraintLayout) rootView, evdaraLogo, evdaraMan,
          helpButton, nextButton, cityPicker, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
