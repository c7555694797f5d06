/*
 * Binds a pack or plan item layout whose root is a ConstraintLayout. bind first casts the root,
 * then finds fifteen children by id. These include a Barrier and two Group objects from
 * ConstraintLayout, which sit in the view hierarchy and are found the same way as the text and
 * image views. The root is stored twice, as the private root returned by getRoot and as the public
 * container field. A missing id makes bind throw and name that id. The class holds no other state,
 * and its methods need no particular call order beyond calling bind first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyPackPlanModelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root; callers can reach the root through this field without calling getRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Barrier validityBarrier;

    @NonNull
    public final ConstraintLayout valueContainer;

    @NonNull
    public final Group regularValueGroup;

    @NonNull
    public final Group unlimitedValueGroup;

    @NonNull
    public final AppCompatImageView clockIcon;

    @NonNull
    public final AppCompatImageView unlimitedImage;

    @NonNull
    public final TextView validityDateText;

    @NonNull
    public final TextIdTextView tagText;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView totalValueText;

    @NonNull
    public final TextView unlimitedText;

    @NonNull
    public final TextView validityText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View loadingView;

    /**
     * Private constructor, so each instance comes out of bind with all sixteen references checked
     * as non-null.
     */
    private EpoxyPackPlanModelBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull Barrier validityBarrier, @NonNull ConstraintLayout valueContainer,
            @NonNull Group regularValueGroup, @NonNull Group unlimitedValueGroup,
            @NonNull AppCompatImageView clockIcon, @NonNull AppCompatImageView unlimitedImage,
            @NonNull TextView validityDateText, @NonNull TextIdTextView tagText,
            @NonNull LinearLayout tagLayout, @NonNull TextView totalValueText,
            @NonNull TextView unlimitedText, @NonNull TextView validityText,
            @NonNull TextView valueText, @NonNull View loadingView) {
        this.root = root;
        this.container = container;
        this.validityBarrier = validityBarrier;
        this.valueContainer = valueContainer;
        this.regularValueGroup = regularValueGroup;
        this.unlimitedValueGroup = unlimitedValueGroup;
        this.clockIcon = clockIcon;
        this.unlimitedImage = unlimitedImage;
        this.validityDateText = validityDateText;
        this.tagText = tagText;
        this.tagLayout = tagLayout;
        this.totalValueText = totalValueText;
        this.unlimitedText = unlimitedText;
        this.validityText = validityText;
        this.valueText = valueText;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EpoxyPackPlanModelBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it holds the id that was not found.
        int id;
        missingId: {
            // The cast comes before any lookup. A root of the wrong type therefore throws
            // ClassCastException before any missing-view check runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.barrier_validity;
            // Barrier is a ConstraintLayout helper view and has its own id in the hierarchy, so it
            // is looked up like any other child.
            Barrier validityBarrier = ViewBindings.findChildViewById(rootView, id);
            if (validityBarrier == null) {
                break missingId;
            }

            id = R.id.container_value;
            ConstraintLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
            if (valueContainer == null) {
                break missingId;
            }

            id = R.id.group_regular_value;
            // The two Group objects are found by id like the other children. Binding fails if
            // either one is absent from the layout.
            Group regularValueGroup = ViewBindings.findChildViewById(rootView, id);
            if (regularValueGroup == null) {
                break missingId;
            }

            id = R.id.group_unlimited_value;
            Group unlimitedValueGroup = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedValueGroup == null) {
                break missingId;
            }

            id = R.id.ic_clock;
            AppCompatImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
            if (clockIcon == null) {
                break missingId;
            }

            id = R.id.img_unlimited;
            AppCompatImageView unlimitedImage = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedImage == null) {
                break missingId;
            }

            id = R.id.lbl_date_validity;
            TextView validityDateText = ViewBindings.findChildViewById(rootView, id);
            if (validityDateText == null) {
                break missingId;
            }

            id = R.id.lbl_tag;
            TextIdTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.lbl_tag_la;
            // The generic findChildViewById casts to LinearLayout at this assignment. If the
            // layout gives this id to another view class, binding fails with ClassCastException
            // and not with the missing-view message.
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.lbl_total_value;
            TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalValueText == null) {
                break missingId;
            }

            id = R.id.lbl_unlimited;
            TextView unlimitedText = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedText == null) {
                break missingId;
            }

            id = R.id.lbl_validity;
            TextView validityText = ViewBindings.findChildViewById(rootView, id);
            if (validityText == null) {
                break missingId;
            }

            id = R.id.lbl_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.view_loading;
            // Last lookup in the fixed order. When several ids are absent, the exception names the
            // earliest one in this sequence, starting from barrier_validity.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // rootView is passed as both root and container, so the two fields refer to one
            // ConstraintLayout.
            return new EpoxyPackPlanModelBinding((ConstraintLayout) rootView, container, validityBarrier, valueContainer, regularValueGroup, unlimitedValueGroup, clockIcon, unlimitedImage, validityDateText, tagText, tagLayout, totalValueText, unlimitedText, validityText, valueText, loadingView);
        }
        // Converts the failed id into its package:id/entry resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
