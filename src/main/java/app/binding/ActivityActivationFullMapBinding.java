/*
 * Binds the full-map activation screen, whose root is a LinearLayout, to typed fields for its map,
 * search box, address text and confirm controls. The inflate overloads create the view tree, and
 * bind resolves each child by id in order, returning the binding or throwing for the first id not
 * found. The fields are final and fixed at construction, so each binding serves the one view tree
 * it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.g.maps.MapView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class ActivityActivationFullMapBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final AppCompatImageButton myLocationButton;

  @NonNull
  public final CardView confirmCard;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextIdTextView searchField;

  @NonNull
  public final AutoScrollingTextView addressText;

  @NonNull
  public final AppCompatImageView redCircle;

  /**
   * Only bind calls this, after checking every view. fragmentContainer and searchContainer are
   * both ConstraintLayout, so passing them in the wrong order would still compile.
   */
  private ActivityActivationFullMapBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextIdButton confirmButton, @NonNull AppCompatImageButton myLocationButton,
      @NonNull CardView confirmCard, @NonNull ConstraintLayout fragmentContainer,
      @NonNull ConstraintLayout searchContainer, @NonNull AppCompatAutoCompleteTextView searchInput,
      @NonNull MapView map, @NonNull TextIdTextView searchField,
      @NonNull AutoScrollingTextView addressText, @NonNull AppCompatImageView redCircle) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.myLocationButton = myLocationButton;
    this.confirmCard = confirmCard;
    this.fragmentContainer = fragmentContainer;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.map = map;
    this.searchField = searchField;
    this.addressText = addressText;
    this.redCircle = redCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static ActivityActivationFullMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityActivationFullMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching, so that it returns the
    // inflated root instead of the parent; the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_activation_full_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityActivationFullMapBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the missing view's id. The
    // return runs only after all ten lookups succeed.
    missingId: {
      id = R.id.btn_confirm;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_my_location;
      AppCompatImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.card_view_confirm;
      CardView confirmCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmCard == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.google_map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The id tilSearch is bound as a TextIdTextView; the layout must declare a view of a
      // compatible class, or the assignment throws ClassCastException.
      id = R.id.tilSearch;
      TextIdTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AutoScrollingTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.view_red_circle;
      AppCompatImageView redCircle = ViewBindings.findChildViewById(rootView, id);
      if (redCircle == null) {
        break missingId;
      }

      return new ActivityActivationFullMapBinding((LinearLayout) rootView, confirmButton,
          myLocationButton, confirmCard, fragmentContainer, searchContainer, searchInput, map,
          searchField, addressText, redCircle);
    }
    // Turns the id of the first missing view into its resource name for the message. For example,
    // if google_map is absent, the six lookups before it passed and the message names google_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
