/*
 * Wraps the block-numbers screen layout so callers get its child views as typed, non-null fields
 * instead of looking them up by ID. Both inflate methods end in bind, and an already inflated root
 * can also go straight to bind. bind looks up each required child in a fixed order and throws on
 * the first one it cannot find, so an instance exists only with every field set. The root
 * ConstraintLayout is kept privately for getRoot and is also published as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BlockNumbersBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout only after the first seven lookups succeed,
     * so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextIdButton actionResume;
    @NonNull
    public final FrameLayout containerFragment;
    @NonNull
    public final AppCompatImageView icShield;
    @NonNull
    public final TextIdTextView lblCountriesBlockedStatus;
    @NonNull
    public final TextIdTextView lblShieldDate;
    @NonNull
    public final CardView llShield;
    /**
     * Kept as a plain View because bind never casts it, so a view of any class carrying the
     * overlay ID is accepted.
     */
    @NonNull
    public final View overlay;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;

    private BlockNumbersBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton actionResume,
            @NonNull FrameLayout containerFragment, @NonNull AppCompatImageView icShield,
            @NonNull TextIdTextView lblCountriesBlockedStatus, @NonNull TextIdTextView lblShieldDate,
            @NonNull CardView llShield, @NonNull View overlay,
            @NonNull ConstraintLayout rootLayout, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.actionResume = actionResume;
        this.containerFragment = containerFragment;
        this.icShield = icShield;
        this.lblCountriesBlockedStatus = lblCountriesBlockedStatus;
        this.lblShieldDate = lblShieldDate;
        this.llShield = llShield;
        this.overlay = overlay;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it comes back detached and the caller must add
        // it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the parent only as the source of layout params, and the
        // explicit addView below does the attaching, so a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_block_numbers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockNumbersBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
        // naming exactly the first view that was not found.
        missingId: {
            id = R.id.action_resume;
            TextIdButton actionResume = (TextIdButton) ViewBindings.findChildViewById(rootView, id);
            if (actionResume == null) {
                break missingId;
            }

            id = R.id.container_fragment;
            FrameLayout containerFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerFragment == null) {
                break missingId;
            }

            id = R.id.ic_shield;
            AppCompatImageView icShield = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icShield == null) {
                break missingId;
            }

            id = R.id.lbl_countries_blocked_status;
            TextIdTextView lblCountriesBlockedStatus = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblCountriesBlockedStatus == null) {
                break missingId;
            }

            id = R.id.lbl_shield_date;
            TextIdTextView lblShieldDate = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblShieldDate == null) {
                break missingId;
            }

            id = R.id.ll_shield;
            CardView llShield = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (llShield == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The root layout is exposed both as the root and as a field.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. Arguments are positional, so swapping
            // two same-typed views such as the two TextIdTextView labels would compile yet bind
            // them to the wrong fields.
            return new BlockNumbersBinding(rootLayout, actionResume,
                    containerFragment, icShield, lblCountriesBlockedStatus, lblShieldDate, llShield,
                    overlay, rootLayout, tabLayout);
        }
        // getResourceName turns the int into a package:id/entry name, e.g. a missing tab_layout
        // yields "Missing required view with ID: <package>:id/tab_layout", which can only happen
        // when the seven earlier views were all found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
