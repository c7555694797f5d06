/*
 * Binds a dialog layout with a LinearLayout root to its four buttons, an icon and two text labels.
 * bind resolves each child by id in turn, and the first one not found ends the search with a
 * NullPointerException carrying that id's resource name. The resulting instance only holds the
 * views, and getRoot returns the root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TwoActionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextIdButton negativeButton;

    @NonNull
    public final TextIdButton positiveButton;

    @NonNull
    public final TextIdButton smallLeftButton;

    @NonNull
    public final TextIdButton smallRightButton;

    @NonNull
    public final TextIdTextView subtitleLabel;

    @NonNull
    public final TextIdTextView titleLabel;

    /**
     * Declared last among the fields but passed fifth to the constructor, ahead of both labels.
     */
    @NonNull
    public final AppCompatImageView cardIcon;

    /**
     * All four buttons share TextIdButton and both labels share TextIdTextView, so the compiler
     * cannot catch a swap between them; the call in bind must keep this parameter order.
     */
    private TwoActionDialogBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextIdButton negativeButton,
                                   @NonNull TextIdButton positiveButton,
                                   @NonNull TextIdButton smallLeftButton,
                                   @NonNull TextIdButton smallRightButton,
                                   @NonNull AppCompatImageView cardIcon,
                                   @NonNull TextIdTextView subtitleLabel,
                                   @NonNull TextIdTextView titleLabel) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.smallLeftButton = smallLeftButton;
        this.smallRightButton = smallRightButton;
        this.cardIcon = cardIcon;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a LinearLayout root. The cast happens only at the return, so a missing view is
     * reported before a wrong root type could raise ClassCastException.
     */
    @NonNull
    public static TwoActionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_negative;
            TextIdButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextIdButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.btn_small_left;
            TextIdButton smallLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (smallLeftButton == null) {
                break missingId;
            }

            id = R.id.btn_small_right;
            TextIdButton smallRightButton = ViewBindings.findChildViewById(rootView, id);
            if (smallRightButton == null) {
                break missingId;
            }

            id = R.id.img_card_icon;
            AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.label_subtitle;
            TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.label_title;
            TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            return new TwoActionDialogBinding((LinearLayout) rootView,
                    negativeButton, positiveButton,
                    smallLeftButton, smallRightButton,
                    cardIcon, subtitleLabel, titleLabel);
        }
        // id holds the lookup that failed, so if btn_small_left is absent the message names it,
        // even when later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
