/*
 * Hosts the data transfer flow for one customer number. onCreate requires the number extra;
 * without it, a general error is shown and nothing else is set up. Otherwise the activity shows
 * DataTransferFragment. Results coming back from fragments are routed by boolean flags to an error
 * message, the success screen, or finishing with RESULT_OK. A successful result for request 4002
 * that carries the change-plan flag opens the plan change screen.
 */
package sa.dalnevan.vm.ui.dashboard.datatransfer;

import app.plan.epoxy.PlanEntryPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.analytics.FlowState;

import app.analytics.event.AppFeature;

import app.datatransfer.ErrorFragment;
import app.datatransfer.DataTransferFragment;
import app.datatransfer.DataTransferSuccessFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.dashboard.datatransfer.params.DataTransferParams;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;

public class DataTransferRouterActivity extends BaseActivity4 {

    FragmentHolderBinding binding;
    private NumberDetails numberDetails;

    private ChangePlanBundle buildChangePlanBundle(NumberDetails numberDetails, PlanEntryPoint requestType) {
        return new ChangePlanBundle.Builder()
                .setNumberDetails(numberDetails)
                .setRequestType(requestType)
                .build();
    }

    @Override
    public String getScreenName() {

        // A fixed screen name is returned whatever fragment is currently shown.
        return "other-services";
    }

    /**
     * The extra key must match the key checked and read in onCreate, otherwise the activity shows
     * the general error.
     */
    public static Intent createIntent(Context context, NumberDetails data) {
        Intent intent = new Intent(context, DataTransferRouterActivity.class);
        intent.putExtra("argument_customer_number", data);
        return intent;
    }

    /**
     * Opens the plan screen in SELECT_PLAN mode for the number read in onCreate.
     */
    private void openChangePlan() {
        startActivityForResult(ManageYourPlanActivity.Companion.createIntent(this,
                        buildChangePlanBundle(numberDetails, PlanEntryPoint.SELECT_PLAN)),
                4321);
    }

    private void openMessageScreen(String message) {
        showFragment(ErrorFragment.newInstance(message));
    }

    private void setupView() {
        // toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            initToolbar();
        }
    }

    @Override
    protected View bindView() {
        // Inflates only when no binding is held; unBindView clears it, so the next bind inflates a
        // new layout.
        if (binding == null) {
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is dropped before the request code is checked.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 4002 && data != null) {
            boolean goToChangePlan = data.getBooleanExtra("result_booster_open_change_plan_flag", false);
            // The flag defaults to false, so a result without the extra does not open the
            // change-plan screen.
            if (goToChangePlan) {
                 openChangePlan();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves numberDetails null and shows no data transfer fragment.
        if (!getIntent().hasExtra("argument_customer_number")) {
            showGeneralError();
            return;
        }
        numberDetails = getIntent().getParcelableExtra("argument_customer_number");
        setupView();
        showFragment(DataTransferFragment.newInstance(
                DataTransferParams.builder()
                        .numberDetails(numberDetails)
                        .build()
        ));
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle bundle) {
        super.onFragmentResult(fragment, bundle);
        // Each flag is checked on its own, so a bundle with several flags set triggers each
        // matching action in turn.
        if (bundle.getBoolean("arg.go.to.already_received_data", false)) {
            openMessageScreen(getString(R.string.scr_3735_b_subtitle));
        }

        if (bundle.getBoolean("arg.go.to.not_allowed;", false)) {
            openMessageScreen(getString(R.string.scr_3735_a_subtitle));
        }

        if (bundle.getBoolean("arg.go.to.data_transfer_success", false)) {
            // The success screen gets the parameters carried in the same result bundle.
            navigateToFragment(DataTransferSuccessFragment.newInstance((DataTransferParams) bundle.getParcelable("argument.data.transfer.params")),
                    false);
        }

        if (bundle.getBoolean("arg.go.to.data_booster", false)) {
            // Finishes with RESULT_OK so that the caller can react to the booster request.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including when returning from the change-plan screen, so the
        // analytics feature is set to data transfer again.
        FlowState.setFeature(AppFeature.DATA_TRANSFER);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
