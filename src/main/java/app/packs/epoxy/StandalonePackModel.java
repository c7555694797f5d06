/*
 * Binds one standalone pack to a `DiscountPlanBinding` row. `bind` captures the Context and then
 * fills the views in sequence: validity with daily quotas, description, price, promotion and
 * repurchase-bonus text, service-pack rows, and discount. It then attaches the click that reports
 * the pack to `planListener`. The helpers read the shared `context` field and the passed holder,
 * so they rely on `bind` running first. Some views are written twice in one bind, which makes the
 * call order significant. When eSIM is enabled, an ineligible pack is shown disabled and cannot be
 * clicked.
 */
package app.packs.epoxy;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.DiscountPlanBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.packs.QuotaInfo;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.pack_buy.controller.PackBuyController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.ServicePackView;
import com.annimon.stream.Stream;

public abstract class StandalonePackModel extends BaseRxController<StandalonePackModel.Holder> {

    /**
     * While this is null, `bind` does nothing beyond the base bind.
     */
    StandalonePack standalonePack;

    PackBuyController.PackBuyListener planListener;

    /**
     * When false, the repurchase-bonus view is neither filled nor hidden by this model.
     */
    boolean showRepurchaseBonus;

    BusinessConfig businessConfig;

    private Context context;

    /**
     * The index `i` is compared with the configured maximum. With a maximum of 3 and 5 promotions,
     * rows 0 to 2 get their own view, and rows 3 and 4 only set `overFlow`. The second argument to
     * `bindServicePack` is true for every row except the last promotion.
     */
    private void addServicePackRows(Holder holder, int size, AtomicBoolean overFlow, int i, ServicePack servicePack) {
        ViewUtils.show(holder.binding.promotionServices);
        // Packs beyond the configured maximum are summarised by one count view afterwards
        if (getBusinessConfig().getMaxContentServiceShownOnPLanList() > i) {
            ServicePackView servicePackView = new ServicePackView(holder.binding.promotionServices.getContext());
            servicePackView.bindServicePack(servicePack, size - 1 > i);
            holder.binding.promotionServices.addView(servicePackView);
        } else {
            overFlow.set(true);
        }
    }

    private void onPlanClick(View view) throws Exception {
        if (planListener != null) {
            planListener.onPackSelected(standalonePack);
        }
    }

    /**
     * Method-reference filter that drops null entries from the daily data.
     */
    private static boolean hasQuota(QuotaInfo input) {
        return input != null;
    }

    /**
     * The first quota is prefixed with " || " and each later one with the localized "and". For
     * `VOICE_CAPPED`, only the text before the first space of the formatted total is kept, which
     * drops whatever follows it. Every other plan type uses the full formatted total.
     */
    private void appendQuotaText(StringBuilder htmlString, int i, QuotaInfo info) {
        if (i > 0) {
            htmlString
                    .append(" ")
                    .append(context.getString(R.string.scr_3260_eb_lbl_and))
                    .append(" ");
        } else {
            htmlString.append(" || ");
        }
        switch (info.getPlanType()) {
            case VOICE_CAPPED:
                String total = UsageValueFactory.create(info.getLimit(), info.getUnitType()).withTypeConversionTotal(context);
                htmlString.append(context.getString(R.string.scr_3260_eb_lbl_amount_daily_minutes, total.split(" ")[0]));
                break;
            default:
                htmlString.append(context.getString(R.string.scr_3260_eb_lbl_amount_daily_data, UsageValueFactory.create(info.getLimit(), info.getUnitType()).withTypeConversionTotal(context)));
                break;
        }
    }

    /**
     * The container is cleared first because the holder may be recycled and would otherwise keep
     * rows from an earlier pack. `AtomicBoolean` lets the lambda set a flag that the surrounding
     * method reads afterwards. In the example of 5 promotions with a maximum of 3, the summary
     * view receives 5 - 3 = 2.
     */
    private void bindServicePacks(StandalonePack pack, Holder holder) {
        holder.binding.promotionServices.removeAllViews();
        AtomicBoolean overFlow = new AtomicBoolean(false);
        List<ServicePack> promotions = new ArrayList<>();
        Stream.of(pack.getServicePacks()).filter(PackMessageHelper::isPromotionPack).forEach(promotions::add);
        int size = promotions.size();
        Stream.of(promotions).forEachIndexed((i, p) -> addServicePackRows(holder, size, overFlow, i, p));
        if (overFlow.get()) {
            ServicePackView servicePackView = new ServicePackView(holder.binding.promotionServices.getContext());
            servicePackView.setContentService(size - getBusinessConfig().getMaxContentServiceShownOnPLanList());
            holder.binding.promotionServices.addView(servicePackView);
        }
    }

