/*
 * Binds the store locator screen, a LinearLayout root holding a search field, a store list, a map
 * container, buttons and a nested progress layout. Either inflate overload builds the activity
 * layout and passes it to bind; the one-argument form uses no parent and no attachment. bind
 * resolves ten ids in order, wraps the progress view in a Progress2Binding, and constructs the
 * object only when all ten were found. The first missing id becomes a resource name in the
 * NullPointerException message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class StoreLocatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMyLocation;

  @NonNull
  public final TextIdButton btnWhenInStore;

  @NonNull
  public final ConstraintLayout containerFragment;

  @NonNull
  public final ConstraintLayout cvSearch;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * Only a FrameLayout container; nothing in this class places content into it.
   */
  @NonNull
  public final FrameLayout map;

  /**
   * Nested binding built from the view with id progress, not the view itself.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final EpoxyRecyclerView rcvStores;

  /**
   * Bound as a TextIdTextView from id tilSearch, so code using it gets text view methods only.
   */
  @NonNull
  public final TextIdTextView tilSearch;

  @NonNull
  public final AppCompatImageView viewRedCircle;

  private StoreLocatorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnMyLocation, @NonNull TextIdButton btnWhenInStore,
      @NonNull ConstraintLayout containerFragment, @NonNull ConstraintLayout cvSearch,
      @NonNull TextInputEditText etSearch, @NonNull FrameLayout map,
      @NonNull Progress2Binding progress, @NonNull EpoxyRecyclerView rcvStores,
      @NonNull TextIdTextView tilSearch, @NonNull AppCompatImageView viewRedCircle) {
    this.rootView = rootView;
    this.btnMyLocation = btnMyLocation;
    this.btnWhenInStore = btnWhenInStore;
    this.containerFragment = containerFragment;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.map = map;
    this.progress = progress;
    this.rcvStores = rcvStores;
    this.tilSearch = tilSearch;
    this.viewRedCircle = viewRedCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent with false, so the false branch skips addView and the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the inflater derive layout params from the parent
    // without attaching; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_store_locator, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLocatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_my_location;
      AppCompatImageButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btn_when_in_store;
      TextIdButton btnWhenInStore = ViewBindings.findChildViewById(rootView, id);
      if (btnWhenInStore == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      ConstraintLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase (cvSearch, etSearch, rcvStores, tilSearch) with
      // snake_case, so each lookup must use the exact R.id name.
      id = R.id.cvSearch;
      ConstraintLayout cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This runs before the last three lookups. If the progress view's own contents are
      // incomplete, the failure from Progress2Binding.bind surfaces first, even when rcvStores,
      // tilSearch or view_red_circle are also missing.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.rcvStores;
      EpoxyRecyclerView rcvStores = ViewBindings.findChildViewById(rootView, id);
      if (rcvStores == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextIdTextView tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.view_red_circle;
      AppCompatImageView viewRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewRedCircle == null) {
        break missingId;
      }

      // All fields are set at once through the private constructor, so a StoreLocatorBinding never
      // holds a partial set of views. The root cast here throws ClassCastException for a
      // non-LinearLayout root.
      return new StoreLocatorBinding((LinearLayout) rootView, btnMyLocation, btnWhenInStore,
          containerFragment, cvSearch, etSearch, map, binding_progress, rcvStores, tilSearch,
          viewRedCircle);
    }
    // id holds the last id assigned. A failure inside Progress2Binding.bind never reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
