/*
 * Epoxy controller that keeps plan bundles, product plans, a plans summary and offers, along with
 * the two listeners passed at construction. setData replaces all four inputs and resetState clears
 * two of them; both request a rebuild. buildModels adds no models.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.plan.sixmonth.SixMonthPlanSelectionModel;

import app.view.PlanDetailsListener;

import java.util.List;

import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.offers.OfferItem;

public class SixMnthPlanSelectionController extends AsyncEpoxyController {

	private List<PlansBundle> plansBundles;
	private ProductPlans productPlans;
	private PlansSummary savedPlans;
	private List<OfferItem> offersData;
	private SixMonthPlanListener listener;
	private SixMnthPlanSelectionController.SixMonthOffersListener offersListener;

	SixMonthPlanSelectionModel planCustomModel;

	public SixMnthPlanSelectionController(SixMonthPlanListener listener, SixMnthPlanSelectionController.SixMonthOffersListener offersListener) {
		this.listener = listener;
		this.offersListener = offersListener;
	}

	@Override
	protected void buildModels() {
	}

	public void resetState() {
		// Bundles and offers are kept; only the product plans and summary go back to null.
		productPlans = null;
		savedPlans = null;
		requestModelBuild();
	}

	public void setData(List<PlansBundle> plansBundles, ProductPlans productPlans, PlansSummary savedPlans, List<OfferItem> offersData) {
		this.plansBundles = plansBundles;
		this.productPlans = productPlans;
		this.savedPlans = savedPlans;
		this.offersData = offersData;
		requestModelBuild();
	}

	public interface SixMonthPlanListener extends PlanDetailsListener {

	}

	public interface SixMonthOffersListener {

	}
}