    /**
     * A discount is shown when the original total is positive and differs from the current price.
     * The plain price is then overwritten with the original total and struck through. Otherwise
     * `price` takes the paint flags of `discountPrice`, which this code never strikes through, so
     * a strike left from a recycled bind is cleared.
     */
    private void bindDiscount(Holder holder, StandalonePack pack) {
        if (pack.getOriginalPrice().getTotalPrice() > 0 && pack.getPriceDetailDouble() != pack.getOriginalPrice().getTotalPrice()) {
            ViewUtils.show(holder.binding.discountGroup);
            holder.binding.discountPercent.setText(context.getString(R.string.scr_1400_lbl_discount, pack.getAutoRenewDiscountPercentageString() + "% "));
            holder.binding.price.setPaintFlags(holder.binding.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.binding.discountPrice.setText(context.getString(R.string.general_currency_formatting, pack.getDiscounterPrice()));
            holder.binding.price.setText(context.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getOriginalPrice().getTotalPrice())));
        } else {
            ViewUtils.hide(holder.binding.discountGroup);
            holder.binding.price.setPaintFlags(holder.binding.discountPrice.getPaintFlags());
        }
    }

    private void bindClickListener(Holder holder) {
        addRxClick(holder.binding.container, this::onPlanClick);
    }

    private void bindDescription(Holder holder, StandalonePack pack) {
        holder.binding.planValue.setText(pack.getPlanDescription());
    }

    private void bindPrice(Holder holder, StandalonePack pack) {
        holder.binding.price.setText(context.getString(R.string.general_currency_formatting, pack.getDiscounterPrice()));
    }

    /**
     * The promotion text is set even when the view ends up hidden, so it is harmless that an empty
     * description still produces a label string. Service-pack rows are rebuilt here as well.
     */
    private void bindPromotions(Holder holder, StandalonePack pack) {
        StringBuilder promotionString = PlanDescriptionHelper.buildPackDescription(
                holder.binding.getRoot().getContext(),
                BundleType.Promotion,
                pack
        );
        ViewUtils.setVisibleOrGone(holder.binding.promotion, ViewUtils.isNotEmpty(promotionString));
        holder.binding.promotion.setText(holder.binding.promotion.getContext().getString(R.string.scr_3262_b_lbl_promotion_bonus, promotionString.toString().trim()));
        if (showRepurchaseBonus) {
            StringBuilder repurchaseBonusString = PlanDescriptionHelper.buildPackDescription(
                    holder.binding.getRoot().getContext(),
                    BundleType.RepurchaseBonus,
                    pack
            );
            ViewUtils.setVisibleOrGone(holder.binding.repurchaseBonus, ViewUtils.isNotEmpty(repurchaseBonusString));
            holder.binding.repurchaseBonus.setText(holder.binding.repurchaseBonus.getContext().getString(R.string.general_repurchase_bonus_value, repurchaseBonusString.toString().trim()));
        }
        bindServicePacks(pack, holder);
    }

    /**
     * A negative validity means unlimited, and daily quotas are skipped entirely in that case.
     * Otherwise the helper's duration label is used when it is not empty. If it is empty, the
     * plural resource gets the validity truncated to int, so a validity of 7.9 would show as 7.
     */
    private void bindValidity(Holder holder, StandalonePack pack) {
        String validityValue;
        StringBuilder htmlString = new StringBuilder();
        if (pack.getValidity() < 0) {
            htmlString.append(context.getString(R.string.scr_3260_lbl_unlimited_validity));
        } else {
            if (!TextUtils.isEmpty(validityValue = PlanDescriptionHelper.getDurationLabel(context, pack.getValidity(), pack.getPackageType().getPackageCardName(), pack.getChargingType().name()))) {
                htmlString
                        .append(validityValue)
                        .append(" ")
                        .append(context.getString(R.string.scr_3250_lbl_validity));
            } else {
                htmlString.append(context.getResources().getQuantityString(
                        R.plurals.scr_3260_lbl_limited_validity,
                        (int) pack.getValidity(),
                        (int) pack.getValidity()
                ));
            }

            // Null quotas are filtered out before indexing, so the " || " prefix always goes to
            // the first non-null entry.
            if (ListUtils.isNotEmpty(pack.getDailyData())) {
                Stream.of(pack.getDailyData())
                        .filter(StandalonePackModel::hasQuota)
                        .forEachIndexed((i, info) -> appendQuotaText(htmlString, i, info));
            }
        }
        holder.binding.validity.setText(htmlString.toString());
    }

    /**
     * `context` is set before any helper uses it. `bindDiscount` runs after `bindPrice` because it
     * may replace the price text with the struck-through original.
     */
    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        if (standalonePack == null) {
            return;
        }
        context = holder.binding.container.getContext();

        bindValidity(holder, standalonePack);
        bindDescription(holder, standalonePack);
        bindPrice(holder, standalonePack);
        bindPromotions(holder, standalonePack);
        bindDiscount(holder, standalonePack);
        bindClickListener(holder);

        // Both branches set clickable, enabled and the overlay, so a recycled row never keeps the
        // disabled state of a previous pack. The click handler is still attached, but a disabled
        // container blocks taps.
        if (EndpointConfig.isEsimEnabled() && !standalonePack.isEligible()) {
            holder.binding.container.setClickable(false);
            holder.binding.container.setEnabled(false);
            ViewUtils.show(holder.binding.disabled);
        } else {
            holder.binding.container.setClickable(true);
            holder.binding.container.setEnabled(true);
            ViewUtils.hide(holder.binding.disabled);
        }
    }

    /**
     * Fills `binding` from the inflated item view once, and it is reused across binds.
     */
    public static class Holder extends EpoxyHolder {
        DiscountPlanBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = DiscountPlanBinding.bind(itemView);
        }
    }
}
