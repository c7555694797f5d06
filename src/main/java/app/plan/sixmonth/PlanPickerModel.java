/*
 * Drives a six-month plan picker card in which two wheel pickers choose one data plan and one
 * voice plan, and the card shows the matching price, free-plan extras and promotion bundles. On
 * bind, the product's plans are split by type into sorted data and voice lists, default positions
 * are applied, and refresh rebuilds the whole display from the two picker indexes. Each pick and
 * each bind go through refresh. Refresh looks up a pricing table for the selected plan ids, falls
 * back to the summed plan prices when none matches, and turns the continue button on or off
 * against the SIM price. The continue click hands the selection to the listener. A static flag on
 * the fragment, set once a picker is moved, stops the attention animation from running again.
 */
package app.plan.sixmonth;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.binding.PromotionPlanBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;

import pricing.PriceFormatter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.changeplan.controller.OffersController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanPromotionBundleController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanType;
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

import com.annimon.stream.Stream;

/**
 * The package-private fields are inputs set on the model and compared by the generated subclass;
 * the private fields are rebuilt on bind and on each refresh.
 */
public abstract class PlanPickerModel extends BaseRxController<PlanPickerModel.PlanPickerHolder> {

	/**
	 * Source of every plan and pricing table; when null, both picker lists stay empty.
	 */
	ProductPlans productPlans;
	PlanType accountType;
	/**
	 * Ids used to pick the starting positions; findSelectedIndex calls size() on this list when no
	 * id matches.
	 */
	List<Integer> defaultPlanIds;
	/**
	 * Supplies the SIM minimum price and an optional free-plan promotion for this user.
	 */
	PlansSummary savedPlans;
	List<OfferItem> offers;
	PlanSelectionController.OffersListener offersInterface;
	PlanSelectionController.PlanSelectionListener listener;
	Product product;

    /*
    	======================================
    	= REGION PRIVATE FIELDS

    */

	private Disposable animationDisposable;
	/**
	 * Kept so onViewDetachedFromWindow can remove the same Runnable that onViewAttachedToWindow
	 * posted.
	 */
	private Runnable delayedAnimation;
	private Context context;

	private PlanDetailsList voicePlans;
	private PlanDetailsList dataPlans;

	/**
	 * Cleared and refilled by every refresh; these same list instances go into PlanSelectedParams
	 * on continue.
	 */
	private PlanDetailsList selectedPlans = new PlanDetailsList();
	private ArrayList<Integer> selectedPlanIds = new ArrayList<>();

	private List<PackagesPricingTable> packagePricingTables;
	/**
	 * Null whenever no table matches the current ids; the price labels and promotions switch on
	 * it.
	 */
	@Nullable
	private PackagesPricingTable packagesPricingTable;

	/**
	 * Positions in the sorted lists; kept across binds, so after the first bind a rebind restores
	 * the last pick instead of the defaults.
	 */
	private int voiceIndex = 0;
	private int dataIndex = 0;

	private PlanDetails voicePlan;
	private PlanDetails dataPlan;

	/**
	 * True until the first voice picker bind. It gates the default selection.
	 */
	private boolean initialSelection = true;
	private Price price;
	private PlanDetails freeDataPlan;
	private PlanDetails freeVoicePlan;
	/**
	 * Original value of the first free data plan, needed because addFreePlan adds later promotions
	 * into that same object.
	 */
	private float freeDataValue;
	private float freeVoiceValue;
	private OffersController offersController;
	private PlanPromotionBundleController bundleController;
	/**
	 * Minimum total price; a lower total disables continue and shows the warning.
	 */
	private Integer simPrice;
	/**
	 * Reset to false by each picker bind, so the first showPrice after a bind skips the listener
	 * and later ones notify it.
	 */
	private boolean priceNotified = false;

	/**
	 * Holds the view binding made when Epoxy creates the item view; every bind step reads its
	 * views through it.
	 */
	public static class PlanPickerHolder extends EpoxyHolder {

