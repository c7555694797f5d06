/*
 * Hosts the plan-pause fragment for one number and reports back when the pause succeeds.
 * createIntent puts the current plan info and the number details into the intent under fixed keys.
 * onCreate reads them and, on first creation only, shows the fragment with the current date. When
 * the fragment returns a result whose "result_paused_plan" flag is true, the activity sets
 * RESULT_OK and closes; any other result leaves it open.
 */
package sa.dalnevan.vm.ui.plan.stopplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Date;

import app.binding.FragmentHolderBinding;
import app.plan.pause.PausePlanFragment;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Stops the current plan's renewal for one number: hosts PausePlanFragment and ends with
 * RESULT_OK once the pause went through ("result_paused_plan").
 */
public class StopPlanActivity extends BaseActivity3 {

    private FragmentHolderBinding binding;

    public static Intent createIntent(Context context, CurrentPlansInfo plansInfo, NumberDetails numberDetails) {
        Intent intent = new Intent(context, StopPlanActivity.class);
        // onCreate reads these extras back under the same literal keys, so the keys must be kept
        // in step.
        intent.putExtra("arg.current.plan.info", plansInfo);
        intent.putExtra("argument_customer_number", numberDetails);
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
        // The action bar can be absent, so the up arrow is enabled only when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        CurrentPlansInfo plansInfo = getIntent().getParcelableExtra("arg.current.plan.info");
        NumberDetails numberDetails = getIntent().getParcelableExtra("argument_customer_number");
        // After a restore the fragment manager brings the fragment back itself, so skipping this
        // step avoids a second copy.
        if (savedInstanceState == null) {
            // new Date() passes the moment the screen was first created as the fragment's date.
            showFragmentFade(PausePlanFragment.newInstance(plansInfo, new Date(), numberDetails));
        }
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // Bundle.getBoolean returns false for a missing key, so a result without the flag keeps
        // the screen open.
        if (data.getBoolean("result_paused_plan")) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
