/*
 * Wraps a CardView root and exposes three required children, two TextIdTextViews and an ImageView,
 * plus the root itself as card. Unlike the chained bindings, bind checks each lookup immediately
 * and throws at once. The error therefore names the first missing ID without needing an id
 * tracker.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class VanityDescriptionBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextIdTextView labelEvveViaDescription;

    @NonNull
    public final TextIdTextView description;

    @NonNull
    public final ImageView header;

    /**
     * The same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final CardView card;

    /**
     * The parameter order differs from the field order, with card third and description and header
     * last. bind passes its arguments in this same order, so any new parameter must match its
     * position.
     */
    private VanityDescriptionBinding(
            @NonNull CardView rootView,
            @NonNull TextIdTextView labelEvveViaDescription,
            @NonNull CardView card
    , @NonNull TextIdTextView description, @NonNull ImageView header) {
        this.rootView = rootView;
        this.labelEvveViaDescription = labelEvveViaDescription;
        this.card = card;
        this.description = description;
        this.header = header;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VanityDescriptionBinding bind(@NonNull View rootView) {
        TextIdTextView labelEvveViaDescription = (TextIdTextView) ViewBindings.findChildViewById(
                rootView, R.id.label_number_vanity_description
        );

        if (labelEvveViaDescription == null) {
            String missingId = rootView.getResources().getResourceName(R.id.label_number_vanity_description);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // There is no explicit cast: findChildViewById is generic and infers TextIdTextView from
        // the assignment, so a found view of another class fails here with ClassCastException.
        TextIdTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.description)));
        }

        ImageView header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header)));
        }

        // A root that is not a CardView fails at this cast, after all three children have been
        // found.
        return new VanityDescriptionBinding(
                (CardView) rootView,
                labelEvveViaDescription,
                (CardView) rootView
        , description, header);
    }
}
