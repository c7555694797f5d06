/*
 * Binds a storefront plan card: on each bind it takes the Context from the card's layout, then
 * loads the banner image, sets the price label and attaches a click handler, all from cardItem.
 * The image request is built on an IO thread and applied on the main thread, and its subscription
 * is registered through addDisposable. A click passes cardItem to planCardListener through the
 * companion's onCardClicked.
 */
package app.plans.storefront

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.bumptech.glide.GenericTransitionOptions
import app.binding.PriceCardBinding
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.storefront.CardItem
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.base.GlideProvider
import sa.dalnevan.vm.ui.base.GlideRequestBuilder
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController
import sa.dalnevan.vm.util.ThemeImageResolver

abstract class PlanCardModel : BaseRxController<PlanCardModel.Holder>() {

    /**
     * Must be set before bind, because the price, the image key and the click payload all read it.
     */
    lateinit var cardItem: CardItem
    var planCardListener: SfPlanViewAllListController.CardItemListener? = null
    /**
     * Assigned in bind before bindViews runs, so buildImageRequest can read it from its background
     * thread.
     */
    private lateinit var context: Context

    var title: String? = null

    override fun bind(holder: Holder) {
        super.bind(holder)

        val layout = holder.binding.layout
        context = layout.context

        bindViews(holder.binding)
    }

    private fun bindViews(binding: PriceCardBinding) {
        loadImage(binding)
        bindPrice(binding)
        bindClickListener(binding)
    }

    private fun bindClickListener(binding: PriceCardBinding) {
        binding.imgCard.setOnClickListener { view ->
            // Click handler wrapped in tracing enter/exit calls
            r3.a_2.h(view)
            try {
                onCardClicked(this, view)
            } finally {
                r3.a_2.i()
            }
        }
    }

    private fun bindPrice(binding: PriceCardBinding) {
        // Without planExtraDetails the label is cleared. Example:
        // originalPriceFormatted "99" gives "99 " followed by the short currency string.
        val priceExtraDetails = cardItem.planExtraDetails ?: run {
            binding.lblPrice.text = ""
            return
        }
        binding.lblPrice.text = "${priceExtraDetails.originalPriceFormatted} ${
            context.getString(R.string.general_currency_short)}"
    }

    private fun loadImage(binding: PriceCardBinding) {
        addDisposable(
            io.reactivex.Observable.fromCallable { buildImageRequest(this) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    it.into(binding.imgCard)
                }
        )
    }

    /**
     * Builds a Glide request from the card's imageKey via ThemeImageResolver. It fades in with
     * R.anim.fadein, shows the gradient placeholder while loading and uses the predefined
     * placeholder request if loading fails.
     */
    private fun buildImageRequest(model: PlanCardModel): GlideRequestBuilder<Drawable> =
        GlideProvider.getGlide(model.context)
            .load(ThemeImageResolver.getStorefrontCardBannerUrl(model.cardItem.imageKey))
            .transition(GenericTransitionOptions.with(R.anim.fadein))
            .placeholder(R.drawable.image_overlay_gradient_card)
            .error(ThemeImageResolver.getPredefinedPlaceholderRequest())

    /**
     * binding is filled in bindView, which must run before bind reads holder.binding.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: PriceCardBinding

        override fun bindView(itemView: View) {
            binding = PriceCardBinding.bind(itemView)
        }
    }

    internal companion object {
        private fun onCardClicked(model: PlanCardModel, view: View) {
            // The !! requires planCardListener to be set before the card is clicked.
            model.planCardListener!!.onCardItemSelected(model.cardItem)
        }
    }
}
