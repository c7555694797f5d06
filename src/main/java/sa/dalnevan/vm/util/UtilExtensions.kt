package sa.dalnevan.vm.util

import android.view.View
import android.widget.TextView
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails
import sa.dalnevan.vm.type.plan.PlanType
import java.util.Date

// Kotlin forms of the Java helpers of this package.

fun View?.show() = ViewUtils.show(this)

fun View?.hide() = ViewUtils.hide(this)

fun View?.setVisibleOrGone(visible: Boolean) = ViewUtils.setVisibleOrGone(this, visible)

fun setHtmlText(text: String?, textView: TextView) = HtmlTextUtils.setHtmlText(text, textView)

/** The day of the month with its suffix ("1st", "22nd"), "" for no date. */
fun Date?.getDayOfMonthSuffix(): String = FormattingUtils.getDayOfMonthSuffix(this)

/** The month's name, "" for no date. */
fun Date?.getMonthName(): String = if (this == null) "" else FormattingUtils.getMonthName(this)

fun List<CurrentPlanDetails>?.findCurrentPlanOfType(planType: PlanType): PlanDetails? =
    PlanDescriptionHelper.findCurrentPlanOfType(this, planType)
