/*
 * Holds typed references to the views of a popup layout with a ConstraintLayout root: a
 * background, eight beak images, a pose image, a spacer and two text labels. The constructor is
 * private, so the static bind method is the only way to build one. bind looks up each child id in
 * turn, throws a NullPointerException naming the first one absent, and otherwise passes every
 * found view to the constructor. All fields are final, so a binding stays tied to the single root
 * it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BeakPopupBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which ViewBinding requires; it is the view passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout root;

    @NonNull public final View background;

    @NonNull public final ImageView beakBottom;

    @NonNull public final ImageView beakBottomEnd;

    @NonNull public final ImageView beakBottomStart;

    @NonNull public final ImageView beakSideEnd;

    @NonNull public final ImageView beakSideStart;

    @NonNull public final ImageView beakTop;

    @NonNull public final ImageView beakTopEnd;

    @NonNull public final ImageView beakTopStart;

    @NonNull public final ImageView imgPose;

    @NonNull public final Space space;

    @NonNull public final TextIdTextView subtitle;

    @NonNull public final TextIdTextView title;

    /**
     * Parameter names differ from field names: imgPop is stored in imgPose, lblSubtitle in
     * subtitle and lblTitle in title. space comes last here but sits earlier among the fields, so
     * callers must follow this parameter order.
     */
    private BeakPopupBinding(@NonNull ConstraintLayout root, @NonNull View background,
            @NonNull ImageView beakBottom, @NonNull ImageView beakBottomEnd,
            @NonNull ImageView beakBottomStart, @NonNull ImageView beakSideEnd,
            @NonNull ImageView beakSideStart, @NonNull ImageView beakTop,
            @NonNull ImageView beakTopEnd, @NonNull ImageView beakTopStart,
            @NonNull ImageView imgPop, @NonNull TextIdTextView lblSubtitle,
            @NonNull TextIdTextView lblTitle, @NonNull Space space) {
        this.root = root;
        this.background = background;
        this.beakBottom = beakBottom;
        this.beakBottomEnd = beakBottomEnd;
        this.beakBottomStart = beakBottomStart;
        this.beakSideEnd = beakSideEnd;
        this.beakSideStart = beakSideStart;
        this.beakTop = beakTop;
        this.beakTopEnd = beakTopEnd;
        this.beakTopStart = beakTopStart;
        this.imgPose = imgPop;
        this.space = space;
        this.subtitle = lblSubtitle;
        this.title = lblTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BeakPopupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw with id still set to the lookup that failed; only when all thirteen lookups
        // succeed is the return reached.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.beak_bottom;
            // The generic result takes the declared local type, so a view of another class
            // carrying this id throws ClassCastException here instead of yielding null.
            ImageView beakBottom = ViewBindings.findChildViewById(rootView, id);
            if (beakBottom == null) {
                break missingId;
            }

            id = R.id.beak_bottom_end;
            ImageView beakBottomEnd = ViewBindings.findChildViewById(rootView, id);
            if (beakBottomEnd == null) {
                break missingId;
            }

            id = R.id.beak_bottom_start;
            ImageView beakBottomStart = ViewBindings.findChildViewById(rootView, id);
            if (beakBottomStart == null) {
                break missingId;
            }

            id = R.id.beak_side_end;
            ImageView beakSideEnd = ViewBindings.findChildViewById(rootView, id);
            if (beakSideEnd == null) {
                break missingId;
            }

            id = R.id.beak_side_start;
            ImageView beakSideStart = ViewBindings.findChildViewById(rootView, id);
            if (beakSideStart == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so only the first missing id is reported: with both
            // beak_top and img_pose absent, the block exits here and the later lookups never run.
            id = R.id.beak_top;
            ImageView beakTop = ViewBindings.findChildViewById(rootView, id);
            if (beakTop == null) {
                break missingId;
            }

            id = R.id.beak_top_end;
            ImageView beakTopEnd = ViewBindings.findChildViewById(rootView, id);
            if (beakTopEnd == null) {
                break missingId;
            }

            id = R.id.beak_top_start;
            ImageView beakTopStart = ViewBindings.findChildViewById(rootView, id);
            if (beakTopStart == null) {
                break missingId;
            }

            id = R.id.img_pose;
            ImageView imgPose = ViewBindings.findChildViewById(rootView, id);
            if (imgPose == null) {
                break missingId;
            }

            id = R.id.lbl_subtitle;
            TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (lblSubtitle == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // The layout root itself must be a ConstraintLayout; any other root type throws
            // ClassCastException here, after every child was found.
            return new BeakPopupBinding((ConstraintLayout) rootView, background, beakBottom,
                    beakBottomEnd, beakBottomStart, beakSideEnd, beakSideStart, beakTop, beakTopEnd,
                    beakTopStart, imgPose, lblSubtitle, lblTitle, space);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
