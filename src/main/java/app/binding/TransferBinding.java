/*
 * Binds a transfer form with a ConstraintLayout root to typed fields: two TextIdButtons, a divider
 * view, a VirginInputTextLayout and four TextIdTextView labels. bind looks up the eight child ids
 * in order, throws a NullPointerException naming the first one absent, and otherwise passes the
 * views to the private constructor. The constructor stores the views under field names that differ
 * from the layout ids.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class TransferBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    @NonNull public final TextIdButton changeNumberButton;

    @NonNull public final TextIdButton continueButton;

    @NonNull public final View divider;

    @NonNull public final VirginInputTextLayout denominationInput;

    @NonNull public final TextIdTextView hintText;

    @NonNull public final TextIdTextView maximumTransferInfo;

    @NonNull public final TextIdTextView remainingBalanceText;

    @NonNull public final TextIdTextView recipientNumberText;

    /**
     * Each parameter goes to a renamed field: btnEdit to changeNumberButton, btnTransfer to
     * continueButton, divide to divider, tvHint to hintText, tvMaximumTransferInfo to
     * maximumTransferInfo, tvTotalBalanceInfo to remainingBalanceText and tvNumber to
     * recipientNumberText.
     */
    private TransferBinding(@NonNull ConstraintLayout root,
            @NonNull TextIdButton btnEdit,
            @NonNull TextIdButton btnTransfer,
            @NonNull View divide,
            @NonNull VirginInputTextLayout denominationInput,
            @NonNull TextIdTextView tvHint,
            @NonNull TextIdTextView tvMaximumTransferInfo,
            @NonNull TextIdTextView tvTotalBalanceInfo,
            @NonNull TextIdTextView tvNumber) {
        this.root = root;
        this.changeNumberButton = btnEdit;
        this.continueButton = btnTransfer;
        this.divider = divide;
        this.denominationInput = denominationInput;
        this.hintText = tvHint;
        this.maximumTransferInfo = tvMaximumTransferInfo;
        this.remainingBalanceText = tvTotalBalanceInfo;
        this.recipientNumberText = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TransferBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks out of this block to the throw below; the return is reached only
        // when all eight ids resolve.
        missingId: {
            id = R.id.btn_edit;
            TextIdButton btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_transfer;
            TextIdButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnTransfer == null) {
                break missingId;
            }

            id = R.id.divider1;
            // The divider is bound as a plain View, so a view of any class with this id passes the
            // lookup.
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.sp_denominations;
            // The id sp_denominations must resolve to a VirginInputTextLayout; a view of another
            // class with this id throws ClassCastException at this assignment instead of yielding
            // null.
            VirginInputTextLayout denominationInput = ViewBindings.findChildViewById(rootView, id);
            if (denominationInput == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextIdTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_lbl_maximum_transfer_info;
            TextIdTextView tvMaximumTransferInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMaximumTransferInfo == null) {
                break missingId;
            }

            id = R.id.tv_lbl_total_balance_info;
            TextIdTextView tvTotalBalanceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBalanceInfo == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // The layout root itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new TransferBinding((ConstraintLayout) rootView, btnEdit, btnTransfer, divide,
                    denominationInput, tvHint, tvMaximumTransferInfo, tvTotalBalanceInfo,
                    tvNumber);
        }
        // id still holds the failed lookup, for example R.id.tv_hint when the first four succeed,
        // and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
