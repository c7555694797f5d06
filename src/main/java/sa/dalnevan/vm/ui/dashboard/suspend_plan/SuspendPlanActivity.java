/*
 * Reads the pause type, number, plan and content services from the launch intent and shows the
 * summary fragment on first creation. After that it reacts to the flags that child fragments
 * report through onFragmentResult. numberDetails and suspendPlan are re-read on every creation
 * because the success fragment built later needs them.
 */
package sa.dalnevan.vm.ui.dashboard.suspend_plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.binding.FragmentHolderBinding;
import app.suspend.fragment.SuspendPlanSuccessFragment;
import app.suspend.fragment.SuspendPlanSummaryFragment;
import app.suspend.model.RenewalType;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;

/**
 * Pausing a plan, or extending a pause (RenewalType.EXTEND): the summary screen first, then the
 * success screen once the request went through. Closing the success screen, or reactivating from
 * it, ends the activity with RESULT_OK.
 */
public class SuspendPlanActivity extends BaseActivity3 {

    private NumberDetails numberDetails;
    private SuspendPlan suspendPlan;

    private FragmentHolderBinding binding;

    /**
     * The pause type travels as a Serializable extra and the number and plan as Parcelables.
     * onCreate reads them back under the same keys, so the keys here and there must stay in step.
     */
    public static Intent createIntent(Context context, RenewalType pauseType, NumberDetails numberDetails,
                                      SuspendPlan suspendPlan, ArrayList<CurrentPlanDetails> contentServices) {
        Intent intent = new Intent(context, SuspendPlanActivity.class);
        intent.putExtra("arg.suspend_plan.extend", pauseType);
        intent.putExtra("arg.suspend_plan.current_number", numberDetails);
        intent.putExtra("arg.suspend_plan.plan", suspendPlan);
        intent.putParcelableArrayListExtra("arg.suspend_plan.content_services", contentServices);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the Up arrow only when the theme provides an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.scr_3220_header);

        RenewalType pauseType = (RenewalType) getIntent().getSerializableExtra("arg.suspend_plan.extend");
        numberDetails = getIntent().getParcelableExtra("arg.suspend_plan.current_number");
        suspendPlan = getIntent().getParcelableExtra("arg.suspend_plan.plan");
        ArrayList<CurrentPlanDetails> contentServices = getIntent().getParcelableArrayListExtra("arg.suspend_plan.content_services");

        // On recreation the FragmentManager restores whichever fragment was showing, so the
        // summary is added only on first creation.
        if (savedInstanceState == null) {
            showFragmentFade(SuspendPlanSummaryFragment.newInstance(pauseType, numberDetails, suspendPlan, contentServices));
        }
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // A missing key reads as false, so a bundle with neither flag changes nothing. The two
        // checks are independent: if both flags are set, the success screen is shown and then the
        // activity finishes.
        if (data.getBoolean("arg.suspend_plan.go_to_success")) {
            // RESULT_OK is set before the success screen appears, so the caller still receives it
            // if the user then leaves with Back.
            setResult(RESULT_OK);
            showFragmentFade(SuspendPlanSuccessFragment.newInstance(numberDetails, suspendPlan));
        }
        if (data.getBoolean("arg.suspend_plan.go_to_dashboard")) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
