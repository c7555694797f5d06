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

/**
 * Binding for view_balance. Unlike the other fields, layout is not a child lookup but the root
 * itself, so layout and getRoot() are the same object.
 */
public final class ViewBalanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnAddWallet;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextIdTextView lblTotalBalance;

    @NonNull
    public final TextIdTextView lblWalletValue;

    @NonNull
    public final ProgressBar progressbarBalance;

    private ViewBalanceBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView btnAddWallet,
                                @NonNull ConstraintLayout layout,
                                @NonNull TextIdTextView lblTotalBalance,
                                @NonNull TextIdTextView lblWalletValue,
                                @NonNull ProgressBar progressbarBalance) {
        this.rootView = rootView;
        this.btnAddWallet = btnAddWallet;
        this.layout = layout;
        this.lblTotalBalance = lblTotalBalance;
        this.lblWalletValue = lblWalletValue;
        this.progressbarBalance = progressbarBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBalanceBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done separately below, so the
        // inflated root is what gets bound.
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
            AppCompatImageView btnAddWallet = ViewBindings.findChildViewById(rootView, id);
            if (btnAddWallet == null) {
                break missingId;
            }

            // This cast happens after the first lookup. A missing btn_add_wallet is therefore
            // reported before a wrong root type raises ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = sa.friendimobile.vm.R.id.lbl_total_balance;
            TextIdTextView lblTotalBalance = ViewBindings.findChildViewById(rootView, id);
            if (lblTotalBalance == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_wallet_value;
            TextIdTextView lblWalletValue = ViewBindings.findChildViewById(rootView, id);
            if (lblWalletValue == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.progressbar_balance;
            ProgressBar progressbarBalance = ViewBindings.findChildViewById(rootView, id);
            if (progressbarBalance == null) {
                break missingId;
            }

            return new ViewBalanceBinding((ConstraintLayout) rootView, btnAddWallet, layout,
                    lblTotalBalance, lblWalletValue, progressbarBalance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
