package app.controller;

import app.view.BaseView;
import sa.dalnevan.vm.ui.plan.changeplan.controller.ManageYourPlanController;

/**
 * Builds the manage-your-plan list controller for a change-plan screen; the screen is the
 * controller's listener (the dependency graph hands each fragment one of these).
 */
public interface ControllerFactory {
    ManageYourPlanController create(BaseView listener);
}
