/*
 * Shows the outcome of a fraud report from a boolean argument. Success shows a done button that
 * returns a result; failure shows a try-again button that navigates back. The flag is read in
 * onViewCreated and drives both the texts in setupView and the button action in finishWithResult.
 */
package app.fraud;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.FraudInsertSuccessBinding;

import app.payment.ui.BaseFragment;

import sa.friendimobile.vm.R;

public class FraudReportResultFragment extends BaseFragment {
    private FraudInsertSuccessBinding binding;

    /**
     * Read from the arguments; false when the key is absent.
     */
    private boolean success;

    @Override
    protected View bindView() {
        binding = FraudInsertSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * The try/finally makes the second r3.a_2 call run even when finishWithResult throws.
     */
    private static void onDoneClicked(FraudReportResultFragment fraudReportResultFragment, View view) {
        r3.a_2.h(view);
        try {
            fraudReportResultFragment.finishWithResult(view);
        } finally {
            r3.a_2.i();
        }
    }

    /**
     * On success returns a bundle with result_ok set to true through setResults; on failure it
     * only triggers back navigation on the base activity.
     */
    private void finishWithResult(View view) {
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result_ok", true);
            setResults(bundle);
        } else {
            getBaseActivity().onBackPressed();
        }
    }

    /**
     * The flag is stored under the key onViewCreated reads.
     */
    public static FraudReportResultFragment newInstance(boolean isSuccess) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("arg.fraud.insert.success", isSuccess);
        FraudReportResultFragment fraudReportResultFragment = new FraudReportResultFragment();
        fraudReportResultFragment.setArguments(arguments);
        return fraudReportResultFragment;
    }

    private void setupView() {
        if (success) {
            binding.btnGetStarted.setText(getString(R.string.general_action_done));
            binding.lblSuccessFail.setText(getString(R.string.scr_5362_lbl_successfully_received));
            binding.lblSuccessFailDec.setText(getString(R.string.scr_5362_lbl_report_recevied));
            binding.ivSuccessFail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_protection_success));
        } else {
            binding.btnGetStarted.setText(getString(R.string.general_try_again));
            binding.lblSuccessFail.setText(getString(R.string.scr_5362_lbl_request_not_sent));
            binding.lblSuccessFailDec.setText(getString(R.string.scr_5362_lbl_report_not_recevied));
            binding.ivSuccessFail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_protection_failed));
        }

        binding.btnGetStarted.setOnClickListener(view -> onDoneClicked(this, view));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments setupView never runs, leaving the layout's default texts and no button
        // listener.
        if (getArguments() == null) {
            return;
        }

        success = getArguments().getBoolean("arg.fraud.insert.success", false);

        setupView();
    }
}
