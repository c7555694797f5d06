/*
 * Manages the five auto-model fields of SfPlanViewAllListController between model builds.
 * resetAutoModels first checks that each controller field still holds the instance this helper
 * last gave it, with its fixed id. It then creates fresh models with ids -1 through -5 and records
 * them for the next check. A field that was reassigned or had its id changed between resets raises
 * IllegalStateException, naming the controller class and the field. The inherited ControllerHelper
 * hash-code check also runs during validation.
 */
package sa.dalnevan.vm.ui.storefront;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.plans.storefront.PlanByoBannerModel;
import app.plans.storefront.PlanCardBigModel;
import app.plans.storefront.PlanCardSmallModel;
import app.plans.storefront.PlanMarketingBannerModel;
import app.plans.storefront.SfPlanCardBigBannerModel;

/**
 * Helps working with the controller's models that use &#064;AutoModel fields.
 *
 * @see com.airbnb.epoxy.ControllerHelper
 */
public class SfPlanViewAllListController_EpoxyHelper extends ControllerHelper<SfPlanViewAllListController> {
  /**
   * The controller whose package-private model fields are read and replaced.
   */
  private final SfPlanViewAllListController controller;

  /**
   * Each of these mirrors one controller field as of the last reset and stays null until the first
   * reset.
   */
  private EpoxyModel planCardBigFreeMarketingModel;

  private EpoxyModel planCardBigBannerModel;

  private EpoxyModel planCardSmallModel;

  private EpoxyModel sfPlanCardBigModel;

  private EpoxyModel planCardBigBYOModel;

  public SfPlanViewAllListController_EpoxyHelper(SfPlanViewAllListController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // Runs before the fields are replaced; on the first call both sides are null, so every check
    // passes.
    validateModelsHaveNotChanged();
    controller.planCardBigFreeMarketingModel = new PlanMarketingBannerModel();
    // Negative fixed ids give each auto model a stable identity across builds; each pairs with the
    // fallbackId used in validation.
    controller.planCardBigFreeMarketingModel.id(-1L);
    controller.planCardBigBannerModel = new SfPlanCardBigBannerModel();
    controller.planCardBigBannerModel.id(-2L);
    controller.planCardSmallModel = new PlanCardSmallModel();
    controller.planCardSmallModel.id(-3L);
    controller.sfPlanCardBigModel = new PlanCardBigModel();
    controller.sfPlanCardBigModel.id(-4L);
    controller.planCardBigBYOModel = new PlanByoBannerModel();
    controller.planCardBigBYOModel.id(-5L);
    // Recorded after all assignments, so the next reset compares against these exact instances.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    planCardBigFreeMarketingModel = controller.planCardBigFreeMarketingModel;
    planCardBigBannerModel = controller.planCardBigBannerModel;
    planCardSmallModel = controller.planCardSmallModel;
    sfPlanCardBigModel = controller.sfPlanCardBigModel;
    planCardBigBYOModel = controller.planCardBigBYOModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(planCardBigFreeMarketingModel, controller.planCardBigFreeMarketingModel, "planCardBigFreeMarketingModel", -1);
    validateSameModel(planCardBigBannerModel, controller.planCardBigBannerModel, "planCardBigBannerModel", -2);
    validateSameModel(planCardSmallModel, controller.planCardSmallModel, "planCardSmallModel", -3);
    validateSameModel(sfPlanCardBigModel, controller.sfPlanCardBigModel, "sfPlanCardBigModel", -4);
    validateSameModel(planCardBigBYOModel, controller.planCardBigBYOModel, "planCardBigBYOModel", -5);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel originalModel, EpoxyModel currentModel,
      String fieldName, int fallbackId) {
    // Compared by reference: an equal but different model instance still fails.
    if (originalModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips the id check; the int fallback widens to long, so -1 compares against an
    // id of -1L.
    if (currentModel != null && currentModel.id() != fallbackId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }
}
