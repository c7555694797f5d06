/*
 * Guards the controller's auto-model field. Before each build, resetAutoModels checks that the
 * field still holds the same instance this helper placed last time, still with id -1. It then
 * assigns a new DashboardSpinRewardModel with id -1 and remembers that instance. If the controller
 * assigns the field directly, or changes that model's id between builds, the next reset throws
 * IllegalStateException.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.ralrovo.DashboardSpinRewardModel;

public class DashboardLoyaltyController_EpoxyHelper extends ControllerHelper<DashboardLoyaltyController> {
    private final DashboardLoyaltyController controller;

    /**
     * Holds the instance handed out by the last reset; it is null before the first reset.
     */
    private EpoxyModel spinRewardModel_;
    public DashboardLoyaltyController_EpoxyHelper(DashboardLoyaltyController controller) {
        this.controller = controller;
    }

    private void saveModelsForNextValidation() {
        spinRewardModel_ = controller.spinRewardModel_;
    }

    /**
     * On the first reset both the saved value and the field are null, so the identity check passes
     * and the id check is skipped.
     */
    private void validateModelsHaveNotChanged() {
        validateSameModel(spinRewardModel_, controller.spinRewardModel_, "spinRewardModel_", -1);
        validateModelHashCodesHaveNotChanged(controller);
    }

    /**
     * The check compares by reference, not equals. The value i is the id the model must still
     * carry, which is -1 for the spin reward model.
     */
    private void validateSameModel(EpoxyModel previousModel, EpoxyModel newModel, String modelName,
                                   int i) {
        if (previousModel != newModel) {
            throw new IllegalStateException(
                    "Fields annotated with AutoModel cannot be directly assigned. The controller "
                            + "manages "
                            + "these fields for you. (" + this.controller.getClass().getSimpleName()
                            + "#" + modelName + ")");
        }

        if (newModel != null && newModel.id() != i) {
            throw new IllegalStateException(
                    "Fields annotated with AutoModel cannot have their id changed manually. The "
                            + "controller manages "
                            + "the ids of these models for you. ("
                            + this.controller.getClass().getSimpleName() + "#" + modelName + ")");
        }
    }

    @Override
    public void resetAutoModels(){
        validateModelsHaveNotChanged();
        // Validation must run before the field is replaced, and saving must come after it, so that
        // the next check compares against this new instance.
        this.controller.spinRewardModel_ = new DashboardSpinRewardModel();
        this.controller.spinRewardModel_.id(-1);
        saveModelsForNextValidation();

    }
}
