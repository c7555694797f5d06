/*
 * Fills a horizontal content-service row from item, choosing a ServicePack or PlanDetails layout
 * by the item's view type. bind captures the holder's context and then calls bindDetails, which
 * sets the label, loads the logo from the plan type's value and sets or hides the validity line.
 */
package app.packs.epoxy

import android.content.Context
import android.view.View
import app.binding.ContentServiceHorizontalBinding
import com.airbnb.epoxy.EpoxyHolder
import contentservice.ContentServiceItem
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.packs.ServicePack
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.pack_buy.controller.PackGarviToController
import sa.dalnevan.vm.util.ThemeImageResolver
import sa.dalnevan.vm.util.ViewUtils

abstract class BasePackItemModel : BaseRxController<BasePackItemModel.PackItemHolder>() {
    var item: ContentServiceItem? = null

    var listener: PackGarviToController.ServiceSelectionListener? = null

    /**
     * Lateinit and assigned in bind, so reading it before the first bind throws.
     */
    lateinit var context: Context

    override fun bind(holder: PackItemHolder) {
        super.bind(holder)
        // With no item, bind returns before context is set and leaves the views unchanged.
        if (item == null) return
        context = holder.binding.root.context
        bindDetails(holder)
    }

    /**
     * Needs a non-null item and an assigned context: item!! and context throw otherwise.
     */
    fun bindDetails(holder: PackItemHolder) {
        // view type 0 holds a ServicePack, any other type a PlanDetails
        if (item!!.getItemViewType() == 0) {
            // Throws ClassCastException if a type-0 item is not a ServicePack.
            val pack = item as ServicePack
            holder.binding.contentLabel.text = pack.planType.getName(context)
            ThemeImageResolver.loadImageDirect(
                context,
                ThemeImageResolver.getContentServiceLogoUrl(pack.planType.value.toString()),
                holder.binding.contentImage
            )
            // Shown explicitly because an earlier PlanDetails bind on this holder may have hidden
            // it.
            ViewUtils.show(holder.binding.validityLabel)
            holder.binding.validityLabel.text =
                context.getString(R.string.scr_content_service_expires_with_plan)
        } else {
            val details = item as PlanDetails

            holder.binding.contentLabel.text = details.planType.getName(context)

            ThemeImageResolver.loadImageDirect(
                context,
                ThemeImageResolver.getContentServiceLogoUrl(details.planType.value.toString()),
                holder.binding.contentImage
            )

            // Both fields are needed, otherwise the label is hidden instead of showing partial
            // text.
            if (details.validity != null && details.price != null) {
                ViewUtils.show(holder.binding.validityLabel)
                // Price comes from priceDouble as text, so 5.0 becomes "5.0"; it fills the first
                // format slot and validity the second.
                holder.binding.validityLabel.text =  String.format(
                        context.getString(R.string.scr_13_3_4_3_lbl_add_ons_validity),
                        details.priceDouble.toString(),
                        details.validity
                    )
            } else {
                ViewUtils.hide(holder.binding.validityLabel)
            }
        }
    }

    class PackItemHolder : EpoxyHolder() {
        lateinit var binding: ContentServiceHorizontalBinding

        override fun bindView(itemView: View) {
            binding = ContentServiceHorizontalBinding.bind(itemView)
        }
    }
}
