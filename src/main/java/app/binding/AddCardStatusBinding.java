/*
 * Binds the fragment_add_card_status layout, a ConstraintLayout holding a done button, card-added
 * and card-failed images and two text views, to typed fields. Callers either inflate the layout,
 * which then runs bind on the new root, or pass an existing root straight to bind. bind looks up
 * each child in a fixed order and builds the binding only when all seven are found. The first
 * missing one ends the search and raises an exception naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Holds references to views that already exist; constructing it creates no views and changes none
 * of them.
 */
public final class AddCardStatusBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton actionDone;

    @NonNull
    public final AppCompatImageView ivCardAdded;

    @NonNull
    public final AppCompatImageView ivCardAddedCircle;

    @NonNull
    public final AppCompatImageView ivCardFailed;

    @NonNull
    public final AppCompatImageView ivCardFailedBackground;

    @NonNull
    public final TextIdTextView tvCardStatusTitle;

    @NonNull
    public final TextIdTextView tvDescription;

    /**
     * Private, so instances come only from bind, which has checked every argument for null first.
     */
    private AddCardStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton actionDone,
                                 @NonNull AppCompatImageView ivCardAdded, @NonNull AppCompatImageView ivCardAddedCircle,
                                 @NonNull AppCompatImageView ivCardFailed, @NonNull AppCompatImageView ivCardFailedBackground,
                                 @NonNull TextIdTextView tvCardStatusTitle, @NonNull TextIdTextView tvDescription) {
        this.rootView = rootView;
        this.actionDone = actionDone;
        this.ivCardAdded = ivCardAdded;
        this.ivCardAddedCircle = ivCardAddedCircle;
        this.ivCardFailed = ivCardFailed;
        this.ivCardFailedBackground = ivCardFailedBackground;
        this.tvCardStatusTitle = tvCardStatusTitle;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container is consulted for layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCardStatusBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done by hand below, so the returned
        // root is the layout's own view even when a parent is given, while the parent still
        // supplies layout params. When attachToParent is true the parent must not be null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_card_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCardStatusBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.action_done;
            TextIdButton actionDone = ViewBindings.findChildViewById(rootView, id);
            if (actionDone == null) {
                break missingId;
            }

            id = R.id.iv_card_added;
            AppCompatImageView ivCardAdded = ViewBindings.findChildViewById(rootView, id);
            if (ivCardAdded == null) {
                break missingId;
            }

            id = R.id.iv_card_added_circle;
            AppCompatImageView ivCardAddedCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCardAddedCircle == null) {
                break missingId;
            }

            id = R.id.iv_card_failed;
            AppCompatImageView ivCardFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivCardFailed == null) {
                break missingId;
            }

            id = R.id.iv_card_failed_background;
            AppCompatImageView ivCardFailedBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivCardFailedBackground == null) {
                break missingId;
            }

            id = R.id.tv_card_status_title;
            TextIdTextView tvCardStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardStatusTitle == null) {
                break missingId;
            }

            id = R.id.tv_descrition;
            TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other type fails
            // with ClassCastException, and only after all seven lookups have succeeded.
            return new AddCardStatusBinding((ConstraintLayout) rootView, actionDone, ivCardAdded,
                    ivCardAddedCircle, ivCardFailed, ivCardFailedBackground, tvCardStatusTitle,
                    tvDescription);
        }
        // Reached only through a break, so id holds the lookup that came back null, for example
        // R.id.iv_card_failed when the first three views were found; getResourceName turns that id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
