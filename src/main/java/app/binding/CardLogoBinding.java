/*
 * Wraps an inflated card-logo layout so callers reach its child views through typed final fields
 * instead of repeated lookups. The static bind method is the only way to build an instance. It
 * resolves each required child by ID, fails on the first one that is missing, and passes the found
 * views to the private constructor. There is no inflate method here, so callers inflate the layout
 * themselves and hand its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CardLogoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as the root view, because bind casts the root instead of looking it
     * up. It is never a separate child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextIdTextView cardNumberText;

    @NonNull
    public final AppCompatImageView cardTypeIcon;

    @NonNull
    public final AppCompatImageView madaView;

    @NonNull
    public final TextIdTextView noCardView;

    private CardLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull TextIdTextView cardNumberText, @NonNull AppCompatImageView cardTypeIcon,
            @NonNull AppCompatImageView madaView, @NonNull TextIdTextView noCardView) {
        this.rootView = rootView;
        this.container = container;
        this.cardNumberText = cardNumberText;
        this.cardTypeIcon = cardTypeIcon;
        this.madaView = madaView;
        this.noCardView = noCardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLogoBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // findChildViewById searches only the root's descendants and returns null for every ID
        // when the root is not a ViewGroup. In that case the first ID checked,
        // img_credit_card_logo, is the one reported.
        missingId: {
            id = R.id.img_credit_card_logo;
            AppCompatImageView cardTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardTypeIcon == null) {
                break missingId;
            }

            id = R.id.img_mada_logo;
            AppCompatImageView madaView = ViewBindings.findChildViewById(rootView, id);
            if (madaView == null) {
                break missingId;
            }

            id = R.id.label_card_number;
            TextIdTextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberText == null) {
                break missingId;
            }

            id = R.id.label_no_cc;
            TextIdTextView noCardView = ViewBindings.findChildViewById(rootView, id);
            if (noCardView == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this throws ClassCastException rather than
            // the missing-ID exception, and only after all four lookups have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new CardLogoBinding((ConstraintLayout) rootView, container, cardNumberText,
                    cardTypeIcon, madaView, noCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
