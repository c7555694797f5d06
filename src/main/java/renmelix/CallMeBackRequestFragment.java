/*
 * Shows the number from the shared CallMeBackViewModel after a callback request, and its action
 * button starts a limit check while clearing that number.
 */
package renmelix;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.RenmeLixSuccessBinding;

import app.payment.ui.VirginFragment2;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CallMeBackRequestFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CallMeBackRequestFragment extends VirginFragment2 {
    private RenmeLixSuccessBinding binding;
    private CallMeBackViewModel viewModel;

    public static CallMeBackRequestFragment newInstance() {
        CallMeBackRequestFragment fragment = new CallMeBackRequestFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    private void initViewModel() {
        viewModel = getViewModel(requireActivity(), CallMeBackViewModel.class);
    }

    /**
     * checkLimit is asynchronous and posts to limitReached later, while reset clears the number
     * and posts the reset event at once.
     */
    private void onRequestClicked(View v) throws Exception {
        viewModel.checkLimit();
        viewModel.reset();
    }

    @Override
    protected View bindView() {
        binding = RenmeLixSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        viewModel.addRxClick(binding.actionButton, this::onRequestClicked);
        // The number is read once, so a later reset does not change the displayed text.
        binding.number.setText(viewModel.getNumber());
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
