/*
 * Binds a slider item layout whose root is a CardView holding an image button, a TextIdButton and
 * an image view. bind finds the three children by id and also exposes the root as the public
 * container field. If a child is absent, bind throws a NullPointerException that names its
 * resource id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class EpoxyLoyaltySliderItemBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final TextIdButton getButton;

    @NonNull
    public final AppCompatImageView promotionImage;

    @NonNull
    public final CardView container;

    private EpoxyLoyaltySliderItemBinding(@NonNull CardView root, @NonNull AppCompatImageButton closeButton,
            @NonNull TextIdButton getButton, @NonNull AppCompatImageView promotionImage,
            @NonNull CardView container) {
        this.root = root;
        this.closeButton = closeButton;
        this.getButton = getButton;
        this.promotionImage = promotionImage;
        this.container = container;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static EpoxyLoyaltySliderItemBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so the error path after the block can name the
        // failed view.
        int id;
        missingId: {
            id = R.id.action_close;
            // Checked in order: action_close, then btn_get, then img_promotion. The first id that
            // cannot be found stops binding.
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btn_get;
            TextIdButton getButton = ViewBindings.findChildViewById(rootView, id);
            if (getButton == null) {
                break missingId;
            }

            id = R.id.img_promotion;
            AppCompatImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
            if (promotionImage == null) {
                break missingId;
            }

            // container and root end up as the same CardView. A root of any other type fails here
            // with ClassCastException, after all three lookups have succeeded.
            CardView container = (CardView) rootView;

            return new EpoxyLoyaltySliderItemBinding((CardView) rootView, closeButton, getButton, promotionImage, container);
        }
        // Reached only through a break. The id is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
