/*
 * Binds the view_balance layout to typed fields: an add-wallet image, two text labels and a
 * progress bar, with the root also exposed as layout. inflate builds the tree unattached, adds it
 * to the parent on request, and calls bind. bind checks each ID in turn and throws with the name
 * of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;

public final class ViewBalanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under btn_add_wallet; the field name is reordered from the ID.
     */
    @NonNull
    public final AppCompatImageView addWalletButton;

    /**
     * Same object as rootView; bind casts the root and passes it for both parameters.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextIdTextView lblTotalBalance;

    @NonNull
    public final TextIdTextView walletValueLabel;

    @NonNull
    public final ProgressBar balanceProgress;

    private ViewBalanceBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView addWalletButton,
                                @NonNull ConstraintLayout layout,
                                @NonNull TextIdTextView lblTotalBalance,
                                @NonNull TextIdTextView walletValueLabel,
                                @NonNull ProgressBar balanceProgress) {
        this.rootView = rootView;
        this.addWalletButton = addWalletButton;
        this.layout = layout;
        this.lblTotalBalance = lblTotalBalance;
        this.walletValueLabel = walletValueLabel;
        this.balanceProgress = balanceProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBalanceBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand, so the returned root is this layout's own
        // view; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(sa.friendimobile.vm.R.layout.view_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBalanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = sa.friendimobile.vm.R.id.btn_add_wallet;
            AppCompatImageView addWalletButton = ViewBindings.findChildViewById(rootView, id);
            if (addWalletButton == null) {
                break missingId;
            }

            // The cast sits after the first lookup. If btn_add_wallet is missing, the missing-view
            // error is thrown first; if it is present and the root is not a ConstraintLayout,
            // ClassCastException comes from here.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = sa.friendimobile.vm.R.id.lbl_total_balance;
            TextIdTextView lblTotalBalance = ViewBindings.findChildViewById(rootView, id);
            if (lblTotalBalance == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_wallet_value;
            // The field name differs from its ID lbl_wallet_value, so search the layout by the ID.
            TextIdTextView walletValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (walletValueLabel == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.progressbar_balance;
            // Stored as balanceProgress, but the layout ID is progressbar_balance.
            ProgressBar balanceProgress = ViewBindings.findChildViewById(rootView, id);
            if (balanceProgress == null) {
                break missingId;
            }

            return new ViewBalanceBinding((ConstraintLayout) rootView, addWalletButton, layout,
                    lblTotalBalance, walletValueLabel, balanceProgress);
        }
        // id still holds the ID whose lookup failed. For example, a layout without
        // lbl_total_balance yields a message naming that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
