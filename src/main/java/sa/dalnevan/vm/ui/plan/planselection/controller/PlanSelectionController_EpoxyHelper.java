/*
 * Before each build, checks that the controller's planCustomModel is still the instance this
 * helper last assigned and still has id -1. It then replaces the model with a fresh one with id -1
 * and saves it for the next check. On the first call the helper's copy is null, so the check
 * passes only while the controller's field is also null.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.plan.sixmonth.PlanSelectionCustomModel;

/**
 * Manages the "planCustomModel" auto model: it is recreated with id -1 before every build, and
 * any outside change to it throws.
 */
public class PlanSelectionController_EpoxyHelper extends ControllerHelper<PlanSelectionController> {

    private final PlanSelectionController controller;

    /**
     * Holds the model last given to the controller; it is null until the first reset.
     */
    private EpoxyModel planCustomModel;

    public PlanSelectionController_EpoxyHelper(final PlanSelectionController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();
        controller.planCustomModel = new PlanSelectionCustomModel();
        controller.planCustomModel.id(-1L);
        saveModelsForNextValidation();
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(planCustomModel, controller.planCustomModel, "planCustomModel", -1);
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void saveModelsForNextValidation() {
        planCustomModel = controller.planCustomModel;
    }

    /**
     * The int id is compared with the model's long id; -1 widens to -1L, so an untouched model
     * passes.
     */
    private void validateSameModel(EpoxyModel oldModel, EpoxyModel newModel, String fieldName, int id) {
        if (oldModel != newModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        } else if (newModel != null && newModel.id() != id) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }
}
