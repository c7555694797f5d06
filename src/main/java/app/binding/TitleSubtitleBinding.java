/*
 * Binds a layout whose root is a RelativeLayout to typed fields for a ConstraintLayout, two images
 * and two text views found below it by ID. bind stops at the first absent child with a
 * NullPointerException naming its ID. Otherwise it casts the root and builds the binding. There is
 * no inflate method, so callers supply the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a descendant found under cl_parent, not the root; the root itself is a
     * RelativeLayout held in rootView.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final AppCompatImageView imageLeft;

    @NonNull
    public final AppCompatImageView imageRight;

    /**
     * The field names do not match the IDs one to one: subtitleTitle comes from
     * text_subtitle_title, title from text_title, and imageLeft and imageRight from img_left and
     * img_right.
     */
    @NonNull
    public final TextIdTextView subtitleTitle;

    @NonNull
    public final TextIdTextView title;

    private TitleSubtitleBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clParent,
        @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
        @NonNull TextIdTextView subtitleTitle, @NonNull TextIdTextView title) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.subtitleTitle = subtitleTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleSubtitleBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves this block with id set to the ID that failed; the return skips the error
        // path when all five lookups succeed.
        missingId: {
            id = R.id.cl_parent;
            ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            id = R.id.img_left;
            AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.img_right;
            AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.text_subtitle_title;
            TextIdTextView subtitleTitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new TitleSubtitleBinding((RelativeLayout) rootView, clParent, imageLeft, imageRight,
                subtitleTitle, title);
        }
        // For example, if img_right is absent, the first two lookups pass, id ends equal to
        // R.id.img_right, and the message ends with ":id/img_right".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
