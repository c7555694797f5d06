/*
 * Confirmation screen for stopping data pool sharing on one number, which it reads from its launch
 * intent. The continue button asks DataPoolShareViewModel to update the sharing limit with a null
 * limit. When the view model's sharing-deleted live data emits, the activity returns RESULT_OK to
 * its caller and closes. Cancel closes without setting a result. The view model, view and clicks
 * are set up only after the number is found, so a launch without the extra leaves the buttons
 * unwired.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.stop_sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.binding.CancelContinueBinding;

import app.number2.DataPoolShareViewModel;

import retrofit2.Response;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

public class DPSStopSharingActivity extends BaseActivity4 {
    private CancelContinueBinding binding;
    private DataPoolShareViewModel viewModel;
    private NumberDetails numberDetails;

    private void onCancelClicked(View view) throws Exception {
        finish();
    }

    private void onConfirmClicked(View view) throws Exception {
        // The null limit is this screen's stop-sharing request. Completion comes back through
        // getSharingDeleted, observed in setupViewModel, not from this call.
        viewModel.updateSharingLimit(numberDetails.getNumber(), null);
    }

    /**
     * The response body is not inspected, so any emission counts as success and the caller
     * receives RESULT_OK.
     */
    private void onStopSharingResult(Response<Void> mivoRioResponse) {
        setResult(RESULT_OK);
        finish();
    }

    public static Intent createIntent(Context context, NumberDetails customerNumber) {
        Intent intent = new Intent(context, DPSStopSharingActivity.class);
        // This key must match the one read in onCreate. The NumberDetails travels as a Parcelable
        // extra.
        intent.putExtra("arg.data_pool.customer_number", customerNumber);
        return intent;
    }

    private void bindClicks() {
        viewModel.addRxClick(binding.cancelButton, view -> onCancelClicked(view));
        viewModel.addRxClick(binding.continueButton, view -> onConfirmClicked(view));
    }

    private void setupViewModel() {
        viewModel = createViewModelWithObservers(this, DataPoolShareViewModel.class);
        // With the activity as lifecycle owner, LiveData delivers the result only while the
        // activity is at least started.
        viewModel.getSharingDeleted().observe(this, createResultObserver());
    }

    private Observer<Response<Void>> createResultObserver() {
        return response -> onStopSharingResult(response);
    }

    private void setupView() {
        hideTitle();
        showInteractiveBackArrow();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected View bindView() {
        binding = CancelContinueBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Relies on the binding set in bindView and is valid only until unBindView clears it.
        return binding.progress.progressBar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numberDetails = getIntent().getParcelableExtra("arg.data_pool.customer_number");
        // Without a number there is nothing to stop, so the view model stays null and no click
        // handlers are attached.
        if (numberDetails == null) {
            return;
        }
        setupViewModel();
        setupView();
        bindClicks();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so FlowState always names
        // this screen while it is visible.
        FlowState.setScreen(AppScreen.DATA_POOL_STOP_SHARING);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
