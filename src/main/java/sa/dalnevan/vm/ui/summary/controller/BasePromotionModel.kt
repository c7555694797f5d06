/*
 * Shows one promotion text in an Epoxy row. The holder creates the view binding when its view is
 * attached. bind then copies the model's text, gravity and a fixed colour into the label, and
 * picks padding from the gravity. bind needs bindView to have run first, because it reads the
 * binding's context with !!.
 */
package sa.dalnevan.vm.ui.summary.controller

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import app.binding.PromoMinutesBinding
import com.airbnb.epoxy.EpoxyHolder
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.UiUtils

abstract class BasePromotionModel :
    BaseRxController<BasePromotionModel.PromotionViewHolder>() {
    var text: SpannableStringBuilder? = null
    var gravity = 0
    lateinit var label: String
    private var textColor = 0
    lateinit var mContext: Context


    override fun bind(holder: PromotionViewHolder) {
        super.bind(holder)
        // The context comes from the label itself, so a missing binding or label throws here
        // rather than in later lines.
        mContext = holder.binding?.lblPromoMinutes?.context!!
        textColor = mContext.resources.getColor(R.color.color_text_quaternary)
        holder.binding?.lblPromoMinutes?.setTextColor(textColor)
        holder.binding?.lblPromoMinutes?.text = text
        holder.binding?.lblPromoMinutes?.gravity = gravity
        // START gets 10dp left and 5dp right, and END mirrors it. Any other gravity, such as
        // CENTER, gets 5dp on all four sides.
        if (gravity == Gravity.START) {
            holder.binding?.lblPromoMinutes?.setPadding(
                UiUtils.dpToPx(10),
                0,
                UiUtils.dpToPx(5),
                0
            )
        } else if (gravity == Gravity.END) {
            holder.binding?.lblPromoMinutes?.setPadding(
                UiUtils.dpToPx(5),
                0,
                UiUtils.dpToPx(10),
                0
            )
        } else {
            val padding = UiUtils.dpToPx(5)
            holder.binding?.lblPromoMinutes?.setPadding(
                padding,
                padding,
                padding,
                padding
            )
        }
    }

    class PromotionViewHolder : EpoxyHolder() {
        var binding: PromoMinutesBinding? = null
            private set

        override fun bindView(itemView: View) {
            binding = PromoMinutesBinding.bind(itemView)
        }
    }
}
