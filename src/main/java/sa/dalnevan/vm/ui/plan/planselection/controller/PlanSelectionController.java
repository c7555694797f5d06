/*
 * Builds the plan selection list from the data handed to setData: one PlanSelectionPredefinedGroup
 * per plan bundle, then a custom-plan model. buildModels picks one of two layouts through
 * EndpointConfig.isKuwait(). Both paths read the business config from cache and reuse one
 * PlanSelectionState builder across bundles. Both choose the NORMAL flow when no current plans
 * info is set and CHANGE otherwise. Selection and offer events are reported through the two
 * listener interfaces declared at the end.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import com.airbnb.epoxy.AsyncEpoxyController;
import com.airbnb.epoxy.AutoModel;

import com.annimon.stream.Stream;

import app.plan.sixmonth.PlanSelectionCustomModel;

import app.repository.BusinessConfigRepository;

import app.view.PlanDetailsListener;

import plan.selection.state.PlanSelectionState;

import java.util.List;

import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams;
import sa.dalnevan.vm.util.ListUtils;

public class PlanSelectionController extends AsyncEpoxyController {

	private List<PlansBundle> plansBundles;
	private ProductPlans productPlans;
	private List<SavedNumbersPlans> savedPlans;
	private List<OfferItem> offersData;
	private List<AppliedPromoTextData> appliedPromoTextData;
	private PlanSelectionListener listener;
	private OffersListener offersListener;
	private CurrentPlansInfo currentPlansInfo;
	private Product product;
	private boolean isPromotional;
	private String screenType;

	/**
	 * Epoxy creates this model and assigns its id before each build, which is why buildModel adds
	 * it without calling id().
	 */
	@AutoModel
	PlanSelectionCustomModel planCustomModel;

	public PlanSelectionController(PlanSelectionListener listener, OffersListener offersListener, boolean isPromotional, String screenType) {
		this.listener = listener;
		this.offersListener = offersListener;
		this.isPromotional = isPromotional;
		this.screenType = screenType;
	}

	private void buildModel() {
		// blockingFirst waits for the cached config on the build thread; AsyncEpoxyController runs
		// buildModels off the main thread.
		BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
		if (plansBundles != null && !plansBundles.isEmpty()) {
			PlanSelectionState.PlanSelectionStateBuilder builder = PlanSelectionState.builder();
			builder.setPackagesPricingTables(productPlans != null ? productPlans.getPackagePricingTable() : null)
					.setTab(listener).setOfferItems(offersData)
					.setFilter(offersListener);
			if (ListUtils.isNotEmpty(plansBundles))
				Stream.of(plansBundles).forEach(bundle -> {
					// The builder is reused, so each build() carries the bundle set just before
					// it, while the fields set above stay the same for every bundle.
					builder.setPlansBundle(bundle);
					builder.setCurrentPlansInfo(currentPlansInfo);
					new PlanSelectionPredefinedGroup(builder.build())
							.id(bundle.getId()).addTo(this);
				});
		}

		// Added only when productPlans has a non-empty plan list; otherwise it is configured but
		// left out of the list.
		planCustomModel
				.setProductPlans(productPlans)
				.setDefaultPlanIds(config.getDefaultCustomPlansIdsOnboarding())
				.setSavedPlans(savedPlans)
				.setListener(listener)
				.setOffers(offersData)
				.setPlanSelectionType(currentPlansInfo == null ? PlanFlow.NORMAL : PlanFlow.CHANGE)
				.setOffersInterface(offersListener)
				.setCurrentPlansInfo(currentPlansInfo)
				.addIf(productPlans != null && ListUtils.isNotEmpty(productPlans.getPlans()), this);
	}

	private void buildModelKuwait() {
		BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();

		PlanSelectionState.PlanSelectionStateBuilder builder = PlanSelectionState.builder();
		builder.setPackagesPricingTables(productPlans != null ? productPlans.getPackagePricingTable() : null)
				.setTab(listener).setOfferItems(offersData)
				.setFilter(offersListener);

		if (ListUtils.isNotEmpty(plansBundles))
			Stream.of(plansBundles).forEach(bundle -> {
				builder.setPlansBundle(bundle);
				builder.setCurrentPlansInfo(currentPlansInfo);

				// The id is the hash code of a second build() from the same builder state, not the
				// bundle id used in buildModel.
				new PlanSelectionPredefinedGroup(builder.build(), product, isPromotional, screenType, appliedPromoTextData)
						.id(builder.build().hashCode()).addTo(this);
			});

		// Without a product no custom model is built, even when product plans exist.
		if (product != null)
			new PlanSelectionCustomModel()
					.setProductPlans(productPlans)
					.setDefaultPlanIds(config.getDefaultCustomPlansIdsOnboarding())
					.setSavedPlans(savedPlans)
					.setListener(listener)
					.setOffers(offersData)
					.setProduct(product)
					.setOffersInterface(offersListener)
					.id(product.getProductId())
					.setScreenType(screenType)
					.setPlanSelectionType(currentPlansInfo == null ? PlanFlow.NORMAL : PlanFlow.CHANGE)
					.setAppliedPromoTextData(appliedPromoTextData)
					.setPromotional(isPromotional)
					.setCurrentPlansInfo(currentPlansInfo)
					.addIf(productPlans != null && ListUtils.isNotEmpty(productPlans.getPlans()), this);
	}

	@Override
	protected void buildModels() {
		if (EndpointConfig.isKuwait()) {
			buildModelKuwait();
		} else
			buildModel();
	}

	/**
	 * Clears the bundles, product plans and saved plans only; offers, product, promo texts and
	 * current plans info stay for the next build, which then adds neither groups nor the custom
	 * model.
	 */
	public void resetState() {
		plansBundles = null;
		productPlans = null;
		savedPlans = null;
		requestModelBuild();
	}

	/**
	 * Replaces every input at once, nulls included, and triggers one asynchronous rebuild.
	 */
	public void setData(List<PlansBundle> plansBundles, ProductPlans productPlans, List<SavedNumbersPlans> savedPlans, List<OfferItem> offersData,
			Product product, List<AppliedPromoTextData> appliedPromoTextData, CurrentPlansInfo currentPlansInfo) {
		this.plansBundles = plansBundles;
		this.productPlans = productPlans;
		this.savedPlans = savedPlans;
		this.offersData = offersData;
		this.product = product;
		this.appliedPromoTextData = appliedPromoTextData;
		this.currentPlansInfo = currentPlansInfo;
		requestModelBuild();
	}

	public interface PlanSelectionListener extends PlanDetailsListener {

		void onEditRequested();

		void onPlanTypeSelected(String permissionDenialPlanType);

		void onPlanSelected(PlanSelectedParams plans);
	}

	public interface OffersListener {
		void onOfferSelected(OfferItem offer);

		void onOffersCleared();

		void onPromotionsSelected(List<Promotion> promotionsList, PlansBundle selectedPlan);
	}
}
