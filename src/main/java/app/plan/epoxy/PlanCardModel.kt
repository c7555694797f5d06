/*
 * Fills a big plan card from ChangePlanData. bind stores the holder's context, copies the current
 * plans info and plans bundle, and reads the plan source's view state. bindCard then uses that
 * state to pick a source: the Loading state shows the bundle's price, title, image and promotions,
 * and the Error and Content states show the current plan's. Plan images are built on the io
 * scheduler and set on the main thread, and each subscription is passed to addDisposable. context
 * is lateinit, so bind must run before anything reads it.
 */
package app.plan.epoxy

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyHolder
import com.bumptech.glide.GenericTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import app.binding.EpoxySfPlanCardBigBinding
import com.annimon.stream.Stream
import java.util.Locale
import io.reactivex.Observable
import sa.friendimobile.vm.R
import sa.dalnevan.vm.application.EndpointConfig
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.Promotion
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.type.plan.PromotionType
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.base.GlideProvider
import sa.dalnevan.vm.ui.base.GlideRequestBuilder
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.LocaleStrings
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.ThemeImageResolver
import sa.dalnevan.vm.util.ViewUtils
import app.view.BaseView
import app.view.ViewState

public abstract class PlanCardModel : BaseRxController<PlanCardModel.Holder>() {

    /**
     * Assigned in bind from the content layout's context; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    // data model
    public var changePlanData: ChangePlanData? = null
    /**
     * Its getState() result chooses which branch of bindCard fills the card.
     */
    public var planSource: BaseView? = null


    // view state holders...
    private var planType: ViewState? = null
    /**
     * These snapshots are refreshed from changePlanData on every bind, so they never outlive the
     * current binding.
     */
    private var currentPlansInfo: CurrentPlansInfo? = null
    private var plansBundle: PlansBundle? = null


    /**
     * fromCallable runs buildImageRequest on an io thread, and the request is only applied to the
     * view on the main thread after observeOn.
     */
    private fun loadPlanImage(planCode: String, view: ShapeableImageView) {
        val glide: Observable<GlideRequestBuilder<Drawable>> =
            Observable.fromCallable { buildImageRequest(planCode) }

        addDisposable(
            glide
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { request -> request.into(view) }
        )
    }



    /**
     * Resets minHeight and hides every optional group first, because a recycled holder can still
     * show views from its previous binding.
     */
    private fun bindCard(binding: EpoxySfPlanCardBigBinding) {
        binding.contentLayout.minHeight = 0
        ViewUtils.hideAll(binding.dataGroup,
            binding.phoneCallGroup,
            binding.groupDiscount,
            binding.socialDataGroup,
            binding.groupContentService
        )

        // Both images get rounded corners of margin_ms, so the gradient overlay lines up with the
        // plan image.
        binding.imgCard.shapeAppearanceModel = binding.imgCard.shapeAppearanceModel.toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, context.resources.getDimension(R.dimen.margin_ms))
            .build()

