/*
 * Gives typed access to a layout with a ConstraintLayout root holding an EpoxyRecyclerView and two
 * image buttons. It can inflate that layout itself or wrap one that is already inflated. Both
 * paths end in bind, which checks each required child by id. bind throws a NullPointerException
 * naming the first missing id, so a layout change that drops a view fails here instead of later.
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

import sa.friendimobile.vm.R;

public final class CountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView countriesList;

  @NonNull
  public final AppCompatImageView forwardBtn;

  @NonNull
  public final AppCompatImageView previousBtn;

  @NonNull
  public final ConstraintLayout viewCounties;

  private CountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView countriesList, @NonNull AppCompatImageView forwardBtn,
      @NonNull AppCompatImageView previousBtn, @NonNull ConstraintLayout viewCounties) {
    this.rootView = rootView;
    this.countriesList = countriesList;
    this.forwardBtn = forwardBtn;
    this.previousBtn = previousBtn;
    this.viewCounties = viewCounties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only so it can supply layout params; attachToRoot is always
   * false there. When attachToParent is true, the view is added by hand, so parent must then be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static CountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_counties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id set to that child's id, so the error names exactly the
    // first lookup that failed, in the order countries_list, forward_btn, previous_btn.
    missingId: {
      id = R.id.countries_list;
      EpoxyRecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = R.id.forward_btn;
      AppCompatImageView forwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      AppCompatImageView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      // No lookup is made for this field; it is the root view itself, cast to ConstraintLayout,
      // and the same object that getRoot returns.
      ConstraintLayout viewCounties = (ConstraintLayout) rootView;

      return new CountriesBinding((ConstraintLayout) rootView, countriesList, forwardBtn,
          previousBtn, viewCounties);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