		private PromotionPlanBinding binding;

		@Override
		protected void bindView(@NonNull View itemView) {
			binding = PromotionPlanBinding.bind(itemView);
		}

	}

	/**
	 * Runs before promotions are added again, so the free totals start fresh on each refresh
	 * instead of growing.
	 */
	protected void resetFreePlans() {
		// Each total is the first promo plan itself, so its own value is put back first.
		if (freeVoicePlan != null) {
			freeVoicePlan.setValue(freeVoiceValue);
		}
		if (freeDataPlan != null) {
			freeDataPlan.setValue(freeDataValue);
		}
		freeVoicePlan = null;
		freeDataPlan = null;
	}

	@Override
	public void bind(@NonNull PlanPickerHolder holder) {
		super.bind(holder);
		// Bundle updates then appear without RecyclerView item change animations.
		holder.binding.epoxyPromotionsPlan.setItemAnimator(null);
		context = holder.binding.actionContinue.getContext();
		// New lists on every bind keep splitPlans from appending the same plans twice on a rebind.
		voicePlans = new PlanDetailsList();
		dataPlans = new PlanDetailsList();
		// Order matters: the lists must be split before the pickers use them, and data is bound
		// before voice because bindVoicePicker clears initialSelection, which would otherwise skip
		// the data default.
		splitPlans();
		bindDataPicker(holder.binding);
		bindVoicePicker(holder.binding);
		// The minimum price is read first, so this refresh already applies it.
		if (savedPlans != null && savedPlans.getNumberDetail() != null) {
			simPrice = savedPlans.getNumberDetail().getSimPrice();
		}
		refresh(holder.binding);
		bindMonthsLabel(holder.binding);
		bindClicks(holder.binding);
		// The flag is set by markSeen once the user has moved a picker.
		if (!PlanSelectionFragment.skipNextSetup) {
			startPickerAnimation(holder.binding);
		}
		if (savedPlans == null || savedPlans.getNumberDetail() == null) {
			return;
		}

		simPrice = savedPlans.getNumberDetail().getSimPrice();
		holder.binding.textPriceWarning.setText(
				context.getString(R.string.scr_5_0_c_lbl_price_warning_formatted, simPrice));
	}


	@Override
	public void unbind(@NonNull PlanPickerHolder holder) {
		super.unbind(holder);
		// Drops both controllers so the next bind creates a new bundle controller for the new
		// RecyclerView.
		resetControllers();
	}

	@Override
	public boolean shouldSaveViewState() {
		return true;
	}

	private void onVoicePicked(PromotionPlanBinding binding, WheelPicker picker, Object data, int index) {
		// An index of -1 keeps the previous voice position but still refreshes.
		if (index != -1) {
			voiceIndex = index;
		}
		markSeen();
		refresh(binding);
	}

	/**
	 * Reads packagesPricingTable, so it reflects the selection only after refresh has done its
	 * lookup.
	 */
	protected boolean hasPromotions() {
		return (packagesPricingTable != null && ListUtils.isNotEmpty(packagesPricingTable.getPromotions())) ||
			((savedPlans != null && savedPlans.getFreePlanUserPromo() != null));
	}

	private void resetControllers() {
		bundleController = null;
		offersController = null;
	}

	private void notifyPromotions() {
		if (offersInterface == null || packagesPricingTable == null) {
			return;
		}
		offersInterface.onPromotionsSelected(packagesPricingTable.getPromotions(), null);
	}

	private void hideSections(PromotionPlanBinding binding) {
		ViewUtils.hide(binding.freeData);
		ViewUtils.hide(binding.freeLocal);
		clearBundle(binding.epoxyPromotionsPlan);
	}

