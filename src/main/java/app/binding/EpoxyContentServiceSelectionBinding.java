/*
 * Resolves the views of one content service selection item in two phases and keeps them in final
 * fields. bind first looks up six views in a nested chain that records the id being tried in i and
 * falls through to one shared throw when any lookup returns null. It then casts the root and looks
 * up five more views, each with its own immediate throw. The root is stored both as rootView and
 * as container, and getRoot returns it. Nothing is looked up again after bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Holds typed references to the views of one content service item, all resolved once in bind; each
 * is required and non-null afterwards.
 */
public final class EpoxyContentServiceSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, since bind passes the cast root for both constructor slots.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Filled in the first phase of bind from group_content_service, separately from the group
     * field below.
     */
    @NonNull
    public final Group groupContentService;
    @NonNull
    public final ImageView imgContentService;
    @NonNull
    public final TextIdTextView lblNotSure;
    @NonNull
    public final TextIdTextView lblPeriod;
    @NonNull
    public final TextIdTextView lblTitle;
    @NonNull
    public final RadioButton radioButton;

    /**
     * Filled in the second phase of bind from the id group.
     */
    @NonNull
    public final Group group;

    /**
     * Typed AppCompatImageView, while imgContentService is a plain ImageView. Each declared type
     * must fit the class used in the layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView image;

    /**
     * This and the next two labels come from not_sure_label, period_label and title_label, not
     * from the lbl_ ids the first phase uses.
     */
    @NonNull
    public final TextIdTextView notSureLabel;

    @NonNull
    public final TextIdTextView periodLabel;

    @NonNull
    public final TextIdTextView titleLabel;

    /**
     * The root comes first and the container last. bind passes the same layout to both, so any
     * reordering here must be matched in that call.
     */
    private EpoxyContentServiceSelectionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group groupContentService2, @NonNull ImageView imgContentService2, @NonNull TextIdTextView lblNotSure2, @NonNull TextIdTextView lblPeriod2, @NonNull TextIdTextView lblTitle2, @NonNull RadioButton radioButton2, @NonNull ConstraintLayout container2, @NonNull Group group, @NonNull AppCompatImageView image, @NonNull TextIdTextView notSureLabel, @NonNull TextIdTextView periodLabel, @NonNull TextIdTextView titleLabel) {
        this.rootView = constraintLayout;
        this.container = container2;
        this.groupContentService = groupContentService2;
        this.imgContentService = imgContentService2;
        this.lblNotSure = lblNotSure2;
        this.lblPeriod = lblPeriod2;
        this.lblTitle = lblTitle2;
        this.radioButton = radioButton2;
        this.group = group;
        this.image = image;
        this.notSureLabel = notSureLabel;
        this.periodLabel = periodLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming a missing view, or ClassCastException if the root or a
     * found child has a class other than the one declared.
     */
    @NonNull
    public static EpoxyContentServiceSelectionBinding bind(@NonNull View rootView2) {
        // Views are looked up in this fixed order and i always holds the ID last tried, so the
        // exception names the first absent view.
        int i = R.id.group_content_service;
        // If lbl_period is absent, the first three lookups pass and i is R.id.lbl_period. Every
        // enclosing if then fails, and control reaches the final throw with that id.
        Group groupContentService2 = (Group) ViewBindings.findChildViewById(rootView2, i);
        if (groupContentService2 != null) {
            i = R.id.img_content_service;
            ImageView imgContentService2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (imgContentService2 != null) {
                i = R.id.lbl_not_sure;
                TextIdTextView lblNotSure2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
                if (lblNotSure2 != null) {
                    i = R.id.lbl_period;
                    TextIdTextView lblPeriod2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
                    if (lblPeriod2 != null) {
                        i = R.id.lbl_title;
                        TextIdTextView lblTitle2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
                        if (lblTitle2 != null) {
                            i = R.id.radio_button;
                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView2, i);
                            if (radioButton2 != null) {
                                // Cast after the six first-phase lookups succeed and before the
                                // second phase, so a root of another type throws
                                // ClassCastException here even when group or a later view is also
                                // missing.
                                ConstraintLayout container2 = (ConstraintLayout) rootView2;
                                // From here on, i is no longer updated. Each lookup throws at once
                                // with its own id, so this phase never reaches the shared throw at
                                // the end.
                                Group group = ViewBindings.findChildViewById(rootView2, R.id.group);
                                if (group == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.group)));
                                }

                                AppCompatImageView image = ViewBindings.findChildViewById(rootView2, R.id.image);
                                if (image == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.image)));
                                }

                                TextIdTextView notSureLabel = ViewBindings.findChildViewById(rootView2, R.id.not_sure_label);
                                if (notSureLabel == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.not_sure_label)));
                                }

                                TextIdTextView periodLabel = ViewBindings.findChildViewById(rootView2, R.id.period_label);
                                if (periodLabel == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.period_label)));
                                }

                                // Last check: once it passes, all eleven looked-up views are
                                // non-null.
                                TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView2, R.id.title_label);
                                if (titleLabel == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.title_label)));
                                }

                                // The root itself serves as the container. A root that is not a
                                // ConstraintLayout fails here with ClassCastException instead of
                                // the missing-view error.
                                return new EpoxyContentServiceSelectionBinding(container2, groupContentService2, imgContentService2, lblNotSure2, lblPeriod2, lblTitle2, radioButton2, container2, group, image, notSureLabel, periodLabel, titleLabel);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
