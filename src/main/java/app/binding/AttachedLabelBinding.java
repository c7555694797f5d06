/*
 * Gives typed access to the views of an already inflated ConstraintLayout: two guidelines, an
 * arrow image and two text views. bind looks up each child by resource ID in a fixed order. If
 * every lookup succeeds, it casts the root and wraps all the views in one object whose fields
 * cannot be reassigned. The first ID that is not found aborts the whole bind with a
 * NullPointerException naming that resource. There is no inflate method, so callers must inflate
 * the layout themselves and then pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AttachedLabelBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which returns it as its ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextIdTextView attachedLabel;

    @NonNull
    public final TextIdTextView subtitleText;

    private AttachedLabelBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Guideline guideline,
                                 @NonNull Guideline topGuideline,
                                 @NonNull ImageView arrowImage,
                                 @NonNull TextIdTextView attachedLabel,
                                 @NonNull TextIdTextView subtitleText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.topGuideline = topGuideline;
        this.arrowImage = arrowImage;
        this.attachedLabel = attachedLabel;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * The labeled block missingId acts as a shared error exit. Each failed lookup breaks out with
     * id still holding the ID just tried, so the code after the block reports exactly that view.
     * Lookups run top to bottom, so if both guideline and img_arrow are absent, the message names
     * guideline.
     */
    @NonNull
    public static AttachedLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.label_attached;
            TextIdTextView attachedLabel = ViewBindings.findChildViewById(rootView, id);
            if (attachedLabel == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only after all five lookups pass, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than with a missing-ID
            // message.
            return new AttachedLabelBinding((ConstraintLayout) rootView, guideline, topGuideline,
                    arrowImage, attachedLabel, subtitleText);
        }
        // Reached only through a break, because a full match returns inside the block.
        // getResourceName turns the int ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