	/**
	 * The bundle controller is only cleared, not dropped, so showBundles can reuse it within the
	 * same bind.
	 */
	private void clearBundle(EpoxyRecyclerView v) {
		if (bundleController != null) {
			bundleController.clear();
		}
		if (offersController != null) {
			offersController = null;
		}
		ViewUtils.hide(v);
	}

	private void selectPosition(WheelPicker picker, int index) {
		picker.setSelectedItemPosition(index);
	}

	/**
	 * Plans of any other type are dropped; dataPlan and voicePlan set here are replaced by refresh
	 * from the indexes.
	 */
	private void splitPlans() {
		if (productPlans != null) {
			packagePricingTables = productPlans.getPackagePricingTable();
			for (PlanDetails plan : productPlans.getPlans()) {
				switch (plan.getPlanType()) {
					case VOICE_LOCAL:
						voicePlans.add(plan);
						break;
					case DATA:
						dataPlans.add(plan);
						break;
					default:
						break;
				}
			}
		}
		//Select first plan if none default were selected
		dataPlan = dataPlans.isEmpty() ? null : dataPlans.get(0);
		voicePlan = voicePlans.isEmpty() ? null : voicePlans.get(0);
	}

	private void showUnit(PromotionPlanBinding binding,
	                      @Nullable PlanDetails plan) {
		if (plan == null) {
			return;
		}
		// Minute units always write the fixed min/SMS text to the voice unit label; any other unit
		// writes its formatted unit to the data unit label.
		switch (plan.getUnit()) {
			case MINUTE:
			case Milliseconds:
				binding.lblUnitLocal.setText(R.string.scr_1400_e_lbl_min_sms);
				break;
			default:
				binding.lblUnitData.setText(plan.getUnitFormatted(context));
				break;
		}
	}

	/**
	 * The free labels are hidden first so that only the types the promotions add become visible
	 * again.
	 */
	private void showPromotions(PromotionPlanBinding binding) {
		if (packagesPricingTable == null || ListUtils.isEmpty(packagesPricingTable.getPromotions())) {
			return;
		}

		showBundles(binding);

		ViewUtils.hide(binding.freeLocal);
		ViewUtils.hide(binding.freeData);

		Stream.of(packagesPricingTable.getPromotions())
			.forEach(p -> this.addPromotion(binding, p));
	}

	private void showFreePlanPromo(PromotionPlanBinding binding) {
		if (savedPlans == null || savedPlans.getFreePlanUserPromo() == null) {
			return;
		}
		addFreePlan(binding, savedPlans.getFreePlanUserPromo());
	}

	private void showPrice(PromotionPlanBinding binding,
	                       Price priceToShow) {
		// Example: after a bind, the first call only sets the flag; a later pick with a price
		// calls onPlanTypeSelected with the formatted price.
		if (priceNotified && priceToShow != null) {
			listener.onPlanTypeSelected(priceToShow.getPriceFormatted());
		}
		priceNotified = true;
		if (priceToShow == null) {
			binding.actionContinue.setText(context.getString(R.string.scr_5_0_action_confirm));
			return;
		}
		binding.actionContinue.setText(
		    context.getString(R.string.scr_5_0_action_confirm) +
			    " | " +
			    priceToShow.getPriceFormatted() +
			    context.getString(R.string.general_currency));
	}

	private void bindDataPicker(PromotionPlanBinding binding) {
		// Sorting by value before setData keeps dataIndex aligned with the order shown in the
		// wheel.
		Collections.sort(dataPlans, PlanDetails.PlanSort.getComparator(PlanDetails.PlanSort.VALUE_SORT));
		if (ListUtils.isNotEmpty(dataPlans)) {
			binding.spinnerData.setData(dataPlans.getPlansValueFormatted(context));
			binding.spinnerData.setOnItemSelectedListener(
				(pSpinner, obj, index) -> this.onDataPicked(binding, pSpinner, obj, index)
			);
			if (initialSelection) {
				dataIndex = findSelectedIndex(defaultPlanIds, dataPlans);
				selectPosition(binding.spinnerData, dataIndex);
			}
			priceNotified = false;
		}
	}

