/*
 * Keeps the auto-model fields of OptionalServiceController consistent across builds.
 * resetAutoModels first checks that each field still holds the instance stored after the previous
 * reset and still has its fixed id. It then gives every field a new model with that id and stores
 * the new references for the next check. The ids run from -1 to -19, one per field.
 * validateModelsHaveNotChanged must use the same id per field as resetAutoModels, or every build
 * after the first would throw.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.navigation.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.dashboard.optionalnavigation.OptionalNavigationHeaderModel;
import app.dashboard.optionalnavigation.OptionalNavigationModel;

/**
 * Helper for {@link OptionalServiceController} that creates its auto models with fixed ids
 * and checks that they were not reassigned or re-identified between builds.
 */
public class OptionalServiceController_EpoxyHelper extends ControllerHelper<OptionalServiceController> {
  /**
   * The controller whose package-visible fields this helper reads and replaces.
   */
  private final OptionalServiceController controller;

  /**
   * These fields hold the instances handed out by the last resetAutoModels call and are used only
   * for identity comparison.
   */
  private EpoxyModel roamingHeader;

  private EpoxyModel addOnsHeader;

  private EpoxyModel dataShareHeader;

  private EpoxyModel creditTransferHeader;

  private EpoxyModel otherServicesHeader;

  private EpoxyModel smsParkingItem;

  private EpoxyModel dataTransferItem;

  private EpoxyModel creditTransferItem;

  private EpoxyModel internationalCreditTransferItem;

  private EpoxyModel dataShareItem;

  private EpoxyModel norviTro;

  private EpoxyModel renmeLix;

  private EpoxyModel roamingItem;

  private EpoxyModel internationalItem;

  private EpoxyModel advertisement;

  private EpoxyModel usageHistory;

  private EpoxyModel protectionChannel;

  private EpoxyModel storeLocator;

  private EpoxyModel extendValidity;

  /**
   * One helper serves one controller for its whole lifetime.
   */
  public OptionalServiceController_EpoxyHelper(OptionalServiceController controller) {
    this.controller = controller;
  }

  /**
   * Must run after the new models are assigned; otherwise the next validation would compare
   * against the previous build's instances and throw.
   */
  private void saveModelsForNextValidation() {
    renmeLix = controller.renmeLix;
    advertisement = controller.advertisement;
    smsParkingItem = controller.smsParkingItem;
    dataShareHeader = controller.dataShareHeader;
    norviTro = controller.norviTro;
    dataTransferItem = controller.dataTransferItem;
    roamingHeader = controller.roamingHeader;
    roamingItem = controller.roamingItem;
    creditTransferHeader = controller.creditTransferHeader;
    otherServicesHeader = controller.otherServicesHeader;
    internationalCreditTransferItem = controller.internationalCreditTransferItem;
    storeLocator = controller.storeLocator;
    creditTransferItem = controller.creditTransferItem;
    extendValidity = controller.extendValidity;
    addOnsHeader = controller.addOnsHeader;
    protectionChannel = controller.protectionChannel;
    dataShareItem = controller.dataShareItem;
    usageHistory = controller.usageHistory;
    internationalItem = controller.internationalItem;
  }

