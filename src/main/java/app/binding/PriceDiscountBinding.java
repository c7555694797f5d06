/*
 * Binds a price-and-discount layout with a ConstraintLayout root to typed fields: a constraint
 * Group, a guideline, two images, five text labels and two plain views. bind checks the child ids
 * one by one, throws a NullPointerException naming the first one absent, and otherwise passes
 * every found view to the private constructor. The container field is not looked up by id. It is
 * the root view itself, so container and getRoot return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceDiscountBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    /**
     * Same instance as root, taken from the view passed to bind; changes made through either
     * reference affect the one layout.
     */
    @NonNull public final ConstraintLayout container;

    /**
     * A ConstraintLayout Group is a helper that controls the visibility of the widgets it
     * references; it does not hold them as children.
     */
    @NonNull public final Group discountLabel;

    @NonNull public final AppCompatImageView blueNotch;

    @NonNull public final AppCompatImageView leftImage;

    @NonNull public final Guideline rightGuideline;

    @NonNull public final TextIdTextView priceDiscount;

    @NonNull public final TextIdTextView priceNumber;

    @NonNull public final TextIdTextView priceOrDiscountNumber;

    @NonNull public final TextIdTextView textNumber;

    @NonNull public final TextIdTextView vanity;

    @NonNull public final View anchorView;

    @NonNull public final View strikeView;

    /**
     * The parameter order differs from the field order, since the Group comes before container.
     * clDiscountLabel, guidelineRight, ivBlueNotch, ivLeftImage, lblPriceDiscount, tvVanity,
     * viewAnchor and viewStrike are stored under different field names, so callers must follow
     * this parameter list.
     */
    private PriceDiscountBinding(@NonNull ConstraintLayout root,
            @NonNull Group clDiscountLabel,
            @NonNull ConstraintLayout container,
            @NonNull Guideline guidelineRight,
            @NonNull AppCompatImageView ivBlueNotch,
            @NonNull AppCompatImageView ivLeftImage,
            @NonNull TextIdTextView lblPriceDiscount,
            @NonNull TextIdTextView priceNumber,
            @NonNull TextIdTextView priceOrDiscountNumber,
            @NonNull TextIdTextView textNumber,
            @NonNull TextIdTextView tvVanity, @NonNull View viewAnchor,
            @NonNull View viewStrike) {
        this.root = root;
        this.discountLabel = clDiscountLabel;
        this.container = container;
        this.rightGuideline = guidelineRight;
        this.blueNotch = ivBlueNotch;
        this.leftImage = ivLeftImage;
        this.priceDiscount = lblPriceDiscount;
        this.priceNumber = priceNumber;
        this.priceOrDiscountNumber = priceOrDiscountNumber;
        this.textNumber = textNumber;
        this.vanity = tvVanity;
        this.anchorView = viewAnchor;
        this.strikeView = viewStrike;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PriceDiscountBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks out of this block, skipping the return, so the code after it runs
        // only when an id is absent. id then holds that lookup; for example, it holds
        // R.id.price_number when the five earlier lookups succeed and that one fails.
        missingId: {
            id = R.id.cl_discount_label;
            Group discountLabel = ViewBindings.findChildViewById(rootView, id);
            if (discountLabel == null) {
                break missingId;
            }

            // Taken straight from rootView because findChildViewById searches only below the root.
            // The cast runs once cl_discount_label has been found, so a root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining lookups.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.guideline_right;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.iv_blue_notch;
            AppCompatImageView blueNotch = ViewBindings.findChildViewById(rootView, id);
            if (blueNotch == null) {
                break missingId;
            }

            id = R.id.iv_left_image;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.lbl_price_discount;
            TextIdTextView priceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (priceDiscount == null) {
                break missingId;
            }

            id = R.id.price_number;
            TextIdTextView priceNumber = ViewBindings.findChildViewById(rootView, id);
            if (priceNumber == null) {
                break missingId;
            }

            id = R.id.price_or_discount_number;
            TextIdTextView priceOrDiscountNumber = ViewBindings.findChildViewById(rootView, id);
            if (priceOrDiscountNumber == null) {
                break missingId;
            }

            id = R.id.text_number;
            TextIdTextView textNumber = ViewBindings.findChildViewById(rootView, id);
            if (textNumber == null) {
                break missingId;
            }

            id = R.id.tv_vanity;
            TextIdTextView vanity = ViewBindings.findChildViewById(rootView, id);
            if (vanity == null) {
                break missingId;
            }

            id = R.id.view_anchor;
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            id = R.id.view_strike;
            View strikeView = ViewBindings.findChildViewById(rootView, id);
            if (strikeView == null) {
                break missingId;
            }

            return new PriceDiscountBinding((ConstraintLayout) rootView, discountLabel, container,
                    rightGuideline, blueNotch, leftImage, priceDiscount, priceNumber,
                    priceOrDiscountNumber, textNumber, vanity, anchorView, strikeView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