	/**
	 * Falls back when the helper finds no match; for example, with five default ids and four data
	 * plans the result is 3, and with three ids it is 0.
	 */
	private int findSelectedIndex(List<Integer> ids, List<PlanDetails> plans) {
		int index = PlanDescriptionHelper.indexOfPlanId(ids, plans);
		if (index != -1) {
			return index;
		}
		// No default id matched: pick the fourth entry when more than three ids were given and it exists
		return (ids.size() > 3 && plans.size() > 3) ? 3 : 0;
	}

	private void bindClicks(PromotionPlanBinding binding) {
		addRxClick(binding.actionContinue, this::onSelectClicked);
		addRxClick(binding.offersLayout.clickArea, this::onPromotionsClicked);
	}

	private void bindVoicePicker(PromotionPlanBinding binding) {
		Collections.sort(voicePlans, PlanDetails.PlanSort.getComparator(PlanDetails.PlanSort.VALUE_SORT));
		if (ListUtils.isNotEmpty(voicePlans)) {
			binding.spinnerLocal.setData(voicePlans.getPlansValueFormatted(context));
			binding.spinnerLocal.setOnItemSelectedListener(
				(pSpinner, obj, index) -> this.onVoicePicked(binding, pSpinner, obj, index));
			if (initialSelection) {
				voiceIndex = findSelectedIndex(defaultPlanIds, voicePlans);
				selectPosition(binding.spinnerLocal, voiceIndex);
			}
			// Set only when voice plans exist. With no voice plans, the default selection is
			// applied again on every bind.
			initialSelection = false;
			priceNotified = false;
		}
	}

	private void showPriceDetails(PromotionPlanBinding binding,
	                              Price priceWithMonthly) {
		ViewUtils.show(binding.lblPrice);
		ViewUtils.show(binding.lblPriceVat);
		ViewUtils.show(binding.lblInfo);
		ViewUtils.show(binding.lblMonthlyPrice);

		// The headline uses the pricing table's monthly net cost, or the price passed in when no
		// table matched, while the VAT info line uses the price passed in, which may be the
		// summed fallback.
		if (packagesPricingTable != null) {
			binding.lblPrice.setText(
				String.format("%s %s",
				              packagesPricingTable.getMonthlyNetCost().getPriceFormatted(),
				              context.getString(R.string.general_currency_short))
			);
			binding.lblPriceVat.setText(
				String.format(context.getString(R.string.scr_1400_e_lbl_plan_vat),
				              PriceFormatter.formatPrice(packagesPricingTable.getMonthlyNetCost().getTotalPrice()))
			);
		} else {
			binding.lblPrice.setText(
				String.format("%s %s",
				              priceWithMonthly.getPriceFormatted(),
				              context.getString(R.string.general_currency_short))
			);
			ViewUtils.hide(binding.lblPriceVat);
		}
		binding.lblInfo.setText(
			String.format(context.getString(R.string.scr_1400_e_lbl_plan_vat_info),
			              PriceFormatter.formatVatInfo(priceWithMonthly.getTotalPrice()))
		);
	}

	/**
	 * The first plan of each type is kept, and later ones add their value into it; for example,
	 * free data promotions of 1 and 2 leave a shown total of 3.
	 */
	private void addFreePlan(PromotionPlanBinding binding, PlanDetails freePlanUserPromo) {
		if (freePlanUserPromo == null) {
			return;
		}
		switch (freePlanUserPromo.getPlanType()) {
			case VOICE_LOCAL:
				if (freeVoicePlan == null) {
					freeVoicePlan = freePlanUserPromo;
					freeVoiceValue = freePlanUserPromo.getValue();
				} else {
					freeVoicePlan.incrementValue(freePlanUserPromo.getValue());
				}
				ViewUtils.show(binding.freeLocal);
				binding.freeLocal.setValue(String.format("+%s ", freeVoicePlan.getValueFormatted()));
				break;
			case DATA:
				if (freeDataPlan == null) {
					freeDataPlan = freePlanUserPromo;
					freeDataValue = freePlanUserPromo.getValue();
				} else {
					freeDataPlan.incrementValue(freePlanUserPromo.getValue());
				}
				ViewUtils.show(binding.freeData);
				binding.freeData.setValue(String.format("+%s ", freeDataPlan.getValueFormatted()));
				break;
			default:
				break;
		}
	}