        binding.cardGradientImage.shapeAppearanceModel =  binding.cardGradientImage.shapeAppearanceModel.toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, context.resources.getDimension(R.dimen.margin_ms))
            .build()

        // A null or any other state sets no texts and no image; only the corners and the bottom
        // margin are applied.
        when (planType) {
            ViewState.Loading -> {
                plansBundle?.let { plan ->
                    binding.textPrice.text = "${plan.originalPrice?.priceFormatted} ${context.getString(R.string.general_currency_short)}"
                    // Title key example: a name of "Super-Plus" becomes
                    // "general_plan_name_super_plus". If the lookup returns an empty string, the
                    // generic custom label is used instead.
                    binding.textTitle.text = plan.name?.let { planName ->
                        LocaleStrings.getStringFromLokaliseOrResources(
                            context,
                            "general_plan_name_" + planName.lowercase(Locale.getDefault()).replace("-", "_")
                        ).ifEmpty {
                            context.getString(R.string.general_txt_custom)
                        }
                    } ?: run {
                        // Without a name, the key is built from originalPrice's string form; a
                        // null price turns the key into "current_plan_null".
                        LocaleStrings.getStringFromLokaliseOrResources(
                            context,
                            "current_plan_" + plansBundle?.originalPrice
                        ).ifEmpty {
                            context.getString(R.string.general_txt_custom)
                        }
                    }
                    loadPlanImage(plan.planCode, binding.imgCard)

                    // Called without a prior check, because bindPromotions itself returns on an
                    // empty list.
                    bindPromotions(binding, plan.promotions)

                }
            }
            ViewState.Error, ViewState.Content -> {
                currentPlansInfo?.let { plan ->
                    binding.textPrice.text = "${plan.planPrice?.priceFormatted} ${context.getString(R.string.general_currency_short)}"
                    binding.textTitle.text = plan.packName?.let { packName ->
                        LocaleStrings.getStringFromLokaliseOrResources(
                            context,
                            "general_plan_name_" + packName.lowercase(Locale.getDefault()).replace("-", "_")
                        ).ifEmpty {
                            context.getString(R.string.general_txt_custom)
                        }
                    } ?: run {
                        // Same fallback as in the Loading branch, built from the current plan's
                        // planPrice.
                        LocaleStrings.getStringFromLokaliseOrResources(
                            context,
                            "current_plan_" + currentPlansInfo?.planPrice?.toString()
                        ).ifEmpty {
                            context.getString(R.string.general_txt_custom)
                        }
                    }


                    loadPlanImage(plan.planCode, binding.imgCard)

                    if (ListUtils.isNotEmpty(plan.promotions)) {
                        bindPromotions(binding, plan.promotions)
                    }

                }
            }

            else -> {

            }
        }

        // extra bottom margin
        val extraMargin = context.resources.getDimension(R.dimen.dp_24).toInt()
        // The cast assumes the content layout sits directly in a RecyclerView; any other params
        // type throws ClassCastException. Only the bottom margin changes, to dp_24.
        val layoutParams = binding.contentLayout.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, extraMargin)

    }

    /**
     * Hides the discount views, then shows them again for each CVM discount promotion. With
     * several such promotions, the last one's text stays. The !! throws if promotionalPlan or its
     * discountAmount is null.
     */
    private fun bindPromotions(binding: EpoxySfPlanCardBigBinding, promotions: List<Promotion>) {
        if (ListUtils.isEmpty(promotions)) return
        ViewUtils.hideAll(binding.groupDiscount, binding.textOriginalPrice, binding.viewStrike)

        Stream.of(promotions)
            .forEach {
                if (it.isCVMDiscountPromotion) {
                    // When debug logging is on, the discount views stay hidden, but their text is
                    // still set.
                    if (!EndpointConfig.isDebugLogging()) {
                        ViewUtils.showAll(binding.groupDiscount, binding.textOriginalPrice, binding.viewStrike)
                    }

                    // Percent promotions use the percent description string; every other type uses
                    // the amount string.
                    val format: Int = if (it.type == PromotionType.PERCENT_DISCOUNT) {
                        R.string.general_pack_promo_description_PercentDiscount
                    } else {
                        R.string.general_pack_promo_description_Discount_Amount
                    }

                    binding.textDiscountPercentage.text = context.getString(
                        format,
                        FormattingUtils.formatPrice(it.promotionalPlan?.discountAmount!!)
                    )
                }
            }
    }

    /**
     * context is assigned first because bindCard and the image request both read it.
     */
    override fun bind(holder: Holder) {
        context = holder.binding.contentLayout.context

        currentPlansInfo = changePlanData?.currentPlansInfo
        plansBundle = changePlanData?.plansBundle
        planType = planSource?.getState()

        bindCard(holder.binding)
    }

    /**
     * binding is only usable after Epoxy calls bindView with the item view.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: EpoxySfPlanCardBigBinding

        override fun bindView(itemView: View) {
            binding = EpoxySfPlanCardBigBinding.bind(itemView)
        }
    }

    /**
     * Runs on the io thread inside fromCallable. It shows the placeholder drawable while loading,
     * fades the result in, and loads the themed placeholder as a thumbnail.
     */
    private fun buildImageRequest(planCode: String): GlideRequestBuilder<Drawable> {
        val glide = GlideProvider.getGlide(context).load(
            ThemeImageResolver.getPlanPredefinedStorefrontImageUrl(planCode, false)
        )

        return glide.placeholder(R.drawable.sf_predefine_placeholder)
            .transition(GenericTransitionOptions.with(R.anim.fadein))
            .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest())
    }
}
