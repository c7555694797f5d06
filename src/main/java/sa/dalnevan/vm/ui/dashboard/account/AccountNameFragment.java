/*
 * Lets the user edit the name of one number passed in the fragment arguments and saves it through
 * the activity-scoped HomeViewModel. onViewCreated reads the number, then wires the progress
 * dialog, the field and its text watcher, and the save listeners, in that order, because the later
 * steps use the homeViewModel that observeProgress obtains. A save click sets saveRequested and
 * asks the view model to update the profile name. The next activated-numbers emission that has a
 * primary number clears the flag and reports the trimmed name to the host activity.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.payment.ui.BaseBindingFragment;

import app.binding.FragmentEditNameBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.util.UserSessionHelper;

public class AccountNameFragment extends BaseBindingFragment {

    private HomeViewModel homeViewModel;
    private NumberDetails numberDetails;
    private NameChangeListener listener;
    /**
     * Set by a save click and cleared when the name is reported, so emissions before a click, or
     * after the report, do nothing.
     */
    private boolean saveRequested;
    FragmentEditNameBinding binding;


    public AccountNameFragment() {
        super();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement this fragment's NameChangeListener, or the cast throws
        // ClassCastException on attach.
        listener = (NameChangeListener) context;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the view is left unwired. With arguments but no number details, the
        // general error is shown instead.
        if (getArguments() == null) return;
        numberDetails = getArguments().getParcelable("argument_number_details");
        if (numberDetails == null) {
            showGeneralError();
            return;
        }
        observeProgress();
        setupView();
        setupListeners();
    }

    /**
     * Reports the trimmed field text once after a save click, when the loaded numbers include a
     * primary number.
     */
    private void onNumbersLoaded(GroupedActivatedNumbers groupedNumbers) {
        if (saveRequested && groupedNumbers != null && groupedNumbers.getPrimaryNumber() != null) {
            saveRequested = false;
            listener.onNameChanged(binding.editUserName.getEditTextView().getText().toString().trim());
        }

    }

    private void onNameTextChanged(CharSequence charSequence) throws Exception {
        // Save is enabled only when the trimmed text is non-empty, so a field of only spaces
        // disables it.
        binding.btnSave.setEnabled(!TextUtils.isEmpty(charSequence.toString().trim()));
    }


    public static AccountNameFragment newInstance(NumberDetails numberDetails) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_number_details", numberDetails);
        AccountNameFragment fragment = new AccountNameFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    private Observer<GroupedActivatedNumbers> numbersObserver() {
        return this::onNumbersLoaded;
    }


    private void observeProgress() {
        homeViewModel = getActivityViewModel(getHostActivity(), HomeViewModel.class);
        homeViewModel.getProgressDialog().observe(getViewLifecycleOwner(), observerMessageDialog());
    }


    private void setupListeners() {
        // Numbers are observed once, and the name is reported only for numbers loaded after a
        // save click.
        homeViewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), numbersObserver());
        homeViewModel.addRxClick(binding.btnSave, view -> {
            saveRequested = true;
            // The raw field text is sent here, while the name later reported to the listener is
            // trimmed.
            homeViewModel.updateProfileName(numberDetails.getNumber(), numberDetails.getEmail(), binding.editUserName.getText().toString());
        });
    }

    private void setupView() {
        setTitle(getString(R.string.popup_3906_title));
        binding.editUserName.setValueText(UserSessionHelper.getNumberName(numberDetails));
        homeViewModel.addTextWatcherNoFilterSkipInitial(binding.editUserName.getEditTextView(), this::onNameTextChanged);
    }

    @Override
    protected View bindView() {
        binding = FragmentEditNameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected void unBindView() {
        binding = null;
    }

    public interface NameChangeListener {

        void onNameChanged(String name);
    }
}