	private void startPickerAnimation(PromotionPlanBinding binding) {
		// The disposable is kept so cancelAnimation can stop this run.
		animationDisposable = UiUtils.startRandomAnimation(context,
		                                                   new View[]{binding.spinnerData, binding.spinnerLocal},
		                                                   new View[]{binding.lblUnitData, binding.lblUnitLocal});
	}

	private void cancelAnimation() {
		if (animationDisposable != null && !animationDisposable.isDisposed()) {
			animationDisposable.dispose();
		}
	}

	/**
	 * Every pick and bind rebuild the selection, the table lookup, the price, the continue state
	 * and the promotions from the two indexes.
	 */
	private void refresh(PromotionPlanBinding binding) {
		ViewUtils.hide(binding.lblPrice);
		ViewUtils.hide(binding.lblPriceVat);
		ViewUtils.hide(binding.lblInfo);
		ViewUtils.hide(binding.lblMonthlyPrice);
		// Started before the visibility changes below so that Android animates them.
		beginTransition(binding);

		// Cleared first so that nothing from the previous selection survives when a list is empty
		// or no table matches.
		dataPlan = null;
		voicePlan = null;
		selectedPlanIds.clear();
		selectedPlans.clear();
		packagesPricingTable = null;
		price = null;

		if (ListUtils.isNotEmpty(dataPlans)) {
			PlanDetails item = dataPlans.get(dataIndex);
			dataPlan = item;
			selectedPlans.add(item);
		}
		if (ListUtils.isNotEmpty(voicePlans)) {
			PlanDetails item = voicePlans.get(voiceIndex);
			voicePlan = item;
			selectedPlans.add(item);
		}

		// A plan with a negative id still counts as selected but is left out of the pricing-table
		// lookup.
		if (dataPlan != null && dataPlan.getId() >= 0) {
			selectedPlanIds.add(dataPlan.getId());
		}
		if (voicePlan != null && voicePlan.getId() >= 0) {
			selectedPlanIds.add(voicePlan.getId());
		}

		if (ListUtils.isNotEmpty(packagePricingTables)) {
			packagesPricingTable = PlanDescriptionHelper.findPricingTable(packagePricingTables, selectedPlanIds);
			if (packagesPricingTable != null) {
				price = packagesPricingTable.getPrice();
			}
		}

		showUnit(binding, voicePlan);
		showUnit(binding, dataPlan);

		// Fallback example: data 50.0 plus voice 30.0 gives a Price of 80.0; with no plans at all
		// it is 0.
		if (price == null) {
			double totalPrice = 0;
			if (dataPlan != null) {
				totalPrice += dataPlan.getPrice().getTotalPrice();
			}
			if (voicePlan != null) {
				totalPrice += voicePlan.getPrice().getTotalPrice();
			}
			price = new Price(totalPrice);
		}

		showPrice(binding, price);
		showPriceDetails(binding, price);
		// Example: with simPrice 100 and a total of 80, continue is disabled and the warning is
		// shown.
		if (simPrice != null && price.getTotalPrice() < simPrice) {
			binding.actionContinue.setEnabled(false);
			ViewUtils.show(binding.textPriceWarning);
		} else {
			binding.actionContinue.setEnabled(true);
			ViewUtils.hide(binding.textPriceWarning);
		}

		// Clears bundles and free labels first so they disappear when the new selection has no
		// promotions.
		hideSections(binding);
		if (hasPromotions()) {
			resetFreePlans();
			showPromotions(binding);
			showFreePlanPromo(binding);
		}
	}

