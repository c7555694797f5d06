/*
 * Binds the view_pay_using layout to typed fields: four AppCompatImageView children and three
 * TextIdTextView labels under a ConstraintLayout root. inflate builds the tree unattached, adds it
 * to the parent on request, and hands the root to bind. bind finds each child by ID in a fixed
 * order and throws with the name of the first missing one; if all are found, it casts the root and
 * returns the binding.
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

import sa.dalnevan.vm.view.TextIdTextView;

public final class ViewPayUsingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icArrow;

    @NonNull
    public final AppCompatImageView icMaster;

    @NonNull
    public final AppCompatImageView icVisa;

    /**
     * Looked up under img_cc_type; the field name is reordered from the ID.
     */
    @NonNull
    public final AppCompatImageView ccTypeImage;

    /**
     * The three label fields map to IDs with the lbl_ prefix moved: lbl_add_cc, lbl_cc_number and
     * lbl_pay_using.
     */
    @NonNull
    public final TextIdTextView addCcLabel;

    @NonNull
    public final TextIdTextView ccNumberLabel;

    @NonNull
    public final TextIdTextView payUsingLabel;

    /**
     * Private, so instances come only from bind. Four image parameters and three label parameters
     * each share a type, so the argument order in bind must match this list or views are silently
     * swapped.
     */
    private ViewPayUsingBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView icArrow,
                                 @NonNull AppCompatImageView icMaster,
                                 @NonNull AppCompatImageView icVisa,
                                 @NonNull AppCompatImageView ccTypeImage,
                                 @NonNull TextIdTextView addCcLabel,
                                 @NonNull TextIdTextView ccNumberLabel,
                                 @NonNull TextIdTextView payUsingLabel) {
        this.rootView = rootView;
        this.icArrow = icArrow;
        this.icMaster = icMaster;
        this.icVisa = icVisa;
        this.ccTypeImage = ccTypeImage;
        this.addCcLabel = addCcLabel;
        this.ccNumberLabel = ccNumberLabel;
        this.payUsingLabel = payUsingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPayUsingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so the returned root is this layout's own
        // view; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(sa.friendimobile.vm.R.layout.view_pay_using, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPayUsingBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out of this labeled block; only a run that finds every view
        // reaches the return inside it.
        missingId: {
            id = sa.friendimobile.vm.R.id.ic_arrow;
            // findChildViewById returns null when no descendant has the ID. A view of another
            // class under the ID would throw ClassCastException at this assignment.
            AppCompatImageView icArrow = ViewBindings.findChildViewById(rootView, id);
            if (icArrow == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.ic_master;
            AppCompatImageView icMaster = ViewBindings.findChildViewById(rootView, id);
            if (icMaster == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.ic_visa;
            AppCompatImageView icVisa = ViewBindings.findChildViewById(rootView, id);
            if (icVisa == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.img_cc_type;
            AppCompatImageView ccTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (ccTypeImage == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_add_cc;
            TextIdTextView addCcLabel = ViewBindings.findChildViewById(rootView, id);
            if (addCcLabel == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_cc_number;
            TextIdTextView ccNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (ccNumberLabel == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_pay_using;
            TextIdTextView payUsingLabel = ViewBindings.findChildViewById(rootView, id);
            if (payUsingLabel == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; it runs
            // only after all seven lookups succeed.
            return new ViewPayUsingBinding((ConstraintLayout) rootView, icArrow, icMaster, icVisa,
                    ccTypeImage, addCcLabel, ccNumberLabel, payUsingLabel);
        }
        // Example: if ic_visa is missing, the lookups stop after ic_master, id holds ic_visa, and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
