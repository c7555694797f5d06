/*
 * Lets the user edit the name of one number passed in the fragment arguments, and reports the
 * change to the host activity only once reloaded data shows a different name. onViewCreated reads
 * the number, gets the activity-scoped HomeViewModel for the loading state, fills the field and
 * its text watcher, then wires the save button. A save click starts observing activated numbers
 * and sends the update. When an emission contains a primary number, the entry with this number is
 * looked up. If its name differs from the one the screen opened with, the trimmed field text goes
 * to NameChangeListener.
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

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.util.UserSessionHelper;

import com.annimon.stream.Stream;

public class NumberNameFragment extends BaseBindingFragment {


    private HomeViewModel homeViewModel;
    private NumberDetails numberDetails;
    private NameChangeListener listener;
    FragmentEditNameBinding binding;


    public NumberNameFragment() {
        super();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ProfileActivity implements this listener. A host that does not implement it fails this
        // cast on attach.
        listener = (NameChangeListener) context;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    private void onNumbersLoaded(GroupedActivatedNumbers groupedNumbers) {
        if (groupedNumbers != null && groupedNumbers.getPrimaryNumber() != null) {

            // Compares the name held since opening with the name in the reloaded list, so data
            // still showing the old name reports nothing. For example, opening with "Work" and
            // reloading "Home" reports the field text.
            if (numberDetails != null && !numberDetails.getName().equals(findMatchingNumber(groupedNumbers.getAllActivatedNumbers()).getName())) {
                listener.onNameChanged(binding.editUserName.getEditTextView().getText().toString().trim());
            }

        }

    }

    private void onNameTextChanged(CharSequence charSequence) throws Exception {
        binding.btnSave.setEnabled(!TextUtils.isEmpty(charSequence.toString().trim()));
    }


    public static NumberNameFragment newInstance(NumberDetails numberDetails) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_number_details", numberDetails);
        NumberNameFragment fragment = new NumberNameFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private NumberDetails findMatchingNumber(List<NumberDetails> numbers) {

        // Matches on the number string and returns the first match, or null when the reloaded list
        // lacks this number.
        return Stream.of(numbers)
                .filter(numberDetails -> isSameNumber(numberDetails))
                .findFirst().orElse(null);
    }

    private boolean isSameNumber(NumberDetails numberDetails) {
        return numberDetails.getNumber().equals(this.numberDetails.getNumber());
    }

    private Observer<GroupedActivatedNumbers> numbersObserver() {
        return this::onNumbersLoaded;
    }


    private void observeProgress() {
        homeViewModel = getActivityViewModel(getHostActivity(), HomeViewModel.class);
        homeViewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
    }


    private void setupListeners() {
        homeViewModel.addRxClick(binding.btnSave, view -> {
            // Observation starts only on a save click, so numbers loaded before the first click
            // are never compared.
            homeViewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), numbersObserver());
            // The raw field text is sent, while the name reported to the listener is trimmed.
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
    protected View getProgress() {
        return binding.progress.progressView;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public interface NameChangeListener {

        void onNameChanged(String name);
    }
}
