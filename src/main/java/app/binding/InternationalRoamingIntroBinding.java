/*
 * Binds the international roaming intro layout, exposing six required children of a
 * ConstraintLayout root as public fields. The inflate overloads inflate the layout and hand the
 * root to bind. bind finds the children by ID in a fixed order, stops at the first missing one and
 * throws a NullPointerException naming it; otherwise it returns a fully populated instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class InternationalRoamingIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Presumably filled with a child fragment elsewhere; bind only requires that a FrameLayout
     * with this ID exists.
     */
    @NonNull
    public final FrameLayout containerChildFragment;
    @NonNull
    public final AppCompatImageView icSearch;
    @NonNull
    public final AppCompatImageView imgMap;
    @NonNull
    public final TextView lblEnterCountry;
    @NonNull
    public final TextView lblWhereCall;
    /**
     * Shares the root's ConstraintLayout type, so swapping it with the root in the constructor
     * call would compile unnoticed.
     */
    @NonNull
    public final ConstraintLayout searchContainer;

    private InternationalRoamingIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerChildFragment, @NonNull AppCompatImageView icSearch,
            @NonNull AppCompatImageView imgMap, @NonNull TextView lblEnterCountry,
            @NonNull TextView lblWhereCall, @NonNull ConstraintLayout searchContainer) {
        this.rootView = rootView;
        this.containerChildFragment = containerChildFragment;
        this.icSearch = icSearch;
        this.imgMap = imgMap;
        this.lblEnterCountry = lblEnterCountry;
        this.lblWhereCall = lblWhereCall;
        this.searchContainer = searchContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InternationalRoamingIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // The detached root returned here has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InternationalRoamingIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params while inflating, and addView does the
        // attaching. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_international_roaming_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InternationalRoamingIntroBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the first absent view.
        missingId: {
            id = R.id.container_child_fragment;
            FrameLayout containerChildFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerChildFragment == null) {
                break missingId;
            }

            id = R.id.ic_search;
            AppCompatImageView icSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icSearch == null) {
                break missingId;
            }

            id = R.id.img_map;
            AppCompatImageView imgMap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMap == null) {
                break missingId;
            }

            id = R.id.lbl_enter_country;
            // The two labels are cast only to TextView, so any TextView subclass with these IDs is
            // accepted.
            TextView lblEnterCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblEnterCountry == null) {
                break missingId;
            }

            id = R.id.lbl_where_call;
            TextView lblWhereCall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblWhereCall == null) {
                break missingId;
            }

            id = R.id.search_container;
            ConstraintLayout searchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            // The root is cast only after all six lookups, so a non-ConstraintLayout root fails
            // with ClassCastException after every child was found.
            return new InternationalRoamingIntroBinding((ConstraintLayout) rootView,
                    containerChildFragment, icSearch, imgMap, lblEnterCountry, lblWhereCall,
                    searchContainer);
        }
        // search_container is looked up last, so a message like "Missing required view with ID:
        // <package>:id/search_container" means the five earlier views all exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
