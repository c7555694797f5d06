/*
 * Wraps the fragment_loyalty_savings layout, whose outer view must be a ConstraintLayout, in typed
 * references to its card, list, labels and progress include. inflate builds the view tree and
 * passes its root to bind, which resolves each required child and then calls the private
 * constructor; getRoot returns that same root. The root is taken by a cast rather than a lookup,
 * so a layout with another root type fails with a ClassCastException only after all ids are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LoyaltySavingsBinding implements ViewBinding {
    /**
     * Holds the view bind received, after casting; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout card;
    /**
     * An Epoxy list that bind only locates. No controller or models are attached in this class.
     */
    @NonNull
    public final EpoxyRecyclerView epoxyLoyaltySavings;
    @NonNull
    public final TextIdTextView lblDescriptionSavings;
    @NonNull
    public final TextIdTextView lblTitleSavings;
    @NonNull
    public final TextIdTextView lblTitleTotalSavings;
    @NonNull
    public final TextIdTextView lblUser;
    @NonNull
    public final TextIdTextView lblValueTotalSavings;
    /**
     * A binding of the included layout found under id progress, not a view.
     */
    @NonNull
    public final Progress2Binding progress;

    /**
     * Reached only through bind, which passes the arguments in this order.
     */
    private LoyaltySavingsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout card,
            @NonNull EpoxyRecyclerView epoxyLoyaltySavings,
            @NonNull TextIdTextView lblDescriptionSavings,
            @NonNull TextIdTextView lblTitleSavings,
            @NonNull TextIdTextView lblTitleTotalSavings,
            @NonNull TextIdTextView lblUser,
            @NonNull TextIdTextView lblValueTotalSavings,
            @NonNull Progress2Binding progress) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.epoxyLoyaltySavings = epoxyLoyaltySavings;
        this.lblDescriptionSavings = lblDescriptionSavings;
        this.lblTitleSavings = lblTitleSavings;
        this.lblTitleTotalSavings = lblTitleTotalSavings;
        this.lblUser = lblUser;
        this.lblValueTotalSavings = lblValueTotalSavings;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoyaltySavingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoyaltySavingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to addView, so bind sees
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_loyalty_savings, parent, false);
        // When true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in this order, and the first one missing under root is named in a
     * NullPointerException. progress is bound through Progress2Binding, which checks its own inner
     * ids.
     */
    @NonNull
    public static LoyaltySavingsBinding bind(@NonNull View root) {
        int id;
        id = R.id.card;
        ConstraintLayout card = ViewBindings.findChildViewById(root, id);
        if (card == null) {
            throw missingId(root, id);
        }

        id = R.id.epoxy_loyalty_savings;
        EpoxyRecyclerView epoxyLoyaltySavings = ViewBindings.findChildViewById(root, id);
        if (epoxyLoyaltySavings == null) {
            throw missingId(root, id);
        }

        id = R.id.lbl_description_savings;
        TextIdTextView lblDescriptionSavings = ViewBindings.findChildViewById(root, id);
        if (lblDescriptionSavings == null) {
            throw missingId(root, id);
        }

        id = R.id.lbl_title_savings;
        TextIdTextView lblTitleSavings = ViewBindings.findChildViewById(root, id);
        if (lblTitleSavings == null) {
            throw missingId(root, id);
        }

        id = R.id.lbl_title_total_savings;
        TextIdTextView lblTitleTotalSavings = ViewBindings.findChildViewById(root, id);
        if (lblTitleTotalSavings == null) {
            throw missingId(root, id);
        }

        id = R.id.lbl_user;
        TextIdTextView lblUser = ViewBindings.findChildViewById(root, id);
        if (lblUser == null) {
            throw missingId(root, id);
        }

        id = R.id.lbl_value_total_savings;
        TextIdTextView lblValueTotalSavings = ViewBindings.findChildViewById(root, id);
        if (lblValueTotalSavings == null) {
            throw missingId(root, id);
        }

        id = R.id.progress;
        // Fetched as a plain View and null-checked before Progress2Binding.bind sees it.
        View progressView = ViewBindings.findChildViewById(root, id);
        if (progressView == null) {
            throw missingId(root, id);
        }
        Progress2Binding progress = Progress2Binding.bind(progressView);

        // The cast of root happens only here, after every lookup has passed.
        return new LoyaltySavingsBinding((ConstraintLayout) root, card, epoxyLoyaltySavings,
                lblDescriptionSavings, lblTitleSavings, lblTitleTotalSavings, lblUser,
                lblValueTotalSavings, progress);
    }

    /**
     * Built rather than thrown, so call sites can use throw, and the message carries the resource
     * name of the missing id.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
