/*
 * Manages the auto model field of ContentServiceSelectionController. On each reset it checks that
 * the controller neither replaced the none model nor changed its id, then gives it a fresh model
 * with id -1 and remembers that instance for the next check. Any mismatch throws
 * IllegalStateException.
 */
package sa.dalnevan.vm.ui.content_service.controllers;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import contentservice2.ContentServiceSelectionEpoxyModel;

public class ContentServiceSelectionController_EpoxyHelper extends ControllerHelper<ContentServiceSelectionController> {

    private final ContentServiceSelectionController controller;

    /**
     * The instance handed out at the last reset, which is compared with the controller's field on
     * the next one.
     */
    private EpoxyModel none;


    public ContentServiceSelectionController_EpoxyHelper(final ContentServiceSelectionController controller) {
        this.controller = controller;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(none, controller.none, "none", -1);
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void saveModelsForNextValidation() {
        none = controller.none;
    }


    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();
        controller.none = new ContentServiceSelectionEpoxyModel();
        controller.none.id(-1L);
        saveModelsForNextValidation();
    }

    private void validateSameModel(EpoxyModel oldModel, EpoxyModel newModel, String fieldName, int id) {
        // On the first reset both references are still null, so neither check fires. After that, a
        // reassigned field fails the first test and an id other than -1 fails the second.
        if (oldModel != newModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        } else if (newModel != null && newModel.id() != id) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }
}
