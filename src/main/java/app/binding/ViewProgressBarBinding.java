/*
 * Binds the view_progress_bar layout, a ConstraintLayout root holding twenty-two required child
 * views: two buttons, two nested ConstraintLayouts, a DecoView, three image views and fourteen
 * TextIdTextView labels. inflate creates the layout and hands its root to bind. bind looks the
 * children up in alphabetical order of their id names and throws at the first one missing. Every
 * view of both the single-named and the couple-named groups is required at once; the binding never
 * selects between them.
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

import com.hookedonplay.decoviewlib.DecoView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ViewProgressBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton actionBoost;

    @NonNull
    public final TextIdButton actionFree;

    /**
     * A ConstraintLayout nested in the root and distinct from rootView; getRoot() never returns
     * it.
     */
    @NonNull
    public final ConstraintLayout coupleLayout;

    @NonNull
    public final DecoView decoView;

    @NonNull
    public final AppCompatImageView ivFirstBolt;

    @NonNull
    public final AppCompatImageView ivSecondBolt;

    @NonNull
    public final AppCompatImageView ivSingleProgressTop;

    /**
     * The second nested ConstraintLayout; like coupleLayout it is resolved by id and is not the
     * root.
     */
    @NonNull
    public final ConstraintLayout singleLayout;

    @NonNull
    public final TextIdTextView tvFirstBoost;

    @NonNull
    public final TextIdTextView tvFirstProgress;

    @NonNull
    public final TextIdTextView tvFirstProgressDescription;

    @NonNull
    public final TextIdTextView tvImportantMessage;

    @NonNull
    public final TextIdTextView tvPlan;

    @NonNull
    public final TextIdTextView tvSecondBoost;

    @NonNull
    public final TextIdTextView tvSecondProgress;

    @NonNull
    public final TextIdTextView tvSecondProgressDescription;

    @NonNull
    public final TextIdTextView tvSingleProgress;

    @NonNull
    public final TextIdTextView tvSingleProgressBottomDescription;

    @NonNull
    public final TextIdTextView tvSingleProgressTopDescription;

    @NonNull
    public final TextIdTextView tvSingleProgressUnit;

    @NonNull
    public final TextIdTextView tvType;

    @NonNull
    public final TextIdTextView tvUnlimited;

    /**
     * Twenty-three positional parameters, fourteen of them TextIdTextView and three
     * AppCompatImageView. Reordering same-typed arguments in bind compiles but silently wires
     * labels to the wrong fields, so the call in bind must follow this order exactly.
     */
    private ViewProgressBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton actionBoost,
            @NonNull TextIdButton actionFree, @NonNull ConstraintLayout coupleLayout, @NonNull DecoView decoView,
            @NonNull AppCompatImageView ivFirstBolt, @NonNull AppCompatImageView ivSecondBolt,
            @NonNull AppCompatImageView ivSingleProgressTop, @NonNull ConstraintLayout singleLayout,
            @NonNull TextIdTextView tvFirstBoost, @NonNull TextIdTextView tvFirstProgress,
            @NonNull TextIdTextView tvFirstProgressDescription, @NonNull TextIdTextView tvImportantMessage,
            @NonNull TextIdTextView tvPlan, @NonNull TextIdTextView tvSecondBoost,
            @NonNull TextIdTextView tvSecondProgress, @NonNull TextIdTextView tvSecondProgressDescription,
            @NonNull TextIdTextView tvSingleProgress, @NonNull TextIdTextView tvSingleProgressBottomDescription,
            @NonNull TextIdTextView tvSingleProgressTopDescription, @NonNull TextIdTextView tvSingleProgressUnit,
            @NonNull TextIdTextView tvType, @NonNull TextIdTextView tvUnlimited) {
        this.rootView = rootView;
        this.actionBoost = actionBoost;
        this.actionFree = actionFree;
        this.coupleLayout = coupleLayout;
        this.decoView = decoView;
        this.ivFirstBolt = ivFirstBolt;
        this.ivSecondBolt = ivSecondBolt;
        this.ivSingleProgressTop = ivSingleProgressTop;
        this.singleLayout = singleLayout;
        this.tvFirstBoost = tvFirstBoost;
        this.tvFirstProgress = tvFirstProgress;
        this.tvFirstProgressDescription = tvFirstProgressDescription;
        this.tvImportantMessage = tvImportantMessage;
        this.tvPlan = tvPlan;
        this.tvSecondBoost = tvSecondBoost;
        this.tvSecondProgress = tvSecondProgress;
        this.tvSecondProgressDescription = tvSecondProgressDescription;
        this.tvSingleProgress = tvSingleProgress;
        this.tvSingleProgressBottomDescription = tvSingleProgressBottomDescription;
        this.tvSingleProgressTopDescription = tvSingleProgressTopDescription;
        this.tvSingleProgressUnit = tvSingleProgressUnit;
        this.tvType = tvType;
        this.tvUnlimited = tvUnlimited;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which for inflate is the freshly inflated root. When
        // attachToParent was false, this is the view to add to a container, not singleLayout or
        // coupleLayout.
        return rootView;
    }

    @NonNull
    public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only the three-argument overload exists, so callers always choose the parent and
        // attachment. attachToParent true needs a non-null parent, because attaching happens
        // through addView below rather than in the inflater.
        View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere as well as one from inflate. The root must be a
     * ConstraintLayout that contains all twenty-two ids, otherwise an exception is thrown and no
     * binding is returned.
     */
    @NonNull
    public static ViewProgressBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // When several views are missing, only the first in this sequence is reported; once it is
        // restored, the next missing one is reported on the following call.
        missingId: {
            id = R.id.action_boost;
            TextIdButton actionBoost = ViewBindings.findChildViewById(rootView, id);
            if (actionBoost == null) {
                break missingId;
            }

            id = R.id.action_free;
            TextIdButton actionFree = ViewBindings.findChildViewById(rootView, id);
            if (actionFree == null) {
                break missingId;
            }

            // Both the couple and single containers are looked up unconditionally, so a layout
            // lacking either one cannot be bound.
            id = R.id.couple_layout;
            ConstraintLayout coupleLayout = ViewBindings.findChildViewById(rootView, id);
            if (coupleLayout == null) {
                break missingId;
            }

            // The DecoView is found by id like any other view; the binding only stores the
            // reference and sets nothing on it.
            id = R.id.deco_view;
            DecoView decoView = ViewBindings.findChildViewById(rootView, id);
            if (decoView == null) {
                break missingId;
            }

            id = R.id.iv_first_bolt;
            AppCompatImageView ivFirstBolt = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstBolt == null) {
                break missingId;
            }

            id = R.id.iv_second_bolt;
            AppCompatImageView ivSecondBolt = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondBolt == null) {
                break missingId;
            }

            id = R.id.iv_single_progress_top;
            AppCompatImageView ivSingleProgressTop = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleProgressTop == null) {
                break missingId;
            }

            id = R.id.single_layout;
            ConstraintLayout singleLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleLayout == null) {
                break missingId;
            }

            // Lookup order has no effect on the views themselves. It only decides which id is
            // reported when more than one is missing.
            id = R.id.tv_first_boost;
            TextIdTextView tvFirstBoost = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstBoost == null) {
                break missingId;
            }

            id = R.id.tv_first_progress;
            TextIdTextView tvFirstProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstProgress == null) {
                break missingId;
            }

            id = R.id.tv_first_progress_description;
            TextIdTextView tvFirstProgressDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstProgressDescription == null) {
                break missingId;
            }

            id = R.id.tv_important_message;
            TextIdTextView tvImportantMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvImportantMessage == null) {
                break missingId;
            }

            id = R.id.tv_plan;
            TextIdTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan == null) {
                break missingId;
            }

            id = R.id.tv_second_boost;
            TextIdTextView tvSecondBoost = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondBoost == null) {
                break missingId;
            }

            id = R.id.tv_second_progress;
            TextIdTextView tvSecondProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondProgress == null) {
                break missingId;
            }

            id = R.id.tv_second_progress_description;
            TextIdTextView tvSecondProgressDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondProgressDescription == null) {
                break missingId;
            }

            id = R.id.tv_single_progress;
            TextIdTextView tvSingleProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleProgress == null) {
                break missingId;
            }

            id = R.id.tv_single_progress_bottom_description;
            TextIdTextView tvSingleProgressBottomDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleProgressBottomDescription == null) {
                break missingId;
            }

            id = R.id.tv_single_progress_top_description;
            TextIdTextView tvSingleProgressTopDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleProgressTopDescription == null) {
                break missingId;
            }

            id = R.id.tv_single_progress_unit;
            TextIdTextView tvSingleProgressUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleProgressUnit == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextIdTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // tv_unlimited is the last id checked, so a message naming it means all twenty-one
            // earlier lookups succeeded.
            id = R.id.tv_unlimited;
            TextIdTextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlimited == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup succeeds, so when
            // children are also missing, the missing id is reported first instead of a
            // ClassCastException.
            return new ViewProgressBarBinding((ConstraintLayout) rootView, actionBoost, actionFree, coupleLayout,
                    decoView, ivFirstBolt, ivSecondBolt, ivSingleProgressTop, singleLayout, tvFirstBoost,
                    tvFirstProgress, tvFirstProgressDescription, tvImportantMessage, tvPlan, tvSecondBoost,
                    tvSecondProgress, tvSecondProgressDescription, tvSingleProgress,
                    tvSingleProgressBottomDescription, tvSingleProgressTopDescription, tvSingleProgressUnit, tvType,
                    tvUnlimited);
        }
        // Example: with every view present except tv_second_boost, the lookups pass action_boost
        // through tv_plan and break at tv_second_boost. This line then turns R.id.tv_second_boost
        // into its full package:id/tv_second_boost name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
