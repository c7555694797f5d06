/*
 * Binds a summary list item whose root is a ConstraintLayout. bind finds seven children by id: an
 * indicator view, four TextIdTextView labels, and top and bottom views. It then exposes them as
 * public final fields. The ids are those of the payment history item binding, without
 * divider_bottom and tv_cost. If any id is absent, bind throws a NullPointerException that names
 * the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SummaryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View indicator;

    @NonNull
    public final TextIdTextView dayText;

    @NonNull
    public final TextIdTextView subtitleText;

    @NonNull
    public final TextIdTextView titleText;

    @NonNull
    public final TextIdTextView valueText;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View topView;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private SummaryItemBinding(@NonNull ConstraintLayout root, @NonNull View indicator,
            @NonNull TextIdTextView dayText, @NonNull TextIdTextView subtitleText,
            @NonNull TextIdTextView titleText, @NonNull TextIdTextView valueText,
            @NonNull View bottomView, @NonNull View topView) {
        this.root = root;
        this.indicator = indicator;
        this.dayText = dayText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.bottomView = bottomView;
        this.topView = topView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SummaryItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so the error path reports the id whose lookup returned
        // null.
        int id;
        missingId: {
            id = R.id.indicator;
            // The lookup order, from indicator through view_top, decides which id is named when
            // more than one is missing.
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tv_day;
            // The generic lookup casts to TextIdTextView here. A different view class with this id
            // fails with ClassCastException, not the missing-view message.
            TextIdTextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextIdTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.view_top;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // Reached only if all seven lookups succeeded. A root that is not a ConstraintLayout
            // fails at this cast.
            return new SummaryItemBinding((ConstraintLayout) rootView, indicator, dayText, subtitleText, titleText, valueText, bottomView, topView);
        }
        // Converts the failed id into its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
