/*
 * Binds the list_item_image_me layout to typed fields: a nested container, a guideline, several
 * images, two time labels and a progress bar. Only the three-argument inflate exists, so callers
 * must always say whether to attach to the parent. inflate builds the tree unattached, adds it on
 * request, and passes the root to bind. bind finds each child by ID in a fixed order and throws
 * with the name of the first missing one; otherwise it casts the root to ConstraintLayout and
 * returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

public final class ListItemImageMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by ID among the root's descendants, held separately from rootView.
     */
    @NonNull
    public final ConstraintLayout clMessage;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView imgAgentProfile;

    @NonNull
    public final AppCompatImageView imgReadRecipe;

    @NonNull
    public final AppCompatImageView imgThumbnail;

    @NonNull
    public final AppCompatTextView labelTime;

    @NonNull
    public final AppCompatImageView agentProfileImage;

    @NonNull
    public final AppCompatImageView readRecipeImage;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final TextIdTextView timeLabel;

    /**
     * Its ID is resolved through com.facebook.login.R rather than the app's R class. The layout
     * must therefore use the progress_bar ID that class exposes.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind. Several parameters are AppCompatImageView, so the
     * argument order in bind must match this list; progressBar sits between labelTime and
     * agentProfileImage here, not at the end where its field is declared.
     */
    private ListItemImageMeBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout clMessage, @NonNull Guideline guideline,
                                    @NonNull AppCompatImageView imgAgentProfile,
                                    @NonNull AppCompatImageView imgReadRecipe,
                                    @NonNull AppCompatImageView imgThumbnail,
                                    @NonNull AppCompatTextView labelTime, @NonNull ProgressBar progressBar, @NonNull AppCompatImageView agentProfileImage, @NonNull AppCompatImageView readRecipeImage, @NonNull AppCompatImageView thumbnailImage, @NonNull TextIdTextView timeLabel) {
        this.rootView = rootView;
        this.clMessage = clMessage;
        this.guideline = guideline;
        this.imgAgentProfile = imgAgentProfile;
        this.imgReadRecipe = imgReadRecipe;
        this.imgThumbnail = imgThumbnail;
        this.labelTime = labelTime;
        this.progressBar = progressBar;
        this.agentProfileImage = agentProfileImage;
        this.readRecipeImage = readRecipeImage;
        this.thumbnailImage = thumbnailImage;
        this.timeLabel = timeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemImageMeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so the returned root is
        // this layout's own view. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(sa.friendimobile.vm.R.layout.list_item_image_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemImageMeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's ID, which
        // the code after the block turns into the error message.
        missingId: {
            id = sa.friendimobile.vm.R.id.cl_message;
            ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
            if (clMessage == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.img_agent_profile;
            AppCompatImageView imgAgentProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgAgentProfile == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.img_read_recipe;
            AppCompatImageView imgReadRecipe = ViewBindings.findChildViewById(rootView, id);
            if (imgReadRecipe == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.img_thumbnail;
            AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imgThumbnail == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.label_time;
            AppCompatTextView labelTime = ViewBindings.findChildViewById(rootView, id);
            if (labelTime == null) {
                break missingId;
            }

            // The only lookup here whose ID comes from a library R class. If that ID is not in
            // this layout, bind stops at this point and reports its name.
            id = com.facebook.login.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The IDs from here use the imported R, which is the same class as the fully qualified
            // references above.
            id = R.id.agent_profile_image;
            AppCompatImageView agentProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (agentProfileImage == null) {
                break missingId;
            }

            id = R.id.read_recipe_image;
            AppCompatImageView readRecipeImage = ViewBindings.findChildViewById(rootView, id);
            if (readRecipeImage == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.time_label;
            TextIdTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            // The root cast runs only after every child was found. A root of another class throws
            // ClassCastException here instead of the missing-view message.
            return new ListItemImageMeBinding((ConstraintLayout) rootView, clMessage, guideline,
                    imgAgentProfile, imgReadRecipe, imgThumbnail, labelTime, progressBar, agentProfileImage, readRecipeImage, thumbnailImage, timeLabel);
        }
        // getResourceName turns the int ID into its full resource name, so the message shows which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
