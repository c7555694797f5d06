/*
 * Binds a quick service card whose root is a CardView. bind finds a ConstraintLayout section and
 * two AppCompatTextView children by id. It also exposes the root as the public container field. A
 * missing id makes bind throw a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class QuickServiceBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final ConstraintLayout quickServiceSection;

    @NonNull
    public final CardView container;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    private QuickServiceBinding(@NonNull CardView root,
            @NonNull ConstraintLayout quickServiceSection, @NonNull CardView container,
            @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.quickServiceSection = quickServiceSection;
        this.container = container;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static QuickServiceBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path can name the view that was missing.
        int id;
        missingId: {
            id = R.id.quick_service_section;
            ConstraintLayout quickServiceSection = ViewBindings.findChildViewById(rootView, id);
            if (quickServiceSection == null) {
                break missingId;
            }

            // The cast sits between lookups. A wrong root type is reported as ClassCastException
            // only after quick_service_section has been found, and before the text lookups run.
            CardView container = (CardView) rootView;

            id = R.id.tv_description;
            // Checked after the section and before tv_title. The first id in this order that
            // cannot be found is the one reported.
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // container and root are the same CardView.
            return new QuickServiceBinding((CardView) rootView, quickServiceSection, container, descriptionText, titleText);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
