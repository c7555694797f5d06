/*
 * Binds an existing view rooted at a CardView to its image, inner layout and two text views. There
 * is no inflate method, so the caller must supply the root. bind returns a binding only when all
 * four children are found, and otherwise throws naming the first one that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NotificationCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView imgCard;

    @NonNull
    public final ConstraintLayout laNotification;

    /**
     * Same object as rootView: bind passes the cast root for both, so card and getRoot() return
     * one instance.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final TextIdTextView textDescription;

    @NonNull
    public final TextIdTextView textTitle;

    private NotificationCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgCard, @NonNull ConstraintLayout laNotification, @NonNull CardView card, @NonNull TextIdTextView textDescription, @NonNull TextIdTextView textTitle) {
        this.rootView = rootView;
        this.imgCard = imgCard;
        this.laNotification = laNotification;
        this.card = card;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationCardBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // The card has no lookup of its own; it is the root, taken by the cast below, while the
        // other four are searched for among its children.
        missingId: {
            id = R.id.img_card;
            AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.la_notification;
            ConstraintLayout laNotification = ViewBindings.findChildViewById(rootView, id);
            if (laNotification == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a CardView throws
            // ClassCastException only after img_card and la_notification were found and before the
            // text views are checked.
            CardView card = (CardView) rootView;
            id = R.id.text_description;
            TextIdTextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new NotificationCardBinding(card, imgCard, laNotification, card,
                    textDescription, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
