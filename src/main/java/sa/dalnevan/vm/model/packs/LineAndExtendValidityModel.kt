/*
 * Binds a line-validity row in an Epoxy list from a PlanState that the caller assigns to
 * packsParams. On bind, the extend-validity button is shown only when the plan is over quota, and
 * the status label is shown with localized text and a tinted background only when a line status
 * exists. Taps on the button and the label are passed to the plan state's usageSummary. The
 * context is captured at the start of bind because the status text and background lookups need it.
 */
package sa.dalnevan.vm.model.packs

import android.content.Context
import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.LineValidityBinding
import dashboard.state.PlanState
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus
import sa.dalnevan.vm.util.LocaleStrings
import sa.dalnevan.vm.util.ThemeColors
import sa.dalnevan.vm.util.ThemeImageResolver
import sa.dalnevan.vm.util.hide
import sa.dalnevan.vm.util.setVisibleOrGone
import sa.dalnevan.vm.util.show

abstract class LineAndExtendValidityModel : BaseRxController<LineAndExtendValidityModel.ViewHolder>() {

    /**
     * Read at bind time and again on each tap, so a null value hides both views, and taps then do
     * nothing.
     */
    var packsParams: PlanState? = null
    var context: Context? = null

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_line_validity_status
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Set again on every bind and becomes null if the holder has no binding yet. It must be
        // set before setUpExtendPlanValidity runs.
        context = holder.binding?.lblSubtitleRate?.context

        setUpExtendPlanValidity(holder)
    }

    private fun setUpExtendPlanValidity(holder: ViewHolder) {
        // A null plan state or a null isOverQuota counts as false, so the button is gone.
        holder.binding?.btnLineValidity.setVisibleOrGone(packsParams?.isOverQuota ?: false)
        holder.binding?.btnLineValidity?.setOnClickListener {
            onExtendValidityClick(it)
        }
        holder.binding?.viewLineStatus?.setOnClickListener {
            onCheckStatusClick(it)
        }

        setLineStatus(holder, packsParams?.lineStatus)
    }

    private fun setLineStatus(holder: ViewHolder, status: LineStatus?) {
        // A null status hides the label and skips setStatus, which needs a non-null status to
        // build its key and color.
        if (status != null) {
            holder.binding?.viewLineStatus.show()
            setStatus(holder, status)
        } else holder.binding?.viewLineStatus.hide()
    }

    private fun setStatus(holder: ViewHolder, status: LineStatus) {
        if (holder.binding != null) {
            // The resource key comes from the status value, so a value "x" looks up
            // "line_status_x".
            holder.binding?.viewLineStatus?.text =
                LocaleStrings.getStringFromLokaliseOrResources(
                    context,
                    "line_status_${status.value}"
                )

            // Color.parseColor throws IllegalArgumentException if the color string for the status
            // is not a valid color.
            holder.binding?.viewLineStatus?.background = ThemeImageResolver.tintDrawable(
                Color.parseColor(ThemeColors.getLineStatusColor(status.value)),
                context, R.drawable.bg_rounded_corner_blue
            )
        }
    }

    private fun onExtendValidityClick(view: View?) {
        packsParams?.usageSummary?.onClickExtendValidity()
    }

    private fun onCheckStatusClick(view: View?) {
        // The current lineStatus is passed as it is, so it may be null.
        packsParams?.usageSummary?.checkStatus(
            packsParams?.lineStatus
        )
    }

    class ViewHolder : EpoxyHolder() {
        var binding: LineValidityBinding? = null

        override fun bindView(itemView: View) {
            binding = LineValidityBinding.bind(itemView)
        }
    }
}
