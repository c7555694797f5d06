/*
 * Guards the controller's auto-model fields across Epoxy builds. Epoxy calls resetAutoModels
 * before each buildModels. It first checks that every field still holds the instance and id set
 * last time, then assigns fresh models with fixed ids -1 to -6 and records them for the next
 * check. A reassigned field or a changed id throws IllegalStateException naming the field.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

import app.dashboard.epoxy.LoadingPlansModel;
import app.plan.epoxy.IoTCustomChangePlanModel;
import app.plan.epoxy.PlanPreviewModel;
import app.plan.epoxy.WalletBalanceModel;
import bridarix.AnchorModel;
import plantitle.PlanTitleModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class ChangePlanListController_EpoxyHelper extends ControllerHelper<ChangePlanListController> {
	private final ChangePlanListController controller;

	/**
	 * AutoModel fields
	 */
	
	private EpoxyModel loading;
	
	private EpoxyModel walletBalanceModel;
	
	private EpoxyModel anchorModel;
	
	private EpoxyModel planPreviewModel;
	
	private EpoxyModel ioTCustomChangePlanModel;
	
	private EpoxyModel planTitleModel;

	public ChangePlanListController_EpoxyHelper(ChangePlanListController controller) {
		this.controller = controller;
	}

	/**
	 * Snapshot of the references just assigned, compared by identity on the next reset.
	 */
	private void saveModelsForNextValidation() {
		
		loading = controller.loading;
		
		walletBalanceModel = controller.walletBalanceModel;
		
		anchorModel = controller.anchorModel;
		
		planPreviewModel = controller.planPreviewModel;
		
		ioTCustomChangePlanModel = controller.ioTCustomChangePlanModel;
		
		planTitleModel = controller.planTitleModel;
		
	}

	/**
	 * Validate that all AutoModel fields are still properly set.
	 */
	private void validateModelsHaveNotChanged() {
		
		validateSameModel(loading, controller.loading, "loading", -1);
		
		validateSameModel(walletBalanceModel, controller.walletBalanceModel, "walletBalanceModel", -2);
		
		validateSameModel(anchorModel, controller.anchorModel, "anchorModel", -3);
		
		validateSameModel(planPreviewModel, controller.planPreviewModel, "planPreviewModel", -4);
		
		validateSameModel(ioTCustomChangePlanModel, controller.ioTCustomChangePlanModel, "ioTCustomChangePlanModel", -5);
		
		validateSameModel(planTitleModel, controller.planTitleModel, "planTitleModel", -6);
		
		validateModelHashCodesHaveNotChanged(controller);
	}

	/**
	 * On the first reset both the snapshot and the controller field are null, so both checks pass.
	 * For example, if buildModels set loading to a new instance, the identity check fails and the
	 * message ends in "ChangePlanListController#loading".
	 */
	private void validateSameModel(EpoxyModel<?> first, EpoxyModel<?> second, String fieldName, int id) {
		if (first != second) {
			throw new IllegalStateException(
					"Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller
						.getClass()
						.getSimpleName() + "#" + fieldName + ")");
		}
		if (second != null && second.id() != id) {
			throw new IllegalStateException(
					"Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller
						.getClass()
						.getSimpleName() + "#" + fieldName + ")");
		}
	}

	/**
	 * Reset all the AutoModels fields to new model instances.
	 */
	@Override public void resetAutoModels() {
		// Validation must run before the fields are replaced because it compares the previous
		// build's instances.
		validateModelsHaveNotChanged();
		controller.loading = new LoadingPlansModel();
		// Fixed ids keep each auto model's identity the same from one build to the next.
		controller.loading.id(-1L);
		controller.walletBalanceModel = new WalletBalanceModel();
		controller.walletBalanceModel.id(-2L);
		controller.anchorModel = new AnchorModel();
		controller.anchorModel.id(-3L);
		controller.planPreviewModel = new PlanPreviewModel();
		controller.planPreviewModel.id(-4L);
		controller.ioTCustomChangePlanModel = new IoTCustomChangePlanModel();
		controller.ioTCustomChangePlanModel.id(-5L);
		controller.planTitleModel = new PlanTitleModel();
		controller.planTitleModel.id(-6L);
		saveModelsForNextValidation();
	}
}
