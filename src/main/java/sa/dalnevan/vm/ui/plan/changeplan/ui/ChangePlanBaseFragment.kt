/*
 * Base screen for plan changes. It inflates the manage-plan layout and attaches a list controller
 * made by the factory. Once the view exists, it collects the view model's request state for as
 * long as the view lives: the progress view is shown while loading, populateData runs on success
 * and an error popup shows on failure. Subclasses override populateData and
 * onActivityResultReceived, and the latter receives results of activities started through
 * resultLauncher. hasSufficientBalance compares the balance with the lower of two prices and, when
 * the balance is short, offers a top-up whose result returns through the launcher passed in.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.state.PlanViewModel
import app.analytics.FlowState
import app.analytics.event.AppScreen
import app.binding.ManagePlanBinding
import app.controller.ControllerFactory
import dialogs.Orientation
import app.plan3.PackageCardType
import app.payment.ui.VirginFragment2
import app.view.BaseView
import app.view.ViewState
import kotlin.math.min
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.ui.plan.changeplan.controller.ManageYourPlanController
import sa.dalnevan.vm.ui.plan.packagecard.PackageCardActivity
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity
import sa.dalnevan.vm.util.DialogBuilder
import sa.dalnevan.vm.util.FormattingUtils

open class ChangePlanBaseFragment : Hilt_ChangePlanBaseFragment(), BaseView {

    /**
     * Must be set before onViewCreated, because initController reads it there.
     */
    lateinit var controllerFactory: ControllerFactory

    protected lateinit var binding: ManagePlanBinding
    protected lateinit var controller: ManageYourPlanController

    override fun getState(): ViewState {
        // Default state; subclasses override it, as the confirm screen returns Info.
        return ViewState.Idle
    }

    protected override fun bindView(): View {
        binding = ManagePlanBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initController() {
        // Reads binding, so bindView must already have inflated the layout, or the lateinit access
        // throws.
        controller = controllerFactory.create(this)
        binding.listPlans.setController(controller)
    }

    /**
     * The screen's controller, for chaining its setters before a rebuild.
     */
    protected fun featureBuilder(): ManageYourPlanController = controller

    protected override fun getProgress(): View {
        return binding.progressBar.root
    }

    val viewModel: PlanViewModel by viewModels()

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the activity result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResultReceived(result) }

    open fun onActivityResultReceived(activityResult: ActivityResult) {
    }

    /**
     * Fills the screen from the view model's flows once its requests have finished.
     */
    protected open fun populateData() {
    }

    /**
     * The view model's request state drives the progress view: shown while loading, hidden
     * otherwise; success fills the screen and an error shows the error popup.
     */
    private fun observeResponseApi(responseState: StateFlow<ResponseState<*>>) {
        // Scoped to the view lifecycle, so collection is cancelled with the view. A StateFlow
        // replays its current value, so a recreated view that finds SUCCESS runs populateData
        // again at once.
        viewLifecycleOwner.lifecycleScope.launch {
            responseState.collect { state ->
                getProgress().visibility = if (state.status == ResponseStatus.LOADING) View.VISIBLE else View.GONE
                when (state.status) {
                    ResponseStatus.SUCCESS -> populateData()
                    ResponseStatus.ERROR -> state.error?.let { showErrorPopup(it) }
                    else -> Unit
                }
            }
        }
    }

    fun startPackageCardActivity(context: FragmentActivity, plan: String?) {
        val intent = PackageCardActivity.createIntent(context, plan, PackageCardType.PLAN.value)
        context.startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initController()
        // Runs after initController, so populateData can already use the controller.
        observeResponseApi(viewModel.responseAPI)
    }

    fun hasSufficientBalance(
        context: FragmentActivity,
        getResult: ActivityResultLauncher<Intent>,
        originalPrice: Double,
        discountedPrice: Double,
        balance: Balance?,
        customerNumber: NumberDetails?
    ): Boolean {
        // No balance data counts as insufficient, and no dialog is shown.
        val data = balance ?: return false

        // The cheaper price is checked, e.g. original 100.0 and discounted 80.0 give 80.0; a
        // discounted value of -1.0 with a positive original yields -1.0 and so skips the check.
        val price = min(originalPrice, discountedPrice)

        // A price of -1.0 skips the balance check
        return if (price == -1.0 || !(data.remainingBalance < price)) {
            // Only a strictly lower balance fails, so a balance of 50.0 against a price of 50.0
            // passes.
            true
        } else {

            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST)
            // The shortfall, e.g. price 80.0 and balance 30.0 give 50.0, is both shown in the
            // message and passed to the voucher screen as the amount.
            val leftOverCash = price - data.remainingBalance
            val errorText = FormattingUtils.formatAmount(leftOverCash) + " " + context.getString(R.string.general_currency)
            val msg = context.getString(R.string.scr_13_4_1_c_subtitle, errorText)
            // The top-up is launched through getResult, so its result reaches whatever handler the
            // caller registered; the confirm screen passes resultLauncher, which leads to
            // onActivityResultReceived.
            DialogBuilder.create()
                .setTitle(getString(R.string.scr_13_4_1_c_title))
                .setMessage(msg)
                .setScreen(AppScreen.GENERIC_POP_UP)
                .setIcon(R.drawable.ic_confirm)
                .setOrientation(Orientation.VERTICAL)
                .setPositiveText(getString(R.string.scr_13_4_1_c_action_topup))
                .setPositiveAction { getResult.launch(OneOffVoucherActivity.newIntent(context, customerNumber, leftOverCash)) }
                .setNegativeText(getString(R.string.popup_8_2_f_action_validation_cancel))
                .build().show(childFragmentManager)

            // Returns at once; the dialog does not wait, so the caller stops here and a later
            // top-up leads to a new check.
            false
        }
    }

}
