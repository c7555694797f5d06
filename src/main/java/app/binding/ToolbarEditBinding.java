/*
 * Binds a toolbar layout used as an include, exposing its app bar, toolbar, title and subtitle
 * text, edit field, header views, dividers and containers as typed final fields. It has only bind,
 * so callers such as LostSimLandingBinding find the include view and pass it in. bind checks
 * nineteen required children in order, mixing IDs from the imported org.xms R class with IDs from
 * the app's own R. It throws naming the first child that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A separate view from toolbarDivider. The two use different IDs and both must be present.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatEditText editValue;

    /**
     * Typed as ConstraintLayout, so the view with ID linearLayout must be one or the assignment in
     * bind throws.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    /**
     * The same object as rootView, obtained by casting rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AutoScrollingTextView toolbarSubtitle;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View headerBackground;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ConstraintLayout headerView;

    @NonNull
    public final TextIdTextView titleText;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final ConstraintLayout toolbarView;

    @NonNull public final ConstraintLayout fragmentContainer;

    @NonNull public final ConstraintLayout toolbarContent;

    /**
     * Declared after toolbarContent but passed eighth in the constructor. Constructor order, not
     * field order, governs bind's call.
     */
    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final View toolbarBackground;

    /**
     * Twenty-one parameters, many of them ConstraintLayout or View, so positions must match bind's
     * argument list exactly. A swap compiles and puts views in the wrong fields.
     */
    private ToolbarEditBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull AppCompatEditText editValue, @NonNull ConstraintLayout linearLayout,
            @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar,
            @NonNull AutoScrollingTextView toolbarSubtitle,
            @NonNull AppCompatTextView toolbarTitle, @NonNull AppBarLayout appBar, @NonNull View headerBackground, @NonNull ConstraintLayout headerContainer, @NonNull ConstraintLayout headerView, @NonNull TextIdTextView titleText, @NonNull View toolbarDivider, @NonNull ConstraintLayout toolbarLayout, @NonNull ConstraintLayout toolbarView, @NonNull ConstraintLayout fragmentContainer, @NonNull ConstraintLayout toolbarContent, @NonNull ConstraintLayout container, @NonNull AppCompatImageView logo, @NonNull View toolbarBackground) {
        this.rootView = rootView;
        this.divider = divider;
        this.editValue = editValue;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarTitle = toolbarTitle;
        this.appBar = appBar;
        this.headerBackground = headerBackground;
        this.headerContainer = headerContainer;
        this.headerView = headerView;
        this.titleText = titleText;
        this.toolbarDivider = toolbarDivider;
        this.toolbarLayout = toolbarLayout;
        this.toolbarView = toolbarView;
        this.fragmentContainer = fragmentContainer;
        this.toolbarContent = toolbarContent;
        this.container = container;
        this.logo = logo;
        this.toolbarBackground = toolbarBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarEditBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // findChildViewById returns a generic result, so a view found under an ID but of another
        // class throws ClassCastException at its assignment instead of being reported as missing.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The next five lookups, edit_value through toolbar_title, use the app's own R class.
            // It is fully qualified because the import already claims R.
            id = sa.friendimobile.vm.R.id.edit_value;
            AppCompatEditText editValue = ViewBindings.findChildViewById(rootView, id);
            if (editValue == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // This cast sits mid-sequence. A root that is not a ConstraintLayout fails here with
            // ClassCastException, but only after divider, edit_value and linearLayout are found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = sa.friendimobile.vm.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.toolbar_subtitle;
            AutoScrollingTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubtitle == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.toolbar_title;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // From here the IDs return to the imported R class.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.header_background;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.header_container;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.header_view;
            ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar_divider;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            ConstraintLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // fragment_container, toolbar_content and container are each required children, even
            // though they share the ConstraintLayout type with several header views. A missing one
            // is reported by its own ID.
            id = R.id.fragment_container;
            ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_content;
            ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.toolbar_background;
            View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }

            // The root is cast a second time here, giving the same object already held as
            // rootLayout.
            return new ToolbarEditBinding((ConstraintLayout) rootView, divider, editValue,
                    linearLayout, rootLayout, toolbar, toolbarSubtitle, toolbarTitle, appBar, headerBackground, headerContainer, headerView, titleText, toolbarDivider, toolbarLayout, toolbarView, fragmentContainer, toolbarContent, container, logo, toolbarBackground);
        }
        // If, say, logo is absent, every earlier lookup has passed and id holds logo's ID, so the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
