/*
 * Binds a storefront sub-category header with a title, an optional subtitle and a view-all action,
 * in one of two modes chosen by selected. bindCta first sets view-all visibility from cta and
 * cards and attaches its click handler. bindCard then styles the header in one of two ways: as the
 * selected plan header with fixed text, colour and margins, or from subCategory's name, colour,
 * vanity level and description. A view-all click goes to action as a StorefrontView when selected,
 * and to listener otherwise.
 */
package app.plans.storefront

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import app.binding.PlanBinding
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.storefront.SubCategory
import sa.dalnevan.vm.ui.base.BaseRxController
import app.view.BaseView
import app.view.StorefrontView
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController
import sa.dalnevan.vm.util.LocaleStrings
import sa.dalnevan.vm.util.ThemeColors
import sa.dalnevan.vm.util.ViewUtils

abstract class PlanCategoryModel : BaseRxController<PlanCategoryModel.PlanCategoryHolder>() {

    var listener: SfPlanViewAllListController.CardItemListener? = null
    var action: BaseView? = null
    var subCategory: SubCategory? = null
    /**
     * Nullable, and only true counts as selected, so null behaves like false in bindCard and
     * onCardClicked.
     */
    var selected: Boolean? = false
    var changePlanData: ChangePlanData? = null
    var title: String? = null
    var subtitle: String? = null

    /**
     * Taken from the container view in bind, before any string, colour or dimension lookup in
     * bindCard.
     */
    private lateinit var context: Context

    override fun bind(holder: PlanCategoryHolder) {
        super.bind(holder)

        val layout = holder.binding.container
        context = layout.context

        bindCard(holder.binding)
    }

    private fun bindCard(binding: PlanBinding) {

        // Runs before the selection branch, so the unselected branch's own planViewAll visibility
        // call below takes precedence over this one.
        bindCta(binding)

        if (selected == true) {
            // Selected View
            binding.planType.text = context.getString(R.string.scr_14_1_plan_card_header)
            binding.planType.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))

            //Margin for planType
            val status = context.resources.getDimension(R.dimen.dp_10).toInt()

            (binding.planType.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                status,
                (binding.planType.layoutParams as ConstraintLayout.LayoutParams).topMargin,
                (binding.planType.layoutParams as ConstraintLayout.LayoutParams).rightMargin,
                (binding.planType.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
            );

            //Margin for planViewAll
            (binding.planViewAll.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                (binding.planViewAll.layoutParams as ConstraintLayout.LayoutParams).leftMargin,
                (binding.planViewAll.layoutParams as ConstraintLayout.LayoutParams).topMargin,
                status,
                (binding.planViewAll.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
            );
        } else {
            // notSelected Views
            ViewUtils.setVisibleOrGoneAll(!(subCategory?.cards.isNullOrEmpty()), binding.planType)
            // Shows view-all when the card list is non-null, even if it is empty, and a cta
            // exists. In this branch it replaces what bindCta set.
            ViewUtils.setVisibleOrGone(
                binding.planViewAll,
                (subCategory?.cards != null && subCategory?.cta != null)
            )
            ViewUtils.setVisibleOrGone(binding.planType, !(subCategory?.cards.isNullOrEmpty()))
            subCategory?.let { c1 ->
                var textColor = Color.parseColor(ThemeColors.getCategoryTextColor(c1.nameColor, false))
                c1.vanity.takeIf { it != -1 }?.let { vanityLevel ->
                    textColor = Color.parseColor(ThemeColors.getVanityColor("level${vanityLevel}"))
                }

                binding.planType.setTextColor(textColor)

                var storefrontPlanNameText =
                    LocaleStrings.getStringFromLokaliseOrResources(context, subCategory?.nameKey)

                //Fall back to the plan card header when no name is available
                if (TextUtils.isEmpty(storefrontPlanNameText)) {
                    storefrontPlanNameText =
                        context.getString(R.string.scr_14_1_plan_card_header)
                    binding.planType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_text_primary
                        )
                    )
                }

                binding.planType.text = storefrontPlanNameText

                (ViewUtils.isNotEmpty(
                    LocaleStrings.getStringFromLokaliseOrResources(
                        context,
                        subCategory!!.descriptionKey
                    )
                )).let {
                    if (it) {
                        binding.planSubtitle.text =
                            LocaleStrings.getStringFromLokaliseOrResources(
                                context,
                                subCategory!!.descriptionKey
                            )
                        ViewUtils.setVisibleOrGoneAll(true, binding.planSubtitle)
                    } else {
                        ViewUtils.setVisibleOrGoneAll(false, binding.planSubtitle)
                    }
                }
            }
        }
    }

    /**
     * With a subCategory, view-all shows only when cta is set and cards is non-empty. With no
     * subCategory, its visibility is left unchanged. The click handler is attached in every case.
     */
    private fun bindCta(binding: PlanBinding) {

        // if CTA is null we don't display the call to action widget
        subCategory?.let { category ->
            category.cta?.let {
                ViewUtils.setVisibleOrGoneAll(
                    (!subCategory?.cards.isNullOrEmpty()),
                    binding.planViewAll
                )
            } ?: ViewUtils.setVisibleOrGone(binding.planViewAll, false)
        }
        binding.planViewAll.setOnClickListener { view ->
            // Click handler wrapped in tracing enter/exit calls
            r3.a_2.h(view)
            try {
                onCardClicked(this@PlanCategoryModel, view)
            } finally {
                r3.a_2.i()
            }
        }
    }

    internal companion object {
        private fun onCardClicked(model: PlanCategoryModel, view: View) {
            // When selected, the click is routed to action only if it is a StorefrontView;
            // otherwise it does nothing. When not selected, listener must be set, because the !!
            // throws on null.
            if (model.selected == true) {
                (model.action as? StorefrontView)?.onSubCategorySelected(model.subCategory)
            } else {
                model.listener!!.onSubCategorySelected(model.subCategory)
            }
        }
    }

    class PlanCategoryHolder : EpoxyHolder() {
        lateinit var binding: PlanBinding
        override fun bindView(itemView: View) {
            binding = PlanBinding.bind(itemView)
        }

    }
}
