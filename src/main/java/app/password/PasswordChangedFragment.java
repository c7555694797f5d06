/*
 * Shows the success screen after a password or email change. The "arg.is.email" argument chooses
 * the title, icon and texts. The continue button finishes the hosting activity with RESULT_OK.
 */
package app.password;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ChangePasswordSuccessBinding;

import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class PasswordChangedFragment extends BaseBindingFragment {
    ChangePasswordSuccessBinding binding;
    private DefaultBaseViewModel viewModel;
    private boolean isEmailChange;

    /**
     * The boolean is stored in arguments, so it survives the fragment being recreated.
     */
    public static PasswordChangedFragment newInstance(boolean isEmailChange) {
        Bundle args = new Bundle();
        args.putBoolean("arg.is.email", isEmailChange);
        PasswordChangedFragment fragment = new PasswordChangedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * true selects the email-changed title, icon and texts; false selects the password ones.
     */
    private void updateContent() {
        if (isEmailChange) {
            setTitle(R.string.scr_13_4_1_3_header);
            binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_change_email));
            binding.tvLblTitle.setText(getString(R.string.scr_13_4_2_2_lbl_email_has_been_changed));
            binding.tvLblSubtitle.setText(getString(R.string.scr_13_4_2_2_your_email_has_been_successfully));
        } else {
            setTitle(R.string.scr_13_4_item_change_password);
            binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_key_new));
            binding.tvLblTitle.setText(getString(R.string.scr_13_4_2_2_title));
            binding.tvLblSubtitle.setText(getString(R.string.scr_13_4_2_2_your_password_has_been_successfully));
        }
    }

    private void setupListeners() {
        // The activity is checked for null first, so a tap while detached does nothing instead of
        // throwing.
        viewModel.addRxClick(binding.btnChangePasswordSuccessContinue, view -> {
            if (getActivity_2() != null) {
                getActivity_2().setResult(Activity.RESULT_OK);
                getActivity_2().finish();
            }
        });
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Nullable
    @Override
    protected View bindView() {
        binding = ChangePasswordSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.SETTINGS_PASSWORD_CHANGED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, isEmailChange stays false and the password texts are shown.
            isEmailChange = getArguments().getBoolean("arg.is.email");
        }
        // Content is set only after the flag is read, and the listeners only after setupViewModel,
        // because setupListeners uses viewModel.
        updateContent();
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
