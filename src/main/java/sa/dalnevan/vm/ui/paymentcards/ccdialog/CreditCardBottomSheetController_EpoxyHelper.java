/*
 * Manages the controller's four auto-model fields for Epoxy. Before each build, resetAutoModels
 * first checks that since the last reset no field was reassigned and no id was changed. It then
 * gives each field a new model with a fixed id from -1 to -4 and records those instances for the
 * next check.
 */
package sa.dalnevan.vm.ui.paymentcards.ccdialog;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.payment.cards.AddCreditCardBottomSheetModel;

import bridarix.ProgressLoadingCircleModel;

/**
 * Generated file. Do not modify! 
 */
public class CreditCardBottomSheetController_EpoxyHelper extends ControllerHelper<CreditCardBottomSheetController> {
  private final CreditCardBottomSheetController controller;

  private EpoxyModel addCCBottomSheetModel;

  private EpoxyModel kNetBottomSheetModel;

  private EpoxyModel progressLoading;

  private EpoxyModel payWithDebitCardBottomSheetModel;

  public CreditCardBottomSheetController_EpoxyHelper(CreditCardBottomSheetController controller) {
    this.controller = controller;
  }

  /**
   * These snapshots are what the next reset compares the controller's fields against.
   */
  private void saveModelsForNextValidation() {
    addCCBottomSheetModel = controller.addCCBottomSheetModel;
    kNetBottomSheetModel = controller.kNetBottomSheetModel;
    progressLoading = controller.progressLoading;
    payWithDebitCardBottomSheetModel = controller.payWithDebitCardBottomSheetModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(addCCBottomSheetModel, controller.addCCBottomSheetModel, "addCCBottomSheetModel", -1);
    validateSameModel(kNetBottomSheetModel, controller.kNetBottomSheetModel, "kNetBottomSheetModel", -2);
    validateSameModel(progressLoading, controller.progressLoading, "progressLoading", -3);
    validateSameModel(payWithDebitCardBottomSheetModel, controller.payWithDebitCardBottomSheetModel, "payWithDebitCardBottomSheetModel", -4);
    // Delegates to the Epoxy base helper's check that the controller's models' hash codes have not
    // changed.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel originalModel, EpoxyModel newModel, String name,
      int id) {
    // On the first reset both sides are null, so the first check passes and the id check is
    // skipped.
    if (originalModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
      + controller.getClass().getSimpleName() + "#" + name + ")");
    } else if(newModel != null && newModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
      + controller.getClass().getSimpleName() + "#" + name + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    // A new instance is created on every build, since Epoxy models must not be changed after being
    // added.
    controller.addCCBottomSheetModel = new AddCreditCardBottomSheetModel();
    controller.addCCBottomSheetModel.id(-1L);
    controller.kNetBottomSheetModel = new AddCreditCardBottomSheetModel();
    controller.kNetBottomSheetModel.id(-2L);
    controller.progressLoading = new ProgressLoadingCircleModel();
    controller.progressLoading.id(-3L);
    controller.payWithDebitCardBottomSheetModel = new AddCreditCardBottomSheetModel();
    controller.payWithDebitCardBottomSheetModel.id(-4L);
    saveModelsForNextValidation();
  }
}
