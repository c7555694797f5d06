/*
 * Gives typed access to the views of one payment history list item whose root is a
 * ConstraintLayout. bind is the only factory. It finds nine child views by id, some as plain View
 * and some as TextIdTextView, and stores them in public final fields for the code that fills in
 * the item. If any id is absent, bind throws a NullPointerException that names that id, instead of
 * returning a binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyItemPaymentHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View indicator;

    @NonNull
    public final TextIdTextView costText;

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
     * Private, so each field is known to be non-null once bind has checked it.
     */
    private EpoxyItemPaymentHistoryBinding(@NonNull ConstraintLayout root, @NonNull View dividerBottom,
            @NonNull View indicator, @NonNull TextIdTextView costText,
            @NonNull TextIdTextView dayText, @NonNull TextIdTextView subtitleText,
            @NonNull TextIdTextView titleText, @NonNull TextIdTextView valueText,
            @NonNull View bottomView, @NonNull View topView) {
        this.root = root;
        this.dividerBottom = dividerBottom;
        this.indicator = indicator;
        this.costText = costText;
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
    public static EpoxyItemPaymentHistoryBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labeled block can report
        // which view was missing.
        int id;
        missingId: {
            id = R.id.divider_bottom;
            // The lookups run in declaration order, starting with divider_bottom. When several
            // views are absent, only the first one in that order appears in the exception.
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tv_cost;
            // findChildViewById is generic, and the cast to TextIdTextView happens at this
            // assignment. A view of some other class with this id would throw ClassCastException,
            // not the missing-view error.
            TextIdTextView costText = ViewBindings.findChildViewById(rootView, id);
            if (costText == null) {
                break missingId;
            }

            id = R.id.tv_day;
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

            // Reached only when all nine lookups succeeded. A root that is not a ConstraintLayout
            // fails at this cast.
            return new EpoxyItemPaymentHistoryBinding((ConstraintLayout) rootView, dividerBottom, indicator, costText, dayText, subtitleText, titleText, valueText, bottomView, topView);
        }
        // getResourceName turns the failed id into its package:id/entry name so the message can be
        // read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
