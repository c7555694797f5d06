/*
 * Lets the user choose between the two plans in the cached business configuration, prepaid and
 * broadband, and returns the matching service-type string to the caller. onCreate reads the intent
 * extras and config, observes the view model, builds the view (restoring any earlier choice from
 * onboarding flow flags), and then binds the listeners. Taps on the plan cards and the checkboxes
 * all end in updatePlanUi. That method restyles both cards, loads the chosen plan's content and
 * subtitle, and sets serviceType. The Next button, or any view model result, finishes the screen
 * with that value.
 */
package sa.dalnevan.vm.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.PlanTypeBinding;
import app.analytics.FlowState;
import app.analytics.event.OnboardingFlow;
import app.elvelix.SessionNavigator;
import app.repository.BusinessConfigRepository;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseBindingActivity;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.ServiceType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

public   class ServiceTypeSelectionActivity extends BaseBindingActivity implements CompoundButton.OnCheckedChangeListener {
	private PlanTypeBinding binding;
	private SimTypeItems simTypeItems;
	private AvailablePlanType selectedPlan;
	private ItemSimTypePlanController simTypePlanController;
	/**
	 * Starts as the config's default category; getData replaces it when the intent carries one.
	 */
	private String productCategory = getConfig().getProductCategories().getDefaultCategory();
	/**
	 * The string returned to the caller. It is null while no plan is selected.
	 */
	private String serviceType;
	/**
	 * Chooses which onboarding flags setupView uses to restore an earlier selection.
	 */
	private boolean fromSelfcare;
	private VoidResponseViewModel viewModel;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getData();
		setupViewModel();
		// The restore calls inside setupView run before bindListeners attaches the checkbox
		// listeners. Their setChecked calls therefore don't re-enter onCheckedChanged.
		setupView();
		bindListeners();
	}
	
	private Observer<Response<Void>> createObserver() {
		return this::onViewModelResult;
	}

	/**
	 * Every response, whatever its status or body, finishes with the current serviceType.
	 */
	private void onViewModelResult(Response<Void> response){
		finishWithResult();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override protected View bindView() {
		return (binding = PlanTypeBinding.inflate(getLayoutInflater())).getRoot();
	}
	
	@Override
	public void onBackPressed() {
		// Back returns result code 875 with no data, so no service type reaches the caller.
		setResult(875);
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked plan can't be unchecked directly; it is re-checked instead
		switch (buttonView.getId()){
			case R.id.check_prepaid_plans:
				if (!isChecked) {
					// The listener is detached while the box is forced back to checked, so that
					// setChecked call doesn't re-enter this method.
					binding.checkPrepaidPlans.setOnCheckedChangeListener(null);
					binding.checkPrepaidPlans.setChecked(true);
					binding.checkPrepaidPlans.setOnCheckedChangeListener(this);
				} else {
					selectPlanType(ServiceType.PREPAID);
				}
			break;
			case R.id.check_broadband_plans:
				if (!isChecked) {
					binding.checkBroadbandPlans.setOnCheckedChangeListener(null);
					binding.checkBroadbandPlans.setChecked(true);
					binding.checkBroadbandPlans.setOnCheckedChangeListener(this);
				} else {
					selectPlanType(ServiceType.BROADBAND);
				}
			break;
		}
	}
	
	@Override
	protected void unBindView() {
		binding = null;
	}
	
	/**
	 * Tapping an unchecked card checks the box, and onCheckedChanged selects prepaid. Tapping it
	 * again unchecks the box, which onCheckedChanged re-checks at once. In both cases the
	 * selectPlanType call that follows sees the box checked, so the plan stays selected.
	 */
	private void onPrepaidClick(View v) throws Exception {
		binding.checkPrepaidPlans.setChecked(!binding.checkPrepaidPlans.isChecked());
		selectPlanType(ServiceType.PREPAID);
	}
	
	private void onBroadbandClick(View v) throws Exception {
		binding.checkBroadbandPlans.setChecked(!binding.checkBroadbandPlans.isChecked());
		selectPlanType(ServiceType.BROADBAND);
	}
	
	private void setupViewModel() {
		viewModel = obtainViewModel(this, VoidResponseViewModel.class);
		viewModel.getResultLiveData().observe(this, createObserver());
	}
	
	private void onNextClick(View v) throws Exception {
    finishWithResult();
	}
	
	/**
	 * A null planType greys and unchecks both cards, resets both to the default height, hides the
	 * plan details, clears serviceType and disables Next. A chosen type gives its card full
	 * opacity, the brand title colour and the dp_150 height. The other card is dimmed and shrunk
	 * to dp_140.
	 */
	private void updatePlanUi(ServiceType planType) {
		int defaultHeight = (int) getResources().getDimension(R.dimen.dp_150);
		int reducedHeight = (int) getResources().getDimension(R.dimen.dp_140);
		
		LinearLayout.LayoutParams pParams = (LinearLayout.LayoutParams) binding.prepaidPlanLayout.getLayoutParams();
		LinearLayout.LayoutParams bParams = (LinearLayout.LayoutParams) binding.broadbandPlanLayout.getLayoutParams();
		
		if (planType == null) {
			binding.broadbandPlanIcon.setAlpha(0.5f);
			binding.prepaidPlanIcon.setAlpha(0.5f);
			binding.broadbandPlanTitle.setAlpha(0.5f);
			binding.prepaidPlanTitle.setAlpha(0.5f);
			binding.checkPrepaidPlans.setAlpha(0.5f);
			binding.checkBroadbandPlans.setAlpha(0.5f);
			binding.checkPrepaidPlans.setChecked(false);
			binding.checkBroadbandPlans.setChecked(false);
			pParams.height = defaultHeight;
			binding.prepaidPlanLayout.setLayoutParams(pParams);
			bParams.height = defaultHeight;
			binding.broadbandPlanLayout.setLayoutParams(bParams);
			binding.prepaidPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.foreground_1));
			binding.broadbandPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.foreground_1));
			ViewUtils.hide(binding.planDetailsLayout);
			serviceType = null;
			binding.nextButton.setEnabled(false);
			
		} else {
			ViewUtils.show(binding.planDetailsLayout);
			binding.nextButton.setEnabled(true);
			switch (planType) {
				case PREPAID:
					binding.broadbandPlanIcon.setAlpha(0.5f);
					binding.broadbandPlanTitle.setAlpha(0.5f);
					binding.checkBroadbandPlans.setAlpha(0.5f);
					binding.prepaidPlanIcon.setAlpha(1f);
					binding.prepaidPlanTitle.setAlpha(1f);
					binding.checkPrepaidPlans.setAlpha(1f);
					binding.checkPrepaidPlans.setChecked(true);
					binding.checkBroadbandPlans.setChecked(false);
					pParams.height = defaultHeight;
					binding.prepaidPlanLayout.setLayoutParams(pParams);
					bParams.height = reducedHeight;
					binding.broadbandPlanLayout.setLayoutParams(bParams);
					binding.prepaidPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.interactive_brand));
					binding.broadbandPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.foreground_1));
					// Prepaid always takes the first configured plan and broadband the second, so
					// the order of the config list decides what each card shows.
					selectedPlan = simTypeItems.getAvailablePlanTypes().get(0);
					simTypePlanController.setData(selectedPlan.getIncludedContent());
					binding.planSubtitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, selectedPlan.getPlanSubtitle()));
					// For prepaid, the returned type is the product category itself, either the
					// default or the one from the intent.
					serviceType = productCategory;
				break;
				
				case BROADBAND:
					binding.broadbandPlanIcon.setAlpha(1f);
					binding.broadbandPlanTitle.setAlpha(1f);
					binding.checkBroadbandPlans.setAlpha(1f);
					binding.prepaidPlanIcon.setAlpha(0.5f);
					binding.prepaidPlanTitle.setAlpha(0.5f);
					binding.checkPrepaidPlans.setAlpha(0.5f);
					binding.checkPrepaidPlans.setChecked(false);
					binding.checkBroadbandPlans.setChecked(true);
					pParams.height = reducedHeight;
					binding.prepaidPlanLayout.setLayoutParams(pParams);
					bParams.height = defaultHeight;
					binding.broadbandPlanLayout.setLayoutParams(bParams);
					binding.broadbandPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.interactive_brand));
					binding.prepaidPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.foreground_1));
					selectedPlan = simTypeItems.getAvailablePlanTypes().get(1);
					simTypePlanController.setData(selectedPlan.getIncludedContent());
					binding.planSubtitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, selectedPlan.getPlanSubtitle()));
					
					// Broadband returns the broadband category when productCategory is the default
					// one, and the alternate broadband category otherwise.
					if (productCategory.equals(getConfig().getProductCategories().getDefaultCategory())) {
						serviceType = getConfig().getProductCategories().getBroadbandCategory();
					} else {
						serviceType = getConfig().getProductCategories().getAlternateBroadbandCategory();
					}
				break;
			}
		}
	}
	
	private void selectPlanType(ServiceType planType){
		// The controller exists only when the config lists exactly two plans. Without it, taps and
		// checkbox changes do nothing here.
		if (simTypePlanController == null) return;
		// Both listeners are detached while updatePlanUi calls setChecked on the boxes, so those
		// changes don't loop back through onCheckedChanged.
		binding.checkPrepaidPlans.setOnCheckedChangeListener(null);
		binding.checkBroadbandPlans.setOnCheckedChangeListener(null);
		
		// If neither box is checked, the screen resets to no selection. Otherwise the requested
		// type is applied.
		if (!binding.checkPrepaidPlans.isChecked() && !binding.checkBroadbandPlans.isChecked()) {
			updatePlanUi(null);
		} else {
			updatePlanUi(planType);
		}
		
		binding.checkPrepaidPlans.setOnCheckedChangeListener(this);
		binding.checkBroadbandPlans.setOnCheckedChangeListener(this);
	}
	
	/**
	 * getData reads back both extras under these same keys.
	 */
	public static Intent createIntent(Context context, String productCategory, boolean fromSelfcare) {
		Intent intent = new Intent(context, ServiceTypeSelectionActivity.class);
		intent.putExtra("arg_product_category", productCategory);
		intent.putExtra("arg_from_selfcare", fromSelfcare);
		return intent;
	}
	
	private void restoreFamilyBroadbandState() {
		// If the flag exists, its value picks the plan: set means broadband, unset means prepaid.
		// If the flag is absent, nothing is selected.
		if (SessionNavigator.getOnboardingFlowInfo().hasFlowStatusFlag("is_family_broadband_plan_selected")) {
			updatePlanUi(SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("is_family_broadband_plan_selected") ? ServiceType.BROADBAND : ServiceType.PREPAID);
		} else {
			updatePlanUi(null);
		}
	}
	
	private void restorePlanTypeState() {
		// Unlike the family path, this restores a plan only when "plan_type_selected" is set. A
		// second flag then chooses broadband or prepaid.
		if (SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("plan_type_selected")) {
			updatePlanUi(SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("is_broadband_plan_selected") ? ServiceType.BROADBAND : ServiceType.PREPAID);
		} else {
			updatePlanUi(null);
		}
	}
	
	private void bindListeners() {
		// Taps on the whole card containers go through the view model's click handling to the card
		// handlers.
		viewModel.addRxClick(binding.prepaidPlanContainer, this::onPrepaidClick, 0);
		viewModel.addRxClick(binding.broadbandPlanContainer, this::onBroadbandClick, 0);
		
		//check box
		binding.checkBroadbandPlans.setOnCheckedChangeListener(this);
		binding.checkPrepaidPlans.setOnCheckedChangeListener(this);
		
		viewModel.addRxClick(binding.nextButton, this::onNextClick);
	}
	
	/**
	 * Marks the flow as onboarding and returns serviceType under "arg_service_type" with result
	 * code 52721. The value is null if no plan is selected.
	 */
	private void finishWithResult() {
		FlowState.setFlow(OnboardingFlow.ONBOARDING);
		Intent result = new Intent();
		result.putExtra("arg_service_type", serviceType);
		setResult(52721, result);
		finish();
	}
	
	private void getData() {
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("arg_product_category")) {
			productCategory = getIntent().getExtras().getString("arg_product_category");
		}
		fromSelfcare = getIntent().getExtras().getBoolean("arg_from_selfcare");
		// blockingFirst waits on the calling thread for the first config emitted from the cache,
		// so this runs on the UI thread during onCreate.
		simTypeItems = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst().getSimTypeItems();
	}
	
	private void setupView() {
		setupToolbar();
		// Without sim type items, the screen shows no titles and creates no controller.
		if (simTypeItems != null) {
			binding.simTypeTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, simTypeItems.getTitle()));
			if (ListUtils.isNotEmpty(simTypeItems.getAvailablePlanTypes())) {
				// The content controller and the state restore are set up only for exactly two
				// plans. With any other count, the cards show titles but can't be selected.
				if (simTypeItems.getAvailablePlanTypes().size() == 2) {
					simTypePlanController = new ItemSimTypePlanController();
					binding.planContentList.setController(simTypePlanController);
					if (fromSelfcare) {
						restorePlanTypeState();
					} else {
						restoreFamilyBroadbandState();
					}
				}
        // The first plan's title always goes on the prepaid card. The second plan's title goes on
        // the broadband card only when that plan exists.
        binding.prepaidPlanTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, simTypeItems.getAvailablePlanTypes().get(0).getPlanTitle()));
				if (simTypeItems.getAvailablePlanTypes().size() > 1) {
					binding.broadbandPlanTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, simTypeItems.getAvailablePlanTypes().get(1).getPlanTitle()));
				}
			}
		}
	}
}
