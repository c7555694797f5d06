/*
 * Binds a screen with a ConstraintLayout root holding a title, a text input, an empty-state icon,
 * a divider and an Epoxy recycler list. inflate builds the tree from its layout and passes the
 * root to bind. bind checks the five children in order and throws, naming the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditTextNew;

public final class CbBlockCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icEmptyFolder;

  @NonNull
  public final VirginMaterialEditTextNew inputField;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final EpoxyRecyclerView recyclerViewCountry;

  /**
   * A second reference to the root, filled by casting rather than by lookup, so rootView_ and the
   * private rootView always point at the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  private CbBlockCountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView icEmptyFolder, @NonNull VirginMaterialEditTextNew inputField,
      @NonNull TextIdTextView lblTitle, @NonNull EpoxyRecyclerView recyclerViewCountry,
      @NonNull ConstraintLayout rootView_) {
    this.rootView = rootView;
    this.divider = divider;
    this.icEmptyFolder = icEmptyFolder;
    this.inputField = inputField;
    this.lblTitle = lblTitle;
    this.recyclerViewCountry = recyclerViewCountry;
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CbBlockCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CbBlockCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params and is never attached by the inflater; addView below
    // does that, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.fragment_cb_block_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CbBlockCountBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its id.
    int id;
    // Every check breaks here with id still set to the id that failed. For example, a missing
    // recycler list leaves id at recycler_view_country for the message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.ic_empty_folder;
      AppCompatImageView icEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (icEmptyFolder == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.input_field;
      VirginMaterialEditTextNew inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.recycler_view_country;
      EpoxyRecyclerView recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so the root is cast instead of
      // matched; a root that is not a ConstraintLayout throws ClassCastException after all five
      // lookups have passed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new CbBlockCountBinding((ConstraintLayout) rootView, divider, icEmptyFolder,
          inputField, lblTitle, recyclerViewCountry, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
