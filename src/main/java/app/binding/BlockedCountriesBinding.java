/*
 * Binds the views of the fragment_blocked_countries layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind finds twelve children by id and passes them, with the root cast to
 * NestedScrollView, to the private constructor. Every field is final and set once there. A binding
 * therefore either holds all of its views or is never built, because bind throws instead of
 * returning a partial one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class BlockedCountriesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final SwitchCompat blockAllSwitch;

  @NonNull
  public final ConstraintLayout clBlock;

  @NonNull
  public final EpoxyRecyclerView countriesList;

  @NonNull
  public final AppCompatImageView icEmptyFolder;

  @NonNull
  public final AppCompatImageView icWorld;

  /**
   * Found under the id lbl_add_number.
   */
  @NonNull
  public final TextIdButton addNumberButton;

  @NonNull
  public final TextIdTextView blockedNumbersLabel;

  @NonNull
  public final TextIdTextView countriesBlockedStatusLabel;

  @NonNull
  public final TextIdTextView countriesListLabel;

  @NonNull
  public final TextIdTextView descriptionLabel;

  /**
   * Found under the id root. It is a ConstraintLayout inside the tree and is never the same object
   * as the root field, which must be a NestedScrollView for bind's cast to pass.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View viewOverlay;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null here.
   */
  private BlockedCountriesBinding(@NonNull NestedScrollView root,
      @NonNull SwitchCompat blockAllSwitch, @NonNull ConstraintLayout clBlock,
      @NonNull EpoxyRecyclerView countriesList, @NonNull AppCompatImageView icEmptyFolder,
      @NonNull AppCompatImageView icWorld, @NonNull TextIdButton addNumberButton,
      @NonNull TextIdTextView blockedNumbersLabel,
      @NonNull TextIdTextView countriesBlockedStatusLabel, @NonNull TextIdTextView countriesListLabel,
      @NonNull TextIdTextView descriptionLabel, @NonNull ConstraintLayout rootLayout,
      @NonNull View viewOverlay) {
    this.root = root;
    this.blockAllSwitch = blockAllSwitch;
    this.clBlock = clBlock;
    this.countriesList = countriesList;
    this.icEmptyFolder = icEmptyFolder;
    this.icWorld = icWorld;
    this.addNumberButton = addNumberButton;
    this.blockedNumbersLabel = blockedNumbersLabel;
    this.countriesBlockedStatusLabel = countriesBlockedStatusLabel;
    this.countriesListLabel = countriesListLabel;
    this.descriptionLabel = descriptionLabel;
    this.rootLayout = rootLayout;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static BlockedCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout params declared on the XML root, and
    // the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, because LayoutInflater would then
    // return parent instead of the inflated view that bind needs. parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_blocked_countries, parent, false);
    // parent is dereferenced on this path, so a non-null parent must come with attachToParent
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedCountriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // When all twelve lookups succeed, the method returns from inside this labeled block. Reaching
    // the code after the block therefore means id holds the first id that found nothing, and no
    // later id was tried.
    missingId: {
      id = R.id.block_all_switch;
      SwitchCompat blockAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockAllSwitch == null) {
        break missingId;
      }

      id = R.id.cl_block;
      ConstraintLayout clBlock = ViewBindings.findChildViewById(rootView, id);
      if (clBlock == null) {
        break missingId;
      }

      id = R.id.countries_list;
      EpoxyRecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = R.id.ic_empty_folder;
      AppCompatImageView icEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (icEmptyFolder == null) {
        break missingId;
      }

      id = R.id.ic_world;
      AppCompatImageView icWorld = ViewBindings.findChildViewById(rootView, id);
      if (icWorld == null) {
        break missingId;
      }

      id = R.id.lbl_add_number;
      TextIdButton addNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (addNumberButton == null) {
        break missingId;
      }

      id = R.id.lbl_blocked_numbers;
      TextIdTextView blockedNumbersLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockedNumbersLabel == null) {
        break missingId;
      }

      id = R.id.lbl_countries_blocked_status;
      TextIdTextView countriesBlockedStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (countriesBlockedStatusLabel == null) {
        break missingId;
      }

      id = R.id.lbl_countries_list;
      TextIdTextView countriesListLabel = ViewBindings.findChildViewById(rootView, id);
      if (countriesListLabel == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a NestedScrollView, even when all
      // children were found.
      return new BlockedCountriesBinding((NestedScrollView) rootView, blockAllSwitch, clBlock,
          countriesList, icEmptyFolder, icWorld, addNumberButton, blockedNumbersLabel,
          countriesBlockedStatusLabel, countriesListLabel, descriptionLabel, rootLayout,
          viewOverlay);
    }
    // Example: with block_all_switch and cl_block present but countries_list absent, the block
    // breaks while id is R.id.countries_list. The message then ends with that id's full resource
    // name in package:id/countries_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
