/*
 * Manages the five auto-model fields of StoreFrontController. resetAutoModels first checks that
 * the controller's fields still hold the instances and ids it set last time. It then gives each
 * field a fresh model with a fixed id from -1 to -5 and records those instances for the next
 * check. The checks throw IllegalStateException if a field was reassigned or its id changed, so
 * controller code must not set these fields or their ids.
 */
package sa.dalnevan.vm.ui.storefront.plan.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.plans.storefront.PlanByoBannerModel;
import app.plans.storefront.PlanCardBigModel;
import app.plans.storefront.PlanCardSmallModel;
import app.plans.storefront.PlanMarketingBannerModel;
import app.plans.storefront.SfPlanCardBigBannerModel;

public class StoreFrontController_EpoxyHelper extends ControllerHelper<StoreFrontController> {
  private final StoreFrontController controller;

  /**
   * Each private field holds the instance that resetAutoModels last placed in the controller field
   * with the same name.
   */
  private EpoxyModel planCardBigFreeMarketingModel;

  private EpoxyModel planCardBigBannerModel;

  private EpoxyModel planCardSmallModel;

  private EpoxyModel sfPlanCardBigModel;

  private EpoxyModel planCardBigBYOModel;

  public StoreFrontController_EpoxyHelper(StoreFrontController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    planCardBigFreeMarketingModel = controller.planCardBigFreeMarketingModel;
    planCardBigBannerModel = controller.planCardBigBannerModel;
    planCardSmallModel = controller.planCardSmallModel;
    sfPlanCardBigModel = controller.sfPlanCardBigModel;
    planCardBigBYOModel = controller.planCardBigBYOModel;
  }

  /**
   * The field order and ids must match the assignments in resetAutoModels. The last call hands the
   * controller to ControllerHelper to check that model hash codes have not changed.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(planCardBigFreeMarketingModel, controller.planCardBigFreeMarketingModel, "planCardBigFreeMarketingModel", -1);
    validateSameModel(planCardBigBannerModel, controller.planCardBigBannerModel, "planCardBigBannerModel", -2);
    validateSameModel(planCardSmallModel, controller.planCardSmallModel, "planCardSmallModel", -3);
    validateSameModel(sfPlanCardBigModel, controller.sfPlanCardBigModel, "sfPlanCardBigModel", -4);
    validateSameModel(planCardBigBYOModel, controller.planCardBigBYOModel, "planCardBigBYOModel", -5);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Compares by identity, not equals, so a replacement model with identical content still throws.
   * On the first reset both sides are null, so the check passes.
   */
  private void validateSameModel(EpoxyModel previouslySavedModel, EpoxyModel concurrentModel, String fieldName, int index) {
    if(previouslySavedModel != concurrentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips the id check; otherwise the id must still be the negative index set by
    // resetAutoModels, for example -3 for planCardSmallModel.
    if(concurrentModel != null && concurrentModel.id() != index) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation runs before the fields are replaced, so it compares against the models from the
    // previous reset.
    validateModelsHaveNotChanged();
    controller.planCardBigFreeMarketingModel = new PlanMarketingBannerModel();
    controller.planCardBigFreeMarketingModel.id(-1);
    controller.planCardBigBannerModel = new SfPlanCardBigBannerModel();
    controller.planCardBigBannerModel.id(-2);
    controller.planCardSmallModel = new PlanCardSmallModel();
    controller.planCardSmallModel.id(-3);
    controller.sfPlanCardBigModel = new PlanCardBigModel();
    controller.sfPlanCardBigModel.id(-4);
    controller.planCardBigBYOModel = new PlanByoBannerModel();
    controller.planCardBigBYOModel.id(-5);
    // Saved last so the next validation expects exactly these new instances.
    saveModelsForNextValidation();
  }
}
