/*
 * Binds the store-locator bottom-sheet layout to typed final fields: a map container, search
 * inputs, store lists, location buttons and an in-store action button. Both inflate overloads
 * inflate bottom_sheet_store_locator and call bind. bind resolves twelve required children by ID
 * in order and throws on the first absent one. The layout root is cast to LinearLayout and kept as
 * the binding's root, and every field is fixed once bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class StoreLocatorSheetBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout containerFragment;

    @NonNull
    public final ConstraintLayout cvSearch;

    /**
     * Three pairs come from different IDs: etSearch and searchEdit, locatorRvStores and
     * storesRecycler, and myLocationButton and locationButton. bind requires all six.
     */
    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final EpoxyRecyclerView locatorRvStores;

    @NonNull
    public final TextInputLayout locatorTilSearch;

    @NonNull
    public final AppCompatImageButton myLocationButton;

    @NonNull
    public final View redCircleView;

    /**
     * Bound to the view with ID map, so the field name differs from the ID.
     */
    @NonNull
    public final FrameLayout storeLocatorMap;

    @NonNull
    public final AppCompatImageButton locationButton;

    @NonNull
    public final VirginMaterialEditText searchEdit;

    @NonNull
    public final EpoxyRecyclerView storesRecycler;

    @NonNull
    public final TextIdButton whenInStoreButton;

    /**
     * whenInStoreButton comes before locationButton here, although the fields declare it last.
     * bind's call must follow this parameter order, and a swap between the same-typed pairs would
     * still compile.
     */
    private StoreLocatorSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout containerFragment, @NonNull ConstraintLayout cvSearch,
            @NonNull TextInputEditText etSearch, @NonNull EpoxyRecyclerView locatorRvStores,
            @NonNull TextInputLayout locatorTilSearch,
            @NonNull AppCompatImageButton myLocationButton, @NonNull View redCircleView,
            @NonNull FrameLayout storeLocatorMap,
            @NonNull TextIdButton whenInStoreButton, @NonNull AppCompatImageButton locationButton, @NonNull VirginMaterialEditText searchEdit, @NonNull EpoxyRecyclerView storesRecycler) {
        this.rootView = rootView;
        this.containerFragment = containerFragment;
        this.cvSearch = cvSearch;
        this.etSearch = etSearch;
        this.locatorRvStores = locatorRvStores;
        this.locatorTilSearch = locatorTilSearch;
        this.myLocationButton = myLocationButton;
        this.redCircleView = redCircleView;
        this.storeLocatorMap = storeLocatorMap;
        this.whenInStoreButton = whenInStoreButton;
        this.locationButton = locationButton;
        this.searchEdit = searchEdit;
        this.storesRecycler = storesRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreLocatorSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreLocatorSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand when requested, so bind always sees the sheet's
        // own root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_store_locator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreLocatorSheetBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // The lookup order fixes which ID is reported. With both btn_my_location and
        // location_button missing, the message names btn_my_location.
        missingId: {
            id = R.id.btn_my_location;
            AppCompatImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (myLocationButton == null) {
                break missingId;
            }

            id = R.id.btn_when_in_store;
            TextIdButton whenInStoreButton = ViewBindings.findChildViewById(rootView, id);
            if (whenInStoreButton == null) {
                break missingId;
            }

            id = R.id.container_fragment;
            ConstraintLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
            if (containerFragment == null) {
                break missingId;
            }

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
            FrameLayout storeLocatorMap = ViewBindings.findChildViewById(rootView, id);
            if (storeLocatorMap == null) {
                break missingId;
            }

            id = R.id.rcvStores;
            EpoxyRecyclerView locatorRvStores = ViewBindings.findChildViewById(rootView, id);
            if (locatorRvStores == null) {
                break missingId;
            }

            id = R.id.tilSearch;
            TextInputLayout locatorTilSearch = ViewBindings.findChildViewById(rootView, id);
            if (locatorTilSearch == null) {
                break missingId;
            }

            id = R.id.view_red_circle;
            View redCircleView = ViewBindings.findChildViewById(rootView, id);
            if (redCircleView == null) {
                break missingId;
            }

            // The IDs from here on use a different naming style from the ones above, but each is
            // required just the same.
            id = R.id.location_button;
            AppCompatImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }

            id = R.id.search_edit;
            VirginMaterialEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.stores_recycler;
            EpoxyRecyclerView storesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (storesRecycler == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all twelve lookups succeed, so a wrong
            // root type fails with ClassCastException rather than the missing-ID message.
            return new StoreLocatorSheetBinding((LinearLayout) rootView, containerFragment,
                    cvSearch, etSearch, locatorRvStores, locatorTilSearch, myLocationButton,
                    redCircleView, storeLocatorMap, whenInStoreButton, locationButton, searchEdit, storesRecycler);
        }
        // id still holds the failing ID, and getResourceName turns it into the resource name used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
