/*
 * Fragment-scoped Hilt component type that gathers the fragment entry point for default ViewModel
 * factories and the injector interfaces of several fragments. These cover the extend-validity list
 * and its fragment, the change-plan flow from plan choice through details, summary, confirmation
 * and result, and the quick top-up bottom sheet and fragment. Two different interfaces share the
 * name FragmentInjector, so the quick top-up one is written with its full package name.
 */
package sa.dalnevan.vm.application;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVListFragmentInjector;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.FragmentInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanFragmentInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.PlanConfirmationFragmentInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.PlanDetailsFragmentInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.PlanResultFragmentInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.PlanSummaryFragmentInjector;
import sa.dalnevan.vm.ui.quickTopup.BottomSheetInjector;

public abstract class ChangePlanScreens implements
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        EVListFragmentInjector,
        FragmentInjector,
        ChangePlanFragmentInjector,
        PlanDetailsFragmentInjector,
        PlanSummaryFragmentInjector,
        PlanConfirmationFragmentInjector,
        PlanResultFragmentInjector, BottomSheetInjector, sa.dalnevan.vm.ui.quickTopup.FragmentInjector {
}
