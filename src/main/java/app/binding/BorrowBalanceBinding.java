/*
 * Binds the views of a constraint-layout section into final fields. The static bind method looks
 * up seven required child views by resource id and passes them, with the root, to the private
 * constructor. The lookups are nested, so each one runs only after the previous one succeeded. The
 * shared local id always holds the id that was last tried. When a lookup returns null, control
 * drops out of the nest and the exception names that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BorrowBalanceBinding implements ViewBinding {
    @NonNull
    public final View bottomView;
    @NonNull
    public final View circle3View;
    @NonNull
    public final Group borrowGroup;
    @NonNull
    public final TextIdTextView balanceDescriptionLabel;
    @NonNull
    public final TextIdTextView balanceLabel;
    @NonNull
    public final TextIdTextView balanceTitleLabel;
    @NonNull
    public final View line3View;
    /**
     * Same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The parameter order differs from both the field order and the lookup order in bind, so match
     * arguments by name, not by position.
     */
    private BorrowBalanceBinding(@NonNull ConstraintLayout root, @NonNull Group borrowGroup, @NonNull TextIdTextView balanceDescriptionLabel,
                                 @NonNull TextIdTextView balanceLabel, @NonNull TextIdTextView balanceTitleLabel, @NonNull View circle3View,
                                 @NonNull View line3View, @NonNull View bottomView) {
        this.root = root;
        this.borrowGroup = borrowGroup;
        this.balanceDescriptionLabel = balanceDescriptionLabel;
        this.balanceLabel = balanceLabel;
        this.balanceTitleLabel = balanceTitleLabel;
        this.circle3View = circle3View;
        this.line3View = line3View;
        this.bottomView = bottomView;
    }

    @NonNull
    public static BorrowBalanceBinding bind(@NonNull final View root) {
        // Reassigned before every lookup so that, on failure, it identifies the view that was not
        // found. For example, a missing v_line3 leaves id equal to R.id.v_line3.
        int id = R.id.borrow_group;
        final Group borrowGroup = (Group) ViewBindings.findChildViewById(root, id);
        if (null != borrowGroup) {

            id = R.id.lbl_borrow_balance;
            final TextIdTextView balanceLabel = (TextIdTextView) ViewBindings.findChildViewById(root, id);
            if (null != balanceLabel) {

                id = R.id.lbl_description_borrow_balance;
                final TextIdTextView balanceDescriptionLabel = (TextIdTextView) ViewBindings.findChildViewById(root, id);
                if (null != balanceDescriptionLabel) {

                    id = R.id.lbl_title_borrow_balance;
                    final TextIdTextView balanceTitleLabel = (TextIdTextView) ViewBindings.findChildViewById(root, id);
                    if (null != balanceTitleLabel) {

                        id = R.id.v_circle3;
                        final View circle3View = ViewBindings.findChildViewById(root, id);
                        if (null != circle3View) {

                            id = R.id.v_line3;
                            final View line3View = ViewBindings.findChildViewById(root, id);
                            if (null != line3View) {

                                id = R.id.view_bottom;
                                final View bottomView = ViewBindings.findChildViewById(root, id);
                                if (null != bottomView) {
                                    // The cast throws ClassCastException if root is not a
                                    // ConstraintLayout, even when every child was found.
                                    return new BorrowBalanceBinding((ConstraintLayout) root, borrowGroup, balanceDescriptionLabel, balanceLabel, balanceTitleLabel, circle3View, line3View, bottomView);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full name in package:type/entry form, so the message ends
        // with something like id/view_bottom.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
