/*
 * Epoxy model base for one plan row: it shows the radio state, the validity length and the price,
 * and reports taps. planDetails and eventListener are lateinit and must be set before bind runs. A
 * tap on an unselected row flags the plan, checks its radio and notifies the listener, which
 * clears the earlier choice. A selected row can't be toggled off.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import android.content.Context
import android.view.View
import app.binding.ValidityRadioBinding
import com.airbnb.epoxy.EpoxyHolder
import app.plan.PlanDetailsListener
import app.repository.BusinessConfigRepository
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.DateTimeUtils3
import okhttp.tracing.ClickTracker

abstract class LineValidityPlanModel : BaseRxController<LineValidityPlanModel.LineValidityPlanHolder>() {
    // The Kotlin setters are renamed so that the generated model's chained setPlanDetails and
    // setEventListener (which return the model) don't clash with them.
    @set:JvmName("assignPlanDetails")
    lateinit var planDetails: PlanDetails
    @set:JvmName("assignEventListener")
    lateinit var eventListener: PlanDetailsListener

    /**
     * Taken from the row's root on every bind and used by bindViews for strings and formatting.
     */
    private lateinit var context: Context

    override fun bind(holder: LineValidityPlanHolder) {
        with(holder.binding) {
            context = root.context
            bindViews(this)
            bindClickListener(this)
        }
    }

    private fun bindViews(binding: ValidityRadioBinding) {
        binding.radioValidity.isChecked = planDetails.isSelected

        // blockingFirst waits on the binding thread for the first cached config value. That value
        // decides whether validity is shown in days or weeks.
        val businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE)
            .blockingFirst()
        binding.txtValidity.text = DateTimeUtils3.formatParsedWeeksOrDays(context, businessConfig.isFeatureShowLineValidityInDays, planDetails.validity)

        // Puts the price before the currency, the reverse of the fragment's total line.
        binding.txtPrice.text = String.format("%s %s", planDetails.price.priceFormatted,
            context.getString(R.string.general_sar))
    }

    private fun bindClickListener(binding: ValidityRadioBinding) {
        binding.root.setOnClickListener { view -> handleClick(binding, view) }
    }

    // Here for click tracking purpose
    private fun handleClick(binding: ValidityRadioBinding, view: View) {
        ClickTracker.onClickEnter(view)
        try {
            toggleSelection(binding, view)
        } finally {
            ClickTracker.onClickExit()
        }
    }

    private fun toggleSelection(binding: ValidityRadioBinding, view: View) {
        // This early return keeps the radio group from ever being left with nothing selected.
        if (planDetails.isSelected) {
            return
        }

        // This is always true once past the guard. The radio is set directly rather than waiting
        // for a rebuild.
        val enable = !planDetails.isSelected
        binding.radioValidity.isChecked = enable
        planDetails.isSelected = enable
        eventListener.onPlanDetails(planDetails)
    }

    class LineValidityPlanHolder : EpoxyHolder() {
        lateinit var binding: ValidityRadioBinding

        /**
         * Runs once per row view to cache the binding that bind reuses.
         */
        override fun bindView(itemView: View) {
            binding = ValidityRadioBinding.bind(itemView)
        }
    }
}
