/*
 * Binds an Epoxy comparison card that shows the user's current plan beside a new plan bundle. bind
 * copies the current plan and the bundle out of changePlanData and the view state out of
 * planProvider, then calls bindPlanCards, which fills the card only when that state is Offline or
 * Empty. Each half of the card gets a price with the short currency label, a localized title that
 * falls back to the custom-plan string, and a storefront image. The image request is built off the
 * main thread through Glide. Promotions on the bundle then decide whether a struck-out original
 * price appears.
 */
package app.plan.epoxy

import android.content.Context
import android.view.View
import app.binding.ComparisonCardBinding
import app.view.BaseView
import app.view.ViewState
import com.airbnb.epoxy.EpoxyHolder
import com.bumptech.glide.GenericTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.annimon.stream.Stream
import java.util.Locale
import io.reactivex.Observable
import sa.friendimobile.vm.R
import sa.dalnevan.vm.application.EndpointConfig
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.Promotion
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.base.GlideProvider
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.util.LocaleStrings
import sa.dalnevan.vm.util.ThemeImageResolver
import sa.dalnevan.vm.util.ViewUtils

abstract class UpdatePlanSummaryCardBase: BaseRxController<UpdatePlanSummaryCardBase.Holder>() {

    private var currentPlan: CurrentPlansInfo? = null
    private var plansBundle: PlansBundle? = null

    var changePlanData: ChangePlanData? = null

    var planProvider: BaseView? = null
    private var planState: ViewState? = null
    /**
     * Assigned in bind from the holder's root view. buildGlideRequest reads it on the io thread,
     * so bind must run before any image load.
     */
    private lateinit var context: Context


    // Original price and strike line stay hidden unless a CVM discount promotion applies
    private fun showPromotions(
        binding: ComparisonCardBinding,
        promotions: List<Promotion>
    ) {
        // Hiding first resets views that a recycled holder may still show from an earlier bind.
        ViewUtils.hideAll(
            binding.textOriginalPrice2,
            binding.viewStrike2
        )
        // One matching promotion is enough to show the views, and later non-matching ones never
        // hide them again. The views stay hidden whenever EndpointConfig.isDebugLogging() returns
        // true.
        Stream.of(promotions).forEach { promotion: Promotion ->
            if (promotion.isCVMDiscountPromotion() && !EndpointConfig.isDebugLogging()) {
                ViewUtils.showAll(
                    binding.textOriginalPrice2,
                    binding.viewStrike2
                )
            }
        }

    }

    private fun loadPlanImage(
        code: String?,
        imageView: ShapeableImageView
    ) {
        // The request is built on the io scheduler and applied to the image view on the main
        // thread. addDisposable registers the subscription with the controller.
        addDisposable(
            (Observable.fromCallable {
                    buildGlideRequest(this@UpdatePlanSummaryCardBase, code)
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe {
                    it.into(imageView)
                }
        )
    }

    private fun buildGlideRequest(
        instance: UpdatePlanSummaryCardBase,
        code: String?
    ) = GlideProvider.getGlide(instance.context)
        .load(ThemeImageResolver.getPlanPredefinedStorefrontImageUrl(code, true))
        .placeholder(R.drawable.ic_small_card)
        .transition(GenericTransitionOptions.with(R.anim.fadein))
        .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest())

    private fun bindPlanCards(
        binding: ComparisonCardBinding
    ) {
        // A null state, for example when planProvider is unset, leaves the card unbound.
        val viewState = planState ?: return
        if (viewState == ViewState.Offline || viewState == ViewState.Empty) {

            currentPlan?.run {
                binding.lblPrice.setText("${planPrice?.priceFormatted} " + context.getString(R.string.general_currency_short))
                if (null == packName) {
                    binding.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "current_plan_" + currentPlan?.planPrice).ifEmpty { context.getString(R.string.general_txt_custom) })
                } else {
                    // The key is built from the pack name, so "Super-Max" becomes
                    // "general_plan_name_super_max". An empty lookup result falls back to
                    // general_txt_custom.
                    binding.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_" + packName.lowercase(Locale.ROOT).replace("-", "_")).ifEmpty { context.getString(R.string.general_txt_custom) })
                }

                loadPlanImage(planCode, binding.imgCard)
            }
            plansBundle?.run {

                // With discountedPrice 80 and originalPrice.totalPrice 100, the main price shows
                // 80 and the original price goes in the strike text. With equal values, only the
                // original price is shown and the strike text is cleared.
                if (discountedPrice < originalPrice.totalPrice) {
                    binding.lblPrice2.setText("$discountedPrice " + context.getString(R.string.general_currency_short))
                    binding.textOriginalPrice2.setText("${originalPrice} " + context.getString(R.string.general_currency_short))
                } else {
                    binding.lblPrice2.setText("${originalPrice} " + context.getString(R.string.general_currency_short))
                    binding.textOriginalPrice2.setText("")
                }
                if (null == name) {
                    binding.tvTitle2.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "current_plan_" + plansBundle?.originalPrice.toString()).ifEmpty { context.getString(R.string.general_txt_custom) })
                } else {
                    binding.tvTitle2.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_" + name?.lowercase(Locale.ROOT)?.replace("-", "_")).ifEmpty { context.getString(R.string.general_txt_custom) })
                }
                loadPlanImage(planCode, binding.imgCardNew)
                // When promotions is null, showPromotions is skipped and the original-price views
                // keep their current visibility.
                if (promotions != null) {
                    showPromotions(binding, promotions)
                }
            }
        }
    }

    override fun bind(holder: Holder) {
        // Must be set before bindPlanCards, because every string lookup and image load reads this
        // context.
        context = holder.binding.root2.context
        currentPlan = changePlanData?.currentPlansInfo

        plansBundle = changePlanData?.plansBundle

        planState = planProvider?.getState()

        bindPlanCards(holder.binding)
    }

    /**
     * Inflates nothing itself. bindView wraps the item view Epoxy supplies in a
     * ComparisonCardBinding, which bind then reads.
     */
    class Holder : EpoxyHolder()  {
        lateinit var binding: ComparisonCardBinding

        override fun bindView(itemView: View) {
            binding = ComparisonCardBinding.bind(itemView)
        }
    }
}
