package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Binding for a card logo layout. container and getRoot() both return the root ConstraintLayout,
 * so they are the same view.
 */
public final class CardLogoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextIdTextView cardNumberText;

    @NonNull
    public final AppCompatImageView creditCardLogo;

    @NonNull
    public final AppCompatImageView madaLogo;

    @NonNull
    public final TextIdTextView noCcLabel;

    private CardLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull TextIdTextView cardNumberText, @NonNull AppCompatImageView creditCardLogo,
            @NonNull AppCompatImageView madaLogo, @NonNull TextIdTextView noCcLabel) {
        this.rootView = rootView;
        this.container = container;
        this.cardNumberText = cardNumberText;
        this.creditCardLogo = creditCardLogo;
        this.madaLogo = madaLogo;
        this.noCcLabel = noCcLabel;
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
        // All four children must exist. The first one not found, in this order, is the ID named in
        // the thrown exception.
        missingId: {
            id = R.id.img_credit_card_logo;
            AppCompatImageView creditCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (creditCardLogo == null) {
                break missingId;
            }

            id = R.id.img_mada_logo;
            AppCompatImageView madaLogo = ViewBindings.findChildViewById(rootView, id);
            if (madaLogo == null) {
                break missingId;
            }

            id = R.id.label_card_number;
            TextIdTextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberText == null) {
                break missingId;
            }

            id = R.id.label_no_cc;
            TextIdTextView noCcLabel = ViewBindings.findChildViewById(rootView, id);
            if (noCcLabel == null) {
                break missingId;
            }

            // The container is the root view cast rather than looked up, so it needs no null
            // check.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // A root of any type other than ConstraintLayout throws ClassCastException before the
            // binding is built.
            return new CardLogoBinding((ConstraintLayout) rootView, container, cardNumberText,
                    creditCardLogo, madaLogo, noCcLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
