/*
 * Builds Epoxy models for the plans of five types found in a pricing table. setItems stores the
 * table and clear drops it, and each requests a rebuild. Each voice-on-net plan gets its own
 * PlanPromotionBundleModelNew. Every other group becomes one or more PlanSelectionPromotionModel
 * items carrying the plan flow given at construction.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.plan.sixmonth.PlanSelectionPromotionModel;

import app.view.PlanDetailsListener;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;

public class PlanPromotionBundleController extends AsyncEpoxyController {

	private PackagesPricingTable packDetails;
	private PlanFlow planSelectionType;
	private PlanDetailsListener listener;

	/**
	 * Leaves planSelectionType null, and that null is passed to every PlanSelectionPromotionModel.
	 */
	public PlanPromotionBundleController(@Nullable PlanDetailsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void buildModels() {
		if (packDetails != null) {
			List<PlanDetails> list = PromotionPlanUtils.getPlansByTypes(packDetails, PlanType.ANGHAMI_CONTENT_SERVICE,
					PlanType.STC_CONTENT_SERVICE, PlanType.STARZPLAY_CONTENT_SERVICE, PlanType.OSN_CONTENT_SERVICE, PlanType.VOICE_ON_NET);
			if (ListUtils.isNotEmpty(list)) {
				// Plans are sorted by type and then grouped by group name. The type check
				// reads the first plan of each group.
				Stream.of(list).sortBy(PlanDetails::getPlanType).groupBy(PlanDetails::getGroupName).forEachIndexed((i, s) -> {
					// Only the group's first plan is checked, so a mixed group follows whichever
					// type that plan has.
					if (s.getValue().get(0).getPlanType() == PlanType.VOICE_ON_NET) {
						Stream.of(s.getValue()).sortBy(PlanDetails::getPlanType).forEachIndexed((x, y) -> {
							// The id joins "promotion", the index within the group, the plan id
							// and the type value; index 0 with plan id 12 gives "promotion012"
							// followed by the type value.
							new PlanPromotionBundleModelNew()
									.setPromotionDetails(y)
									.setListener(listener)
									.id("promotion" + x + y.getId() + y.getPlanType().getValue())
									.addTo(this);
						});
					} else {
						// Two or more plans collapse into one model carrying the whole group, keyed
						// by the first plan's id. Otherwise each plan gets its own model keyed by
						// its own id.
						if (s.getValue().size() >= 2) {
							new PlanSelectionPromotionModel()
									.setPromotionServices(s.getValue())
									.setMultiplePromotion(true)
									.setPromotionDetails(s.getValue().get(0))
									.setPlanSelectionType(planSelectionType)
									.id(s.getValue().get(0).getId())
									.addTo(this);
						} else {
							Stream.of(s.getValue()).forEach(p ->
									new PlanSelectionPromotionModel()
											.setPromotionDetails(p)
											.setPlanSelectionType(planSelectionType)
											.id(p.getId()).addTo(this));
						}
					}
				});
			}
		}
	}

	public void clear() {
		// With no table, buildModels adds nothing and the list empties.
		packDetails = null;
		requestModelBuild();
	}

	public void setItems(PackagesPricingTable packDetails) {
		this.packDetails = packDetails;
		requestModelBuild();
	}

	public PlanPromotionBundleController(PlanDetailsListener listener, PlanFlow planSelectionType) {
		this.listener = listener;
		this.planSelectionType = planSelectionType;
	}
}
