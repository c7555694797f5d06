package sa.dalnevan.vm.ui.storefront.welcome.controller

import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.util.EnumUtils

/**
 * Keeps plans whose type is local voice, data or international voice.
 */

internal object VoiceDataPlanFilter : Function1<PlanDetails, Boolean> {

    /**
     * Plans of any other type are dropped.
     */
    override fun invoke(t: PlanDetails): Boolean {
        return EnumUtils.containsEnum(t.planType, PlanType.VOICE_LOCAL, PlanType.DATA,  PlanType.VOICE_INTERNATIONAL)
    }
}
