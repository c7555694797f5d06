/*
 * Hosts the plan-change flow in a single fragment container. On creation it copies the launching
 * Intent's extras into fields and uses them to choose the first screen. That screen is a renew
 * screen from the plan factory when change parameters arrive, and otherwise one of three
 * ChangePlanFragment variants. Results posted back by fragments then rebuild the list after a
 * pause, push renew or add-plan screens, or finish with RESULT_OK. The same fields later decide
 * the analytics feature in onStart and whether back pops normally or restarts at the home screen.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.FragmentHolderBinding;
import app.plan2.PlanAction;
import planflow.PlanScreenFactory;

import java.util.ArrayList;
import java.util.HashMap;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.CommitmentType;
import sa.dalnevan.vm.type.plan.SimType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;

@Deprecated
public class ChangePlanActivity extends BaseActivity4 {

	/**
	 * Read from the Intent in setupView and null when the extra is absent, which onStart treats
	 * like any non-SIM type.
	 */
	private SimType changePlanType;
	private NumberDetails customerNumber;
	Service serviceToExtend;
	@Nullable ChangePlanParametersHelper changePlanParametersHelper;
	private CurrentPlansInfo currentPlansInfo;
	@Nullable private String predefinedPlanName;
	@Nullable private ArrayList<Integer> preselectedPlanIds = null;
	/**
	 * Set only when the "arg.map" extra is present; a non-empty map makes back restart at home
	 * instead of popping, and it also drives the commitment branch in setupView.
	 */
	private HashMap<String, String> extraParams = null;
	/**
	 * Forced to false when the list is rebuilt after a pause in onFragmentResult, whatever the
	 * Intent carried.
	 */
	@Nullable boolean isFromGarviTo = false;

	/**
	 * Holds the inflated fragment container from bindView; null again after unBindView.
	 */
	private FragmentHolderBinding binding;

	@Override protected View bindView() {
		binding = FragmentHolderBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override protected void unBindView() {
		binding = null;
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupView();
	}

	/**
	 * Each optional extra is read only when hasExtra reports it, so otherwise the fields keep
	 * their defaults: null, or false for isFromGarviTo.
	 */
	private void setupView() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(R.string.scr_14_1_header);

		// getSerializableExtra returns null for a missing key, and casting null yields null rather
		// than failing.
		changePlanType = (SimType) getIntent().getSerializableExtra("extra_change_plan_enum");

		customerNumber = getIntent().getParcelableExtra("argument_customer_number");

		currentPlansInfo = getIntent().getParcelableExtra("arg.current_plan_info");

		if (getIntent().hasExtra("arg_preselected_plans")) {
			preselectedPlanIds = getIntent().getIntegerArrayListExtra("arg_preselected_plans");
		}
		if (getIntent().hasExtra("arg_predefined_plan_name")) {
			predefinedPlanName = getIntent().getStringExtra("arg_predefined_plan_name");
		}
		if (getIntent().hasExtra("arg.changing.plan.parameters.")) {
			changePlanParametersHelper = getIntent().getParcelableExtra("arg.changing.plan.parameters.");
		}
		if (getIntent().hasExtra("arg.is.from.content.services")) {
			isFromGarviTo = getIntent().getBooleanExtra("arg.is.from.content.services", false);
		}
		if (getIntent().hasExtra("arg.content.services.to.extend")) {
			serviceToExtend = getIntent().getParcelableExtra("arg.content.services.to.extend");
		}
		if (getIntent().hasExtra("arg.map")) {
			extraParams = (HashMap<String, String>) getIntent().getSerializableExtra("arg.map");
		}

		// Branch order sets precedence: explicit change parameters win over current plan info,
		// which wins over the map. For example, an Intent carrying both parameters and current
		// plan info opens the renew screen, and the commitment duration is not used.
		if (changePlanParametersHelper != null) {
			showFragment(PlanScreenFactory.createPlanScreen(changePlanType, changePlanParametersHelper, PlanAction.RENEW_PLAN, customerNumber));
		}
		else if (currentPlansInfo != null) {
			getSupportFragmentManager().beginTransaction()
									   .replace(R.id.container_fragment,
											   ChangePlanFragment.newInstanceWithDuration(changePlanType,
													   customerNumber,
													   preselectedPlanIds,
													   predefinedPlanName,
													   isFromGarviTo,
													   currentPlansInfo.getCommitmentDuration(),
													   serviceToExtend
											   ),
											   ChangePlanFragment.class.getSimpleName()
									   )
									   .commit();
		}
		else if (extraParams != null && extraParams.containsKey("commitmentID") && extraParams.get(
				"commitmentID").equals(CommitmentType.SIX.getCommitmentType())) {
			getSupportFragmentManager().beginTransaction()
									   .replace(R.id.container_fragment,
											   ChangePlanFragment.newInstanceWithMap(changePlanType,
													   customerNumber,
													   preselectedPlanIds,
													   predefinedPlanName,
													   isFromGarviTo,
													   extraParams,
													   serviceToExtend
											   ),
											   ChangePlanFragment.class.getSimpleName()
									   )
									   .commit();
		}
		else {
			getSupportFragmentManager().beginTransaction()
									   .replace(R.id.container_fragment,
											   ChangePlanFragment.newInstance(changePlanType,
													   customerNumber,
													   preselectedPlanIds,
													   predefinedPlanName,
													   isFromGarviTo,
													   serviceToExtend
											   ),
											   ChangePlanFragment.class.getSimpleName()
									   )
									   .commit();
		}
	}

	/**
	 * A non-empty map sends back through finishAffinity, which closes this task's activities, then
	 * starts HomeActivity with NEW_TASK and CLEAR_TASK so it opens on a fresh stack; a null or
	 * empty map keeps the normal back behaviour.
	 */
	@Override public void onBackPressed() {
		if (extraParams == null || extraParams.isEmpty()) {
			super.onBackPressed();
		} else {
			finishAffinity();
			Intent intent = new Intent(this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}

	/**
	 * Runs each time the activity becomes visible: UPDATE_PLAN only for SIM, and MANAGE_DEVICE for
	 * every other value, including null.
	 */
	@Override protected void onStart() {
		super.onStart();
		if (changePlanType == SimType.SIM) {
			FlowState.setFeature(AppFeature.UPDATE_PLAN);
		}
		else {
			FlowState.setFeature(AppFeature.MANAGE_DEVICE);
		}
	}

	@Override public String getScreenName() {
		return null;
	}

	/**
	 * The result flags are tested independently, not as alternatives, so a bundle carrying several
	 * flags runs each matching step in the order written.
	 */
	@Override public void onFragmentResult(Fragment fragment, Bundle resultSet) {
		super.onFragmentResult(fragment, resultSet);
		// After a pause, the back stack is emptied and the plan list is rebuilt from the original
		// extras with isFromGarviTo forced to false.
		if (resultSet.getBoolean("result_paused_plan", false)) {
			setResult(RESULT_OK);
			// Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry
			// before the list is shown again.
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

			if (currentPlansInfo != null) {
				showFragment(ChangePlanFragment.newInstanceWithDuration(changePlanType,
						customerNumber,
						preselectedPlanIds,
						predefinedPlanName,
						false,
						currentPlansInfo.getCommitmentDuration(),
						serviceToExtend
				));
			}
			else {
				showFragment(ChangePlanFragment.newInstance(changePlanType,
						customerNumber,
						preselectedPlanIds,
						predefinedPlanName,
						false,
						serviceToExtend
				));
			}
		}
		// The renew screen's parameters come from the result bundle under
		// "result_change_plan_parameters_helper", not from the field read at start-up.
		if (resultSet.getBoolean("result_go_to_renew_screen")) {
			navigateToFragment(PlanScreenFactory.createPlanScreen(changePlanType,
					(ChangePlanParametersHelper) resultSet.getParcelable("result_change_plan_parameters_helper"),
					PlanAction.RENEW_PLAN,
					customerNumber
			), false);
		}
		// RESULT_OK is set before finish so the caller receives it with the closing activity.
		if (resultSet.getBoolean("result_renewed_plan")) {
			setResult(RESULT_OK);
			finish();
		}
		if (resultSet.getBoolean("result_go_to_add_plan")) {
			navigateToFragment(PlanScreenFactory.createPlanScreen(changePlanType,
					(ChangePlanParametersHelper) resultSet.getParcelable("result_change_plan_parameters_helper"),
					PlanAction.ADD_PLAN,
					customerNumber
			), false);
		}
		if (resultSet.getBoolean("result_added_plan")) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
