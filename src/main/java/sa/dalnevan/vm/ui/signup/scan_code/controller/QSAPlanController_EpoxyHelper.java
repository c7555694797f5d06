/*
 * Guards the controller's voice and data models. Before each build it checks that neither was
 * replaced and neither had its id changed, then installs fresh SimWithPlanModel instances with
 * fixed ids. It keeps the installed references so the next reset can detect any changes.
 */
package sa.dalnevan.vm.ui.signup.scan_code.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.plan.epoxy2.SimWithPlanModel;

public class QSAPlanController_EpoxyHelper extends ControllerHelper<QSAPlanController> {
      private final QSAPlanController controller;
      private EpoxyModel data;
      private EpoxyModel voice;

    public QSAPlanController_EpoxyHelper(QSAPlanController controller) {
      this.controller = controller;
    }

        private void saveModelsForNextValidation() {
            data = controller.data;
            voice = controller.voice;
      }

        private void validateModelsHaveNotChanged() {
            validateSameModel(data, controller.data,"data",-1);
            validateSameModel(voice, controller.voice,"voice",-2);
            validateModelHashCodesHaveNotChanged(controller);
    }

        /**
         * The comparison is by reference. On the first reset both the saved and controller fields
         * are null, so nothing throws. For example, if buildModels assigned its own model to
         * controller.data, the first exception would be thrown.
         */
        private void validateSameModel(EpoxyModel newModel,EpoxyModel previousModel, String epoxyModelName,int id){
            if (newModel != previousModel) {
                throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#" + epoxyModelName + ")");
            }
            else if (previousModel != null && previousModel.id() != id) {
                // This is reached when the same object is kept but its id no longer matches -1 for
                // data or -2 for voice.
                throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
                    + controller.getClass().getSimpleName() + "#" + epoxyModelName + ")");
            }
        }

    @Override public void resetAutoModels() {
        validateModelsHaveNotChanged();
        // New models are created on every reset, always with data at -1 and voice at -2, so their
        // ids never change across builds.
        controller.data = new SimWithPlanModel();
  controller.data.id(-1L);
        controller.voice = new SimWithPlanModel();
  controller.voice.id(-2L);
          saveModelsForNextValidation();
  }
}
