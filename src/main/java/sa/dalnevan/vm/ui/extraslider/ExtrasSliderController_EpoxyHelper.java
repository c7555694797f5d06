/*
 * Keeps the controller's extraWalletModel under Epoxy's control. resetAutoModels checks that the
 * field still holds the model stored by the previous reset, then installs a fresh ExtraWalletModel
 * with id -1 and stores it for the next check.
 */
package sa.dalnevan.vm.ui.extraslider;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import models.ExtraWalletModel;

/**
 * Manages the "extraWalletModel" auto model: it is recreated with id -1 before every build, and
 * any outside change to it throws.
 */
public class ExtrasSliderController_EpoxyHelper extends ControllerHelper<ExtrasSliderController> {

    private final ExtrasSliderController controller;

    /**
     * The model installed by the last reset. It is null before the first reset, when the
     * controller's field must also still be null.
     */
    private EpoxyModel extraWalletModel;

    public ExtrasSliderController_EpoxyHelper(final ExtrasSliderController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();
        controller.extraWalletModel = new ExtraWalletModel();
        controller.extraWalletModel.id(-1L);
        saveModelsForNextValidation();
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(extraWalletModel, controller.extraWalletModel, "extraWalletModel", -1);
        // Also runs the base class's hash-code check on the controller's models.
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void saveModelsForNextValidation() {
        extraWalletModel = controller.extraWalletModel;
    }

    private void validateSameModel(EpoxyModel oldModel, EpoxyModel newModel, String fieldName, int id) {
        // The id is checked only when the references match. The int -1 widens to -1L, which is the
        // id set in resetAutoModels.
        if (oldModel != newModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        } else if (newModel != null && newModel.id() != id) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }
}
