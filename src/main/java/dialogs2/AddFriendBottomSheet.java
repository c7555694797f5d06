/*
 * A bottom sheet that collects a phone number and a name, checks both as the user types, and hands
 * them to an OnConfirmListener when submitted. The binding is inflated in bindView, the view model
 * is created in onViewCreated, and then every text, click and editor-action callback is registered
 * through that view model. Each edit re-runs validateInputs, which enables or disables the
 * continue button. submit calls the listener with no null check, so setListener has to be called
 * before the user can submit.
 */
package dialogs2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DpsAskFriendBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.payment.ui.BaseBottomSheetFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import app.number2.DataPoolShareViewModel;

public class AddFriendBottomSheet extends BaseBottomSheetFragment {

    private DpsAskFriendBinding binding;
    private DataPoolShareViewModel viewModel;
    private OnConfirmListener listener;

    private void onFirstFieldChanged(CharSequence values) throws Exception {
        validateInputs();
    }

    private void onSecondFieldChanged(CharSequence values) throws Exception {
        validateInputs();
    }

    private void onSubmitClicked(View view) throws Exception {
        submit();
    }

    private void onCancelClicked(View view) throws Exception {
        dismissAllowingStateLoss();
    }

    /**
     * The keyboard action is not gated by the continue button's enabled state, so validation is
     * repeated here and submit runs only on valid input.
     */
    private void onEditorAction(Integer actionId) throws Exception {
        if (validateInputs()) {
            submit();
        }
    }

    public static AddFriendBottomSheet newInstance() {
        Bundle args = new Bundle();

        AddFriendBottomSheet fragment = new AddFriendBottomSheet();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupListeners() {
        viewModel.addTextWatcherNoFilter(
                binding.editNumber.getEditTextView(),
                this::onFirstFieldChanged
        );

        viewModel.addTextWatcherNoFilter(
                binding.editName.getEditTextView(),
                this::onSecondFieldChanged
        );

        viewModel.addRxClick(
                binding.actionContinue,
                this::onSubmitClicked
        );

        viewModel.addRxClick(
                binding.ivClose,
                this::onCancelClicked
        );

        viewModel.addEditorAction(
                binding.editName.getEditTextView(),
                this::onEditorAction
        );
    }

    private void setupViewModel() {
        viewModel = createSheetViewModel(
                this,
                DataPoolShareViewModel.class
        );
    }

    /**
     * The number comes first and the name second, matching the onConfirm parameter order; the
     * sheet dismisses itself right after notifying the listener.
     */
    private void submit() {
        String first = ViewUtils.getLayoutText(binding.editNumber);
        String second = ViewUtils.getLayoutText(binding.editName);

        listener.onConfirm(first, second);
        dismissAllowingStateLoss();
    }

    /**
     * The result is true only when both fields pass. For example, an empty number with a valid
     * name gives false and leaves the continue button disabled.
     */
    private boolean validateInputs() {
        boolean isValid;

        binding.editNumber.setError(0);
        String inputNumber = binding.editNumber.getText().toString().trim();
        boolean numberValid = false;
        // An empty number skips applyErrorState, so no error is shown for it, but numberValid
        // stays false and still blocks submission.
        if (ViewUtils.isNotEmpty(inputNumber)) {
            numberValid = PhoneNumberUtils2.isValidDefaultCountry(inputNumber);
            binding.editNumber.applyErrorState(0, numberValid);
        }

        // The name is validated on every call, whatever the number's state.
        boolean validName = ValidationUtils2.validateName(binding.editName);

        isValid = numberValid && validName;

        binding.actionContinue.setEnabled(isValid);

        return isValid;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View bindView() {
        // An existing binding is reused; unBindView clears it so the next bindView inflates a
        // fresh layout.
        if (binding == null) {
            binding = DpsAskFriendBinding.inflate(getLayoutInflater());
        }

        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both a tap outside the sheet and the back key dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The peek height is applied from the show listener, after the dialog is on screen.
        dialog.setOnShowListener((DialogInterface d) -> applyPeekHeight((BottomSheetDialog) d));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DATA_POOL_ADD_FRIEND);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist first, because setupListeners registers every callback through
        // it.
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