	private void beginTransition(PromotionPlanBinding binding) {
		AutoTransition transition = new AutoTransition();
		// The wheels are left out so their own scrolling is not animated by the layout transition.
		transition.excludeChildren(binding.spinnerLocal, true);
		transition.excludeTarget(binding.spinnerData, true);
		TransitionManager.beginDelayedTransition(binding.scrollView, transition);
	}

	private void bindMonthsLabel(PromotionPlanBinding binding) {
		binding.rootRing.lblValue.setAlpha(1);
		binding.rootRing.lblUnit.setAlpha(1);
		binding.rootRing.lblValue.setText("6");
		binding.rootRing.lblUnit.setText("months");
		binding.rootRing.ring.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circle_secondary_6dp_black));
	}

	private void showBundles(PromotionPlanBinding binding) {
		// Created lazily once per bind and attached to the list; unbind drops it.
		if (bundleController == null) {
			bundleController = new PlanPromotionBundleController(this.listener);
			binding.epoxyPromotionsPlan.setController(bundleController);
		}
		ViewUtils.show(binding.epoxyPromotionsPlan);
		bundleController.setItems(packagesPricingTable);
	}

	private void markSeen() {
		// Static, so one pick stops the animation for every later bind and attach.
		PlanSelectionFragment.skipNextSetup = true;
		cancelAnimation();
	}

	private void startAnimationDelayed(PlanPickerHolder holder) {
		startPickerAnimation(holder.binding);
	}

	private void addPromotion(PromotionPlanBinding binding,
	                          Promotion promotion) {

		switch (promotion.getType()) {
			case FREE_PLAN:
				addFreePlan(binding, promotion.getPromotionalPlan());
				break;
			default:
				break;
		}

	}

	private void onDataPicked(PromotionPlanBinding binding, WheelPicker picker, Object data, int index) {
		if (index != -1) {
			dataIndex = index;
		}
		markSeen();
		refresh(binding);
	}

	private void onSelectClicked(View view) throws Exception {
		// Repeats the lookup for the current ids; with no matching table the click does nothing.
		PackagesPricingTable selectedTable = PlanDescriptionHelper.findPricingTable(packagePricingTables, selectedPlanIds);
		if (selectedTable == null) {
			return;
		}

		ArrayList<PlanDetails> promoPlans =
			PromotionPlanUtils.getTablePromotionPlansOfTypes(selectedTable, PlanDescriptionHelper.getContentServiceTypes());
		PlanSelectedParams pack =
			PlanSelectedParams.builder()
			                  .setIds(selectedPlanIds)
			                  .setSource(selectedPlans)
			                  .setSelected(true)
			                  .setPrice(price)
			                  .setPlanDetails(promoPlans)
			                  .setProductCode(productPlans.getProductCode())
			                  .setSimType(productPlans.getSimType())
			                  .build();

		listener.onPlanSelected(pack);
	}

	private void onPromotionsClicked(View view) throws Exception {
		notifyPromotions();
	}

	@Override
	public void onViewAttachedToWindow(PlanPickerHolder holder) {
		super.onViewAttachedToWindow(holder);
		// Cancels a running animation first so two runs never overlap, then starts a new one 100
		// ms later.
		if (!PlanSelectionFragment.skipNextSetup) {
			cancelAnimation();
			delayedAnimation = () -> startAnimationDelayed(holder);
			holder.binding.scrollView.postDelayed(delayedAnimation, 100);
		}
	}

	@Override
	public void onViewDetachedFromWindow(PlanPickerHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Uses the stored Runnable so a pending start cannot fire after detach.
		holder.binding.scrollView.removeCallbacks(delayedAnimation);
		cancelAnimation();
	}
}
