package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Holds the three required children of a photo confirm layout whose root is a ConstraintLayout.
 * Every field is set once in the constructor and is never null.
 */
public final class PhotoConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdTextView confirmAction;

    @NonNull
    public final TextIdTextView retakeAction;

    @NonNull
    public final ShapeableImageView resultImage;

    private PhotoConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextIdTextView confirmAction, @NonNull TextIdTextView retakeAction,
            @NonNull ShapeableImageView resultImage) {
        this.rootView = rootView;
        this.confirmAction = confirmAction;
        this.retakeAction = retakeAction;
        this.resultImage = resultImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoConfirmBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // id always holds the last ID looked up, so after a break it names the view that was not
        // found. The lookup order only decides which view is reported when several are absent.
        missingId: {
            id = R.id.action_confirm;
            TextIdTextView confirmAction = ViewBindings.findChildViewById(rootView, id);
            if (confirmAction == null) {
                break missingId;
            }

            id = R.id.action_retake;
            TextIdTextView retakeAction = ViewBindings.findChildViewById(rootView, id);
            if (retakeAction == null) {
                break missingId;
            }

            id = R.id.img_result;
            ShapeableImageView resultImage = ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, and only
            // after all children were found.
            return new PhotoConfirmBinding((ConstraintLayout) rootView, confirmAction,
                    retakeAction, resultImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
