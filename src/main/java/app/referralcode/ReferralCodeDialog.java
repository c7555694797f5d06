/*
 * Displays one referral code passed in through the fragment arguments and offers three actions on
 * it. newInstance stores the code, and onViewCreated reads it back into referralCode and binds the
 * clicks. copyCode and shareCode both use that field, so neither has a code to work with before
 * the view has been created.
 */
package app.referralcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FragmentCopyReferCodeBinding;
import app.payment.ui.BaseDialogFragment;
import sa.friendimobile.vm.R;

/**
 * Shows the customer's refer-a-friend code: a tap on the code copies it, the share button hands
 * it to the share sheet, the close icon dismisses the dialog.
 */
public class ReferralCodeDialog extends BaseDialogFragment {

    private static final String ARG_REFERRAL_CODE = "arg.referral.code";

    private FragmentCopyReferCodeBinding binding;
    private String referralCode;

    public static ReferralCodeDialog newInstance(String referralCode) {
        Bundle args = new Bundle();
        // The code is kept in the arguments bundle, which the framework restores with the
        // fragment, so the code survives re-creation.
        args.putString(ARG_REFERRAL_CODE, referralCode);
        ReferralCodeDialog dialog = new ReferralCodeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View bindView() {
        binding = FragmentCopyReferCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or without that key the field is null: the label shows empty, and copy
        // and share do nothing.
        referralCode = getArguments() != null ? getArguments().getString(ARG_REFERRAL_CODE) : null;
        binding.lblCode.setText(referralCode);
        // Dismisses even after the state has been saved, where plain dismiss would throw.
        binding.actionCloseDialog.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.codeContainer.setOnClickListener(v -> copyCode());
        binding.imgCopyIcon.setOnClickListener(v -> copyCode());
        binding.btnShareCode.setOnClickListener(v -> shareCode());
    }

    private void copyCode() {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && referralCode != null) {
            // The clip's label is the refer-a-friend title; only the code itself is copied as
            // text.
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.scr_3840_title_refer_a_friend), referralCode));
        }
    }

    private void shareCode() {
        if (referralCode == null) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, referralCode);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the target app each time, titled with the share string.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.scr_3752_g_action_share)));
    }
}
