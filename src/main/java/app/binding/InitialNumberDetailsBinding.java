/*
 * Binds the activity_initial_number_details layout to nine required children held as public
 * fields. It can either inflate the layout itself or wrap an existing root. Two of the children
 * are included sub-layouts, which bind wraps in their own binding classes, SimDiscountBinding and
 * ToolbarEditBinding, instead of storing them as raw views. Lookups run in a fixed order with an
 * id tracker, and the first one that returns null ends the chain with a NullPointerException
 * naming that resource. Both inflate overloads end in bind, so every instance passes the same
 * checks.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginProgressIndicator;

public final class InitialNumberDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View backgroundCard;

    @NonNull
    public final TextIdButton btnCancel;

    @NonNull
    public final TextIdButton btnLoveIt;

    /**
     * Holds a nested binding rather than a view; its root is the container_number child found by
     * bind.
     */
    @NonNull
    public final SimDiscountBinding containerNumber;

    @NonNull
    public final AppCompatImageView imgLogo;

    /**
     * Nested binding whose root is the inc_toolbar child, wrapped the same way as containerNumber.
     */
    @NonNull
    public final ToolbarEditBinding incToolbar;

    @NonNull
    public final TextIdTextView labelExpiry;

    @NonNull
    public final TextIdTextView labelExpirySub;

    @NonNull
    public final VirginProgressIndicator virginStepper;

    private InitialNumberDetailsBinding(
            @NonNull ConstraintLayout rootView, @NonNull View backgroundCard,
            @NonNull TextIdButton btnCancel, @NonNull TextIdButton btnLoveIt,
            @NonNull SimDiscountBinding containerNumber, @NonNull AppCompatImageView imgLogo,
            @NonNull ToolbarEditBinding incToolbar, @NonNull TextIdTextView labelExpiry,
            @NonNull TextIdTextView labelExpirySub,
            @NonNull VirginProgressIndicator virginStepper) {
        this.rootView = rootView;
        this.backgroundCard = backgroundCard;
        this.btnCancel = btnCancel;
        this.btnLoveIt = btnLoveIt;
        this.containerNumber = containerNumber;
        this.imgLogo = imgLogo;
        this.incToolbar = incToolbar;
        this.labelExpiry = labelExpiry;
        this.labelExpirySub = labelExpirySub;
        this.virginStepper = virginStepper;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is neither attached nor given layout
     * params from any parent.
     */
    @NonNull
    public static InitialNumberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialNumberDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the inflater use parent to build layout params
        // while still returning the layout's own root instead of the parent. The step below then
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_initial_number_details, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        // bind runs after the attach, so if a required child is missing the exception is thrown
        // after root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static InitialNumberDetailsBinding bind(@NonNull View rootView) {
        int id = R.id.background_card;
        View backgroundCard = ViewBindings.findChildViewById(rootView, R.id.background_card);

        if (backgroundCard != null) {
            id = R.id.btn_cancel;
            TextIdButton btnCancel = (TextIdButton) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);

            if (btnCancel != null) {
                id = R.id.btn_love_it;
                TextIdButton btnLoveIt = (TextIdButton) ViewBindings.findChildViewById(rootView, R.id.btn_love_it);

                if (btnLoveIt != null) {
                    id = R.id.container_number;
                    // tmpView is a raw View reused for both included layouts. Each one is wrapped
                    // only after its null check, so the nested bind never receives null.
                    View tmpView = ViewBindings.findChildViewById(rootView, R.id.container_number);

                    if (tmpView != null) {
                        // SimDiscountBinding.bind runs before the img_logo lookup, so any
                        // exception it throws surfaces before later IDs are checked and bypasses
                        // the message built from id below.
                        SimDiscountBinding containerNumber = SimDiscountBinding.bind(tmpView);
                        id = R.id.img_logo;
                        AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_logo);

                        if (imgLogo != null) {
                            id = R.id.inc_toolbar;
                            tmpView = ViewBindings.findChildViewById(rootView, R.id.inc_toolbar);

                            if (tmpView != null) {
                                ToolbarEditBinding incToolbar = ToolbarEditBinding.bind(tmpView);
                                id = R.id.label_expiry;
                                TextIdTextView labelExpiry = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.label_expiry);

                                if (labelExpiry != null) {
                                    id = R.id.label_expiry_sub;
                                    TextIdTextView labelExpirySub = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.label_expiry_sub);

                                    if (labelExpirySub != null) {
                                        id = R.id.virgin_stepper;
                                        VirginProgressIndicator virginStepper = (VirginProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.virgin_stepper);

                                        if (virginStepper != null) {
                                            // The root is cast here, so a root that is not a
                                            // ConstraintLayout fails with ClassCastException even
                                            // when all nine children are present.
                                            return new InitialNumberDetailsBinding((ConstraintLayout)rootView,
                                                    backgroundCard, btnCancel, btnLoveIt, containerNumber, imgLogo,
                                                    incToolbar, labelExpiry, labelExpirySub, virginStepper);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. id names that lookup; for example, it is inc_toolbar when
        // the logo was found but the toolbar include was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
