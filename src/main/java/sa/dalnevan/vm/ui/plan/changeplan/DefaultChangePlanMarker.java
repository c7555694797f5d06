/*
 * Default memberless implementation of the list controller's marker interface.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

public final class DefaultChangePlanMarker implements ChangePlanListController.ChangePlanMarker {}
