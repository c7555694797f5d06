/*
 * Wraps an existing ConstraintLayout row and exposes a divider view, a TextIdTextView label and a
 * PriceSubtitle. bind resolves the three IDs in that order and throws a NullPointerException
 * naming the first one that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TopupWalletItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to divider_bottom and kept as a plain View, so bind applies no cast to it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextIdTextView lblItem;

    @NonNull
    public final PriceSubtitle tvTopupWallet;

    private TopupWalletItemBinding(
            @NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextIdTextView lblItem, @NonNull PriceSubtitle tvTopupWallet) {
        this.rootView = rootView;
        this.divider = divider;
        this.lblItem = lblItem;
        this.tvTopupWallet = tvTopupWallet;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopupWalletItemBinding bind(@NonNull View rootView) {
        int id = R.id.divider_bottom;
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider_bottom);

        if (divider != null) {
            id = R.id.lbl_item;
            TextIdTextView lblItem = (TextIdTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_item);

            if (lblItem != null) {
                id = R.id.tv_topup_wallet;
                PriceSubtitle tvTopupWallet = (PriceSubtitle) ViewBindings.findChildViewById(rootView, R.id.tv_topup_wallet);

                if (tvTopupWallet != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new TopupWalletItemBinding((ConstraintLayout)rootView, divider,
                            lblItem, tvTopupWallet);
                }
            }
        }

        // For example, if the divider and the label are found but tv_topup_wallet is not, id was
        // last set to tv_topup_wallet and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