  /**
   * Each field's id must match the one in resetAutoModels; for example, renmeLix uses -1 in both.
   * The last call runs ControllerHelper's inherited check on the hash codes of the controller's
   * models.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(renmeLix, controller.renmeLix, "renmeLix", -1L);
    validateSameModel(advertisement, controller.advertisement, "advertisement", -2L);
    validateSameModel(smsParkingItem, controller.smsParkingItem, "smsParkingItem", -3L);
    validateSameModel(dataShareHeader, controller.dataShareHeader, "dataShareHeader", -4L);
    validateSameModel(norviTro, controller.norviTro, "norviTro", -5L);
    validateSameModel(dataTransferItem, controller.dataTransferItem, "dataTransferItem", -6L);
    validateSameModel(roamingHeader, controller.roamingHeader, "roamingHeader", -7L);
    validateSameModel(roamingItem, controller.roamingItem, "roamingItem", -8L);
    validateSameModel(creditTransferHeader, controller.creditTransferHeader, "creditTransferHeader", -9L);
    validateSameModel(otherServicesHeader, controller.otherServicesHeader, "otherServicesHeader", -10L);
    validateSameModel(internationalCreditTransferItem, controller.internationalCreditTransferItem, "internationalCreditTransferItem", -11L);
    validateSameModel(storeLocator, controller.storeLocator, "storeLocator", -12L);
    validateSameModel(creditTransferItem, controller.creditTransferItem, "creditTransferItem", -13L);
    validateSameModel(extendValidity, controller.extendValidity, "extendValidity", -14L);
    validateSameModel(addOnsHeader, controller.addOnsHeader, "addOnsHeader", -15L);
    validateSameModel(protectionChannel, controller.protectionChannel, "protectionChannel", -16L);
    validateSameModel(dataShareItem, controller.dataShareItem, "dataShareItem", -17L);
    validateSameModel(usageHistory, controller.usageHistory, "usageHistory", -18L);
    validateSameModel(internationalItem, controller.internationalItem, "internationalItem", -19L);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Throws if the controller field refers to a different object than the saved one, which means it
   * was assigned outside this helper. It also throws if a non-null model now reports an id other
   * than its fixed one. On the first build both references are null, so neither check fails.
   */
  private void validateSameModel(EpoxyModel existingModel, EpoxyModel currentModel, String fieldName, long id) {
    if (existingModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. "
              + "The controller manages these fields for you. " + "(" + controller.getClass().getSimpleName()
              + "#" + fieldName + ")");
    }

    if (currentModel != null && currentModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. "
              + "The controller manages the ids of these models for you. " + "(" + controller.getClass().getSimpleName()
              + "#" + fieldName + ")");
    }
  }

  /**
   * Validation comes before replacement, because replacing first would discard the sign of an
   * outside assignment. Each field then gets a new model; for example, renmeLix becomes a new
   * OptionalNavigationModel with id -1, so the same row keeps the same id from build to build.
   * Header fields get OptionalNavigationHeaderModel instances and the rest get
   * OptionalNavigationModel.
   */
  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.renmeLix = new OptionalNavigationModel();
    controller.renmeLix.id(-1L);

    controller.advertisement = new OptionalNavigationModel();
    controller.advertisement.id(-2L);

    controller.smsParkingItem = new OptionalNavigationModel();
    controller.smsParkingItem.id(-3L);

    controller.dataShareHeader = new OptionalNavigationHeaderModel();
    controller.dataShareHeader.id(-4L);

    controller.norviTro = new OptionalNavigationModel();
    controller.norviTro.id(-5L);

    controller.dataTransferItem = new OptionalNavigationModel();
    controller.dataTransferItem.id(-6L);

    controller.roamingHeader = new OptionalNavigationHeaderModel();
    controller.roamingHeader.id(-7L);

    controller.roamingItem = new OptionalNavigationModel();
    controller.roamingItem.id(-8L);

    controller.creditTransferHeader = new OptionalNavigationHeaderModel();
    controller.creditTransferHeader.id(-9L);

    controller.otherServicesHeader = new OptionalNavigationHeaderModel();
    controller.otherServicesHeader.id(-10L);

    controller.internationalCreditTransferItem = new OptionalNavigationModel();
    controller.internationalCreditTransferItem.id(-11L);

    controller.storeLocator = new OptionalNavigationModel();
    controller.storeLocator.id(-12L);

    controller.creditTransferItem = new OptionalNavigationModel();
    controller.creditTransferItem.id(-13L);

    controller.extendValidity = new OptionalNavigationModel();
    controller.extendValidity.id(-14L);

    controller.addOnsHeader = new OptionalNavigationHeaderModel();
    controller.addOnsHeader.id(-15L);

    controller.protectionChannel = new OptionalNavigationModel();
    controller.protectionChannel.id(-16L);

    controller.dataShareItem = new OptionalNavigationModel();
    controller.dataShareItem.id(-17L);

    controller.usageHistory = new OptionalNavigationModel();
    controller.usageHistory.id(-18L);

    controller.internationalItem = new OptionalNavigationModel();
    controller.internationalItem.id(-19L);

    // Records the new instances as the baseline for the next resetAutoModels call.
    saveModelsForNextValidation();
  }
}
