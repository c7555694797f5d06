package sa.dalnevan.vm.ui.summary.controller

import android.text.SpannableStringBuilder
import android.view.Gravity
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class PromotionController : EpoxyController() {

    private var showAlwaysVertical: Boolean = false

    var promotionList = ArrayList<SpannableStringBuilder>()

    private var productCode: String = ""

    /**
     * Keeps the caller's list itself and schedules a rebuild, so later changes to that list show
     * only at the next model build.
     */
    fun addPromotionList(
        promotionList: ArrayList<SpannableStringBuilder>,
        showAlwaysVertical: Boolean,
        productCode: String
    ) {
        this.promotionList = promotionList
        this.productCode = productCode
        this.showAlwaysVertical = showAlwaysVertical
        requestModelBuild()
    }

    override fun buildModels() {
        val verticalPromotionList = ArrayList<EpoxyModel<*>>()
        val gridPromotionList = ArrayList<EpoxyModel<*>>()
        promotionList.forEachIndexed { index, promoText ->

            // A last item left alone on an even position is centred; the others alternate start and end
            val gravity = when {
                // With 5 items, index 4 is last and even, so it is centred; indices 0 to 3 pair up
                // as start, end, start, end. With 4 items, none is centred.
                index == promotionList.lastIndex && index % 2 == 0 -> Gravity.CENTER
                index % 2 == 0 -> Gravity.START
                else -> Gravity.END
            }

            val model = PlanCardPromotionModel()
                .setPromoText(promoText)
                .setProductCode(productCode)
                .setSpanSize(gravity)
                .id(System.currentTimeMillis(), index.toLong())
            // Only the last item can be CENTER, so unless showAlwaysVertical is set the vertical list holds at most one model.
            if (showAlwaysVertical || gravity == Gravity.CENTER) {
                verticalPromotionList.add(model)
            } else {
                gridPromotionList.add(model)
            }
        }
        add(PromotionGroupModel(verticalPromotionList, gridPromotionList))
    }
}
