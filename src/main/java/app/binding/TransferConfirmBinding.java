/*
 * Binds a transfer confirmation layout to typed view references. bind looks up each required child
 * of the given root by resource id, stores the views in a new instance, and fails with a
 * NullPointerException naming the first id it cannot find. The root is exposed twice, through
 * getRoot and through the public confirmRoot field. Fields are final and set once in the private
 * constructor, which only bind calls.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TransferConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton confirmButton;

    /**
     * A ConstraintLayout Group found by id group_transfer_free; a Group acts on the views it
     * references rather than on views placed inside it.
     */
    @NonNull
    public final Group feeContainer;

    /**
     * Bound to label_recipient_number, and amountText below to label_transfer_amount; several
     * field names here differ from their ids.
     */
    @NonNull
    public final TextIdTextView confirmNumber;

    @NonNull
    public final TextIdTextView totalAmountLabel;

    @NonNull
    public final TextIdTextView amountText;

    @NonNull
    public final TextIdTextView transferFeeLabel;

    /**
     * Found by id line from org.xms.R, the one id in this class that does not come from
     * sa.friendimobile.vm.R.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout confirmRoot;

    /**
     * Four text fields use AppCompatTextView rather than TextIdTextView; the declared type must
     * match the class in the layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView creditTransferLabel;

    @NonNull
    public final AppCompatTextView descriptionLabel;

    @NonNull
    public final TextIdTextView receiverLabel;

    @NonNull
    public final AppCompatTextView titleLabel;

    @NonNull
    public final TextIdTextView totalText;

    @NonNull
    public final AppCompatTextView totalToPayLabel;

    @NonNull
    public final TextIdTextView feeText;

    @NonNull
    public final TextIdTextView amountDisplayText;

    /**
     * Stores each argument with no checks. Many parameters share TextIdTextView or
     * AppCompatTextView, so a swapped argument compiles and binds the wrong view.
     */
    private TransferConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton confirmButton,
                                   @NonNull Group feeContainer, @NonNull TextIdTextView confirmNumber,
                                   @NonNull TextIdTextView totalAmountLabel, @NonNull TextIdTextView amountText,
                                   @NonNull TextIdTextView transferFeeLabel, @NonNull View divider, @NonNull ConstraintLayout confirmRoot,
                                   @NonNull AppCompatTextView creditTransferLabel, @NonNull AppCompatTextView descriptionLabel,
                                   @NonNull TextIdTextView receiverLabel, @NonNull AppCompatTextView titleLabel,
                                   @NonNull TextIdTextView totalText, @NonNull AppCompatTextView totalToPayLabel,
                                   @NonNull TextIdTextView feeText, @NonNull TextIdTextView amountDisplayText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.feeContainer = feeContainer;
        this.confirmNumber = confirmNumber;
        this.totalAmountLabel = totalAmountLabel;
        this.amountText = amountText;
        this.transferFeeLabel = transferFeeLabel;
        this.divider = divider;
        this.confirmRoot = confirmRoot;
        this.creditTransferLabel = creditTransferLabel;
        this.descriptionLabel = descriptionLabel;
        this.receiverLabel = receiverLabel;
        this.titleLabel = titleLabel;
        this.totalText = totalText;
        this.totalToPayLabel = totalToPayLabel;
        this.feeText = feeText;
        this.amountDisplayText = amountDisplayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a ConstraintLayout root holding all fifteen listed ids beneath it; the lookups stop
     * at the first id not found.
     */
    @NonNull
    public static TransferConfirmBinding bind(@NonNull View rootView) {
        // Last id attempted; after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_confirm_total;
            TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.group_transfer_free;
            Group feeContainer = ViewBindings.findChildViewById(rootView, id);
            if (feeContainer == null) {
                break missingId;
            }

            id = R.id.label_recipient_number;
            TextIdTextView confirmNumber = ViewBindings.findChildViewById(rootView, id);
            if (confirmNumber == null) {
                break missingId;
            }

            id = R.id.label_total_amount;
            TextIdTextView totalAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountLabel == null) {
                break missingId;
            }

            id = R.id.label_transfer_amount;
            TextIdTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.label_transfer_fee;
            TextIdTextView transferFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (transferFeeLabel == null) {
                break missingId;
            }

            id = org.xms.R.id.line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout fails here
            // with ClassCastException once the first seven views are found, before the rest are
            // checked.
            ConstraintLayout confirmRoot = (ConstraintLayout) rootView;

            id = R.id.tv_credit_transfer;
            AppCompatTextView creditTransferLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditTransferLabel == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.tv_receiver;
            TextIdTextView receiverLabel = ViewBindings.findChildViewById(rootView, id);
            if (receiverLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextIdTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.tv_total_amount_to_pay;
            AppCompatTextView totalToPayLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalToPayLabel == null) {
                break missingId;
            }

            id = R.id.tv_transfer_fee;
            TextIdTextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.tv_you_will_transfer;
            TextIdTextView amountDisplayText = ViewBindings.findChildViewById(rootView, id);
            if (amountDisplayText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as confirmRoot, so both fields
            // refer to the same object.
            return new TransferConfirmBinding((ConstraintLayout) rootView, confirmButton, feeContainer,
                confirmNumber, totalAmountLabel, amountText, transferFeeLabel, divider,
                confirmRoot, creditTransferLabel, descriptionLabel, receiverLabel, titleLabel, totalText,
                totalToPayLabel, feeText, amountDisplayText);
        }
        // Reached only through a break, with id still holding the failed lookup: for example
        // R.id.tv_title if every view before it was found. Its resource name is then appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
