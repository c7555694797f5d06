/*
 * Hosts the booster purchase flow for one number. The intent carries a plan type, the number
 * details and an optional item id; onCreate reads them, titles the toolbar by plan type and shows
 * BoosterFragment. When that fragment returns a selected booster, a confirmation fragment is added
 * on top. When the confirmation reports success or a change-plan request, the activity finishes
 * with RESULT_OK, adding a flag extra only in the second case. A non-zero item id changes back
 * navigation to restart the home screen.
 */
package sa.dalnevan.vm.ui.boosters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.FlowState;
import app.binding.FragmentHolderBinding;
import booster.BoosterConfirmationFragment;
import app.booster.BoosterFragment;
import app.analytics.event.AppFeature;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.BoosterDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.TransitionUtils;

public class BoosterActivity extends BaseActivity4 {

    // Private flags
    private int itemId = 0;

    // Data members
    private NumberDetails numberDetails;
    protected PlanType planType;

    // View members
    FragmentHolderBinding binding;

    // Public factories
    public static Intent newIntent(Activity context, PlanType planType, NumberDetails numberDetails) {
        Intent intent = new Intent(context, BoosterActivity.class);
        intent.putExtra("EXTRA_DATA_PLAN_TYPE", planType);
        intent.putExtra("arg_number", numberDetails);
        return intent;
    }

    /**
     * Same extras as newIntent plus EXTRA_ID; a non-zero id reaches BoosterFragment and makes back
     * navigation clear the task and open HomeActivity.
     */
    public static Intent newIntentWithId(Context context, NumberDetails numberDetails, PlanType planType, int id) {
        final Intent intent = new Intent(context, BoosterActivity.class);
        intent.putExtra("EXTRA_DATA_PLAN_TYPE", planType);
        intent.putExtra("EXTRA_ID", id);
        intent.putExtra("arg_number", numberDetails);
        return intent;
    }

    // Private Helpers
    private void setupTitle() {
        // With no plan type there is no title to choose, so a general error is shown and toolbar
        // setup is skipped.
        if (planType == null) {
            showGeneralError();
            return;
        }

        // DATA and VOICE_INTERNATIONAL have their own titles; every other plan type shares the
        // default title.
        switch (planType) {
            case DATA:
                setTitle(getString(R.string.src_3300_b_lbl_title));
                break;
            case VOICE_INTERNATIONAL:
                setTitle(getString(R.string.src_3300_c_lbl_title));
                break;
            default:
                setTitle(getString(R.string.src_3300_a_lbl_title));
                break;
        }

        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called from onFragmentResult with the booster picked in BoosterFragment; the confirmation
     * gets the same number details this activity holds.
     */
    private void showBoosterConfirmation(BoosterDetails booster) {
        hideKeyboard();
        addFragment(BoosterConfirmationFragment.newInstance(booster,numberDetails),true);
    }

    // Overridden methods
    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected View bindView() {

        // Inflates only when no binding is held; unBindView nulls the field so the next bindView
        // inflates again.
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    public void onBackPressed() {
        // Launched with an item id: go back to a fresh home screen instead
        if (itemId != 0) {
            // finishAffinity closes this activity and those below it in the task, and the new-task
            // and clear-task flags make HomeActivity start as the only screen of a fresh task.
            finishAffinity();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the number extra the activity stays up with no title and no fragment.
        if (!getIntent().hasExtra("arg_number"))
            return;

        numberDetails = getIntent().getParcelableExtra("arg_number");
        itemId = getIntent().getIntExtra("EXTRA_ID", 0);
        // A missing plan type leaves planType null, which setupTitle turns into a general error.
        planType = (PlanType) getIntent().getExtras().get("EXTRA_DATA_PLAN_TYPE");

        setupTitle();
        replaceFragment(BoosterFragment.newInstance(planType,numberDetails,itemId));
    }

    @Override
    protected void onFirstLaunch() {
        // Fills the same two fields onCreate fills, from the same intent extras.
        planType = (PlanType) getIntent().getExtras().get("EXTRA_DATA_PLAN_TYPE");
        numberDetails = getIntent().getParcelableExtra("arg_number");
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle bundle) {
        super.onFragmentResult(fragment, bundle);
        // Results are told apart by the fragment that sent them; a null bundle is ignored for
        // both.
        if (fragment instanceof BoosterFragment && bundle != null) {
            // The instanceof test also skips a missing selection, because getParcelable returns
            // null for an absent key.
            if (bundle.getParcelable("result_selected_booster") instanceof BoosterDetails)
                showBoosterConfirmation((BoosterDetails) bundle.getParcelable("result_selected_booster"));
        } else if (fragment instanceof BoosterConfirmationFragment && bundle != null) {
            // The two flags are checked independently; either one ends the activity with
            // RESULT_OK, and only the change-plan case adds an extra so the caller can tell them
            // apart.
            if (bundle.getBoolean ("result_booster_confirmed_flag"))
            {
                setResult(RESULT_OK);
                finish();
            }
            if (bundle.getBoolean ("result_booster_open_change_plan_flag"))
            {
                Intent intentMessage = new Intent();
                intentMessage.putExtra("result_booster_open_change_plan_flag", true);
                setResult(RESULT_OK, intentMessage);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks buy-booster as the current analytics feature each time the activity becomes
        // visible.
        FlowState.setFeature(AppFeature.BUY_BOOSTER);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
